/*
 * Stores the given ViewModelFactory in a HomeActivity's public viewModelFactory field, replacing
 * any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class HomeActivityMembersInjector
{

    public static void injectViewModelFactory(HomeActivity homeActivity, ViewModelFactory viewModelFactory)
    {
        homeActivity.viewModelFactory = viewModelFactory;
    }
}
