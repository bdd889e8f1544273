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
 * The binding of one menu row (frag_me_menu_detail): its title and whether its arrow shows.
 */
public class FragMeMenuDetailBinding extends ViewDataBinding {
    private final TextView titleView;
    private final View moreView;
    private String mTitle;
    private boolean mShowMore;
    private boolean mDirty;

    public FragMeMenuDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.menu_title);
        moreView = root.findViewById(R.id.menu_more);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
        invalidateAll();
    }

    public void setShowMore(boolean showMore) {
        mShowMore = showMore;
        notifyPropertyChanged(BR.showMore);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.showMore) setShowMore((Boolean) variable);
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
        moreView.setVisibility(mShowMore ? View.VISIBLE : View.GONE);
    }
}
