/*
 * Unwraps a Code<HomeContentBean> reply: code 1 passes the inner data to the lambda, any other
 * code such as 0 toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.HomeContentBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeContentCallback(private val callback: (HomeContentBean) -> Unit) :
    Callback<Code<HomeContentBean>> {
    override fun onFailure(call: Call<Code<HomeContentBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(
        call: Call<Code<HomeContentBean>>,
        response: Response<Code<HomeContentBean>>
    ) {
        val body = response.body()
        // A null body returns here with no toast; after it body is treated as non-null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
