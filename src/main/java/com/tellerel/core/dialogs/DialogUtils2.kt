package com.tellerel.core.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.text.Html

/**
 * Dialogs of the sign-in screen.
 */
object DialogUtils2 {
    // The sign-in rules (HTML text), with a button that signs in.
    fun showRuleDialog(activity: Activity, rule: String, onSign: () -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle("签到规则")
            .setMessage(Html.fromHtml(rule))
            .setPositiveButton("立即签到") { _, _ -> onSign() }
            .setNegativeButton("关闭", null)
            .show()
}
