/*
 * Fetches game detail for an Activity and closes the shared LoadingIndicator on both paths; code 1
 * passes the data on, other codes toast the server message, and a failed call toasts a fixed text
 * and opens an ErrorDialog.
 */
package com.tellerel.core.api2

import android.app.Activity
import com.tellerel.core.common.ErrorDialog
import com.tellerel.core.common.LoadingIndicator
import com.tellerel.core.http.bean.Code
import com.tellerel.core.http.bean.GameDetail
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * activity is used only as the host of the error dialog shown on failure.
 */
class GameDetailCallback(private val activity: Activity, private val callback: (GameDetail) -> Unit) :
    Callback<Code<GameDetail>> {
    override fun onFailure(call: Call<Code<GameDetail>>, t: Throwable) {
        AppUtils.toast("获取详情页数据失败")
        LoadingIndicator.dismissLoading()
        // The dialog shows the throwable's toString text and gets EmptyAction, so closing it runs
        // nothing further.
        ErrorDialog.show(activity, "请检查网络", t.toString(), EmptyAction)
    }

    override fun onResponse(call: Call<Code<GameDetail>>, response: Response<Code<GameDetail>>) {
        // Dismissed before the null check, so the indicator also closes when the body is null and
        // the method returns early.
        LoadingIndicator.dismissLoading()
        val body = response.body()
        val code = body?.code ?: return
        if (code == 1) callback.invoke(body.data) else AppUtils.toast(body.message)
    }

}
