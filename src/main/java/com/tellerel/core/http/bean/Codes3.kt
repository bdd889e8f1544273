package com.tellerel.core.http.bean

data class Codes3(
    var code: Int,
    var message: String
)
