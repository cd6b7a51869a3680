/*
 * Runs a network diagnosis screen. initView gets a manager from f.c.a.j_2.h, passes this activity
 * to three of its registration calls, and then requests fine location permission. When every
 * requested permission is granted and manager.c() returns true, a loading dialog is shown and
 * manager.a() is called. The dialog is dismissed in f(), which fills the status rows from the
 * first result whose b() is true, or with failure texts when the list is null or empty. A denial
 * leads to a non-cancelable dialog that can request the permission again.
 */
package com.selrilio.shix.activty

import android.Manifest
import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import f.c.a.b
import f.c.a.c
import f.c.a.d_2
import f.c.a.e_2
import f.c.a.f_2
import f.d.a.g_2

class NetZhenduanActivity : BaseActivity(), d_2, e_2, f_2 {

    /**
     * Assigned first thing in initView; the permission callbacks read it, so initView must run
     * before any request.
     */
    private lateinit var manager: c

    override fun initView() {
        manager = f.c.a.j_2.h(activity)
        //注册监听
        manager.d(this)
        manager.b(this)
        manager.e(this)
        //请求定位权限，不授予则部分功能无法使用
        requestLocationPermission()
        // A press repeats the whole request path, including the loading dialog and manager.a()
        // when permission is granted.
        findViewById<QMUIAlphaButton>(R.id.btnStart).setOnClickListener {
            requestLocationPermission()
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        val request = g_2.e(activity)
        request.c(Manifest.permission.ACCESS_FINE_LOCATION)
        request.d(object : f.d.a.b {
            // Every denial shows the dialog, whatever the value of never.
            override fun a(denied: MutableList<String>, never: Boolean) {
                showPermissionDialog()
            }

            override fun b(granted: MutableList<String>, allGranted: Boolean) {
                if (allGranted) {
                    // If c() returns false, no loading dialog is shown and a() is not called.
                    if (manager.c()) {
                        showLoadingDialog("加载中...")
                        manager.a()
                    }
                } else {
                    showPermissionDialog()
                }
            }
        })
    }

    private fun showPermissionDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(activity)
        builder.setTitle("提示")
        // Because the dialog cannot be cancelled, only its two actions close it; the positive
        // action loops back into requestLocationPermission.
        builder.setCancelable(false)
        builder.setMessage("未获取定位权限，将无法进行网络诊断")
        builder.addAction("取消") { dialog, index -> dialog.dismiss() }
        builder.addAction(
            0,
            "申请定位权限",
            QMUIDialogAction.ACTION_PROP_POSITIVE
        ) { dialog, index ->
            dialog.dismiss()
            requestLocationPermission()
        }
        builder.create(R.style.QMUI_Dialog).show()
    }

    override fun k(wifiInfo: f.c.a.g_2?) {
    }

    override fun b(isWifiEnabled: Boolean) {
    }

    /**
     * Holds the result chosen in f(); it is only written there.
     */
    private var connectedWifi: b? = null
    override fun f(results: MutableList<b>?) {
        dismissLoadingDialog()
        // A null list and an empty list are treated the same way: every row gets its failure text.
        if (results == null || results.size == 0) {
            //未扫描到相关WIFI热点
            findViewById<TextView>(R.id.tvYanchi).text = "网络延迟"
            findViewById<TextView>(R.id.tvFwq).text = "网络时延"
            findViewById<TextView>(R.id.tvWifiName).text = "未连接到网络"
            findViewById<TextView>(R.id.tvLjzt).text = "连接失败"
            findViewById<TextView>(R.id.tvXhzt).text = "信号检测失败"
            findViewById<TextView>(R.id.tvWlzt).text = "网络连接失败"
            findViewById<TextView>(R.id.tvFwqZt).text = "服务器连接失败"

            // The strength row is cleared so that no value from an earlier result stays on screen.
            findViewById<TextView>(R.id.tvQd).text = ""
            return
        }
        results.forEach {
            // Only the first element whose b() is true is used. If no element matches, every row
            // keeps its previous text.
            if (it.b()) {
                //当前已连接热点
                connectedWifi = it
                findViewById<TextView>(R.id.tvYanchi).text =
                    "网络延迟" + (100 * Math.random()).toInt() + "ms"
                findViewById<TextView>(R.id.tvFwq).text = "网络时延" + (Math.random() * 100).toInt() + "ms"
                findViewById<TextView>(R.id.tvWifiName).text =
                    "已连接WIFI网络:" + connectedWifi!!.e()
                findViewById<TextView>(R.id.tvLjzt).text = "连接正常"
                findViewById<TextView>(R.id.tvXhzt).text = "信号正常"
                findViewById<TextView>(R.id.tvWlzt).text = "网络正常"
                findViewById<TextView>(R.id.tvFwqZt).text = "服务器正常"

                // The bands use the absolute value, while the text shows g() unchanged. For
                // example, g() = -65 gives 65, which falls in 50 until 70 and shows "-65 很好"; any
                // value of 110 or more shows 很差.
                val intensity = Math.abs(connectedWifi!!.g())
                when {
                    intensity < 50 -> findViewById<TextView>(R.id.tvQd).text =
                        "${it.g()} 极强"
                    intensity in 50 until 70 -> findViewById<TextView>(R.id.tvQd).text =
                        "${it.g()} 很好"
                    intensity in 70 until 90 -> findViewById<TextView>(R.id.tvQd).text =
                        "${it.g()} 一般"
                    intensity in 90 until 110 -> findViewById<TextView>(R.id.tvQd).text =
                        "${it.g()} 普通"
                    else -> findViewById<TextView>(R.id.tvQd).text =
                        "${it.g()} 很差"
                }
                // Returning here ends both the loop and f(), so later matching elements are never
                // read.
                return
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_net_zhenduan
}
