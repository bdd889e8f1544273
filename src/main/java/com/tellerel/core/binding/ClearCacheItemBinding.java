/*
 * Holds three strings for a row layout: title, description and cache size. Each setter stores its
 * value and calls changed with its own BR id. setVariable dispatches by id, and bind copies all
 * three into their TextViews.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellerel.core.BR;
import com.tellerel.core.R;

/**
 * Binding of the clear_cache_item layout: a row with a title, a description and the cache size.
 */
public class ClearCacheItemBinding extends LayoutBinding {
    private final TextView titleView = getRoot().findViewById(R.id.titleView);
    private final TextView descView = getRoot().findViewById(R.id.descView);
    private final TextView cacheSizeView = getRoot().findViewById(R.id.cacheSize);
    private String title;
    private String desc;
    private String cacheSize;

    public ClearCacheItemBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setTitle(@Nullable String title) { this.title = title; changed(BR.title); }

    public void setDesc(@Nullable String desc) { this.desc = desc; changed(BR.desc); }

    public void setCacheSize(@Nullable String cacheSize) { this.cacheSize = cacheSize; changed(BR.cacheSize); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A known id with a non-String value throws ClassCastException at the cast.
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.desc) setDesc((String) variable);
        else if (variableId == BR.cacheSize) setCacheSize((String) variable);
        else return false;
        // An unknown id skips this and returns false without touching any field.
        return true;
    }

    @Override
    protected void bind() {
        // All three views are written on every bind, whichever setter ran.
        TextViewBindingAdapter.setText(titleView, title);
        TextViewBindingAdapter.setText(descView, desc);
        TextViewBindingAdapter.setText(cacheSizeView, cacheSize);
    }
}
