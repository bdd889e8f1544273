package com.elvonex.core.api

import android.content.pm.PackageManager
import com.tellerel.core.MyApplication

/**
 * The values every request sends: the signed-in user's id, the current game's id and the channel.
 */
class GlobalConfig private constructor() {
    fun getUid(): String = AppSettings.token

    fun getGid(): String = AppSettings.gameId

    // The channel named by the manifest's UMENG_CHANNEL meta-data.
    fun getChannelId(): String {
        val app = MyApplication.getInstance()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }

    companion object {
        val instance = GlobalConfig()
    }
}
