package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the hand-written data bindings: one dirty flag for the layout, setters that ask for a
 * rebind, and included layouts whose pending bindings run with this one.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    private final List<ViewDataBinding> includes = new ArrayList<>();
    private boolean dirty;

    protected LayoutBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    /** The binding of the layout included under the id (its root keeps its layout/..._0 tag). */
    protected <T extends ViewDataBinding> T include(int id) {
        T binding = DataBindingUtil.bind(getRoot().findViewById(id), mBindingComponent);
        setContainedBinding(binding);
        includes.add(binding);
        return binding;
    }

    /** Shows the variables in the views. */
    protected void bind() {
    }

    /** A variable's setter: tells its observers and asks for a rebind. */
    protected void changed(int brId) {
        notifyPropertyChanged(brId);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) return true;
        }
        for (ViewDataBinding binding : includes) if (binding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
        for (ViewDataBinding binding : includes) executeBindingsOn(binding);
    }
}
