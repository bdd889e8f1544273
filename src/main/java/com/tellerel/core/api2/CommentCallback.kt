/*
 * Unwraps a Code<CommentBean> reply: code 1 passes the inner data to the lambda, any other code
 * toasts the server message, and a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.CommentBean
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentCallback(private val callback: (CommentBean) -> Unit) : Callback<Code<CommentBean>> {
    override fun onFailure(call: Call<Code<CommentBean>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(call: Call<Code<CommentBean>>, response: Response<Code<CommentBean>>) {
        val body = response.body()
        // Returns silently when the body is null; past this line body is smart-cast to non-null,
        // which the next line relies on.
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }

}
