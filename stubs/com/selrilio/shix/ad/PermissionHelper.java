// Stand-in for the ad SDK's permission helper, which is not rebuilt: it has nothing to ask.
package com.selrilio.shix.ad;

import android.app.Application;
import android.content.Context;

public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static void init(Application application) {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
