/*
 * Unwraps a Code<SignZsz> reply: code 1 calls the lambda with the inner data, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.SignZsz
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignZszCallback(private val callback: (SignZsz) -> Unit) : Callback<Code<SignZsz>> {
    override fun onFailure(call: Call<Code<SignZsz>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<SignZsz>>, response: Response<Code<SignZsz>>) {
        val body = response.body()
        // Returns silently on a null body; the smart cast then lets the next line read body
        // directly.
        val code = body?.code ?: return
        if (code == 1) callback(body.data) else AppUtils.toast(body.message)
    }
}
