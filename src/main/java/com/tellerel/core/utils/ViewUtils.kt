package com.tellerel.core.utils

import android.view.View

object ViewUtils {
    // Shown when the condition holds, else gone.
    fun visibleIf(view: View, condition: Boolean) {
        view.visibility = if (condition) View.VISIBLE else View.GONE
    }
}
