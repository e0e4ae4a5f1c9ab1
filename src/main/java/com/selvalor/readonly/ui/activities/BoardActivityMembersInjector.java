/*
 * Writes the supplied ViewModelFactory into a BoardActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class BoardActivityMembersInjector
{

    public static void injectViewModelFactory(BoardActivity boardActivity, ViewModelFactory viewModelFactory)
    {
        boardActivity.viewModelFactory = viewModelFactory;
    }
}
