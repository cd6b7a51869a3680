package com.selrilio.shix.entity

/**
 * name and addr default to empty strings, so only imgResId must be given.
 */
class CountryInfo(
    var imgResId: Int,
    var name: String = "",
    var addr: String = ""
) {

}  //国的对象  里面有国家名字  地址信息
