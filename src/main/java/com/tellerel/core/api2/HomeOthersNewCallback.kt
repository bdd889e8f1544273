/*
 * Unwraps a Code<HomeOthersNewBean> reply: code 1 sends the inner data to the lambda, any other
 * code toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.HomeOthersNewBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeOthersNewCallback(private val callback: (HomeOthersNewBean) -> Unit) : Callback<Code<HomeOthersNewBean>> {
    override fun onFailure(call: Call<Code<HomeOthersNewBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeOthersNewBean>>, response: Response<Code<HomeOthersNewBean>>) {
        val body = response.body()
        // A null body, as for a non-2xx status, stops here silently; later lines read body as
        // non-null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)

    }

}
