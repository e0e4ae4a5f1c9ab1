/*
 * Places the supplied ViewModelFactory in an EditBoardActivity's public viewModelFactory field,
 * replacing any earlier value.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class EditBoardActivityMembersInjector
{

    public static void injectViewModelFactory(EditBoardActivity editBoardActivity, ViewModelFactory viewModelFactory)
    {
        editBoardActivity.viewModelFactory = viewModelFactory;
    }
}
