/*
 * Draws the expandable game header in the gift list and toggles its gift packs. convert loads the
 * icon, shows either the tag strip or the description, and sets the arrow to 90 degrees when
 * expanded or 0 when collapsed. onClick expands or collapses the node through the owning adapter
 * and rotates the same arrow, and when the game has no packs it shows a toast and leaves the node
 * as it is.
 */
package com.tellerel.core.adapters.gift

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.GiftList
import com.tellerel.core.R
import com.tellerel.core.adapters.BiaoqianAdapter
import com.tellerel.core.utils.AppUtils

class GiftExpandProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.gift_item_1

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // Cast throws ClassCastException for any other node type.
        val bean = item as GiftList
        val bq: RecyclerView = helper.getView(R.id.bq)
        val desc: TextView = helper.getView(R.id.desc)
        val start: ImageView = helper.getView(R.id.start)
        Glide.with(context)
            .load(bean.icon)
            .into(helper.getView<ImageView>(R.id.image))
        //标签
        if (bean.biaoqian.isNotEmpty()) {
            bq.visibility = View.VISIBLE
            desc.visibility = View.GONE
            bq.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            bq.adapter =
                BiaoqianAdapter(R.layout.bq_item, bean.biaoqian)
        } else {
            bq.visibility = View.GONE
            desc.visibility = View.VISIBLE
        }
        helper.setText(R.id.type, "该游戏礼包有${bean.lb_num}个")
            .setText(R.id.name, bean.name)
        // The rotation is applied again on every bind, so a recycled view shows the arrow state of
        // the game it now holds, animated over 500 ms.
        if (bean.isExpanded) {
            ObjectAnimator.ofFloat(start, "rotation", 90f).setDuration(500).start()
        } else {
            ObjectAnimator.ofFloat(start, "rotation", 0f).setDuration(500).start()
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        val start = helper.getView<ImageView>(R.id.start)
        data as GiftList
        // An empty pack list leaves nothing to expand, so only a toast is shown.
        if (data.list.isEmpty()) {
            AppUtils.showToast("该游戏没有礼包")
        } else {
            // The direction is chosen from the node's current state; an expanded node collapses
            // and its arrow turns back to 0 degrees.
            if (data.isExpanded) {
                getAdapter()?.collapse(position, false)
                ObjectAnimator.ofFloat(start, "rotation", 0f).setDuration(500).start()
            } else {
                getAdapter()?.expand(position, false)
                ObjectAnimator.ofFloat(start, "rotation", 90f).setDuration(500).start()
            }
        }
    }
}
