/*
 * Retrofit callback for AppraiseAllBean replies: a body whose code is 1 goes to the lambda whole,
 * any other code toasts the body's message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.AppraiseAllBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppraiseAllCallback(private val callback: (AppraiseAllBean) -> Unit) : Callback<AppraiseAllBean> {
    override fun onFailure(call: Call<AppraiseAllBean>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<AppraiseAllBean>, response: Response<AppraiseAllBean>) {
        // Retrofit gives a null body for a non-2xx status, so such replies end here with no toast
        // and no callback.
        val body = response.body() ?: return
        val code = body.code
        if (code == 1) {
            callback.invoke(body)
        } else {
            AppUtils.toast(body.message)
        }
    }
}
