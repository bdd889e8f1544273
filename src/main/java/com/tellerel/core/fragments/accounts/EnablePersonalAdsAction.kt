/*
 * Turns personalised ads on: invoked as a no-argument function, it saves true to AdPrefs, then
 * shows a confirming toast.
 */
package com.tellerel.core.fragments.accounts

import com.tellerel.core.data.local.prefs.AdPrefs
import com.tellerel.core.utils.AppUtils

internal object EnablePersonalAdsAction : () -> Unit {
    private fun enablePersonalAds() {
        AdPrefs.setPersonalized(true)
        AppUtils.showToast("您已打开个性化功能")
    }

    override fun invoke() {
        enablePersonalAds()
    }
}
