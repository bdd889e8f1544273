/*
 * Makes a bare RecyclerView the whole screen and runs SearchApi.search on the "text" extra. On
 * success it fills the list through BotGamesAdapter; on failure it toasts the message.
 */
package com.tellerel.core.activities

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.elvonex.core.beans.Game
import com.elvonex.core.callback.GameCallback
import com.elvonex.core.search.SearchApi
import com.tellerel.core.R
import com.tellerel.core.adapters.v3.BotGamesAdapter
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.MyRecyclerView.XLinearLayoutManager

/** The games that the "text" extra finds, as the tabs search them; a row opens its game. */
class SearchArrActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = XLinearLayoutManager(this)
        setContentView(list)
        // A missing extra makes the search run with an empty string rather than null.
        SearchApi().search(intent.getStringExtra("text") ?: "", object : GameCallback {
            override fun onSuccess(bean: Any) {
                // The untyped result is cast to ArrayList<Game>. The list stays empty until this
                // runs, and taps go to AppUtils.openGameDetail instead of the adapter's default
                // opener.
                list.adapter = BotGamesAdapter(R.layout.item_home_botgames, bean as ArrayList<Game>, AppUtils::openGameDetail)
            }

            override fun onFailure(msg: String) {
                AppUtils.showToast(msg)
            }
        })
    }
}
