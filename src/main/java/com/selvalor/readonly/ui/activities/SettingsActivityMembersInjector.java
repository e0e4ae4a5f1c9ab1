package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.libs.ViewModelFactory;

/**
 * Field injection hook that sets the settings screen's view model factory.
 */
public final class SettingsActivityMembersInjector
{

    /**
     * Assigns the field directly, so it must stay visible to this package (a lateinit var exposes
     * its field); must run before viewModelFactory is first read.
     */
    public static void injectViewModelFactory(SettingsActivity settingsActivity, ViewModelFactory viewModelFactory)
    {
        settingsActivity.viewModelFactory = viewModelFactory;
    }
}
