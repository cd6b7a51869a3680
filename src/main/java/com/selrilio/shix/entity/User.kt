package com.selrilio.shix.entity

/**
 * Saved as JSON by UserManager; isVip is 1 for a VIP.
 */
class User {
    var username: String? = null  //用户名
    var password: String? = null  //密码
    @get:JvmName("getIsVip")
    var isVip: Int = 0  //是否会员
    @get:JvmName("isOpenVipFaild")
    var openVipFaild: Boolean = false  //开通会员失败
    var vipType: String? = null  //会员类型
    var orderNo: String? = null  //订单号
}  //用户
