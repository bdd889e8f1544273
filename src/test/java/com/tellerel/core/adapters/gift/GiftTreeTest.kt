/*
 * Checks two expandable lists whose adapter data is one flat list. Tapping a parent row inserts
 * its children right after it and tapping again removes them, while a parent with no children only
 * toasts. For gifts, the first child's get button shows a code from the matching pack, which the
 * dialog copies to the clipboard. For sub-accounts, the sell button passes the account on, and the
 * delete button removes it from the list and from StubServer.
 */
package com.tellerel.core.adapters.gift

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import backend.StubServer
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.GiftList
import com.elvonex.core.beans.Small
import com.tellerel.core.R
import com.tellerel.core.activities.GiftActivity
import com.tellerel.core.activities.SmallAccountManagerActivity
import com.tellerel.core.activities.SmallToSellActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

// The gift tree of GiftActivity and the sub-account tree of SmallAccountManagerActivity.
@RunWith(RobolectricTestRunner::class)
class GiftTreeTest {
    @Before
    fun start() {
        Host.start()
        // The token is set before any screen opens, so the screens' first requests carry it.
        AppSettings.token = "1001"
    }

    // The row at the position, laid out.
    private fun row(activity: android.app.Activity, position: Int): View {
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // A fixed 1080 by 5000 pixel layout binds holders for the rows that fit. For any other
        // row, findViewHolderForAdapterPosition returns null and !! fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun giftTreeExpandsCollapsesAndClaimsACode() {
        val activity = Robolectric.buildActivity(GiftActivity::class.java).setup().get()
        // data is the adapter's live list, so its size changes as rows expand and collapse.
        val data = activity.adapter.data
        assertTrue(Host.await { data.isNotEmpty() })
        assertEquals(StubServer.list("games").size, data.size)
        val at = data.indexOfFirst { (it as GiftList).list.isNotEmpty() }
        val game = data[at] as GiftList
        assertEquals(game.name, text(row(activity, at), R.id.name))

        row(activity, at).performClick()
        // Expanding adds one row per gift, so 5 games and 3 gifts give 8 rows, with the first gift
        // at at + 1.
        assertEquals(StubServer.list("games").size + game.list.size, data.size)
        assertEquals(game.list[0].cardname, text(row(activity, at + 1), R.id.tvType))
        row(activity, at).performClick()
        assertEquals(StubServer.list("games").size, data.size)

        row(activity, data.indexOfFirst { (it as GiftList).list.isEmpty() }).performClick()
        assertEquals("该游戏没有礼包", ShadowToast.getTextOfLatestToast())

        row(activity, at).performClick()
        row(activity, at + 1).findViewById<View>(R.id.btGet).performClick()
        assertTrue(Host.await { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val code = shadowOf(dialog).message.toString()
        val pack = StubServer.list("gifts").first { it["id"].asString == game.list[0].id }
        // The dialog's message must be one of the codes stored for the pack whose id matches the
        // first gift.
        assertTrue(pack["codes"].asJsonArray.any { it.asString == code })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("礼包码已复制,请进入游戏使用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subAccountsExpandSellAndDelete() {
        val activity = Robolectric.buildActivity(SmallAccountManagerActivity::class.java).setup().get()
        val data = activity.adapter.data
        assertTrue(Host.await { data.isNotEmpty() })
        val count = data.size
        val played = data.indexOfFirst { (it as Small).data.isNotEmpty() }
        val small = data[played] as Small
        assertEquals(small.user_name, text(row(activity, played), R.id.tvName))

        row(activity, played).performClick()
        assertEquals(count + small.data.size, data.size)
        assertEquals(small.data[0].gname, text(row(activity, played + 1), R.id.tvGame))
        row(activity, played).performClick()
        assertEquals(count, data.size)
        val unplayed = data.indexOfFirst { (it as Small).data.isEmpty() }
        row(activity, unplayed).performClick()
        assertEquals("该小号没有玩过游戏", ShadowToast.getTextOfLatestToast())

        row(activity, played).findViewById<View>(R.id.btSold).performClick()
        val sell = shadowOf(activity).nextStartedActivity
        assertEquals(SmallToSellActivity::class.java.name, sell.component!!.className)
        assertEquals(small.uid, (sell.getSerializableExtra("small") as Small).uid)

        // An expanded row deleted, then scrolled away before the answer, so its holder is reused.
        for (i in data.indices.reversed()) if ((data[i] as Small).data.isNotEmpty()) row(activity, i).performClick()
        // The loop above expands every played account, running from the last index down. Children
        // are inserted after the tapped row, so each lower index, played included, stays
        // unchanged.
        val gone = small.uid
        row(activity, played).findViewById<View>(R.id.btDelete).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        (row(activity, 0).parent as RecyclerView).scrollToPosition(data.lastIndex)
        // The uid is gone once no Small in data carries it; children are not Small, hence the as?
        // cast. After the holder was reused, the first row must still be a parent.
        assertTrue(Host.await { data.none { (it as? Small)?.uid == gone } })
        assertTrue(data.first() is Small)
        assertTrue(StubServer.list("smalls").none { it["uid"].asString == gone })
    }
}
