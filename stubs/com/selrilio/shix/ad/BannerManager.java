// Stand-in for the ad SDK, which is not rebuilt: shows no ads. An interstitial closes at once.
package com.selrilio.shix.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
    }

    public void loadAd() {
    }

    public void addBanner2Container(ViewGroup container) {
    }

    public void setActivity(Activity activity) {
    }

    public void showAd() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public void onDestroy() {
    }
}
