/*
 * Tests the home feed fragments. feed adds each one to its own Robolectric FragmentActivity and
 * waits until its list shows more than one row. Before each test the backend is started by
 * Host.start and the token is cleared, so login-gated rows start signed out. The screens are kept
 * so that stop can destroy them and release Jzvd's players. Intents are read either by class
 * through MeHost.started or whole through intent(), and both take from the same start queue.
 */
package com.tellerel.core.home

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import backend.Host
import backend.StubServer
import cn.jzvd.Jzvd
import com.elvonex.core.api.AppSettings
import com.tellerel.core.R
import com.tellerel.core.fragments.accounts.HomeRecomFragment
import com.tellerel.core.fragments.accounts.HomeRecommendFragment
import com.tellerel.core.me.MeHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The home feeds.
@RunWith(RobolectricTestRunner::class)
class HomeFragmentsTest {
    @Before
    fun start() {
        Host.start()
        AppSettings.token = ""
    }

    /**
     * Each screen made by feed, kept so stop can destroy every one after the test.
     */
    private val screens = mutableListOf<ActivityController<FragmentActivity>>()

    // The banners turn and the video plays until their screen is gone.
    @After
    fun stop() {
        screens.forEach { it.destroy() }
        Jzvd.releaseAllVideos()
    }

    private fun feed(fragment: Fragment): RecyclerView {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens.add(it) }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
        assertTrue(Host.await { list.adapter!!.itemCount > 1 })
        return list
    }

    /**
     * Takes the next started intent off Robolectric's queue, for checks on its extras, data or
     * categories and not only its class.
     */
    private fun intent() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun homeFeedRoutesItsFunctionsAndSearches() {
        val home = HomeRecomFragment()
        val feed = feed(home)
        // The first nine rows of the feed come in this fixed order of view types, so any change in
        // the section order fails here.
        assertEquals(listOf(0, 1, 11, 4, 5, 9, 10, 8, 21), (0 until 9).map { feed.adapter!!.getItemViewType(it) })
        val functions = MeHost.row(feed, 1).findViewById<RecyclerView>(R.id.rvList)
        // 积分商城 needs a signed-in user; 超级积分卡 opens its page with the signed key.
        MeHost.row(functions, 3).performClick()
        assertEquals("com.tellerel.core.activities.LoginActivity", MeHost.started())
        // Signing in is the only change between the two clicks, so the different start comes from
        // the token alone.
        MeHost.signIn("1001")
        MeHost.row(functions, 3).performClick()
        assertEquals("com.tellerel.core.activities.PointsMallActivity", MeHost.started())
        MeHost.row(functions, 4).performClick()
        // The pattern leaves host and path open but requires token to equal the signed-in id 1001,
        // t to be digits and sign to be 32 word characters.
        assertTrue(Regex("https://[^?]+\\?ct=app&ac=huiyuan&app=1&token=1001&t=\\d+&sign=\\w{32}").matches(intent().getStringExtra("url")!!))

        // One game found opens it; several open the results.
        val search = home.requireView().findViewById<EditText>(R.id.edittext)
        search.setText("三国")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 三国 matches one game, so the search opens its detail page directly and sets gameId to 2.
        assertTrue(Host.await { MeHost.started() == "com.tellerel.core.activities.GameDetailZszActivity" })
        assertEquals("2", AppSettings.gameId)
        search.setText("星")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 星 matches several games, so the results screen starts with the text as its "text" extra.
        assertTrue(Host.await { intent()?.getStringExtra("text") == "星" })
    }

    @Test
    fun homeScrollListenerPlaysTheVideoRowOnceItShows() {
        val feed = feed(HomeRecomFragment())
        // A scroll that stops with the video row (4) on top.
        feed.layoutManager!!.startSmoothScroll(object : LinearSmoothScroller(feed.context) {
            // Snapping to start stops the scroll with row 4 at the top, which is the position the
            // feed's scroll listener answers by playing that row's video.
            override fun getVerticalSnapPreference() = SNAP_TO_START
        }.apply { targetPosition = 4 })
        // STATE_PREPARING is enough to show that playback began; no media has to load under
        // Robolectric.
        assertTrue(Host.await { Jzvd.CURRENT_JZVD?.state == Jzvd.STATE_PREPARING })
    }

    @Test
    fun recommendShowsBannersAndSortGames() {
        val recommend = HomeRecommendFragment()
        val feed = feed(recommend)
        // The recommend feed settles at three rows: row 1 is customer service and row 2 the sorts.
        assertTrue(Host.await { feed.adapter!!.itemCount == 3 })
        // The banner's first child is a ViewPager, and its adapter count is the number of slides,
        // 2 here.
        assertEquals(2, (recommend.bannerPager!!.getChildAt(0) as ViewPager).adapter!!.count)
        // The customer-service row: its links open outside the app.
        val kefu = MeHost.row(feed, 1)
        kefu.findViewById<View>(R.id.ll1).performClick()
        assertEquals("com.tellerel.core.activities.NewsShouYouAccountActivity", MeHost.started())
        // The link's intent carries the URL unchanged as its data, together with the browsable
        // category.
        MeHost.follow(kefu.findViewById(R.id.go_qq_webview), "https://wpa1.qq.com/x")
        val link = intent()
        assertEquals("https://wpa1.qq.com/x", link.dataString)
        assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE))
        val sorts = MeHost.row(feed, 2).findViewById<RecyclerView>(R.id.kapai_recycler)
        // The first three games of each sort.
        assertEquals(6, sorts.adapter!!.itemCount)
        MeHost.row(sorts, 3).findViewById<View>(R.id.linear_game).performClick()
        assertEquals("com.tellerel.core.activities.GameDetailHsyActivity", MeHost.started())
        assertEquals("2", AppSettings.gameId)

        // A pull to refresh shows the server's new slides.
        val cover = StubServer.game("1002")!!
        // Removing game 1002's image from the server record drops its slide, so after a refresh
        // the count goes from 2 to 1; finally puts the image back even if the wait fails.
        val image = cover.remove("image")
        try {
            val refresh = recommend.requireView().findViewById<SwipeRefreshLayout>(R.id.srlRoot)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue(Host.await { (recommend.bannerPager!!.getChildAt(0) as ViewPager).adapter!!.count == 1 })
        } finally {
            cover.add("image", image)
        }
    }
}
