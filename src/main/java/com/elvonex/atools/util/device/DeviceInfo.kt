/*
 * Gives the device id that MyApplication's getAndroidId returns, called within ApiClient's scope.
 */
package com.elvonex.atools.util.device

import com.tellerel.core.MyApplication
import com.tellerel.core.api.ApiClient

object DeviceInfo {
    fun id(): String = with(ApiClient) { MyApplication.getInstance().getAndroidId() }
}
