/*
 * Click handler for the clear-cache row: it calls OkDownload's removeAll(true), clears the cache
 * under the activity's external files directory through CacheUtils, then re-reads the size so the
 * row shows the value after clearing.
 */
package com.tellerel.core.activities.settings

import android.view.View

import com.lzy.okserver.OkDownload

import com.tellerel.core.binding.ClearCacheItemBinding
import com.tellerel.core.utils.CacheUtils

class ClearCacheClickListener(
    private val item: ClearCacheItemBinding,
    private val activity: StandardSettingsActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        OkDownload.getInstance().removeAll(true)
        CacheUtils.clearCache(activity.getExternalFilesDir("")!!.path)
        item.setCacheSize(CacheUtils.getCacheSize(activity.getExternalFilesDir("")!!.path))
    }
}
