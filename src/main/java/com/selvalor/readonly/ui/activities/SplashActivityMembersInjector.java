/*
 * Writes the supplied ViewModelFactory into a SplashActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class SplashActivityMembersInjector
{

    public static void injectViewModelFactory(SplashActivity splashActivity, ViewModelFactory viewModelFactory)
    {
        splashActivity.viewModelFactory = viewModelFactory;
    }
}
