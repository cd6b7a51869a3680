/*
 * Lets the user ping an address and see the latency, the packets sent and received, and the loss
 * rate. The start button runs doPing on a new thread. doPing first runs one blocking ping to show
 * a quick latency figure, then starts a five-ping run whose listener reports each reply and the
 * final totals. Results reach the views through topbar.post or runOnUiThread, because the work
 * runs off the main thread. The address is prefilled from the "addr" extra that start sets.
 */
package com.selrilio.shix.activty

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.selrilio.shix.R
import com.selrilio.shix.base.BaseActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats
import org.jetbrains.anko.startActivity
import java.net.UnknownHostException

class PingTestActivity : BaseActivity() {

    override fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("PING")
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        // Prefills the field with the "addr" extra that start puts in the intent; with no extra
        // the field stays empty.
        findViewById<EditText>(R.id.etAddress).setText(intent.getStringExtra("addr"))
        findViewById<QMUIAlphaButton>(R.id.btnStartPing).setOnClickListener {
            pingInBackground()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ping_test
    }


    private fun doPing(){
        val target = findViewById<EditText>(R.id.etAddress).text.toString()
        // TextUtils.isEmpty does not trim, so only a zero-length entry stops here; the tip goes
        // through runOnUiThread because this runs on the worker thread.
        if (TextUtils.isEmpty(target)) {
            runOnUiThread {
                showTip(findViewById(R.id.topbar), "请输入IP地址")
            }
            return
        }
        // The button stays disabled until onFinished, onError, the unknown-host branch or a failed
        // ping turns it back on, which stops overlapping runs.
        findViewById<QMUIAlphaButton>(R.id.btnStartPing).isEnabled = false

        // A single blocking ping with a one-second timeout gives an immediate figure before the
        // five-ping run; an unknown host ends the run here with the same tip as an empty entry.
        val result = try {
            val pingExecutor = Ping.onAddress(target)
            pingExecutor.setTimeOutMillis(1000)
            pingExecutor.doPing()
        }catch (e: UnknownHostException){
            e.printStackTrace()
            runOnUiThread{
                showTip(findViewById(R.id.topbar), "请输入IP地址")
                findViewById<QMUIAlphaButton>(R.id.btnStartPing).isEnabled = true
            }
            return
        }

        findViewById<QMUITopBarLayout>(R.id.topbar).post {
            // Formats to two decimals, so a timeTaken of 8.5 shows as "8.50 ms"; later onResult
            // calls overwrite this text.
            findViewById<TextView>(R.id.tvContent).text = String.format("%.2f ms", result.timeTaken)
        }

        val pingExecutor = Ping.onAddress(target)
        pingExecutor.setTimeOutMillis(1000)
        pingExecutor.setTimes(5)

        // This second executor reports asynchronously: onResult fires for each of the five pings
        // and onFinished once with the totals, each posting its view updates to the main thread.
        pingExecutor.doPing(object : Ping.PingListener {
            override fun onResult(pingResult: PingResult) {
                findViewById<QMUITopBarLayout>(R.id.topbar).post {
                    if (pingResult.isReachable){
                        findViewById<TextView>(R.id.tvContent).text = String.format("%.2f ms", pingResult.timeTaken)
                    }else {
                        showTip(findViewById(R.id.topbar), "网络连接超时")
                    }
                }
            }

            override fun onFinished(pingStats: PingStats) {
                findViewById<QMUITopBarLayout>(R.id.topbar).post {
                    findViewById<TextView>(R.id.tvSend).text = pingStats.noPings.toString()
                    // Received is sent minus lost; with 5 sent and 2 lost the views show 5, 3 and,
                    // by integer division of 200 by 5, 40%.
                    findViewById<TextView>(R.id.tvReceive).text = (pingStats.noPings - pingStats.packetsLost).toString()
                    // packet loss rate in percent
                    findViewById<TextView>(R.id.tvDsl).text = (pingStats.packetsLost * 100 / pingStats.noPings).toString() + "%"
                    findViewById<QMUIAlphaButton>(R.id.btnStartPing).isEnabled = true
                }

            }

            override fun onError(e: Exception) {
                findViewById<QMUITopBarLayout>(R.id.topbar).post {
                    findViewById<QMUIAlphaButton>(R.id.btnStartPing).isEnabled = true
                }

        }
    }

    )
    }

    private fun pingInBackground() {
        Thread {
            try {
                doPing()
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    dismissLoadingDialog()
                    showTip(findViewById(R.id.topbar), "PING失败，请检查网络")
                    findViewById<QMUIAlphaButton>(R.id.btnStartPing).isEnabled = true
                }
            }
        }.start()
    }

    companion object {
        fun start(context: Context, addr: String) {
            context.startActivity<PingTestActivity>("addr" to addr)
        }
    }

}
