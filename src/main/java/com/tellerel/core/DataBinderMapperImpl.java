/*
 * Maps a layout resource id to the binding class for its inflated view. The androidx
 * DataBinderMapperImpl adds this mapper, so data binding's lookups reach it. getLayoutId turns a
 * view's tag back into a layout id, and getDataBinder then builds the binding for that id.
 * Unlisted layouts and requests with several root views get null.
 */
package com.tellerel.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.binding.ArrowItemBinding;
import com.tellerel.core.binding.ClearCacheItemBinding;
import com.tellerel.core.binding.FragMeBindingImpl;
import com.tellerel.core.binding.FragMeMenuDetailBinding;
import com.tellerel.core.binding.InfoItemBinding;
import com.tellerel.core.binding.MeNewShouYouBinding;
import com.tellerel.core.binding.NoticeSettingsBinding;
import com.tellerel.core.binding.SettingsV3Binding;
import com.tellerel.core.binding.SettingsZszBinding;
import com.tellerel.core.binding.StandardSettingsBinding;
import com.tellerel.core.binding.SwitchItemBinding;
import com.tellerel.core.binding.YuYueItemBinding;

/**
 * The app's data-binding layouts and the binding class of each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout id not listed below falls through to the null return.
        switch (layoutId) {
            case R.layout.activity_standard_settings: return new StandardSettingsBinding(component, view);
            case R.layout.activity_notice_settings: return new NoticeSettingsBinding(component, view);
            case R.layout.activity_settings_zsz: return new SettingsZszBinding(component, view);
            case R.layout.activity_settingsv3: return new SettingsV3Binding(component, view);
            case R.layout.switch_item: return new SwitchItemBinding(component, view);
            case R.layout.clear_cache_item: return new ClearCacheItemBinding(component, view);
            case R.layout.arrow_item: return new ArrowItemBinding(component, view);
            case R.layout.fragment_meacc: return new FragMeBindingImpl(component, view);
            case R.layout.frag_me_menu_detail: return new FragMeMenuDetailBinding(component, view);
            case R.layout.frag_me_v3_2_shou_you: return new MeNewShouYouBinding(component, view);
            case R.layout.info_item: return new InfoItemBinding(component, view);
            case R.layout.item_game_soild_new: return new YuYueItemBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views have no binding here, so this always returns null.
        return null;
    }

    // Tags are "layout/<name>_0".
    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) return 0;
        // Example: "layout/arrow_item_0" is cut after the seven-character prefix up to the last
        // underscore, which gives "arrow_item". The tag must have an underscore after the prefix,
        // or substring throws.
        String name = tag.substring(7, tag.lastIndexOf('_'));
        // Resolves the name among the layouts of the com.tellerel.core package; an unknown name
        // gives 0, as a tag without the prefix does.
        return MyApplication.getInstance().getResources().getIdentifier(name, "layout", "com.tellerel.core");
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id is given a name here, so this always returns null.
        return null;
    }
}
