package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_standard_settings layout: five switch rows and the clear-cache row.
 */
public abstract class StandardSettingsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchItemBinding vAutoUpdate;

    @NonNull
    public final ClearCacheItemBinding vClearCache;

    @NonNull
    public final SwitchItemBinding vNotificationBarNotice;

    @NonNull
    public final SwitchItemBinding vPointNotice;

    @NonNull
    public final SwitchItemBinding vReceiveNotice;

    @NonNull
    public final SwitchItemBinding vSaveTraffic;

    protected StandardSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchItemBinding vAutoUpdate, ClearCacheItemBinding vClearCache, SwitchItemBinding vNotificationBarNotice, SwitchItemBinding vPointNotice, SwitchItemBinding vReceiveNotice, SwitchItemBinding vSaveTraffic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vAutoUpdate = vAutoUpdate;
        this.vClearCache = vClearCache;
        this.vNotificationBarNotice = vNotificationBarNotice;
        this.vPointNotice = vPointNotice;
        this.vReceiveNotice = vReceiveNotice;
        this.vSaveTraffic = vSaveTraffic;
    }
}
