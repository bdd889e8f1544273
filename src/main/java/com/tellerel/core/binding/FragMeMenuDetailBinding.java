/*
 * Binding of a menu row that stores a title and a showMore flag. The setters record each value and
 * call changed with its BR id, setVariable routes by id, and bind writes the title and shows or
 * removes the more view.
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
 * The binding of one menu row (frag_me_menu_detail): its title and whether its arrow shows.
 */
public class FragMeMenuDetailBinding extends LayoutBinding {
    private final TextView titleView = getRoot().findViewById(R.id.menu_title);
    private final View moreView = getRoot().findViewById(R.id.menu_more);
    private String title;
    private boolean showMore;

    public FragMeMenuDetailBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root);
    }

    public void setTitle(@Nullable String title) { this.title = title; changed(BR.title); }

    public void setShowMore(boolean showMore) { this.showMore = showMore; changed(BR.showMore); }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.title) setTitle((String) variable);
        else if (variableId == BR.showMore) setShowMore((Boolean) variable);
        else return false;
        return true;
    }

    @Override
    protected void bind() {
        TextViewBindingAdapter.setText(titleView, title);
        // GONE rather than INVISIBLE, so a hidden arrow takes no space. showMore starts false, so
        // the arrow stays hidden until it is set.
        moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }
}
