package com.tellerel.core.http.bean

/**
 * A game's gift packs.
 */
data class LbBean(
    var list: ArrayList<LbBeanItem>
)

data class LbBeanItem(
    var cardname: String,
    var content: String
)
