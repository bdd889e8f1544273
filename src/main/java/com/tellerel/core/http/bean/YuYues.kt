package com.tellerel.core.http.bean

/**
 * A game in one of the user's groups, with its tags (biaoqian).
 */
data class YuYues(
    var gid: String,
    var name: String,
    var icon: String,
    var biaoqian: ArrayList<String>
)
