package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.Game
import com.elvonex.core.beans.GiftList
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths

/**
 * Requests about gift packs.
 */
object GiftRepository {
    // The games whose names hold the keyword, with their packs, a page at a time.
    fun searchGifts(page: Int, keyword: String, callback: ResultCallback) {
        ApiClient.createCoreApi().searchGifts(ApiPaths.getGiftSearch(), page, keyword, GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Codes<GiftList?>>(callback, { it.code }, { it.msg }, { it.data }))
    }

    // Claims a code of the pack for the signed-in user; the code is the result.
    fun receiveGift(id: String, callback: ResultCallback) = CoreCallback.signed { uid, time, sign, channel ->
        ApiClient.createCoreApi().receiveGift(ApiPaths.getGiftReceive(), uid, id, time, sign, channel)
            .enqueue(CoreCallback<Code<String>>(callback, { it.code }, { it.msg }, { it.data }))
    }

    // The current game as the user sees it (with its favourite state): a Game to onSuccess.
    fun fetchGame(callback: ResultCallback) {
        ApiClient.createCoreApi().getUserGame(ApiPaths.getUserGame(), GlobalConfig.instance.getUid(), GlobalConfig.instance.getGid(), GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Code<Game?>>(callback, { it.code }, { it.msg }, { it.data }))
    }
}
