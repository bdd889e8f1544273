package com.tellerel.core.data.local.prefs

import android.content.Context
import com.tellerel.core.MyApplication

/**
 * Ad preferences: whether ads and recommendations may use the user's information.
 */
object AdPrefs {
    private val sp get() = MyApplication.getInstance().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

    fun setPersonalized(on: Boolean) = sp.edit().putBoolean("personalized", on).apply()
}
