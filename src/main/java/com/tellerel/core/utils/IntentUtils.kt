/*
 * Starts activities with typed extras packed into a Bundle, and converts dp to whole pixels.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

object IntentUtils {
    // Opens the screen with the pairs as its extras.
    fun startActivity(context: Context?, cls: Class<*>, vararg params: Pair<String, Any?>) {
        // A null context starts nothing and reports no error.
        val ctx = context ?: return
        val intent = Intent(ctx, cls)
        val extras = Bundle()
        for ((key, value) in params) {
            // Order matters here. String, Int, Long and Boolean are checked before Parcelable and
            // Serializable because they are Serializable too. Any other value is stored as its
            // toString() text.
            when (value) {
                null -> extras.putString(key, null)
                is String -> extras.putString(key, value)
                is Int -> extras.putInt(key, value)
                is Long -> extras.putLong(key, value)
                is Boolean -> extras.putBoolean(key, value)
                is Parcelable -> extras.putParcelable(key, value)
                is Serializable -> extras.putSerializable(key, value)
                else -> extras.putString(key, value.toString())
            }
        }
        intent.putExtras(extras)
        // A context that is not an activity, such as the application, has no task of its own, so
        // the new-task flag is needed to start from it.
        if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /**
     * Adding 0.5 rounds to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.
     */
    fun dpToPx(context: Context, dp: Number): Int =
        (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(fragment: Fragment, dp: Number): Int = dpToPx(fragment.requireContext(), dp)
}
