package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Game
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths

/**
 * Requests about gift packs.
 */
object GiftRepository {
    // The current game as the user sees it (with its favourite state): a Game to onSuccess.
    fun fetchGame(callback: ResultCallback) {
        ApiClient.createCoreApi().getUserGame(ApiPaths.getUserGame(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Code<Game?>>(callback, { it.code }, { it.msg }, { it.data }))
    }
}
