package com.elvonex.core.requests

import com.elvonex.core.beans.Code
import com.elvonex.core.listeners.ResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands an answer of the core API on: its data to onSuccess, an answer without data to onEmpty, a
 * refusal (code other than 1) or a failure to onError.
 */
class CoreCallback<T>(private val callback: ResultCallback) : Callback<Code<T>> {
    override fun onResponse(call: Call<Code<T>>, response: Response<Code<T>>) {
        val body = response.body() ?: return callback.onError("HTTP ${response.code()}")
        val data: Any? = body.data
        when {
            body.code != 1 -> callback.onError(body.msg)
            data == null -> callback.onEmpty()
            else -> callback.onSuccess(data)
        }
    }

    override fun onFailure(call: Call<Code<T>>, t: Throwable) {
        callback.onError(t.message ?: t.toString())
    }
}
