package com.elvonex.core.beans

data class Codes<T>(
    var code: Int,
    var msg: String,
    var data: ArrayList<T>
)
