/*
 * Unwraps a Code<HomeBeans> reply: code 1 hands the inner data to the lambda, another code toasts
 * the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeBeansCallback(private val callback: (HomeBeans) -> Unit) : Callback<Code<HomeBeans>> {
    override fun onFailure(call: Call<Code<HomeBeans>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeBeans>>, response: Response<Code<HomeBeans>>) {
        val body = response.body()
        // Returns silently on a null body; the smart cast then lets the next line read body
        // without a null check.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
