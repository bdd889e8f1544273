package com.tellerel.core.utils

import android.view.View

/**
 * A click that needs a signed-in user: logged out it opens the login screen instead.
 */
abstract class LoginClickListener : View.OnClickListener {
    abstract fun onViewClick(v: View?)

    override fun onClick(v: View?) {
        if (AppUtils.checkLogin(v?.context)) onViewClick(v)
    }
}
