package com.tellerel.core.http.bean

/**
 * The head of a game's detail: name, icon, type, tags and its video (shown when viewtype is "2").
 */
data class HwGameContentBean(
    var id: String,
    var name: String,
    var image: String,
    var types: String,
    var biaoqian: ArrayList<String>,
    var video: Video
) {
    data class Video(
        var viewtype: String,
        var video: String,
        var image: String
    )
}
