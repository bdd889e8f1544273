package com.tellerel.core.http.bean

data class CodeResult<T>(
    var result: T
)
