/*
 * Shows a device information screen: battery level and health come from a Dianchi passed in the
 * launching intent, model and manufacturer from Build, and the OS version, memory, storage and
 * screen figures from DeviceInfo and DeviceInfoUtils. start() stores the Dianchi under the
 * "dianchi" key that initView reads back, so the screen must be opened through start() or through
 * an intent that carries that key.
 */
package com.selrilio.shix.activty

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.selrilio.shix.entity.Dianchi
import com.selrilio.shix.util.DeviceInfo
import com.selrilio.shix.util.DeviceInfoUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 设备详细
 */
class DeviceDetailActivity : BaseActivity() {
    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("设备信息")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // The cast throws if the extra is missing or is not a Dianchi, so the key must match the
        // one written by start().
        val dianchi = intent.getSerializableExtra("dianchi") as Dianchi
        //电池状态
        findViewById<TextView>(R.id.tvDl).text = dianchi.currLevel
        //电池健康
        findViewById<TextView>(R.id.tvDcHealth).text = dianchi.healthString

        //手机信息
        findViewById<TextView>(R.id.tvXinghao).text = Build.MODEL
        findViewById<TextView>(R.id.tvName).text = Build.MANUFACTURER
        findViewById<TextView>(R.id.tvVersion).text = DeviceInfo.version()

        //内存情况
        val memorySizes = DeviceInfoUtils.getMemorySizes(activity)
        // The memory rows are filled only when getMemorySizes returns non-null; index 0 is shown
        // as used and index 1 as available.
        if (memorySizes != null) {
            findViewById<TextView>(R.id.tvNcyy).text = "已用：${memorySizes[0]}"
            findViewById<TextView>(R.id.tvNcky).text = "可用：${memorySizes[1]}"
        }

        //存储空间
        val storageSizes = DeviceInfoUtils.getStorageSizes(activity, 0)

        // The same index order applies to the storage result: 0 is used and 1 is available.
        findViewById<TextView>(R.id.tvCcyy).text = "已用：${storageSizes[0]}"
        findViewById<TextView>(R.id.tvCcky).text = "可用：${storageSizes[1]}"


        //屏幕信息
        findViewById<TextView>(R.id.tvFbl).text =
            "${DeviceInfo.screenWidth(activity)}*${DeviceInfo.screenHeight(activity)}"
        // The resolution row reads width*height, e.g. 1080*2340.
        findViewById<TextView>(R.id.tvMidu).text = "${DeviceInfo.density(activity)}"

    }

    override fun getLayoutId(): Int = R.layout.activity_device_detail

    companion object {
        /**
         * Puts the Dianchi under "dianchi" and then starts the screen from the given context.
         */
        fun start(context: Context, dianchi: Dianchi) {
            val intent = Intent(context, DeviceDetailActivity::class.java)
            intent.putExtra("dianchi", dianchi)
            context.startActivity(intent)
        }
    }
}
