/*
 * The banner adapter names item_home_banner as the page layout and makes a HomeBannerViewHolder
 * for each page. The holder loads the Slide's image into banner_img through ImageLoaderUtils.
 */
package com.tellerel.core.adapters

import android.view.View
import android.widget.ImageView
import com.tellerel.core.R
import com.tellerel.core.http.bean.Slide
import com.tellerel.core.utils.ImageLoaderUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The pages of the home banners: one image each. */
class HomeBannerAdapter : BaseBannerAdapter<Slide, HomeBannerViewHolder>() {
    override fun getLayoutId() = R.layout.item_home_banner

    override fun createViewHolder(itemView: View) = HomeBannerViewHolder(itemView)
}

class HomeBannerViewHolder(itemView: View) : BaseViewHolder<Slide>(itemView) {
    /**
     * Only the Slide's image decides what shows; the position is not used.
     */
    override fun bindData(data: Slide, position: Int) =
        ImageLoaderUtils.loadImage(itemView.findViewById<ImageView>(R.id.banner_img), data.image)
}
