// Stand-in for Anko's fragment intent helper (org.jetbrains.anko.support.v4), which no registry
// serves; here for androidx fragments.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent

/** Starts activity T from the fragment's activity with each pair as an extra. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(requireActivity(), T::class.java, params))
