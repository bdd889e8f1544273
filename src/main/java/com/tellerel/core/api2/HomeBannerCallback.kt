/*
 * Passes the result field of a non-null CodeResult<HomeBannerList> body straight to the lambda,
 * with no status code checked; a failed call toasts the throwable's message.
 */
package com.tellerel.core.api2

import com.tellerel.core.http.bean.CodeResult
import com.tellerel.core.http.bean.HomeBannerList
import com.tellerel.core.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeBannerCallback(private val callback: (HomeBannerList) -> Unit) : Callback<CodeResult<HomeBannerList>> {
    override fun onFailure(call: Call<CodeResult<HomeBannerList>>, t: Throwable) {
        AppUtils.toast(t.message)
    }

    override fun onResponse(
        call: Call<CodeResult<HomeBannerList>>,
        response: Response<CodeResult<HomeBannerList>>
    ) {
        val body = response.body()
        // A null body, as Retrofit gives for a non-2xx status, is ignored without a toast.
        if (body != null) {
            callback.invoke(body.result)
        }
    }
}
