package com.tellerel.core.binding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the switch_item layout: a row with a title, a description and a switch.
 */
public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final Switch sw1;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mDesc;

    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch sw1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sw1 = sw1;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setDesc(@Nullable String desc);
}
