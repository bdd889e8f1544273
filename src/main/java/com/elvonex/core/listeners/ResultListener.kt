package com.elvonex.core.listeners

/**
 * Receives the result of a request that succeeded, and the message of one that failed.
 */
interface ResultListener {
    fun success(bean: Any)

    fun error(message: String) {}
}
