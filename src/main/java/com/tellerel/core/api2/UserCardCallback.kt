/*
 * Checks a Code<UserCardBean> reply and, on code 1, passes the whole wrapper rather than its data
 * to the lambda, so the caller still sees code and message; other codes toast the message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.UserCardBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCardCallback(private val callback: (Code<UserCardBean>) -> Unit) : Callback<Code<UserCardBean>> {
    override fun onFailure(call: Call<Code<UserCardBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<UserCardBean>>, response: Response<Code<UserCardBean>>) {
        // A null body, as for a non-2xx status, returns without a toast or callback.
        val body = response.body() ?: return
        val code = body.code
        if (code == 1) {
            callback.invoke(body)
        } else {
            AppUtils.toast(body.message)
        }
    }
}
