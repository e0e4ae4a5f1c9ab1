package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

/**
 * Field injection hook that sets the email sign-in screen's view model factory.
 */
public final class SignInWithEmailActivityMembersInjector
{

    /**
     * Assigns the field directly, so it must stay visible to this package (a lateinit var exposes
     * its field); must run before the factory is first read.
     */
    public static void injectViewModelFactory(SignInWithEmailActivity signInWithEmailActivity, ViewModelFactory viewModelFactory)
    {
        signInWithEmailActivity.viewModelFactory = viewModelFactory;
    }
}
