/*
 * Initializes the ad SDK with the app ID and debug output off as the application starts, before
 * any activity creates splash, banner, interstitial or video ads.
 */
package com.rentarex.nearme.gamecenter;

import android.app.Application;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }

    public void initSdk () {
        InitParams initParams = new InitParams.Builder()
                .setDebug(false)
                .build();
        MobAdManager.getInstance().init(this, Constants.APP_ID, initParams);

    }
}
