package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_notice_settings layout: three switch rows.
 */
public abstract class NoticeSettingsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchItemBinding vGameNotice;

    @NonNull
    public final SwitchItemBinding vGiftNotice;

    @NonNull
    public final SwitchItemBinding vSignNotice;

    protected NoticeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchItemBinding vGameNotice, SwitchItemBinding vGiftNotice, SwitchItemBinding vSignNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vGameNotice = vGameNotice;
        this.vGiftNotice = vGiftNotice;
        this.vSignNotice = vSignNotice;
    }
}
