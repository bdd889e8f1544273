package com.tellerel.core.activities

import android.os.Bundle
import android.widget.RadioGroup
import com.tellerel.core.R
import com.tellerel.core.fragments.accounts.AccountListFragment
import com.tellerel.core.fragments.accounts.GameNewFragment
import com.tellerel.core.fragments.accounts.HomeRecomFragment
import com.tellerel.core.fragments.accounts.HomeRecommendFragment
import com.tellerel.core.fragments.accounts.MeNewShouYouFragment
import com.tellerel.core.fragments.accounts.UserCenterFragment

/**
 * The app's start: a tab bar over the tab fragments. A tab's fragment is added when it is first
 * chosen, then shown and hidden.
 */
class MainActivity : BaseActivity() {
    private val tabs = listOf(
        HomeRecomFragment(), HomeRecommendFragment(), GameNewFragment(),
        AccountListFragment(), UserCenterFragment(), MeNewShouYouFragment()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bar = findViewById<RadioGroup>(R.id.main_tabs)
        tabs.indices.forEach { i -> bar.getChildAt(i).setOnClickListener { select(i) } }
        // The games tab loads its sorts at once: the home tab's sort items choose one (setSortId).
        select(2)
        select(0)
    }

    fun select(index: Int) {
        val bar = findViewById<RadioGroup>(R.id.main_tabs)
        bar.check(bar.getChildAt(index).id)
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            when {
                i != index -> if (tab.isAdded) transaction.hide(tab)
                tab.isAdded -> transaction.show(tab)
                else -> transaction.add(R.id.main_frame, tab)
            }
        }
        transaction.commitNow()
    }

    // Shows the games tab on the sort with this id.
    fun setSortId(id: String) {
        select(2)
        (tabs[2] as GameNewFragment).selectNav(id)
    }
}
