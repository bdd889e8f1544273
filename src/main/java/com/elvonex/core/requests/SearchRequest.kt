package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.Game
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths

/** Searches the games by name: the listener gets the games found (a list of Game) or the message. */
class SearchRequest {
    fun search(text: String, listener: ResultListener) {
        ApiClient.createCoreApi().searchGames(ApiPaths.getSearch(), text, GlobalConfig.instance.getUid())
            .enqueue(CoreCallback<Codes<Game?>>(object : ResultCallback {
                override fun onSuccess(bean: Any) = listener.success(bean)

                override fun onError(error: String) = listener.error(error)
            }, { it.code }, { it.msg }, { it.data }))
    }
}
