// Stand-in for the Wi-Fi library f.c.a, which no registry serves: Android's WifiManager, with
// listeners for the connection, Wi-Fi turned on or off, and the results of a scan.
package f.c.a

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/** The connection info. */
class g_2(val wifiInfo: WifiInfo?)

/** One scanned network. */
class b(private val result: ScanResult, private val connected: Boolean) {
    /** Whether it is the network the device is connected to. */
    fun b(): Boolean = connected

    fun e(): String = result.SSID

    /** Signal level in dBm. */
    fun g(): Int = result.level
}

interface d_2 {
    fun k(wifiInfo: g_2?)
}

interface e_2 {
    fun b(isWifiEnabled: Boolean)
}

interface f_2 {
    fun f(results: MutableList<b>?)
}

class c(private val context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun d(listener: d_2) = register(WifiManager.NETWORK_STATE_CHANGED_ACTION) {
        listener.k(g_2(wifiManager.connectionInfo))
    }

    fun b(listener: e_2) = register(WifiManager.WIFI_STATE_CHANGED_ACTION) {
        listener.b(wifiManager.isWifiEnabled)
    }

    /** The results of every scan the system reports. */
    fun e(listener: f_2) = register(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
        val connected = wifiManager.connectionInfo?.bssid
        listener.f(wifiManager.scanResults?.map { f.c.a.b(it, it.BSSID == connected) }?.toMutableList())
    }

    fun c(): Boolean = wifiManager.isWifiEnabled

    fun a() {
        wifiManager.startScan()
    }

    private fun register(action: String, onReceive: () -> Unit) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onReceive()
        }, IntentFilter(action))
    }
}

object j_2 {
    fun h(context: Context): c = c(context)
}
