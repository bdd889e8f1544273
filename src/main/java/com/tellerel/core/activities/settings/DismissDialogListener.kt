/*
 * Dialog button listener that closes the dialog and ignores which button was pressed.
 */
package com.tellerel.core.activities.settings

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
