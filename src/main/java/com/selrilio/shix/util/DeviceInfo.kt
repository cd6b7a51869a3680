package com.selrilio.shix.util

import android.content.Context
import android.os.Build

/**
 * Android version and screen metrics of this device.
 */
object DeviceInfo {
    fun version(): String = Build.VERSION.RELEASE

    //屏幕宽 像素
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    //屏幕高 像素
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun density(context: Context): Float = context.resources.displayMetrics.density
}
