package com.selvalor.readonly.ui.fragments;

import com.selvalor.readonly.libs.ViewModelFactory;

/**
 * Field injection hook that sets the link list fragment's view model factory.
 */
public final class LinkFragmentMembersInjector
{

    public static void injectViewModelFactory(LinkFragment linkFragment, ViewModelFactory viewModelFactory)
    {
        linkFragment.viewModelFactory = viewModelFactory;
    }
}
