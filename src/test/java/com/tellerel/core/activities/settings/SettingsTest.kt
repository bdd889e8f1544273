/*
 * Drives the settings activities under Robolectric. The standard, notice and download screens must
 * keep switch states and counts when opened again, and the cache row must empty the external files
 * folder. The two account screens must start the right activities, log out, and delete an account
 * after two confirmations. Each test reads its changes back from a newly opened instance or from
 * AppSettings, using helpers that open an activity through setup, gather texts from a view tree,
 * find a row's switch and read the next started intent.
 */
package com.tellerel.core.activities.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import backend.AccountRoutes
import backend.Host
import com.elvonex.core.api.AppSettings
import com.elvonex.core.api.WebLinks
import com.tellerel.core.R
import com.tellerel.core.activities.AboutActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.MoreSetActivity
import com.tellerel.core.activities.UserDataActivity
import com.tellerel.core.api.data.local.prefs.AccountSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

// The settings screens.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun start() {
        Host.start()
    }

    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /**
     * Walks the tree depth first in child order and keeps each non-empty TextView text. Switch and
     * EditText are TextView subclasses, so their texts count too.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })

    private fun Activity.row(id: Int): View = findViewById(id)

    /**
     * Every row holds a switch with the same id sw1, so the lookup is scoped to one row.
     */
    private fun Activity.switchOf(id: Int): Switch = row(id).findViewById(R.id.sw1)

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start and
     * returns null when none is left.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity

    private fun dialogButton(which: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(which).performClick()
        // Idling the main looper runs what the click posted before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun standardSwitchesPersistAcrossReopening() {
        val a = open(StandardSettingsActivity::class.java)
        val shown = texts(a.row(R.id.v_save_traffic))
        assertEquals(listOf("省流量", "非 WIFI 下，不加载图片和视频"), shown)
        assertTrue(texts(a.window.decorView).containsAll(listOf("接收活动消息", "聊天消息通知栏提醒", "接收领积分提醒", "自动检查版本更新", "清理缓存")))
        a.switchOf(R.id.v_save_traffic).performClick()
        a.switchOf(R.id.v_receive_notice).performClick()
        val again = open(StandardSettingsActivity::class.java)
        // A newly built activity has to read the clicks back, which shows they were stored:
        // save-traffic went from off to on and receive-notice from on to off.
        assertTrue(again.switchOf(R.id.v_save_traffic).isChecked)
        assertFalse(again.switchOf(R.id.v_receive_notice).isChecked)
        assertTrue(AppSettings.saveTraffic)
    }

    @Test
    fun clearCacheEmptiesTheFolderAndShowsTheNewSize() {
        val a = open(StandardSettingsActivity::class.java)
        // Writes 1048576 bytes, which is 1048576 / 1024 / 1024 = 1.00 MB. The size is read from b,
        // which is opened after the file was written.
        File(a.getExternalFilesDir("")!!, "cache/a.bin").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1048576))
        val b = open(StandardSettingsActivity::class.java)
        assertEquals("1.00MB", texts(b.row(R.id.v_clear_cache)).last())
        b.row(R.id.v_clear_cache).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Zero entries under the external files folder means the cache subfolder itself is gone,
        // not only a.bin.
        assertEquals(0, b.getExternalFilesDir("")!!.listFiles()!!.size)
        assertEquals("0.00MB", texts(b.row(R.id.v_clear_cache)).last())
    }

    @Test
    fun noticeSwitchesPersist() {
        val a = open(NoticeSettingsActivity::class.java)
        // Only the three labels are found under the content view, so these switches carry no text
        // of their own.
        assertEquals(listOf("游戏开测提醒", "礼包上架提醒", "每日签到提醒"), texts(a.findViewById(android.R.id.content)))
        a.switchOf(R.id.v_gift_notice).performClick()
        assertFalse(open(NoticeSettingsActivity::class.java).switchOf(R.id.v_gift_notice).isChecked)
        assertTrue(AppSettings.gameNotice)
    }

    private fun enterCount(a: Activity, count: String) {
        a.findViewById<View>(R.id.select_download_count_root).performClick()
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText(count)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun downloadSettingsCountDialogAndSwitches() {
        val a = open(DownloadSettingsActivity::class.java)
        // The label shows downloadDir without its first 19 characters.
        assertEquals(AppSettings.downloadDir.substring(19), a.findViewById<TextView>(R.id.select_download_dir).text)
        a.findViewById<Switch>(R.id.select_net).performClick()
        assertTrue(open(DownloadSettingsActivity::class.java).findViewById<Switch>(R.id.select_net).isChecked)
        enterCount(a, "4")
        assertEquals("4个", a.findViewById<TextView>(R.id.select_download_count).text)
        assertEquals(4, AppSettings.downloadCount)
        // Each bad count toasts its own message and leaves the count at 4. The cases are empty,
        // zero, one above the limit of 5, and an 11-digit number beyond Int's 2147483647 that
        // still gets the upper-bound message.
        for ((input, toast) in listOf("" to "数量不能为空", "0" to "数量必须为正整数", "6" to "数量不能大于5", "99999999999" to "数量不能大于5")) {
            enterCount(a, input)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        assertEquals("4个", a.findViewById<TextView>(R.id.select_download_count).text)
        assertEquals(4, AppSettings.downloadCount)
    }

    @Test
    fun zszRowsOpenTheirScreens() {
        val a = open(SettingsZszActivity::class.java)
        val rows = listOf(R.id.yinsill to UserDataActivity::class.java, R.id.yonghull to StandardSettingsActivity::class.java,
            R.id.zhuxiaoll to MoreSetActivity::class.java, R.id.aboutll to AboutActivity::class.java)
        assertEquals(listOf("隐私协议", "用户协议", "注销账号", "关于我们"), rows.flatMap { texts(a.row(it.first)) })
        for ((id, cls) in rows) {
            a.row(id).performClick()
            // Each click must start the activity paired with its row, compared by class name.
            assertEquals(cls.name, a.next().component!!.className)
        }
    }

    @Test
    fun v3RowsLoginModeAndLogOut() {
        val a = open(SettingsV3Activity::class.java)
        assertEquals(listOf("隐私政策", "用户协议", "关于我们", "退出登录", "账号注销"),
            listOf(R.id.v_pact, R.id.v_update, R.id.v_about, R.id.vlog_out, R.id.acc_zhuxiao).flatMap { texts(a.row(it)) })
        a.findViewById<Switch>(R.id.id_activity_login_model_password).performClick()
        assertTrue(AccountSettings.passwordLoginMode)
        assertTrue(open(SettingsV3Activity::class.java).findViewById<Switch>(R.id.id_activity_login_model_password).isChecked)
        a.row(R.id.v_update).performClick()
        val page = a.next()
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        // The agreement row has the id v_update. Its intent carries the page title and URL under
        // the keys that WebLinks hands out.
        assertEquals("用户协议", page.getStringExtra(WebLinks.titleKey()))
        assertEquals("https://app.example/agreement", page.getStringExtra(WebLinks.urlKey()))
        a.row(R.id.v_about).performClick()
        assertEquals(AboutActivity::class.java.name, a.next().component!!.className)
        AppSettings.token = "1001"
        a.row(R.id.vlog_out).performClick()
        // Logging out clears the token to an empty string and finishes the screen.
        assertEquals("", AppSettings.token)
        assertTrue(a.isFinishing)
    }

    @Test
    fun accountDeletionAfterTwoConfirmations() {
        val a = open(SettingsV3Activity::class.java)
        a.row(R.id.acc_zhuxiao).performClick()
        // Before a token is set here, the delete row sends the user to LoginActivity instead of
        // asking for confirmation.
        assertEquals(LoginActivity::class.java.name, a.next().component!!.className)
        // Adds user 4004 as a copy of the first stored user, so the deletion has its own user to
        // remove and the first one stays.
        AccountRoutes.users().add(AccountRoutes.users().first().deepCopy().apply { addProperty("id", "4004") })
        AppSettings.token = "4004"
        a.row(R.id.acc_zhuxiao).performClick()
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // The two positive clicks answer the two confirmation dialogs in turn.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == "注销成功" })
        assertNull(AccountRoutes.user("4004"))
        assertEquals("", AppSettings.token)
        assertEquals(LoginActivity::class.java.name, a.next().component!!.className)
    }
}
