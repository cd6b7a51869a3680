// Stand-in for the ad SDK's settings: ads are on until a VIP user turns them off.
package com.selrilio.shix.ad;

public class AdConfig {
    public static boolean showAd = true;
}
