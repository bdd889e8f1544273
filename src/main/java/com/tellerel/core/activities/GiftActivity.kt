/*
 * On create, requests page 1 of the gift search with an empty keyword. Each GiftList in the answer
 * becomes a top row that expands to its packs. GiftAdapter tells games from packs so that each
 * provider draws its own kind of row. A failed request is toasted and the list stays empty.
 */
package com.tellerel.core.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.elvonex.core.beans.GiftList
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.requests.GiftRepository
import com.tellerel.core.adapters.gift.GiftCodeProvider
import com.tellerel.core.adapters.gift.GiftExpandProvider
import com.tellerel.core.utils.AppUtils

/**
 * The games' gift packs from the server as a tree: a game's row expands to its packs, whose codes
 * are claimed here.
 */
class GiftActivity : BaseActivity() {
    val adapter = GiftAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        })
        // Only the first page is requested, with no keyword.
        GiftRepository.searchGifts(1, "", object : ResultCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(bean: Any) = adapter.setList(bean as List<GiftList>)

            override fun onError(error: String) = AppUtils.showToast(error)
        })
    }

    /** Games (view type 0) and their packs (1). */
    class GiftAdapter : BaseNodeAdapter() {
        init {
            // One provider for game rows and one for pack rows; the adapter picks between them by
            // item type.
            addNodeProvider(GiftExpandProvider())
            addNodeProvider(GiftCodeProvider())
        }

        /**
         * Game rows are type 0 and any other node is 1; these numbers choose the provider whose
         * item type matches.
         */
        override fun getItemType(data: List<BaseNode>, position: Int) = if (data[position] is GiftList) 0 else 1
    }
}
