/*
 * Stores the given ViewModelFactory in a ResetPasswordActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class ResetPasswordActivityMembersInjector
{

    public static void injectViewModelFactory(ResetPasswordActivity resetPasswordActivity, ViewModelFactory viewModelFactory)
    {
        resetPasswordActivity.viewModelFactory = viewModelFactory;
    }
}
