package com.elvonex.core.beans

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * One sub-account of the user; the games played on it are the child rows that its row expands to.
 */
class Small(
    var uid: String = "",
    var user_name: String = "",
    var reg_time: String = "",
    var data: MutableList<GameRecord> = arrayListOf()
) : BaseExpandNode(), Serializable {
    init {
        // Shown collapsed until tapped.
        isExpanded = false
    }

    override val childNode: MutableList<BaseNode>
        get() = ArrayList(data)

    /** A game played on the sub-account. */
    class GameRecord(var gname: String = "") : BaseNode(), Serializable {
        override val childNode: MutableList<BaseNode>? get() = null
    }
}
