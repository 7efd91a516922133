// Stand-in for the ad SDK's splash ad: no network; the ad is shown and dismissed at once.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class SplashAd {
    private static final String TAG = "SplashAd";

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        Log.i(TAG, "show posId=" + posId + " title=" + params.title);
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd");
    }
}
