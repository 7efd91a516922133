// Stand-in for the ad SDK's reward video: no network; loading makes it ready, showing plays it to the end.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private static final String TAG = "RewardVideoAd";
    private static final long VIDEO_SECONDS = 15;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.i(TAG, "loadAd posId=" + posId + " timeout=" + params.fetchTimeout);
        loaded = true;
        listener.onAdSuccess();
    }

    /**
     * Start, complete and close all fire before showAd returns, whereas the real SDK plays the
     * video over time.
     */
    public void showAd() {
        if (!loaded) {
            listener.onVideoPlayError("no video loaded");
            return;
        }
        loaded = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onVideoPlayClose(VIDEO_SECONDS);
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd");
        loaded = false;
    }
}
