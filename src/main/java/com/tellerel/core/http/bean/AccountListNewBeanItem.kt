package com.tellerel.core.http.bean

/**
 * A game account of the new account list, with up to three gift codes (lb) and its download
 * address (aurl).
 */
data class AccountListNewBeanItem(
    var game_id: String,
    var game: String,
    var icon: String,
    var biaoqian: String,
    var time: String,
    var title: String,
    var coupon_num: String,
    var aurl: String,
    var lb: ArrayList<Lb>
) {
    data class Lb(var cardname: String, var card_no: String)
}
