/*
 * Holds user account values, all strings except the notice flag.
 */
package com.tellerel.core.http.bean

/**
 * Includes phone and ID card numbers, so instances carry personal data.
 */
data class User(
    var coin: String,
    var points_z: String,
    var coupon: String,
    var face: String,
    var huiyuan_img: String,
    var notice: Boolean,
    var point: String,
    var user_name: String,
    var vip_img: String,
    var yuyue: String,
    var user_admin: String,
    // 手机号
    var phone:String,
    // 身份证号
    var idcard:String
)
