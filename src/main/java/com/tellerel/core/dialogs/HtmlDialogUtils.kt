package com.tellerel.core.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.text.Html

/**
 * A dialog with a title and an HTML text.
 */
object HtmlDialogUtils {
    fun show(activity: Activity, html: String, title: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(Html.fromHtml(html))
            .setPositiveButton("确定", null)
            .show()
    }
}
