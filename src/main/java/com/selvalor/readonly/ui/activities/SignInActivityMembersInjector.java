package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

/**
 * Field injection hook that sets the sign-in screen's view model factory.
 */
public final class SignInActivityMembersInjector
{

    /**
     * Assigns the field directly, so it must stay visible to this package; must run before
     * viewModelFactory is first read.
     */
    public static void injectViewModelFactory(SignInActivity signInActivity, ViewModelFactory viewModelFactory)
    {
        signInActivity.viewModelFactory = viewModelFactory;
    }
}
