// Stand-in for the ad SDK: the EventBus event of a closed interstitial ad.
package com.selrilio.shix.ad;

public class AdDialogCloseEvent {
}
