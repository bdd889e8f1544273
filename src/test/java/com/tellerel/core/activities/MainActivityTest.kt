/*
 * Boots MainActivity under Robolectric after Host.start and checks that exactly one fragment is
 * visible at each step. The home feed shows first, then each of the six tab buttons is tapped in
 * turn. Last, it taps an item in the home feed's sort row and checks that the games tab comes
 * forward with the matching sort selected and its game list refilled.
 */
package com.tellerel.core.activities

import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.BotGamesAdapter
import com.tellerel.core.fragments.accounts.AccountListFragment
import com.tellerel.core.fragments.accounts.GameNewFragment
import com.tellerel.core.fragments.accounts.HomeRecomFragment
import com.tellerel.core.fragments.accounts.HomeRecommendFragment
import com.tellerel.core.fragments.accounts.MeNewShouYouFragment
import com.tellerel.core.fragments.accounts.UserCenterFragment
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The app's start with its tabs.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheHomeFeedOpensEachTabAndTheGamesTabOnAHomeSort() {
        Host.start()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        val fragments = main.supportFragmentManager
        // single throws unless exactly one fragment is visible, so this also fails if the start
        // screen shows two tabs at once.
        val home = fragments.fragments.single { it.isVisible } as HomeRecomFragment
        val feed = home.requireView().findViewById<RecyclerView>(R.id.rvRecomNew)
        assertTrue(Host.await { feed.adapter!!.itemCount == 9 })

        val bar = main.findViewById<RadioGroup>(R.id.main_tabs)
        // Buttons are clicked as children 1 to 5 and then child 0. So i = 0 expects
        // HomeRecommendFragment at child 1, and i = 5 wraps to child 0, back on the starting
        // HomeRecomFragment.
        listOf(HomeRecommendFragment::class, GameNewFragment::class, AccountListFragment::class,
            UserCenterFragment::class, MeNewShouYouFragment::class, HomeRecomFragment::class).forEachIndexed { i, tab ->
            bar.getChildAt((i + 1) % 6).performClick()
            assertEquals(tab.java, fragments.fragments.single { it.isVisible }.javaClass)
        }

        // The home feed's sort row (row 3) opens the games tab on the sort tapped.
        val games = fragments.fragments.single { it is GameNewFragment }.requireView()
        val navs = games.findViewById<RecyclerView>(R.id.sort_recyclerview)
        // The sort list must hold its two entries before the tap, or the selection check below
        // would read an empty adapter.
        assertTrue(Host.await { navs.adapter?.itemCount == 2 })
        MeHost.row(MeHost.row(feed, 3).findViewById(R.id.rvList), 1).performClick()
        assertTrue(games.isShown)
        // The tapped item sat at index 1 of the inner rvList, and the second sort is the one
        // marked selected.
        assertEquals(listOf(false, true), (navs.adapter as GameNewFragment.GoodNavAdapter).data.map { it.selected })
        val list = games.findViewById<RecyclerView>(R.id.vouch_recycler)
        assertTrue(Host.await { (list.adapter as BotGamesAdapter).data.map { it.name } == listOf("三国风云", "江湖夜雨", "Hero-Test") })
        screen.destroy()
    }
}
