/*
 * Binds one sub-account row and handles its delete, sell and expand actions. Delete first asks for
 * confirmation, showing how many games the account holds, then sends the delete request and
 * removes the node from the adapter once the request's callback runs. Sell opens the selling
 * screen with the account passed along, and tapping the row expands or collapses its game list.
 * Both sell and the row tap show a toast instead when the account has no games.
 */
package com.tellerel.core.adapters.gift

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.api.WebLinks
import com.elvonex.core.beans.Small
import com.elvonex.core.repository.PlayerRepository
import com.tellerel.core.R
import com.tellerel.core.activities.SmallToSellActivity
import com.tellerel.core.uis.ConfirmDialogs
import com.tellerel.core.utils.AppUtils
import com.tellerel.core.utils.IntentUtils

class SmallChildProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.small_child_item

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // Smart cast; any other node type throws ClassCastException.
        item as Small
        helper.setText(R.id.tvName, item.user_name)
            .setText(R.id.tvTime, item.reg_time)
        helper.getView<TextView>(R.id.btDelete)
            .setOnClickListener {
                // The dialog is made non-cancelable, so it closes only through its two buttons;
                // the cancel action is empty.
                ConfirmDialogs.show(
                    context,
                    "确定删除此小号吗",
                    "该小号下面共有${item.data.size}个游戏,删除小号会连其下的游戏记录一并删除",
                    "确定",
                    "取消",
                    {

                        PlayerRepository.deleteSmall(
                            item.uid
                        ) {
                            // The row's own node and its shown games are removed, wherever the list
                            // has moved them since.
                            getAdapter()?.remove(item)
                            getAdapter()?.notifyDataSetChanged()
                        }
                    },
                    { }).setCancelable(false)

            }
        helper.getView<TextView>(R.id.btSold)
            .setOnClickListener {
                if (item.data.isEmpty()) {
                    AppUtils.showToast("该小号没有玩过游戏")
                } else {
                    // The whole Small is passed as the value paired with the key from smallKey().
                    IntentUtils.startActivity(
                        context,
                        SmallToSellActivity::class.java,
                        WebLinks.SmallKeys.smallKey() to item
                    )
                }
            }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        data as Small
        if (data.data.isNullOrEmpty()) {
            AppUtils.showToast("该小号没有玩过游戏")
        } else {
            // expandOrCollapse decides from the node's current state, so one call handles both
            // directions.
            getAdapter()?.expandOrCollapse(position)
        }
    }
}
