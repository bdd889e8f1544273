package com.elvonex.core.repository

import com.tellerel.core.MyApplication
import com.tellerel.core.api2.ApiRequests
import com.elvonex.core.beans.Code
import com.elvonex.core.beans.Codes
import com.elvonex.core.beans.Small
import com.elvonex.core.listeners.ResultCallback
import com.elvonex.core.requests.CoreCallback
import com.tellerel.core.api.ApiClient
import com.tellerel.core.api.ApiPaths
import com.tellerel.core.utils.AppUtils

/**
 * Requests about the player's account.
 */
object PlayerRepository {
    // Logs in with the SMS code; a new phone (isNewUser, from the code's answer) is registered with
    // the password, whose rule the server applies.
    @Suppress("UNUSED_PARAMETER")
    fun register(phone: String, isNewUser: Boolean, password: String, sessionId: String, code: String, invite: String, callback: () -> Unit) =
        ApiRequests.registerWithPhone(phone, password, sessionId, code, invite, MyApplication.getInstance().packageName, callback)

    // The signed-in user's sub-accounts, each with the games played on it.
    fun getSmallList(callback: ResultCallback) = CoreCallback.signed { uid, time, sign, channel ->
        ApiClient.createCoreApi().getSmallList(ApiPaths.getXiaohaoList(), uid, time, sign, channel)
            .enqueue(CoreCallback<Codes<Small?>>(callback, { it.code }, { it.msg }, { it.data }))
    }

    // Deletes the sub-account with its game records; a refusal is toasted.
    fun deleteSmall(smallUid: String, onDeleted: () -> Unit) = CoreCallback.signed { uid, time, sign, channel ->
        ApiClient.createCoreApi().deleteGameRecord(ApiPaths.getXiaohaoDel(), uid, smallUid, time, sign, channel)
            .enqueue(CoreCallback<Code<String>>(object : ResultCallback {
                override fun onSuccess(bean: Any) = onDeleted()

                override fun onError(error: String) = AppUtils.showToast(error)
            }, { it.code }, { it.msg }, { it.data }))
    }
}
