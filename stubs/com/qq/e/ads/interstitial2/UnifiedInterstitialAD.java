// Stand-in for the GDT ad SDK (ad service): an interstitial that loads once the SDK is started and
// "shows" by reporting it opened and was seen.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once, unlike GDT, which loads the ad over the network first.
     */
    public void loadAD() {
        if (GDTAdSdk.getAppId() == null) {
            listener.onNoAD(new AdError(2003, "GDTAdSdk not initialised"));
        } else {
            listener.onADReceive();
        }
    }

    public void show() {
        listener.onADOpened();
        listener.onADExposure();
    }
}
