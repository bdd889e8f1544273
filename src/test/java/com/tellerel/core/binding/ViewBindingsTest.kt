/*
 * Inflates three layouts through Robolectric and checks that each generated binding's bind returns
 * a binding rooted at the view it was given. It then removes one required child from each layout
 * and checks that bind throws a NullPointerException naming that view's full resource name.
 */
package com.tellerel.core.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.tellerel.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each view binding binds its layout, and names a view that is missing.
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    @Test
    fun bindingsBindTheirLayoutsAndNameAMissingView() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val appraise = FragmentAppraiseBinding.inflate(inflater)
        // The binding's rvBt field is the root view itself, so the top view of fragment_appraise
        // carries that id.
        assertSame(appraise.root, appraise.rvBt)
        val cases = listOf<Triple<Int, Int, (View) -> ViewBinding>>(
            Triple(R.layout.exercise_fragment, R.id.jifen_txt) { ExerciseFragmentBinding.bind(it) },
            Triple(R.layout.fragment_appraise, R.id.my_progress3) { FragmentAppraiseBinding.bind(it) },
            Triple(R.layout.gift_content_xml_tjh, R.id.lingqu_btn) { GiftContentBinding.bind(it) }
        )
        for ((layout, id, bind) in cases) {
            val root = inflater.inflate(layout, null)
            assertSame(root, bind(root).root)
            // Taking the view out of its parent makes the lookup that bind relies on miss it,
            // which is the case bind must report.
            val view = root.findViewById<View>(id)
            (view.parent as ViewGroup).removeView(view)
            val error = assertThrows(NullPointerException::class.java) { bind(root) }
            // getResourceName gives the package-qualified name, such as
            // "com.tellerel.core:id/jifen_txt", not the bare number of the id.
            assertEquals("Missing required view with ID: " + context.resources.getResourceName(id), error.message)
        }
    }
}
