package com.elvonex.core.beans

import org.litepal.LitePalSupport

/**
 * A game: as the server describes it to the user (shoucang "1" when it is a favourite, with the
 * favourite's id), and as the download record kept in LitePal (its address and the package it
 * installs). gid is its id in search answers.
 */
data class Game(
    var aurl: String = "",
    var packageName: String = "",
    var name: String = "",
    var icon: String = "",
    var shoucang: String = "",
    var shoucang_id: String = "",
    var gid: String = ""
) : LitePalSupport()
