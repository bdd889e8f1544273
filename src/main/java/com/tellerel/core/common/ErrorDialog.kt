package com.tellerel.core.common

import android.app.Activity
import android.app.AlertDialog

object ErrorDialog {
    // A dialog with the title and message; its button runs the action.
    fun show(activity: Activity, title: String, message: String, action: () -> Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> action() }
            .show()
    }
}
