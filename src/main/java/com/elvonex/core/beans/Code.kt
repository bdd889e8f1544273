/*
 * The server's answer: a code (CoreCallback reads 1 as success), a message and typed data.
 */
package com.elvonex.core.beans

data class Code<T>(
    var code: Int,
    var msg: String,
    var data: T
)
