// Stand-in for the permission library f.d.a, which no registry serves: asks for runtime
// permissions through the activity's result registry (held ones answer without asking) and
// reports the granted and the denied ones.
package f.d.a

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

interface b {
    fun a(denied: MutableList<String>, never: Boolean)

    fun b(granted: MutableList<String>, allGranted: Boolean)
}

class g_2 private constructor(private val activity: ComponentActivity) {
    private var permissions: Array<out String> = emptyArray()

    fun c(vararg permissions: String): g_2 {
        this.permissions = permissions
        return this
    }

    fun d(callback: b) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "f.d.a.g_2#" + requests.getAndIncrement(), ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher?.unregister()
            val granted = results.filterValues { it }.keys.toMutableList()
            val denied = results.filterValues { !it }.keys.toMutableList()
            if (granted.isNotEmpty()) callback.b(granted, denied.isEmpty())
            if (denied.isNotEmpty()) callback.a(denied, denied.none { activity.shouldShowRequestPermissionRationale(it) })
        }
        launcher.launch(arrayOf(*permissions))
    }

    companion object {
        private val requests = AtomicInteger()

        fun e(activity: Activity): g_2 = g_2(activity as ComponentActivity)
    }
}
