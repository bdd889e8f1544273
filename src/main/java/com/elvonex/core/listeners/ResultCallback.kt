package com.elvonex.core.listeners

/**
 * The answer of a repository request: its result, an answer without data, or the reason it failed.
 */
interface ResultCallback {
    fun onSuccess(bean: Any) {}

    fun onError(error: String) {}

    fun onEmpty() {}
}
