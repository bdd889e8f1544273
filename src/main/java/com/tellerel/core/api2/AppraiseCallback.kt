/*
 * Retrofit callback for AppraiseBean replies: code 1 hands the whole body to the lambda, any other
 * code toasts the body's message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.AppraiseBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppraiseCallback(private val callback: (AppraiseBean) -> Unit) : Callback<AppraiseBean> {
    override fun onFailure(call: Call<AppraiseBean>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<AppraiseBean>, response: Response<AppraiseBean>) {
        // A null body, as Retrofit gives for a non-2xx status, returns here without any toast or
        // callback.
        val body = response.body() ?: return
        val code = body.code
        if (code == 1) {
            callback.invoke(body)
        } else {
            AppUtils.toast(body.message)
        }
    }
}
