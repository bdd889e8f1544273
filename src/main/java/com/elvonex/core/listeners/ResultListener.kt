package com.elvonex.core.listeners

/**
 * Receives the result of a request that succeeded.
 */
interface ResultListener {
    fun success(bean: Any)
}
