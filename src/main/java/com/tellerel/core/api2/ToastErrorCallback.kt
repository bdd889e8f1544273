package com.tellerel.core.api2

import com.tellerel.core.http.bean.Codes3
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows a toast when the server answers with a code other than 1 and hands success on to the
 * caller; a null body stays silent.
 */
class ToastErrorCallback(private val callback: (Codes3) -> Unit) : Callback<Codes3> {
    override fun onFailure(call: Call<Codes3>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Codes3>, response: Response<Codes3>) {
        val body = response.body()
        // A null body or null code returns without any toast.
        val code = body?.code ?: return
        if (code != 1) AppUtils.toast(body.message) else callback(body)
    }
}
