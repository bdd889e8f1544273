package com.tellerel.core.http.bean

/**
 * An entry of the me screen's nav grid: a non-empty url opens that page, else type names the
 * screen; login 1 needs a signed-in user.
 */
data class Nav(
    var name: String,
    var icon: String,
    var url: String,
    var type: Int,
    var login: Int
)
