/*
 * Drives the account list fragment inside a Robolectric FragmentActivity through MeHost, against a
 * backend that Host.start starts before each test. The first test signs user 1001 in and waits for
 * one listed account and the QQ number. It copies that number to the clipboard with a click, then
 * clears the token and checks that the logged-out screen routes to LoginActivity. The second test
 * follows a customer-service link from the page's WebView and then removes the screen while
 * answers may still be pending.
 */
package com.tellerel.core.fragments

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.api.data.local.prefs.AccountSettings
import com.tellerel.core.fragments.accounts.AccountListFragment
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Welfare accounts.
@RunWith(RobolectricTestRunner::class)
class AccountListFragmentTest {
    @Before
    fun start() {
        Host.start()
    }

    /**
     * host commits the fragment synchronously, so requireView already returns the inflated layout
     * here.
     */
    private fun open(): View = AccountListFragment().also { MeHost.host(it) }.requireView()

    @Test
    fun listsAccountsLoggedInAndOffersLoginLoggedOut() {
        MeHost.signIn("1001")
        val view = open()
        val list = view.findViewById<RecyclerView>(R.id.accountRv)
        // The adapter is filled from a network answer, so its count is awaited rather than read at
        // once.
        assertTrue(Host.await { list.adapter?.itemCount == 1 })
        assertEquals(View.GONE, view.findViewById<View>(R.id.loginBtn).visibility)
        assertEquals("账号：xc_80231", MeHost.row(list, 0).findViewById<TextView>(R.id.accountName).text)
        assertTrue(AccountSettings.accountMode)

        val qq = view.findViewById<TextView>(R.id.qq_num)
        assertTrue(Host.await { qq.text == "800012345" })
        view.findViewById<View>(R.id.go_qq_tv).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("800012345", clipboard.primaryClip!!.getItemAt(0).text)

        // An empty token is the signed-out state; the fragment opened next is a fresh instance on
        // a fresh screen, so it shows the logged-out layout.
        AppSettings.token = ""
        val loggedOut = open()
        assertEquals(View.VISIBLE, loggedOut.findViewById<View>(R.id.tips).visibility)
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.accountRv).visibility)
        loggedOut.findViewById<View>(R.id.loginBtn).performClick()
        // started takes the next recorded activity start off Robolectric's queue, which here is
        // the one the login button made.
        assertEquals("com.tellerel.core.activities.LoginActivity", MeHost.started())
    }

    // The customer-service page's links open only in an app that takes web links, and none is no
    // crash; answers that come after the screen is left are dropped.
    @Test
    fun linksOpenInBrowsableAppsAndLateAnswersAreDropped() {
        MeHost.signIn("1001")
        val fragment = AccountListFragment().also { MeHost.host(it) }
        val web = fragment.requireView().findViewById<WebView>(R.id.go_qq_webview)
        MeHost.follow(web, "https://wpa1.qq.com/x")
        // The first follow hands the link to the system as an intent with the browsable category,
        // read here from the start queue.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.hasCategory(Intent.CATEGORY_BROWSABLE))
        // With checkActivities on, Robolectric throws on a start that no activity matches. The
        // second follow therefore covers a device with no app for web links, and it must still
        // return true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(MeHost.follow(web, "https://wpa1.qq.com/x"))
        MeHost.leave(fragment)
        // settle holds once OkHttp has no running or queued calls and the main looper is idle, so
        // any late answer has already reached the removed fragment.
        assertTrue(MeHost.settle())
    }
}
