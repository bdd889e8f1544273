package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the clear_cache_item layout: a row with a title, a description and the cache size.
 */
public abstract class ClearCacheItemBinding extends ViewDataBinding {
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mDesc;

    @Bindable
    protected String mCacheSize;

    protected ClearCacheItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setDesc(@Nullable String desc);

    public abstract void setCacheSize(@Nullable String cacheSize);
}
