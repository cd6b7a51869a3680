package com.selrilio.shix.entity

import java.io.Serializable

/**
 * Serializable, so a left/right string pair can be stored or passed whole.
 */
class DeviceInfo(  //信息实体类 对象   实现可存储接口
    var left: String,
    var right: String) : Serializable {  //左右
}
