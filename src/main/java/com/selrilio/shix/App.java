/*
 * Sets up process-wide state when the app starts. It records itself in a static field for
 * getInstance and installs MultiDex before anything else loads. onCreate then initializes, in this
 * order, permissions, swipe-back, HTTP, the saved user, the LitePal database and Umeng analytics.
 * getImagePath gives the app's external image folder, ending in a slash so callers can append a
 * file name.
 */
package com.selrilio.shix;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.selrilio.shix.ad.PermissionHelper;
import com.selrilio.shix.user.UserManager;
import com.selrilio.shix.util.RxHttpInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs here, before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }

    // 友盟统计
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }


    public String getImagePath() {
        File file = getExternalFilesDir("img");
        return file.getPath() + "/";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PermissionHelper.init(this);

        QMUISwipeBackActivityManager.init(this);

        RxHttpInitializer.init(this);

        UserManager.getInstance().restoreUser();

        // litepal
        LitePal.initialize(this);

        initUmeng();

    }


}
