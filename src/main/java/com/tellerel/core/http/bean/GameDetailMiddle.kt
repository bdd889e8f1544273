package com.tellerel.core.http.bean

/**
 * The middle part of a game's detail: its welfare text, the download address and whether the user
 * has it among the favourites ("1") with the favourite's id.
 */
data class GameDetailMiddle(
    var fuli_info: String,
    var aurl: String,
    var shoucang: String,
    var shoucang_id: String
)
