package com.tellerel.core.http.bean

/**
 * A game in a list: its name, tags, type and icon.
 */
data class BtGame(
    var name: String,
    var biaoqian: String,
    var type: String,
    var icon: String
)
