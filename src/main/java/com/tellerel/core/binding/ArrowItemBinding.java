package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the arrow_item layout: a row with an icon and a title that opens another screen.
 */
public abstract class ArrowItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @Bindable
    protected String mTitle;

    protected ArrowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitle(@Nullable String title);
}
