/*
 * Handles the same Code<HomeBeans> reply type as HomeBeansCallback in the same way: code 1 passes
 * data on, other codes toast the message, failures toast the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.HomeBeans
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeRecommendCallback(private val callback: (HomeBeans) -> Unit) : Callback<Code<HomeBeans>> {
    override fun onFailure(call: Call<Code<HomeBeans>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<HomeBeans>>, response: Response<Code<HomeBeans>>) {
        val body = response.body()
        // Returns without a toast when the body is null.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }
}
