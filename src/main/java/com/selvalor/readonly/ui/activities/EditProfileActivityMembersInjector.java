/*
 * Assigns the given ViewModelFactory to an EditProfileActivity's public viewModelFactory field,
 * replacing any value it held.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

public final class EditProfileActivityMembersInjector
{

    public static void injectViewModelFactory(EditProfileActivity editProfileActivity, ViewModelFactory viewModelFactory)
    {
        editProfileActivity.viewModelFactory = viewModelFactory;
    }
}
