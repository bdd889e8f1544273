package com.tellerel.core.http.bean

/**
 * The gift packs of a game.
 */
class LbBean : ArrayList<LbBeanItem>()

data class LbBeanItem(
    var name: String,
    var content: String
)
