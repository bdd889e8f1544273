package com.tellerel.core.http.bean

/** The home banners: each page's image and the id of the game it opens. */
data class HomeBannerList(var data: ArrayList<Banner> = ArrayList()) {
    data class Banner(var image: String, var id: Int)
}
