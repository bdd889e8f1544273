package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Binds the activity_settings_zsz layout, whose root holds the included rows.
 */
public class SettingsZszBindingImpl extends SettingsZszBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"arrow_item", "arrow_item", "arrow_item", "arrow_item"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.arrow_item,
                R.layout.arrow_item,
                R.layout.arrow_item,
                R.layout.arrow_item});
    }
    // dirty flags: 0x1 a full rebind
    private long mDirtyFlags = -1L;

    public SettingsZszBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private SettingsZszBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ArrowItemBinding) bindings[4]
            , (ArrowItemBinding) bindings[1]
            , (ArrowItemBinding) bindings[2]
            , (ArrowItemBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.yinsill);
        setContainedBinding(this.yonghull);
        setContainedBinding(this.zhuxiaoll);
        setContainedBinding(this.aboutll);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        this.yinsill.invalidateAll();
        this.yonghull.invalidateAll();
        this.zhuxiaoll.invalidateAll();
        this.aboutll.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.yinsill.hasPendingBindings()
            || this.yonghull.hasPendingBindings()
            || this.zhuxiaoll.hasPendingBindings()
            || this.aboutll.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The rows have no expressions here; their own pending bindings run with this one.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.yinsill);
        executeBindingsOn(this.yonghull);
        executeBindingsOn(this.zhuxiaoll);
        executeBindingsOn(this.aboutll);
    }
}
