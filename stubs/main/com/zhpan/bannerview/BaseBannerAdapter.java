// Stand-in for BannerViewPager's adapter (com.zhpan.bannerview), which no registry serves: names the
// layout of a page and makes the holder of an inflated page.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {
    public abstract int getLayoutId();

    public abstract VH createViewHolder(View itemView);
}
