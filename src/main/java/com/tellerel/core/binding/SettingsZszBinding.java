package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/**
 * Binding of the activity_settings_zsz layout: four rows that open their screens.
 */
public class SettingsZszBinding extends LayoutBinding {
    public final ArrowItemBinding yinsill = include(R.id.yinsill);
    public final ArrowItemBinding yonghull = include(R.id.yonghull);
    public final ArrowItemBinding zhuxiaoll = include(R.id.zhuxiaoll);
    public final ArrowItemBinding aboutll = include(R.id.aboutll);

    public SettingsZszBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }
}
