package com.elvonex.core.beans

data class Codes<T>(
    var code: Int,
    var msg: String,
    var data: ArrayList<T>,
    // The number of pages of a paged list.
    var count: Int = 0
)
