/*
 * Switch listener that stores each new checked state in AppSettings.chatNotificationBarNotice; the
 * button argument is unused, so one instance serves any switch.
 */
package com.tellerel.core.activities.settings

import android.widget.CompoundButton

import com.elvonex.core.api.AppSettings

object NotificationBarListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.chatNotificationBarNotice = isChecked
    }
}
