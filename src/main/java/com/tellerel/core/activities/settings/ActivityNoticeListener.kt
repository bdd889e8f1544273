/*
 * Switch listener that copies each checked-state change into AppSettings.receiveActivityNotice;
 * one stateless object can serve any number of switches.
 */
package com.tellerel.core.activities.settings

import android.widget.CompoundButton

import com.elvonex.core.api.AppSettings

object ActivityNoticeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.receiveActivityNotice = isChecked
    }
}
