package com.tellerel.core.http.bean

/**
 * A welfare account: the game it is for, and its account name and password.
 */
data class DataList(
    var game: String,
    var icon: String,
    var account: String,
    var password: String
)
