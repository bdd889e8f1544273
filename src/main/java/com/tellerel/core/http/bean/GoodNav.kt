package com.tellerel.core.http.bean

/**
 * A nav entry: a sort tab of the games tab (selected, its sort id and name), or a function entry
 * of the user centre (its title and icon).
 */
data class GoodNav(
    var selected: Boolean = false,
    var game_id: String = "",
    var game_Name: String = "",
    var bgcolor: String = ""
)
