package com.tellerel.core.http.bean

/**
 * The server's envelope: code 1 is success, message explains any other code.
 */
data class Code<T>(
    var code: Int,
    var message: String,
    var data: T
)
