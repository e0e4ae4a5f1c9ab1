/*
 * Assigns the given ViewModelFactory to a SelectBoardActivity's public viewModelFactory field,
 * replacing any value it held.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class SelectBoardActivityMembersInjector
{

    public static void injectViewModelFactory(SelectBoardActivity selectBoardActivity, ViewModelFactory viewModelFactory)
    {
        selectBoardActivity.viewModelFactory = viewModelFactory;
    }
}
