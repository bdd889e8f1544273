package com.tellerel.core.common

import android.app.Activity
import android.app.ProgressDialog

/**
 * The shared loading indicator: shown while a screen's detail request runs, closed by its callback.
 */
object LoadingIndicator {
    private var loading: ProgressDialog? = null

    fun showLoading(context: Activity, deviceId: String) {
        dismissLoading()
        loading = ProgressDialog.show(context, null, "加载中…")
    }

    fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }
}
