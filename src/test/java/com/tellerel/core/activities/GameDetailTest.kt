/*
 * Drives the game detail screens, the download button and the buy page under Robolectric. Before
 * each test a new user signs in and AppSettings.gameId points at game 1001. The screens read the
 * game from that field, so a test switches games by changing it before opening a screen. The
 * config's review_channels list decides whether a detail screen offers download or get-account,
 * and realName marks the user as verified, which both actions require.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.AccountRoutes
import backend.Host
import backend.StubServer
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.google.gson.JsonPrimitive
import com.tellerel.core.api2.ApiRequests
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Game
import com.lzy.okserver.OkDownload
import com.tellerel.core.R
import com.tellerel.core.uis.AnimDownloadProgressButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

// The game detail screens, the download button and the buy page, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class GameDetailTest {
    @Before
    fun start() {
        Host.start()
        // A user of this test's own, so that what it changes reaches no other test.
        var id: String? = null
        // A name based on nanoTime is new on every run. The callback receives the new user's id in
        // data asynchronously, so the test waits for it.
        ApiRequests.loginWithPassword("g5_" + System.nanoTime(), "123456", "app") { id = it.data }
        assertTrue(Host.await { id != null })
        AppSettings.token = id!!
        // Tests that need game 1002 set it before opening a second screen.
        AppSettings.gameId = "1001"
    }

    // The app's channel answers account mode unless it is a review channel, which downloads.
    private fun reviewChannels() = StubServer.list("config").first()["review_channels"].asJsonArray

    @After
    fun accountMode() {
        // Runs even when a test fails after adding the channel, so the next test starts in account
        // mode. Removing a value that is absent does nothing.
        reviewChannels().remove(JsonPrimitive("tellerel"))
    }

    /**
     * Marks the current user's idcard as verified in their backend record.
     */
    private fun realName() = AccountRoutes.user(AppSettings.token)!!.addProperty("idcard", "已认证")

    /**
     * Screens opened here are not destroyed after the test.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // Runs the screens' 100 ms timers.
    private fun timers() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun Activity.started(cls: Class<*>) =
        Host.await { shadowOf(this).nextStartedActivity?.component?.className == cls.name }

    /**
     * In review mode, verified download saves the apk, records the game, starts the installer, and
     * turns the button into an opener once the package is installed.
     */
    @Test
    fun hsyShowsGameDownloadsItAndOpensItOnceInstalled() {
        // Adding the app's channel to the review list makes the screen offer download.
        reviewChannels().add("tellerel")
        realName()
        val screen = Robolectric.buildActivity(GameDetailHsyActivity::class.java).setup()
        val activity = screen.get()
        // The download label shows the package size.
        assertTrue(Host.await { activity.text(R.id.game_name) == "星途传说" && activity.text(R.id.download) == "下载(12 MB)" })
        assertEquals("仙侠+RPG", activity.text(R.id.desc))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.getBtn).visibility)
        // Both detail answers set this text; the one that arrives last shows.
        assertTrue(Host.await { activity.aurl.isNotEmpty() && activity.text(R.id.ys_spxx).let { "御剑飞行" in it || "VIP8" in it } })
        timers()
        val download = activity.findViewById<AnimDownloadProgressButton>(R.id.download)
        download.performClick()
        // When the download finishes, the label becomes 安装.
        assertTrue(Host.await { download.text == "安装" })
        val url = System.getProperty("tellerel.baseUrl") + "download/1001.apk"
        // The LitePal row found by the apk URL stores the package name later used to detect
        // installation.
        val record = LitePal.where("aurl = ?", url).find(Game::class.java).single()
        assertEquals("com.tellerel.demo.xingtu", record.packageName)
        assertTrue(File(AppSettings.downloadDir, "1001.apk").length() > 0)
        // The installer is started with the apk MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)

        val pm = shadowOf(activity.packageManager)
        // Installs a package with a launcher activity, so the app can find the game's launch
        // intent.
        pm.installPackage(PackageInfo().apply { packageName = record.packageName })
        val main = ComponentName(record.packageName, "${record.packageName}.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Pausing and resuming makes the screen check installation again, and the timers then
        // relabel the button 打开.
        screen.pause().resume()
        timers()
        assertEquals("打开", download.text)
        download.performClick()
        // Peek waits without consuming the intent, then checks that the game's main activity is
        // launched.
        assertTrue(Host.await { shadowOf(activity).peekNextStartedActivity()?.component == main })
    }

    /**
     * Download needs a verified user and a game that has a download address.
     */
    @Test
    fun downloadNeedsRealNameAndAnAddress() {
        reviewChannels().add("tellerel")
        val activity = open(GameDetailHsyActivity::class.java)
        assertTrue(Host.await { activity.text(R.id.game_name) == "星途传说" })
        timers()
        activity.findViewById<View>(R.id.download).performClick()
        // Unverified, download opens VerifiedActivity and creates no download task for the apk
        // URL.
        assertTrue(activity.started(VerifiedActivity::class.java))
        assertEquals(null, OkDownload.getInstance().getTask(System.getProperty("tellerel.baseUrl") + "download/1001.apk"))

        realName()
        AppSettings.gameId = "1002"
        val other = open(GameDetailHsyActivity::class.java)
        assertTrue(Host.await { other.text(R.id.game_name) == "Hero" })
        assertEquals("动作+竞技+3D", other.text(R.id.desc))
        // Game 1002 shows a video player.
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.jzvideo).visibility)
        timers()
        other.findViewById<View>(R.id.download).performClick()
        // Game 1002 cannot be downloaded, so the click only toasts.
        assertTrue(Host.await { ShadowToast.getTextOfLatestToast() == "当前游戏不支持下载,请联系客服添加游戏包" })
    }

    /**
     * Outside review mode, get-account shows instead of download. The backend's answer decides
     * between an account dialog and another screen.
     */
    @Test
    fun accountModeByChannelAndGetAccountRoutesByServerCode() {
        val activity = open(GameDetailHsyActivity::class.java)
        val getBtn = activity.findViewById<View>(R.id.getBtn)
        // Get-account is visible and download is hidden.
        assertTrue(Host.await { activity.text(R.id.game_name) == "星途传说" && getBtn.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.download).visibility)
        getBtn.performClick()
        // Unverified, get-account opens VerifiedActivity.
        assertTrue(activity.started(VerifiedActivity::class.java))
        realName()
        getBtn.performClick()
        assertTrue(Host.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Verified, game 1001's answer opens a dialog whose message holds an account starting with
        // xt1001_.
        assertTrue(shadowOf(dialog).message.toString().contains("账号：xt1001_"))

        AppSettings.gameId = "1002"
        val other = open(GameDetailHsyActivity::class.java)
        assertTrue(Host.await { other.text(R.id.game_name) == "Hero" })
        other.findViewById<View>(R.id.getBtn).performClick()
        // Game 1002's answer sends get-account to NewsShouYouActivity instead.
        assertTrue(other.started(NewsShouYouActivity::class.java))

        AppSettings.token = ""
        other.findViewById<View>(R.id.getBtn).performClick()
        // Logged out, the click opens login first.
        assertTrue(other.started(LoginActivity::class.java))
    }

    /**
     * The favourite button toggles collection, the gift link carries the game id, and get opens
     * the buy page with the title and id.
     */
    @Test
    fun zszFavouriteAddThenRemoveAndBuy() {
        realName()
        val activity = open(GameDetailZszActivity::class.java)
        // favorite is "0" before collecting.
        assertTrue(Host.await { activity.text(R.id.game_name) == "星途传说" && activity.favorite == "0" })
        val collect = activity.findViewById<View>(R.id.tvAddDiscuss)
        collect.performClick()
        // Collecting sets favorite to "1" and stores the record id in favoriteId.
        assertTrue(Host.await { activity.favorite == "1" && activity.favoriteId.isNotEmpty() })
        collect.performClick()
        // A second click clears both, so favoriteId holds an id only while the game is collected.
        assertTrue(Host.await { activity.favorite == "0" && activity.favoriteId == "" })

        activity.findViewById<View>(R.id.libaotv).performClick()
        assertEquals("1001", shadowOf(activity).nextStartedActivity.getStringExtra("gids"))
        activity.findViewById<View>(R.id.getBtn).performClick()
        // Peek waits without consuming, so the buy intent is still there to read.
        assertTrue(Host.await { shadowOf(activity).peekNextStartedActivity() != null })
        val buy = shadowOf(activity).nextStartedActivity
        assertEquals(BuyGameYiYuanActivity::class.java.name, buy.component!!.className)
        assertEquals("星途传说", buy.getStringExtra("titles"))
        assertEquals("1001", buy.getStringExtra("gameId"))
    }

    /**
     * The tabs screen fills its header from the game. The get button's label follows the tab, and
     * back leaves video full screen before closing.
     */
    @Test
    fun tabsScreenShowsHeaderAndRelabelsButtonPerTab() {
        val activity = open(GameDetailNewShouYouTwoActivity::class.java)
        assertTrue(Host.await { activity.text(R.id.game_name) == "星途传说" })
        assertEquals(listOf("仙侠", "RPG"), listOf(activity.text(R.id.bq1), activity.text(R.id.bq2)))
        // Only two tags exist, so the third tag view is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bq3).visibility)
        assertEquals("领取福利号", activity.text(R.id.getBtn))
        assertTrue(Host.await { activity.findViewById<TextView>(R.id.ys_spxx)?.text?.contains("御剑飞行") == true })
        activity.findViewById<ViewPager>(R.id.ContentViewpager).currentItem = 1
        // Switching to the second tab relabels the button, and its list then loads the game's two
        // gifts.
        assertEquals("查看礼包", activity.text(R.id.getBtn))
        val gifts = activity.findViewById<RecyclerView>(R.id.giftRv)
        assertTrue(Host.await { gifts.adapter?.itemCount == 2 })
        // Runs pending main-looper work before the first row is read.
        timers()
        assertEquals("新手礼包", gifts.getChildAt(0).findViewById<TextView>(R.id.title).text)

        // Back first leaves the playing video's full screen, with the screen whole, then closes it.
        AppSettings.gameId = "1002"
        // Marks JiaoZi's Wi-Fi tip as already shown, so playback starts without that dialog. It is
        // a static field, so it stays set for later tests in the same JVM.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        val video = open(GameDetailNewShouYouTwoActivity::class.java)
        val player = video.findViewById<JzvdStd>(R.id.jzvideo)
        assertTrue(Host.await { player.visibility == View.VISIBLE })
        player.fullscreenButton.performClick()
        video.onBackPressed()
        // The first back leaves full screen only. closeBtn being found shows the screen's own
        // views are back.
        assertTrue(!video.isFinishing && video.findViewById<View>(R.id.closeBtn) != null)
        video.onBackPressed()
        assertTrue(video.isFinishing)
    }

    /**
     * The buy page shows the title and price from its extras, loads a pay URL built from the token
     * and extras, and routes JavaScript alerts by their text.
     */
    @Test
    fun buyPageShowsExtrasLoadsPayPageAndRoutesAlerts() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), BuyGameYiYuanActivity::class.java)
            .putExtra("titles", "星途传说").putExtra("img", "").putExtra("price", "1").putExtra("gameId", "1001")
        val activity = Robolectric.buildActivity(BuyGameYiYuanActivity::class.java, intent).setup().get()
        assertEquals("星途传说", activity.text(R.id.tvTitles))
        // The price extra "1" shows as ￥1.
        assertEquals("￥1", activity.text(R.id.price))
        val web = shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webview_test))
        // The URL holds the token followed by ==, then the game id and the money from the extras.
        assertTrue(web.lastLoadedUrl.endsWith("user_id=${AppSettings.token}==&game_id=1001&money=1"))
        // An alert reading 中奖记录 is handled (returns true) and opens ZJLSActivity.
        assertTrue(web.webChromeClient.onJsAlert(null, null, "中奖记录", null))
        assertTrue(activity.started(ZJLSActivity::class.java))
        web.webChromeClient.onJsAlert(null, null, "余额不足", null)
        // Any other alert text, such as 余额不足, shows as a toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }
}
