package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Binds the activity_settingsv3 layout, whose root holds the included rows.
 */
public class SettingsV3BindingImpl extends SettingsV3Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"arrow_item", "arrow_item", "arrow_item", "arrow_item", "arrow_item"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.arrow_item,
                R.layout.arrow_item,
                R.layout.arrow_item,
                R.layout.arrow_item,
                R.layout.arrow_item});
    }
    // dirty flags: 0x1 a full rebind
    private long mDirtyFlags = -1L;

    public SettingsV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private SettingsV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ArrowItemBinding) bindings[5]
            , (ArrowItemBinding) bindings[3]
            , (ArrowItemBinding) bindings[4]
            , (ArrowItemBinding) bindings[1]
            , (ArrowItemBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.vPact);
        setContainedBinding(this.vUpdate);
        setContainedBinding(this.vAbout);
        setContainedBinding(this.vlogOut);
        setContainedBinding(this.accZhuxiao);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        this.vPact.invalidateAll();
        this.vUpdate.invalidateAll();
        this.vAbout.invalidateAll();
        this.vlogOut.invalidateAll();
        this.accZhuxiao.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.vPact.hasPendingBindings()
            || this.vUpdate.hasPendingBindings()
            || this.vAbout.hasPendingBindings()
            || this.vlogOut.hasPendingBindings()
            || this.accZhuxiao.hasPendingBindings();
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
        executeBindingsOn(this.vPact);
        executeBindingsOn(this.vUpdate);
        executeBindingsOn(this.vAbout);
        executeBindingsOn(this.vlogOut);
        executeBindingsOn(this.accZhuxiao);
    }
}
