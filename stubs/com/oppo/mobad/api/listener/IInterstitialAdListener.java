// Stand-in for the ad SDK's interstitial-ad callbacks.
package com.oppo.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdClick();

    void onAdClose();
}
