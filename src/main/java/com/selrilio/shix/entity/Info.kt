package com.selrilio.shix.entity

/**
 * The download state that the speed test's download thread writes and its report thread reads.
 */
class Info {
    @Volatile @JvmField var totalByte: Long = 0  //文件总大小
    @Volatile @JvmField var hadfinishByte: Long = 0  //已下载大小
    @Volatile @JvmField var speed: Long = 0  //下载速度 字节/秒
    @Volatile @JvmField var yanchi: Long = 0  //延迟 毫秒
}  //下载信息
