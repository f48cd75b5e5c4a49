// Stand-in for the GDT ad SDK (ad service): a reward video that loads once the SDK is started,
// expires some minutes after loading, and pays its reward when shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (GDTAdSdk.getAppId() == null) {
            listener.onError(new AdError(2003, "GDTAdSdk not initialised"));
            return;
        }
        expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
        listener.onADLoad();
    }

    public boolean hasShown() {
        return shown;
    }

    /** In SystemClock.elapsedRealtime() time. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    /**
     * Fires show, reward, completion and close all at once, unlike GDT, where these follow the
     * video actually playing.
     */
    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onReward(Collections.<String, Object>singletonMap("posId", posId));
        listener.onVideoComplete();
        listener.onADClose();
    }
}
