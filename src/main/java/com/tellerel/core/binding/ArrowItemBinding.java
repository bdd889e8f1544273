/*
 * Binding for a row layout holding one title string. setTitle, or setVariable with BR.title,
 * stores the title and reports the change through changed(BR.title). bind then writes it into
 * titleView.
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
 * Binding of the arrow_item layout: a row with an icon and a title that opens another screen.
 */
public class ArrowItemBinding extends LayoutBinding {
    /**
     * Field initializers run after the super constructor, so getRoot() must already return the
     * root view at this point.
     */
    public final TextView titleView = getRoot().findViewById(R.id.titleView);
    private String title;

    public ArrowItemBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setTitle(@Nullable String title) { this.title = title; changed(BR.title); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the data-binding caller this variable is not
        // handled here.
        if (variableId != BR.title) return false;
        setTitle((String) variable);
        return true;
    }

    @Override
    protected void bind() {
        TextViewBindingAdapter.setText(titleView, title);
    }
}
