package com.elvonex.atools.util

import android.view.View
import android.view.ViewGroup

/**
 * Places views by hand, e.g. below the status bar.
 */
object StatusBarUtils {
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
        view.requestLayout()
    }
}
