package com.tellerel.core.http.bean

/**
 * A function entry: its title and its icon.
 */
data class GoodNav(
    var game_Name: String,
    var bgcolor: String
)
