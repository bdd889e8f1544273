/*
 * Adapts SearchRequest's listener to a GameCallback: success passes on the games found, and
 * failure passes on the message.
 */
package com.elvonex.core.search

import com.elvonex.core.callback.GameCallback
import com.elvonex.core.listeners.ResultListener
import com.elvonex.core.requests.SearchRequest

/** The game search with a GameCallback. */
class SearchApi {
    /**
     * Each call makes a new SearchRequest, and the listener only forwards to the callback.
     */
    fun search(text: String, callback: GameCallback) = SearchRequest().search(text, object : ResultListener {
        override fun success(bean: Any) = callback.onSuccess(bean)

        override fun error(message: String) = callback.onFailure(message)
    })
}
