package com.elvonex.core.requests

import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.Game
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths
import com.tellerel.core.utils.AppUtils

/** The games of a sort, a page at a time. */
object GameListApi {
    // Hands on the number of the page to ask for next, the page count and the page's games; a
    // refusal is toasted.
    fun getGames(type: String, page: Int, callback: (Int, Int, List<Game>) -> Unit) {
        ApiClient.createCoreApi().getGamesByType(ApiPaths.getTypeGames(), type.toInt(), page, GlobalConfig.instance.getUid())
            .enqueue(CoreCallback<Codes<Game?>>(object : ResultCallback {
                override fun onSuccess(bean: Any) {
                    val codes = bean as Codes<*>
                    callback(page + 1, codes.count, codes.data.filterIsInstance<Game>())
                }

                override fun onError(error: String) = AppUtils.toast(error)
            }, { it.code }, { it.msg }, { it }))
    }
}
