package com.tellerel.core.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellerel.core.BR;
import com.tellerel.core.R;

/**
 * Binding of the switch_item layout: a row with a title, a description and a switch.
 */
public class SwitchItemBinding extends LayoutBinding {
    public final Switch sw1 = getRoot().findViewById(R.id.sw1);
    private final TextView titleView = getRoot().findViewById(R.id.titleView);
    private final TextView descView = getRoot().findViewById(R.id.descView);
    private String title;
    private String desc;

    public SwitchItemBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setTitle(@Nullable String title) { this.title = title; changed(BR.title); }

    public void setDesc(@Nullable String desc) { this.desc = desc; changed(BR.desc); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.desc) setDesc((String) variable);
        else return false;
        return true;
    }

    @Override
    protected void bind() {
        TextViewBindingAdapter.setText(titleView, title);
        TextViewBindingAdapter.setText(descView, desc);
    }
}
