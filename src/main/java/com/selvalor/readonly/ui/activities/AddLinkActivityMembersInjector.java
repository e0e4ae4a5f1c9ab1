/*
 * Stores the given ViewModelFactory in an AddLinkActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class AddLinkActivityMembersInjector
{

    public static void injectViewModelFactory(AddLinkActivity addLinkActivity, ViewModelFactory viewModelFactory)
    {
        addLinkActivity.viewModelFactory = viewModelFactory;
    }
}
