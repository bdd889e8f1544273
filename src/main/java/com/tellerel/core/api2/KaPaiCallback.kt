/*
 * Unwraps a Code<KaPaiBean> reply: code 1 passes the inner data to the lambda, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.KaPaiBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KaPaiCallback(private val callback: (KaPaiBean) -> Unit) : Callback<Code<KaPaiBean>> {
    override fun onFailure(call: Call<Code<KaPaiBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<KaPaiBean>>, response: Response<Code<KaPaiBean>>) {
        val body = response.body()
        // A null body, as for a non-2xx status, returns here silently; past it body is smart-cast
        // to non-null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
