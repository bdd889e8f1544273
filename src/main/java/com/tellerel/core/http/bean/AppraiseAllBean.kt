package com.tellerel.core.http.bean

data class AppraiseAllBean(
    var code: Int,
    var message: String
)
