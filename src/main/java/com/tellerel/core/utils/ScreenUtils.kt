/*
 * Treats a device as a tablet when the masked screen-size bits of its configuration reach the
 * large size class.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.res.Configuration

object ScreenUtils {
    // A large or extra-large screen.
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
