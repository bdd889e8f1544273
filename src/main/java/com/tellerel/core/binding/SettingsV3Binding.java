package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/**
 * Binding of the activity_settingsv3 layout: the rows below its login-mode switch.
 */
public class SettingsV3Binding extends LayoutBinding {
    public final ArrowItemBinding vPact = include(R.id.v_pact);
    public final ArrowItemBinding vUpdate = include(R.id.v_update);
    public final ArrowItemBinding vAbout = include(R.id.v_about);
    public final ArrowItemBinding vlogOut = include(R.id.vlog_out);
    public final ArrowItemBinding accZhuxiao = include(R.id.acc_zhuxiao);

    public SettingsV3Binding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }
}
