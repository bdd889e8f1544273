/*
 * Reads and writes single values in the private "sp_util" preferences file. The runtime type of
 * the value, or of the default, chooses the typed SharedPreferences call.
 */
package com.tellerel.core.activities.kezi.ui.utils

import android.content.Context

/**
 * Values kept in the app's shared preferences, typed by their default.
 */
object SPUtil {
    private const val FILE = "sp_util"

    fun put(context: Context, key: String, value: Any) {
        val editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
        // Only String, Int, Long, Boolean and Float are written; any other type leaves the editor
        // empty, so apply stores nothing.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
        }
        editor.apply()
    }

    fun get(context: Context, key: String, default: Any): Any? {
        val sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        // The default's type picks the getter. For example, get(ctx, "n", 0) uses getInt and
        // returns 0 when "n" is absent; any other default type returns null.
        return when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> null
        }
    }
}
