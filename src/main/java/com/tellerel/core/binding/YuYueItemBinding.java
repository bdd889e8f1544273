package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.http.bean.YuYues;
import com.tellerel.core.utils.ImageLoaderUtils;

/**
 * The binding of a game row (item_game_soild_new): the game's icon and name; bq holds its tags.
 */
public class YuYueItemBinding extends LayoutBinding {
    public final RecyclerView bq = getRoot().findViewById(R.id.bq);
    private final ImageView iconView = getRoot().findViewById(R.id.gameIcon);
    private final TextView nameView = getRoot().findViewById(R.id.gameName);
    private YuYues data;

    public YuYueItemBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setData(@Nullable YuYues data) { this.data = data; changed(BR.data); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.data) return false;
        setData((YuYues) variable);
        return true;
    }

    @Override
    protected void bind() {
        TextViewBindingAdapter.setText(nameView, data == null ? null : data.getName());
        ImageLoaderUtils.INSTANCE.loadImage(iconView, data == null ? null : data.getIcon());
    }
}
