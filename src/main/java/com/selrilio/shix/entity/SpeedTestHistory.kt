package com.selrilio.shix.entity

import org.litepal.crud.LitePalSupport

/**
 * Persisted through LitePal; every measurement is held as a string, not a number.
 */
class SpeedTestHistory : LitePalSupport() {
    var id: Long = 0  //id
    var sysId: Long = 0//id
    var dateStr: String = ""  //时间
    var aveSpeed: String = ""  //平均网速
    var downSpeed: String = ""  //下载速度
    var kuandai: String = ""  //宽带
    var yanchi: String = ""  //延迟
}  //网速的测试历史  里面有id  sysId   时间   平均网速   下载速度 宽带  延迟
