package com.elvonex.core.beans

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * One game of the gift list; its packs are the child rows that its row expands to.
 */
class GiftList(
    var name: String = "",
    var icon: String = "",
    var lb_num: Int = 0,
    var biaoqian: MutableList<String> = arrayListOf(),
    var list: MutableList<X> = arrayListOf()
) : BaseExpandNode() {
    init {
        // Shown collapsed until tapped.
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>
        get() = ArrayList(list)

    /** One gift pack. */
    class X(var id: String = "", var cardname: String = "", var content: String = "") : BaseNode() {
        override val childNode: MutableList<BaseNode>? get() = null
    }
}
