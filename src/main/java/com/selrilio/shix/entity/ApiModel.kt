package com.selrilio.shix.entity

/**
 * A reply of the app's API; code 200 is success.
 */
class ApiModel {
    var code: Int = 0
    var obj: User? = null
}  //接口返回
