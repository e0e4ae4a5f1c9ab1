/*
 * Writes the supplied ViewModelFactory into a SearchActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class SearchActivityMembersInjector
{

    public static void injectViewModelFactory(SearchActivity searchActivity, ViewModelFactory viewModelFactory)
    {
        searchActivity.viewModelFactory = viewModelFactory;
    }
}
