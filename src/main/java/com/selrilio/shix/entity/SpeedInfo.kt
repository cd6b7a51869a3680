package com.selrilio.shix.entity

import java.io.Serializable

/**
 * Both speeds start at 0.0 until set; no unit is fixed here.
 */
class SpeedInfo : Serializable {
    var aveSpeed: Double = 0.0//网速
    var nowSpeed: Double = 0.0//网速
} //网速的实体类  里面有平均网速  当前网速
