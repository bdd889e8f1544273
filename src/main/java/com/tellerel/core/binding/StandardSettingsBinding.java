package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/**
 * Binding of the activity_standard_settings layout: five switch rows and the clear-cache row.
 */
public class StandardSettingsBinding extends LayoutBinding {
    public final SwitchItemBinding vReceiveNotice = include(R.id.v_receive_notice);
    public final SwitchItemBinding vNotificationBarNotice = include(R.id.v_notification_bar_notice);
    public final SwitchItemBinding vPointNotice = include(R.id.v_point_notice);
    public final SwitchItemBinding vAutoUpdate = include(R.id.v_auto_update);
    public final SwitchItemBinding vSaveTraffic = include(R.id.v_save_traffic);
    public final ClearCacheItemBinding vClearCache = include(R.id.v_clear_cache);

    public StandardSettingsBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }
}
