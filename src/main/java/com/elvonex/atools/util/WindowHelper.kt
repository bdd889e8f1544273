/*
 * Changes an activity's window directly and keeps no state: dark or light status bar icons, full
 * screen, a transparent status bar with content drawn beneath it, and padding. It also reads the
 * status bar's height, so a view can be padded to sit below the bar.
 */
package com.elvonex.atools.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Status bar and window settings of a screen.
 */
object WindowHelper {
    // Dark status bar icons on a light screen.
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        // Only the light-status-bar bit is set or cleared; the other system UI flags keep their
        // values.
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun setFullScreen(activity: Activity, full: Boolean) {
        if (full) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    // Content drawn under a transparent status bar.
    fun setTransparentStatusBar(activity: Activity, transparent: Boolean) {
        // Passing false returns at once, so the colour and the layout flags are not restored.
        if (!transparent) return
        activity.window.statusBarColor = Color.TRANSPARENT
        // The flags are assigned, not combined, so a light status bar set before this call is
        // lost.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setToolbarPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height is then 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
