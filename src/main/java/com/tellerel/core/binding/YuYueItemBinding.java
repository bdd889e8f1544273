package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.http.bean.YuYues;
import com.tellerel.core.utils.ImageLoaderUtils;

/**
 * The binding of a game row (item_game_soild_new): the game's icon and name; bq holds its tags.
 */
public class YuYueItemBinding extends ViewDataBinding {
    public final RecyclerView bq;
    private final ImageView iconView;
    private final TextView nameView;
    private YuYues mData;
    private boolean mDirty;

    public YuYueItemBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bq = root.findViewById(R.id.bq);
        iconView = root.findViewById(R.id.gameIcon);
        nameView = root.findViewById(R.id.gameName);
        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable YuYues data) {
        mData = data;
        notifyPropertyChanged(BR.data);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) return false;
        setData((YuYues) variable);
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
        TextViewBindingAdapter.setText(nameView, mData == null ? null : mData.getName());
        ImageLoaderUtils.INSTANCE.loadImage(iconView, mData == null ? null : mData.getIcon());
    }
}
