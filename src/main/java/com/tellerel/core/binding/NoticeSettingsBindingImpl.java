package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Binds the activity_notice_settings layout, whose root holds the included rows.
 */
public class NoticeSettingsBindingImpl extends NoticeSettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"switch_item", "switch_item", "switch_item"},
            new int[] {1, 2, 3},
            new int[] {R.layout.switch_item,
                R.layout.switch_item,
                R.layout.switch_item});
    }
    // dirty flags: 0x1 a full rebind
    private long mDirtyFlags = -1L;

    public NoticeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private NoticeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchItemBinding) bindings[1]
            , (SwitchItemBinding) bindings[2]
            , (SwitchItemBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.vGameNotice);
        setContainedBinding(this.vGiftNotice);
        setContainedBinding(this.vSignNotice);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        this.vGameNotice.invalidateAll();
        this.vGiftNotice.invalidateAll();
        this.vSignNotice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.vGameNotice.hasPendingBindings()
            || this.vGiftNotice.hasPendingBindings()
            || this.vSignNotice.hasPendingBindings();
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
        executeBindingsOn(this.vGameNotice);
        executeBindingsOn(this.vGiftNotice);
        executeBindingsOn(this.vSignNotice);
    }
}
