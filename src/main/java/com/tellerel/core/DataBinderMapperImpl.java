package com.tellerel.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's data-binding layouts and the binding class of each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_standard_settings:
                return new com.tellerel.core.binding.StandardSettingsBindingImpl(component, view);
            case R.layout.activity_notice_settings:
                return new com.tellerel.core.binding.NoticeSettingsBindingImpl(component, view);
            case R.layout.activity_settings_zsz:
                return new com.tellerel.core.binding.SettingsZszBindingImpl(component, view);
            case R.layout.activity_settingsv3:
                return new com.tellerel.core.binding.SettingsV3BindingImpl(component, view);
            case R.layout.switch_item:
                return new com.tellerel.core.binding.SwitchItemBindingImpl(component, view);
            case R.layout.clear_cache_item:
                return new com.tellerel.core.binding.ClearCacheItemBindingImpl(component, view);
            case R.layout.arrow_item:
                return new com.tellerel.core.binding.ArrowItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    // Tags are "layout/<name>_0".
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) return 0;
        String name = tag.substring(7, tag.lastIndexOf('_'));
        return MyApplication.getInstance().getResources().getIdentifier(name, "layout", "com.tellerel.core");
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
