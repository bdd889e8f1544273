/*
 * Unwraps a Code<GameDetailMiddle> reply: a code of 1 passes the inner data to the lambda, and any
 * other code toasts the server's message instead.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.GameDetailMiddle
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameDetailMiddleCallback(private val callback: (GameDetailMiddle) -> Unit) : Callback<Code<GameDetailMiddle>> {
    override fun onResponse(call: Call<Code<GameDetailMiddle>>, response: Response<Code<GameDetailMiddle>>) {
        val body = response.body()
        // A null body, as for a non-2xx status, ends the call with no toast; after this line body
        // is smart-cast to non-null.
        val code = body?.code ?: return
        if (code == 1) {
            callback.invoke(body.data)
        } else {
            AppUtils.toast(body.message)
        }
    }

    override fun onFailure(call: Call<Code<GameDetailMiddle>>, t: Throwable) {
    }
}
