package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellerel.core.BR;
import com.tellerel.core.R;

/**
 * The binding of an info row (info_item): a title over its value.
 */
public class InfoItemBinding extends ViewDataBinding {
    private final TextView titleView;
    private final TextView infoView;
    private String mTitle;
    private String mInfo;
    private boolean mDirty;

    public InfoItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.info_title);
        infoView = root.findViewById(R.id.info_value);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
        invalidateAll();
    }

    public void setInfo(@Nullable String info) {
        mInfo = info;
        notifyPropertyChanged(BR.info);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.info) setInfo((String) variable);
        else return false;
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        TextViewBindingAdapter.setText(titleView, mTitle);
        TextViewBindingAdapter.setText(infoView, mInfo);
    }
}
