package com.selrilio.shix.entity

import java.io.Serializable

/**
 * Every field is a String defaulting to empty, so unset values read as empty text.
 */
class Dianchi : Serializable {   //实现可存储接口
    var healthString: String = ""   //健康
    var currLevel: String = ""   //当前等级
    var maxLevel: String = ""   //最大等级
    var chargerString: String = ""  //充电情况
    var chargingStatus: String = ""  //充电状态
    var technology: String = ""   //技术
    var temperature: String = ""   //温度
}  //电池信息 对象（属性）
