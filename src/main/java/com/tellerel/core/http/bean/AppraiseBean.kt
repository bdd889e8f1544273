package com.tellerel.core.http.bean

data class AppraiseBean(
    var code: Int,
    var message: String
)
