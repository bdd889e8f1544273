/*
 * Turns personalised ads off: invoked as a no-argument function, it saves false to AdPrefs and
 * shows a confirming toast.
 */
package com.tellerel.core.fragments.accounts

import com.tellerel.core.data.local.prefs.AdPrefs
import com.tellerel.core.utils.AppUtils

internal object DisablePersonalAdsAction : () -> Unit {
    private fun disablePersonalAds() {
        AdPrefs.setPersonalized(false)
        AppUtils.showToast("您已关闭个性化功能")
    }

    override fun invoke() {
        disablePersonalAds()
    }
}
