package com.elvonex.core.api

import android.content.Context
import android.os.Environment
import com.tellerel.core.MyApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings and session, kept in shared preferences under each property's name.
 */
object AppSettings {
    private fun <T> pref(default: T) = object : ReadWriteProperty<Any, T> {
        private val sp get() = MyApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = sp.all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = sp.edit()
            when (value) {
                is Boolean -> editor.putBoolean(property.name, value)
                is Int -> editor.putInt(property.name, value)
                else -> editor.putString(property.name, value.toString())
            }
            editor.apply()
        }
    }

    // The signed-in user's id, which the backend also takes as the session token; empty when
    // logged out.
    var token: String by pref("")

    // QQ and WeChat sign-in are services this app doesn't have: their buttons stay hidden.
    fun isQqLoginEnabled() = false

    fun isWxLoginEnabled() = false

    // The game the detail screens show.
    var gameId: String by pref("")

    var receiveActivityNotice: Boolean by pref(true)
    var chatNotificationBarNotice: Boolean by pref(true)
    var receivePointNotice: Boolean by pref(true)
    var autoCheckUpdate: Boolean by pref(true)
    var saveTraffic: Boolean by pref(false)
    var gameNotice: Boolean by pref(true)
    var giftNotice: Boolean by pref(true)
    var signNotice: Boolean by pref(true)

    var selectNet: Boolean by pref(false)
    var selectDelete: Boolean by pref(false)
    var downloadCount: Int by pref(3)
    val downloadDir: String
        get() = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
}
