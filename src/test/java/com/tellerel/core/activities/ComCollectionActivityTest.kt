/*
 * Checks that the collection screen lists the signed-in user's collected games. With no session,
 * it toasts a login prompt and sets no adapter.
 */
package com.tellerel.core.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The collection list.
@RunWith(RobolectricTestRunner::class)
class ComCollectionActivityTest {
    @Before
    fun start() {
        Host.start()
    }

    @Test
    fun listsTheCollectedGroupOfTheUserCentre() {
        // Signs in as user 1001 through MeHost before the screen loads.
        MeHost.signIn("1001")
        val list = Robolectric.buildActivity(ComCollectionActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.collectlist)
        // Waits for the two rows of user 1001's collected group.
        assertTrue(Host.await { list.adapter?.itemCount == 2 })
        assertEquals("星辰传说", MeHost.row(list, 0).findViewById<TextView>(R.id.gameName).text)

        // Clearing the token makes the next screen refuse to load.
        AppSettings.token = ""
        val empty = Robolectric.buildActivity(ComCollectionActivity::class.java).setup().get()
        assertTrue(MeHost.toasted("请先登录"))
        // Without a session the list never gets an adapter.
        assertNull(empty.findViewById<RecyclerView>(R.id.collectlist).adapter)
    }
}
