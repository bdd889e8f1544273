package com.tellerel.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.api2.ApiRequests
import com.tellerel.core.http.bean.LbBeanItem

/**
 * The gift tab of a game's detail: the current game's gift packs.
 */
class GiftFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gift, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ApiRequests.getLbList {
            val list = view.findViewById<RecyclerView>(R.id.giftRv)
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = GiftAdapter(it.list)
        }
    }

    private class GiftAdapter(beans: MutableList<LbBeanItem>) :
        BaseQuickAdapter<LbBeanItem, BaseViewHolder>(R.layout.item_game_gift, beans) {
        override fun convert(holder: BaseViewHolder, item: LbBeanItem) {
            holder.setText(R.id.title, item.cardname).setText(R.id.content, item.content)
        }
    }
}
