/*
 * Writes the supplied ViewModelFactory into a LinkDetailsActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class LinkDetailsActivityMembersInjector
{

    public static void injectViewModelFactory(LinkDetailsActivity linkDetailsActivity, ViewModelFactory viewModelFactory)
    {
        linkDetailsActivity.viewModelFactory = viewModelFactory;
    }
}
