package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_settingsv3 layout: the rows below its login-mode switch.
 */
public abstract class SettingsV3Binding extends ViewDataBinding {
    @NonNull
    public final ArrowItemBinding accZhuxiao;

    @NonNull
    public final ArrowItemBinding vAbout;

    @NonNull
    public final ArrowItemBinding vlogOut;

    @NonNull
    public final ArrowItemBinding vPact;

    @NonNull
    public final ArrowItemBinding vUpdate;

    protected SettingsV3Binding(Object _bindingComponent, View _root, int _localFieldCount, ArrowItemBinding accZhuxiao, ArrowItemBinding vAbout, ArrowItemBinding vlogOut, ArrowItemBinding vPact, ArrowItemBinding vUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accZhuxiao = accZhuxiao;
        this.vAbout = vAbout;
        this.vlogOut = vlogOut;
        this.vPact = vPact;
        this.vUpdate = vUpdate;
    }
}
