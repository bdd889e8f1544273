package com.tellerel.core.http.bean

/**
 * A game's description (HTML) and its screenshots' addresses.
 */
data class GameDetailBean(
    var content: String,
    var imgs: ArrayList<String>
)
