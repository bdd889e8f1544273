package com.tellerel.core.http.bean

/**
 * A screenshot of a game.
 */
data class BtImg(
    var imageurl: String
)
