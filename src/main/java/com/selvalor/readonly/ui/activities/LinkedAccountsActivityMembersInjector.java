/*
 * Assigns the given ViewModelFactory to a LinkedAccountsActivity's public viewModelFactory field,
 * replacing whatever value it held before.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class LinkedAccountsActivityMembersInjector
{

    public static void injectViewModelFactory(LinkedAccountsActivity linkedAccountsActivity, ViewModelFactory viewModelFactory)
    {
        linkedAccountsActivity.viewModelFactory = viewModelFactory;
    }
}
