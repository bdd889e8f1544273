/*
 * Exercises the me (v3) fragment, hosted by MeHost, against the backend that Host.start starts.
 * The tests cover the user-centre fields and nav grid, the personalised-ads switch, the two-step
 * account deletion, and an answer that arrives after the screen is removed. confirm clicks a
 * button on the latest AlertDialog and then idles the main looper, so the click's handlers run
 * before the next assertion.
 */
package com.tellerel.core.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.AccountRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.fragments.accounts.MeNewShouYouFragment
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// The me (v3) screen.
@RunWith(RobolectricTestRunner::class)
class MeNewShouYouFragmentTest {
    @Before
    fun start() {
        Host.start()
    }

    private fun open(): View = MeNewShouYouFragment().also { MeHost.host(it) }.requireView()

    /**
     * Reads a TextView's CharSequence as a String so it compares equal to plain string literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun confirm(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsUserCentreAndRoutesNavGrid() {
        MeHost.signIn("1001")
        val view = open()
        // Only this first value is awaited; the checks below read at once and rely on the same
        // answer having been applied.
        assertTrue(Host.await { view.text(R.id.admin_name) == "账号：0" })
        assertEquals("手机：13800138000", view.text(R.id.user_phone))
        // info1 shows the coupon field of the server's user record, so the expected text is read
        // from AccountRoutes rather than written as a literal.
        assertEquals(AccountRoutes.user("1001")!!["coupon"].asString, view.findViewById<View>(R.id.info1).text(R.id.info_value))
        assertEquals("积分", view.findViewById<View>(R.id.info2).text(R.id.info_title))
        val nav = view.findViewById<RecyclerView>(R.id.navList)
        // row binds a fresh holder for a position, so a click reaches the adapter's handler even
        // for a row not laid out; item 0 opens SignActivity and item 3 opens BrowserActivity.
        MeHost.row(nav, 0).performClick()
        assertEquals("com.tellerel.core.activities.v3.SignActivity", MeHost.started())
        MeHost.row(nav, 3).performClick()
        assertEquals("com.tellerel.core.activities.BrowserActivity", MeHost.started())
        // The games pager's first page is itself a RecyclerView, and its first row holds a nested
        // list of two games.
        val page = MeHost.row(view.findViewById<ViewPager2>(R.id.myGames).getChildAt(0) as RecyclerView, 0)
        assertEquals(2, page.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        view.findViewById<View>(R.id.tuisong).performClick()
        // The negative button turns personalised ads off: the personalized flag in ad_prefs
        // becomes false (the read's default is true, so a missing key would fail) and a toast
        // confirms it.
        confirm(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ad_prefs", 0).getBoolean("personalized", true))
        assertTrue(MeHost.toasted("您已关闭个性化功能"))
    }

    @Test
    fun deletionAsksTwiceThenDeletesAndOpensLogin() {
        // User 2101 is a copy of 1001 that signIn adds, so deleting it leaves 1001 untouched.
        MeHost.signIn("2101")
        val view = open()
        view.findViewById<View>(R.id.zhuxiao).performClick()
        confirm(DialogInterface.BUTTON_POSITIVE)
        // After the first confirmation the user still exists, because deletion asks a second time
        // before the server removes it.
        assertTrue(AccountRoutes.user("2101") != null)
        confirm(DialogInterface.BUTTON_POSITIVE)
        assertTrue(MeHost.toasted("注销成功"))
        assertEquals("", AppSettings.token)
        assertNull(AccountRoutes.user("2101"))
        assertEquals("com.tellerel.core.activities.LoginActivity", MeHost.started())

        // Once signed out, the deletion row only routes to login.
        view.findViewById<View>(R.id.zhuxiao).performClick()
        assertEquals("com.tellerel.core.activities.LoginActivity", MeHost.started())
    }

    @Test
    fun theUserCentreAnsweringAfterLeavingIsDropped() {
        MeHost.signIn("1001")
        // The fragment is removed right after hosting, before the user-centre request can answer;
        // settle then lets that answer arrive for a view that is gone.
        MeHost.leave(MeNewShouYouFragment().also { MeHost.host(it) })
        assertTrue(MeHost.settle())
    }
}
