package com.tellerel.core.utils

import android.content.Context
import androidx.fragment.app.Fragment

// The short forms of AppUtils and IntentUtils that screens call.

fun checkLogin(fragment: Fragment): Boolean = AppUtils.checkLogin(fragment.context)

fun isLogin(): Boolean = AppUtils.isLogin()

fun launchActivity(context: Context, cls: Class<*>) = IntentUtils.startActivity(context, cls)

fun toast(msg: String?) = AppUtils.toast(msg)
