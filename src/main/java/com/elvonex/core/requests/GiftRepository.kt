package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.GiftList
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.api.ApiClient

/**
 * Requests about gift packs.
 */
object GiftRepository {
    // The games whose names hold the keyword, with their packs, a page at a time.
    fun searchGifts(page: Int, keyword: String, callback: ResultCallback) {
        ApiClient.createCoreApi().searchGifts("?ct=app&ac=gift_search", page, keyword, GlobalConfig.instance.getChannelId())
            .enqueue(CoreCallback<Codes<GiftList?>>(callback, { it.code }, { it.msg }, { it.data }))
    }

    // Claims a code of the pack for the signed-in user; the code is the result.
    fun receiveGift(id: String, callback: ResultCallback) = CoreCallback.signed { uid, time, sign, channel ->
        ApiClient.createCoreApi().receiveGift("?ct=app&ac=gift_receive", uid, id, time, sign, channel)
            .enqueue(CoreCallback<Code<String>>(callback, { it.code }, { it.msg }, { it.data }))
    }
}
