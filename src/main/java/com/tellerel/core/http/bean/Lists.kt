package com.tellerel.core.http.bean

/**
 * A named group of the user's games, such as "已收藏".
 */
data class Lists(
    var name: String,
    var list: ArrayList<YuYues>
)
