package com.elvonex.core.listeners

/**
 * The answer of a repository request: its result, or the reason it failed.
 */
interface ResultCallback {
    fun onSuccess(bean: Any)

    fun onError(error: String) {}
}
