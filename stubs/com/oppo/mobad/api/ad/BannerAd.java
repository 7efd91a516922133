// Stand-in for the ad SDK's banner ad: no network; its view is one solid orange bar.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class BannerAd {
    private static final String TAG = "BannerAd";
    private static final int HEIGHT_DP = 50;
    private final String posId;
    private final View adView;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new View(activity);
        adView.setBackgroundColor(0xFFFF8C00);
        int height = (int) (HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd posId=" + posId);
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd");
    }
}
