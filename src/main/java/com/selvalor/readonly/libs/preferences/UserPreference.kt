package com.selvalor.readonly.libs.preferences

import android.content.SharedPreferences

/**
 * A String preference under one key; the signed-in user is stored here as JSON.
 */
class UserPreference(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String? = null
) {

    fun get(): String? = sharedPreferences.getString(key, defaultValue)

    fun set(value: String?) {
        // Under SharedPreferences, putting null acts as remove, so set(null) matches delete().
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Removes the key, so get() returns the default again.
     */
    fun delete() {
        // Applied asynchronously to disk; get() sees the removal immediately.
        sharedPreferences.edit().remove(key).apply()
    }
}
