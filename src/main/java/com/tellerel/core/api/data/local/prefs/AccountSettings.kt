package com.tellerel.core.api.data.local.prefs

import android.content.Context
import com.elvonex.core.api.SignConfig
import com.tellerel.core.MyApplication

/**
 * Account preferences: the login mode and whether the channel runs the app in account mode.
 */
object AccountSettings {
    private val sp get() = MyApplication.getInstance().getSharedPreferences("account_settings", Context.MODE_PRIVATE)

    fun signKey(): String = SignConfig.instance.getSignKey()

    // Password login instead of SMS login.
    var passwordLoginMode: Boolean
        get() = sp.getBoolean("passwordLoginMode", false)
        set(value) = sp.edit().putBoolean("passwordLoginMode", value).apply()

    // Set by the channel answer: "0" shows game accounts instead of downloads.
    var accountMode: Boolean
        get() = sp.getBoolean("accountMode", false)
        set(value) = sp.edit().putBoolean("accountMode", value).apply()
}
