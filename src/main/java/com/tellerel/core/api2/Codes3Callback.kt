/*
 * Retrofit callback that passes any non-null Codes3 body to the lambda without checking its code;
 * a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Codes3
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Codes3Callback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        // A null body, as for a non-2xx status, is dropped silently.
        val body = response.body() ?: return
        callback.invoke(body)
    }

}
