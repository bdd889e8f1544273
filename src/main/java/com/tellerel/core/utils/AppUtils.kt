package com.tellerel.core.utils

import android.widget.Toast
import com.tellerel.core.MyApplication

object AppUtils {
    fun showToast(msg: String?) {
        Toast.makeText(MyApplication.getInstance(), msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun toast(msg: String?) = showToast(msg)
}
