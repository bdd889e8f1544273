package com.elvonex.core.requests

import com.elvonex.atools.util.TimeUtils
import com.elvonex.core.api.GlobalConfig
import com.elvonex.core.api.SignConfig
import com.elvonex.core.listeners.ResultCallback
import com.tellerel.core.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands an answer of the core API to a ResultCallback: its data on code 1, else its message to
 * onError, as a failed request does.
 */
class CoreCallback<B>(
    private val callback: ResultCallback,
    private val code: (B) -> Int,
    private val msg: (B) -> String,
    private val data: (B) -> Any?
) : Callback<B> {
    override fun onResponse(call: Call<B>, response: Response<B>) {
        val body = response.body() ?: return callback.onError(response.message())
        if (code(body) == 1) callback.onSuccess(data(body) ?: "") else callback.onError(msg(body))
    }

    override fun onFailure(call: Call<B>, t: Throwable) = callback.onError(t.message ?: "")

    companion object {
        // The signed request's time and sign: md5 of uid, time and the sign key.
        fun signed(request: (uid: String, time: Long, sign: String, channel: String) -> Unit) {
            val uid = GlobalConfig.instance.getUid()
            val time = TimeUtils.getTimestamp()
            request(uid, time, ApiClient.md5(uid + time + SignConfig.instance.getSignKey()), GlobalConfig.instance.getChannelId())
        }
    }
}
