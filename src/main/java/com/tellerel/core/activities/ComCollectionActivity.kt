/*
 * Lists the user's collected games. On every resume it requests the user-center data and shows the
 * games from the group named "已收藏". The layout manager is set once in onCreate, which runs before
 * onResume, so the list has a manager by the time data arrives.
 */
package com.tellerel.core.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elvonex.atools.util.WindowHelper
import com.tellerel.core.R
import com.tellerel.core.fragments.accounts.MeNewFragment
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager

import kotlinx.android.synthetic.main.com_game_collect.*

class ComCollectionActivity : AppCompatActivity() {

    var pageSize = 1
    var page = 1

    // A new adapter is set on each resume. If no group has that name, the list keeps its previous
    // adapter.
    private fun loadCollection() {
        ApiRequests.getUserCenter(packageName ?: "") {
            // 取出“已收藏”分组下的游戏列表
            val list = mygame.lists.firstOrNull { it.name == "已收藏" }?.list
            list?.let { collections ->
                collectlist.adapter = MeNewFragment.GameAdapter(R.layout.item_game_soild_new, collections)
            }
        }
    }

    private fun initView() {
        collectlist.layoutManager = XLinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.setStatusBarLight(this,true)
        setContentView(R.layout.com_game_collect)
        initView()

    }

    override fun onResume() {
        super.onResume()
        loadCollection()
    }


}
