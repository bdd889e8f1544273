/*
 * Handles a Code<String> reply by its code: code 1 passes the body's message text, not its data,
 * to the lambda, while any other code toasts that same message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StringCodeCallback(private val callback: (String) -> Unit) : Callback<Code<String>> {
    override fun onFailure(call: Call<Code<String>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<String>>, response: Response<Code<String>>) {
        val body = response.body()
        // Returns silently when the body is null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.message) else {
            AppUtils.toast(body.message)
        }
    }
}
