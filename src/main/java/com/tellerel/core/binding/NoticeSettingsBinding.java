package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/**
 * Binding of the activity_notice_settings layout: three switch rows.
 */
public class NoticeSettingsBinding extends LayoutBinding {
    public final SwitchItemBinding vGameNotice = include(R.id.v_game_notice);
    public final SwitchItemBinding vGiftNotice = include(R.id.v_gift_notice);
    public final SwitchItemBinding vSignNotice = include(R.id.v_sign_notice);

    public NoticeSettingsBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }
}
