/*
 * Unwraps a Code<LaunchBean> reply: code 1 passes the inner data to the lambda, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.LaunchBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchCallback(private val callback: (LaunchBean) -> Unit) : Callback<Code<LaunchBean>> {
    override fun onFailure(call: Call<Code<LaunchBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<LaunchBean>>, response: Response<Code<LaunchBean>>) {
        val body = response.body()
        // A null body returns silently, so no toast appears; past this line body is smart-cast to
        // non-null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
