/*
 * Tests the user centre fragment against the backend that Host.start starts. It checks the fields
 * filled for user 1001, the rows that start other activities, and the avatar change through the
 * pick (1011) and crop (94) results. It also checks link handling, late answers and the routing
 * when logged out. texts walks the view tree depth first and collects every TextView's text, so
 * checks can find a value without knowing which view shows it.
 */
package com.tellerel.core.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.AccountRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.fragments.accounts.UserCenterFragment
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// The user centre.
@RunWith(RobolectricTestRunner::class)
class UserCenterFragmentTest {
    @Before
    fun start() {
        Host.start()
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun View.texts(): List<String> = if (this is TextView) listOf(text.toString())
    else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList()

    @Test
    fun showsTheServersUserAndOpensEachRow() {
        MeHost.signIn("1001")
        val fragment = UserCenterFragment()
        MeHost.host(fragment)
        val view = fragment.requireView()
        assertTrue(Host.await { "手机：13800138000" in view.texts() })
        // containsAll ignores order and any other texts on the screen.
        assertTrue(view.texts().containsAll(listOf("player1", "账号：0", "实名：未实名", "120", "关于我们", "更多设置")))
        view.click(R.id.sign_tv)
        assertEquals("com.tellerel.core.activities.v3.SignActivity", MeHost.started())
        view.click(R.id.dqjlayout)
        assertEquals("com.tellerel.core.activities.ComCollectionActivity", MeHost.started())
        // The layout is a data-binding layout, so its binding is recovered from the root view to
        // reach the included rows moreSet, logOff and upPwd.
        val binding = androidx.databinding.DataBindingUtil.getBinding<com.tellerel.core.binding.FragMeBinding>(view)!!
        binding.moreSet.root.performClick()
        assertEquals("com.tellerel.core.activities.MoreSetActivity", MeHost.started())
        // For this user the log-off and change-password rows stay hidden.
        assertEquals(View.GONE, binding.logOff.root.visibility)
        assertEquals(View.GONE, binding.upPwd.root.visibility)

        // A picked avatar is stored and posted as the user's face.
        val image = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // -1 is Activity.RESULT_OK; the picked image comes as the intent's data, and the server
        // user's face then begins with a file: URI.
        fragment.onActivityResult(1011, -1, Intent().setData(Uri.fromFile(image)))
        assertTrue(MeHost.toasted("修改成功"))
        assertTrue(AccountRoutes.user("1001")!!["face"].asString.startsWith("file:"))
        // A crop writes its file and returns no data.
        AccountRoutes.user("1001")!!.addProperty("face", "")
        // The crop result carries no data, so its file is given through avatarUri, which the test
        // sets directly because no crop activity runs.
        fragment.avatarUri = Uri.fromFile(image)
        fragment.onActivityResult(94, -1, null)
        assertTrue(Host.await { AccountRoutes.user("1001")!!["face"].asString.startsWith("file:") })
    }

    // A link no app opens is no crash; answers that come after the screen is left are dropped.
    @Test
    fun linksNoAppOpensAndLateAnswersAreDropped() {
        MeHost.signIn("1001")
        val fragment = UserCenterFragment()
        MeHost.host(fragment)
        // With checkActivities on, a start that no activity matches throws, so the link below has
        // no app to open and must still be handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertTrue(MeHost.follow(fragment.requireView().findViewById<WebView>(R.id.go_qq_webview), "https://wpa1.qq.com/x"))
        // Starts an avatar upload and then removes the fragment before it answers; settle lets
        // that answer reach the removed fragment.
        fragment.onActivityResult(1011, -1, Intent().setData(Uri.fromFile(File.createTempFile("face", ".jpg"))))
        MeHost.leave(fragment)
        assertTrue(MeHost.settle())
    }

    @Test
    fun loggedOutRowsOpenLogin() {
        // With the token empty, the fragment shows a login prompt toast on opening.
        AppSettings.token = ""
        val fragment = UserCenterFragment()
        MeHost.host(fragment)
        assertTrue(MeHost.toasted("请先登录"))
        fragment.requireView().click(R.id.sign_tv)
        assertEquals("com.tellerel.core.activities.LoginActivity", MeHost.started())
        // Customer service stays open when signed out: it starts KfHsyActivity, not login.
        fragment.requireView().click(R.id.gongn_kefu)
        assertEquals("com.tellerel.core.activities.KfHsyActivity", MeHost.started())
    }
}
