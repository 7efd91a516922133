// Stand-in for the ad SDK's interstitial ad: no network; loading makes it ready, showing shows and closes it.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * onAdReady fires inside loadAd, before it returns, whereas the real SDK reports readiness
     * only after fetching.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd posId=" + posId);
        ready = true;
        listener.onAdReady();
    }

    public void showAd() {
        if (!ready) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onAdClose();
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd");
        ready = false;
    }
}
