package com.tellerel.core.adapters.gift

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvonex.core.beans.Small
import com.tellerel.core.R

/**
 * Child row of a sub-account: one game played on it. View type 1, under SmallChildProvider's 0.
 */
class SmallGameProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.small_game_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tvGame, (item as Small.GameRecord).gname)
    }
}
