/*
 * Unwraps a Code<StrategyBean> reply: code 1 passes the inner data to the lambda, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.StrategyBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StrategyCallback(private val callback: (StrategyBean) -> Unit) : Callback<Code<StrategyBean>> {
    override fun onFailure(call: Call<Code<StrategyBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<StrategyBean>>, response: Response<Code<StrategyBean>>) {
        val body = response.body()
        // A null body, as Retrofit gives for a non-2xx status, ends the call silently; afterwards
        // body is smart-cast non-null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
