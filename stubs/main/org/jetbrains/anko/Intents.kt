// Stand-in for Anko's intent helpers (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.Serializable

/** Starts activity T with each pair as an extra. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(this, T::class.java, params))

/** Opens [url] in the app that views it; false when there is none. */
fun Context.browse(url: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    true
} catch (e: ActivityNotFoundException) {
    false
}

@PublishedApi
internal fun createIntent(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) =
    Intent(context, activity).apply { params.forEach { putExtra(it.first, it.second as Serializable?) } }
