package com.tellerel.core.http.bean

/**
 * A game's download facts: its size in MB, name and icon.
 */
data class GameDetail(
    var size: String,
    var name: String,
    var icon: String
)
