/*
 * Unwraps a Code<SmsResult> reply: code 1 calls the lambda with the inner data, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.elvonex.core.beans.SmsResult
import com.tellerel.core.http.bean.Code
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SmsResultCallback(private val callback: (SmsResult) -> Unit) : Callback<Code<SmsResult>> {
    override fun onFailure(call: Call<Code<SmsResult>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<SmsResult>>, response: Response<Code<SmsResult>>) {
        val body = response.body()
        // A null body, as for a non-2xx status, returns silently; past here body is non-null.
        val code = body?.code ?: return
        if (code == 1) callback(body.data) else AppUtils.toast(body.message)
    }


}
