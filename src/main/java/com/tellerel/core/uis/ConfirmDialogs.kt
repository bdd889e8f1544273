/*
 * Builds and shows AlertDialogs whose buttons run the caller's callbacks. The fragment form takes
 * the fragment's context and hands everything to the general form.
 */
package com.tellerel.core.uis

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment

object ConfirmDialogs {
    // A dialog with a title, a message and up to two buttons; a null label leaves its button out.
    fun show(
        context: Context,
        title: String,
        message: String,
        positive: String?,
        negative: String?,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        if (positive != null) builder.setPositiveButton(positive) { _, _ -> onPositive() }
        if (negative != null) builder.setNegativeButton(negative) { _, _ -> onNegative() }
        // show() both creates and displays the dialog, and returns it so the caller can dismiss it
        // later.
        return builder.show()
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached. Both labels
     * are non-null here, so both buttons always appear.
     */
    fun showConfirmDialog(
        fragment: Fragment,
        title: String,
        message: String,
        positive: String,
        negative: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog = show(fragment.requireContext(), title, message, positive, negative, onPositive, onNegative)
}
