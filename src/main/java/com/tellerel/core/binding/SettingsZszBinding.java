package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_settings_zsz layout: four rows that open their screens.
 */
public abstract class SettingsZszBinding extends ViewDataBinding {
    @NonNull
    public final ArrowItemBinding aboutll;

    @NonNull
    public final ArrowItemBinding yinsill;

    @NonNull
    public final ArrowItemBinding yonghull;

    @NonNull
    public final ArrowItemBinding zhuxiaoll;

    protected SettingsZszBinding(Object _bindingComponent, View _root, int _localFieldCount, ArrowItemBinding aboutll, ArrowItemBinding yinsill, ArrowItemBinding yonghull, ArrowItemBinding zhuxiaoll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutll = aboutll;
        this.yinsill = yinsill;
        this.yonghull = yonghull;
        this.zhuxiaoll = zhuxiaoll;
    }
}
