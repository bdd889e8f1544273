package com.tellerel.core.dialogs

import android.app.Activity
import android.app.AlertDialog

/**
 * The dialog that hands the user a game account.
 */
object DialogUtils {
    // title: the label of the button that asked for it.
    fun showAccountDialog(activity: Activity, uname: String, title: String, gameName: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage("$gameName\n账号：$uname")
            .setPositiveButton("确定", null)
            .show()
    }
}
