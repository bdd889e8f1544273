package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Code
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.listeners.ResultListener
import com.tellerel.core.MyApplication
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths
import com.tellerel.core.api2.ApiRequests

/**
 * Requests about a game: the user's favourites (type 0 is a game) and the real-name check that a
 * download needs.
 */
object GameRepository {
    fun addFavorite(gid: String, type: Int, callback: ResultCallback) {
        ApiClient.createCoreApi().addCollection(ApiPaths.getAddCollect(), GlobalConfig.instance.getUid(), gid, type, GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Code<String?>>(empty(callback), { it.code }, { it.msg }, { it.data }))
    }

    // id: the favourite's id that the server gave when it was added.
    fun removeFavorite(id: String, type: Int, callback: ResultCallback) {
        ApiClient.createCoreApi().removeCollection(ApiPaths.getDelCollect(), GlobalConfig.instance.getUid(), id, type, GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Code<String?>>(empty(callback), { it.code }, { it.msg }, { it.data }))
    }

    // Hands on the account's Safety, whose first entry is the real-name status.
    fun checkSafety(callback: ResultCallback) {
        ApiRequests.getSafety(MyApplication.getInstance().packageName, object : ResultListener {
            override fun success(bean: Any) = callback.onSuccess(bean)
        })
    }

    // The favourites answer without data: their success goes to onEmpty.
    private fun empty(callback: ResultCallback) = object : ResultCallback {
        override fun onSuccess(bean: Any) = callback.onEmpty()

        override fun onError(error: String) = callback.onError(error)
    }
}
