package com.elvonex.core.callback

/** The answer of a game search: the games found, or the reason it failed. */
interface GameCallback {
    fun onSuccess(bean: Any)

    fun onFailure(msg: String)
}
