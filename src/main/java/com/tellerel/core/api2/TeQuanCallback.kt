/*
 * Retrofit callback that hands any non-null TeQuanBean body to the lambda without checking a code;
 * a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.TeQuanBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeQuanCallback(private val callback: (TeQuanBean) -> Unit) : Callback<TeQuanBean> {
    override fun onFailure(call: Call<TeQuanBean>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<TeQuanBean>, response: Response<TeQuanBean>) {
        // A null body, as for a non-2xx status, is dropped silently.
        val body = response.body() ?: return
        callback.invoke(body)
    }
}
