// Stand-in for BannerViewPager's page holder (com.zhpan.bannerview), which no registry serves:
// holds one page's view and shows one item in it.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bindData(T data, int position);
}
