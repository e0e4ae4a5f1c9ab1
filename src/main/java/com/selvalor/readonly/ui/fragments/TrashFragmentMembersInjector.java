package com.selvalor.readonly.ui.fragments;

import com.selvalor.readonly.libs.ViewModelFactory;

/**
 * Field injection hook that sets the trash fragment's view model factory.
 */
public final class TrashFragmentMembersInjector
{

    /**
     * Sets the field directly, so viewModelFactory must not be private in TrashFragment.
     */
    public static void injectViewModelFactory(TrashFragment trashFragment, ViewModelFactory viewModelFactory)
    {
        trashFragment.viewModelFactory = viewModelFactory;
    }
}
