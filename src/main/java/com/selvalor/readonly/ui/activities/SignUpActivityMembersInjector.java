/*
 * Stores the given ViewModelFactory in a SignUpActivity's public viewModelFactory field, replacing
 * any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class SignUpActivityMembersInjector
{

    public static void injectViewModelFactory(SignUpActivity signUpActivity, ViewModelFactory viewModelFactory)
    {
        signUpActivity.viewModelFactory = viewModelFactory;
    }
}
