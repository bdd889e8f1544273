/*
 * Switch listener that writes every checked-state change straight into
 * AppSettings.autoCheckUpdate, without looking at the previous value.
 */
package com.tellerel.core.activities.settings

import android.widget.CompoundButton

import com.elvonex.core.api.AppSettings

object AutoUpdateListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.autoCheckUpdate = isChecked
    }
}
