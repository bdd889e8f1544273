package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Binds the activity_standard_settings layout, whose root holds the included rows.
 */
public class StandardSettingsBindingImpl extends StandardSettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"switch_item", "switch_item", "switch_item", "switch_item", "switch_item", "clear_cache_item"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.switch_item,
                R.layout.switch_item,
                R.layout.switch_item,
                R.layout.switch_item,
                R.layout.switch_item,
                R.layout.clear_cache_item});
    }
    // dirty flags: 0x1 a full rebind
    private long mDirtyFlags = -1L;

    public StandardSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private StandardSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchItemBinding) bindings[4]
            , (ClearCacheItemBinding) bindings[6]
            , (SwitchItemBinding) bindings[2]
            , (SwitchItemBinding) bindings[3]
            , (SwitchItemBinding) bindings[1]
            , (SwitchItemBinding) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.vReceiveNotice);
        setContainedBinding(this.vNotificationBarNotice);
        setContainedBinding(this.vPointNotice);
        setContainedBinding(this.vAutoUpdate);
        setContainedBinding(this.vSaveTraffic);
        setContainedBinding(this.vClearCache);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        this.vReceiveNotice.invalidateAll();
        this.vNotificationBarNotice.invalidateAll();
        this.vPointNotice.invalidateAll();
        this.vAutoUpdate.invalidateAll();
        this.vSaveTraffic.invalidateAll();
        this.vClearCache.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.vReceiveNotice.hasPendingBindings()
            || this.vNotificationBarNotice.hasPendingBindings()
            || this.vPointNotice.hasPendingBindings()
            || this.vAutoUpdate.hasPendingBindings()
            || this.vSaveTraffic.hasPendingBindings()
            || this.vClearCache.hasPendingBindings();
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
        executeBindingsOn(this.vReceiveNotice);
        executeBindingsOn(this.vNotificationBarNotice);
        executeBindingsOn(this.vPointNotice);
        executeBindingsOn(this.vAutoUpdate);
        executeBindingsOn(this.vSaveTraffic);
        executeBindingsOn(this.vClearCache);
    }
}
