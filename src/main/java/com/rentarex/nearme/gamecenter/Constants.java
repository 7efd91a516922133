/*
 * Holds the app credentials and ad placement IDs that the application, splash and main activities
 * pass to the ad and game-center SDKs.
 */
package com.rentarex.nearme.gamecenter;

public final class Constants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String appSecret = "YOUR_APP_SECRET";
    public static final String SPLASH_POS_ID = "21030";
    public static final String BANNER_POS_ID = "23692";
    public static final String INTERSTITIAL_POS_ID = "23690";
    public static final String REWARD_VIDEO_POS_ID = "23691";

}
