/*
 * Binds an info row: setTitle and setInfo store their strings and, through changed, notify
 * observers and ask for a rebind, after which bind writes both strings into the row's two text
 * views.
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
 * The binding of an info row (info_item): a title over its value.
 */
public class InfoItemBinding extends LayoutBinding {
    /**
     * Looked up once from the root when the binding is built.
     */
    private final TextView titleView = getRoot().findViewById(R.id.info_title);
    private final TextView infoView = getRoot().findViewById(R.id.info_value);
    private String title;
    private String info;

    public InfoItemBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setTitle(@Nullable String title) { this.title = title; changed(BR.title); }

    public void setInfo(@Nullable String info) { this.info = info; changed(BR.info); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id; an id this layout lacks returns false, and a value that is not a
        // String fails the cast.
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.info) setInfo((String) variable);
        else return false;
        return true;
    }

    @Override
    protected void bind() {
        TextViewBindingAdapter.setText(titleView, title);
        TextViewBindingAdapter.setText(infoView, info);
    }
}
