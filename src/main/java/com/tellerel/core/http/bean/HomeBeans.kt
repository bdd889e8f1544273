package com.tellerel.core.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The home feed's answer, and each row of the home feeds cut from it: a row holds one part and
 * shows as its type (HomeRecomFragment) or its style code (HomeRecommendFragment).
 */
data class HomeBeans(
    var slide: ArrayList<Slide> = ArrayList(),
    var fuli: ArrayList<Fuli> = ArrayList(),
    var huazhi_list: HomeList<HuaZhiList> = HomeList(),
    var zhongbang_list: HomeList<ZhongBangList> = HomeList(),
    var kaifu_list: HomeList<KaiFuList> = HomeList(),
    var top_list: HomeList<TopList> = HomeList(),
    var fenlei: ArrayList<Fenlei> = ArrayList(),
    var gameSort: GameSortBean = GameSortBean(),
    var bannerList: HomeBannerList = HomeBannerList(),
    var type: Int = 0,
    var styleCode: Int = type
) : MultiItemEntity {
    override val itemType: Int get() = styleCode
}

/** A list part of the home feed. */
data class HomeList<T>(var list: ArrayList<T> = ArrayList())

/** A banner page: its image and the game it opens. */
data class Slide(var image: String, var gid: String = "")

/** A function entry: the screen its type opens, and login 1 when it needs a signed-in user. */
data class Fuli(var name: String, var icon: String, var type: Int, var login: Int)

/** A game of the top grid and of the games below. */
data class HuaZhiList(var id: String, var name: String, var icon: String, var image: String, var type: String, var biaoqian: ArrayList<String>)

/** A game of the video and rank lists: its score, size in MB, video with its poster (thumb). */
data class ZhongBangList(
    var id: String, var name: String, var icon: String, var img: String, var type: String, var point: String,
    var biaoqian: ArrayList<String>, var size: String, var video: String, var thumb: String
)

/** A game server that opens: the game, the server's name and its time. */
data class KaiFuList(var icon: String, var name: String, var server_name: String, var time: String)

/** A game of the top list: its tags in one text. */
data class TopList(var icon: String, var name: String, var biaoqian: String, var type: String)

/** A game category. */
data class Fenlei(var id: String, var name: String)
