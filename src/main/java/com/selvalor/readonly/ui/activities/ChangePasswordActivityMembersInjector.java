/*
 * Assigns the given ViewModelFactory to a ChangePasswordActivity's public viewModelFactory field,
 * replacing whatever it held before.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class ChangePasswordActivityMembersInjector
{

    public static void injectViewModelFactory(ChangePasswordActivity changePasswordActivity, ViewModelFactory viewModelFactory)
    {
        changePasswordActivity.viewModelFactory = viewModelFactory;
    }
}
