package com.selvalor.readonly.libs.preferences

import android.content.SharedPreferences

/**
 * A Boolean preference under one key: whether the user has already answered the app rating
 * prompt.
 */
class AppRatingPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean = false
) {

    fun get(): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun set(value: Boolean) {
        // apply updates memory at once and disk in the background, so get() right after sees the
        // new value.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
