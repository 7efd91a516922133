/*
 * Launch screen that loads a splash ad and then opens MainActivity. On API 23 and later it first
 * requests any missing permissions, and fetches the ad only if phone-state and storage access are
 * granted; otherwise, or when ad creation or loading fails, it moves straight on. mCanJump ties ad
 * dismissal to the activity lifecycle so the jump happens in the foreground: onPause clears it,
 * and a dismissal that arrives while paused only sets it, leaving the jump to the next onResume.
 */
package com.rentarex.nearme.gamecenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {
    private static final String TAG = "OppoAds";

    /**
     * Stays null when permissions were refused or the SplashAd constructor threw, hence the null
     * check in onDestroy.
     */
    private SplashAd mSplashAd;

    /**
     * Filled by checkAndRequestPermissions with every listed permission not yet granted, then
     * converted to the request array.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();

    private static final int FETCH_TIME_OUT = 3000;

    private static final String APP_TITLE = "解谜一笔画";
    private static final String APP_DESC = "一划到底，一笔成画！";
    /**
     * True only while resumed, or after next() was called while paused; see next() and onResume
     * for the trace.
     */
    private boolean mCanJump = false;

    /**
     * Matched in onRequestPermissionsResult so results for other request codes are ignored.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Above 22 means API 23 or later, where permissions must be requested at runtime.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            // No separate load call follows; the outcome arrives through the ISplashAdListener
            // callbacks implemented here.
            mSplashAd = new SplashAd(this, Constants.SPLASH_POS_ID, this, splashAdParams);
            Log.d(TAG, "加载开屏广告");
        } catch (Exception exception) {
            // Any exception while building params or constructing the ad skips the splash and goes
            // straight to MainActivity.
            Log.d(TAG, "", exception);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            Log.d(TAG, "加载开屏广告失败");
        }
    }

    private void next() {
        // Resumed with flag true: jump now. Paused with flag false: only set it, and the following
        // onResume sees true and calls next() again, which then jumps.
        if (mCanJump) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            Log.d(TAG, "结束开屏，跳转主页面");
        } else {
            mCanJump = true;
        }
    }

    public void onAdShow() {
        Log.d(TAG, "开屏广告展示中");
        Log.d(TAG, "onAdShow");
    }

    /**
     * Failure jumps immediately, without waiting on mCanJump.
     */
    public void onAdFailed(String msg) {
        Log.d(TAG, "onAdFailed errMsg=" + (msg == null ? "null" : msg));
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        Log.d(TAG, "加载开屏广告失败，跳转主页面");
    }

    public void onAdClick() {
        Log.d(TAG, "点击进入开屏广告");
        Log.d(TAG, "onAdClick");
    }

    public void onAdDismissed() {
        Log.d(TAG, "开屏广告跳过展示");
        Log.d(TAG, "onAdDismissed");
        // Routed through next() so the jump is deferred if the activity is paused, for example
        // after a click left it.
        next();
    }

    protected void onResume() {
        super.onResume();
        // A true flag here means next() ran while paused, so the deferred jump happens now;
        // otherwise the flag just marks the activity as resumed.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    protected void onPause() {
        super.onPause();
        // Clearing the flag makes any dismissal during the pause defer its jump to onResume.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 设置返回键和Home失效
        // Returning true consumes these keys, so the splash cannot be left with them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        // WRITE_EXTERNAL_STORAGE
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // WRITE_CALENDAR
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        // ACCESS_FINE_LOCATION
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Nothing missing, so the ad is fetched at once without a permission dialog.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantPermissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // Calendar and location may be refused; only phone-state and storage decide
                // whether the ad is fetched.
                boolean hasNecessaryPMSGranted = hasNecessaryPMSGranted();
                if (hasNecessaryPMSGranted) {
                    fetchSplashAd();
                } else {
                    // Without the needed permissions the ad is skipped; next() jumps now if the
                    // flag is set, otherwise the jump waits for onResume.
                    next();
                }
                break;
            default:
                break;
        }
    }

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
