/*
 * Tests the games tab fragment and the search results activity against the backend that Host.start
 * starts. The first test pages through sort 1 by binding rows past the loaded games, then switches
 * to the second sort. It also searches twice for the same text and checks the LitePal history. The
 * second test opens SearchArrActivity with a text extra and opens one game it found. The third
 * destroys and remakes the fragment's view and checks that the sort list is not duplicated and
 * that late answers are dropped.
 */
package com.tellerel.core.home

import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Host
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elvonex.core.api.AppSettings
import com.elvonex.core.beans.Text
import com.tellerel.core.R
import com.tellerel.core.activities.GameDetailZszActivity
import com.tellerel.core.activities.SearchArrActivity
import com.tellerel.core.adapters.v3.BotGamesAdapter
import com.tellerel.core.fragments.accounts.GameNewFragment
import com.tellerel.core.me.MeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The games tab.
@RunWith(RobolectricTestRunner::class)
class GameNewFragmentTest {
    @Test
    fun listsASortsGamesPageByPageSelectsAnotherSortAndSearches() {
        Host.start()
        val view = GameNewFragment().also { MeHost.host(it) }.requireView()
        val list = view.findViewById<RecyclerView>(R.id.vouch_recycler)
        // names is null until the adapter is set, so the awaits can poll it before the first
        // answer.
        val names = { (list.adapter as BotGamesAdapter?)?.data?.map { it.name } }
        // Sort 1 is selected first: a page of five games, then the second page, then no more.
        assertTrue(Host.await { names()?.size == 5 })
        // Row 5 is one past the five loaded games, so it is the load-more row; binding and
        // clicking it asks for the next page, which brings the list to 7.
        MeHost.row(list, 5).performClick()
        assertTrue(Host.await { names()?.size == 7 })
        MeHost.row(list, 7).performClick()
        // A further load-more from row 7 ends the list, and the module's status becomes End.
        assertTrue(Host.await { (list.adapter as BotGamesAdapter).loadMoreModule.loadMoreStatus == LoadMoreStatus.End })

        val navs = view.findViewById<RecyclerView>(R.id.sort_recyclerview)
        // The sort bar lists two sorts; clicking the second replaces the games with that sort's
        // list.
        assertTrue(Host.await { navs.childCount == 2 })
        navs.getChildAt(1).performClick()
        assertTrue(Host.await { names() == listOf("三国风云", "江湖夜雨", "Hero-Test") })

        // A search with several games found opens the results; its text is kept once in the history.
        val search = view.findViewById<EditText>(R.id.edittext)
        // Each of the two searches for 星 must start SearchArrActivity, because several games
        // match, and must leave the box empty.
        repeat(2) {
            search.setText("星")
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue(Host.await { MeHost.started() == "com.tellerel.core.activities.SearchArrActivity" })
        }
        assertEquals("", search.text.toString())
        // The Text rows are queried by name, so a duplicate save would show here as a count of 2.
        assertEquals(1, LitePal.where("name = ?", "星").find(Text::class.java).size)
    }

    @Test
    fun searchResultsListTheGamesFoundAndOpenOne() {
        Host.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchArrActivity::class.java).putExtra("text", "星")
        // The activity's content is the list itself, the first child of android.R.id.content.
        val list = Robolectric.buildActivity(SearchArrActivity::class.java, intent).setup().get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        val games = { (list.adapter as BotGamesAdapter?)?.data }
        assertTrue(Host.await { games()?.map { it.name } == listOf("星河战纪", "星辰传说", "星途传说（福利版）") })
        MeHost.row(list, 2).performClick()
        assertEquals(GameDetailZszActivity::class.java.name, MeHost.started())
        // Opening a game stores its gid in AppSettings.gameId; the expected value is read from the
        // adapter's third item.
        assertEquals(games()!![2].gid, AppSettings.gameId)
    }

    // The view made again lists each sort once; the sorts or games answering after the view is gone
    // are dropped.
    @Test
    fun aViewMadeAgainListsEachSortOnceAndLateAnswersAreDropped() {
        Host.start()
        val fragment = GameNewFragment()
        val manager = MeHost.host(fragment).supportFragmentManager
        assertTrue(MeHost.settle())
        // Detach destroys the fragment's view and attach makes it again. The first detach comes
        // after settle, but the second comes while the remade view's requests may still be open,
        // so their answers arrive for a destroyed view.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        manager.beginTransaction().detach(fragment).commitNow()
        assertTrue(MeHost.settle())
        manager.beginTransaction().attach(fragment).commitNow()
        assertTrue(MeHost.settle())
        // After three views there are still 2 sorts, so answers from earlier views did not add to
        // the list.
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.sort_recyclerview).adapter!!.itemCount)
        // selectNav asks for sort 2's games, and removing the fragment at once checks that their
        // answer is dropped.
        fragment.selectNav("2")
        MeHost.leave(fragment)
        assertTrue(MeHost.settle())
    }
}
