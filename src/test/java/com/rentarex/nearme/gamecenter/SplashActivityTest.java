/*
 * Checks MyApplication's ad-SDK start and SplashActivity's route to MainActivity under each
 * permission outcome. Each test fixes which permissions are held by granting them in the shadow
 * application before building the activity. It then reads the SplashAd log tag to tell whether a
 * splash ad was created, since the stub logs from its constructor. Callbacks from the system or
 * the ad SDK are acted out by calling the activity's methods directly.
 */
package com.rentarex.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * These are the four permissions the splash checks; its requests use code 100.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CALENDAR = Manifest.permission.WRITE_CALENDAR;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static void assertOpensMainActivity(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static boolean splashAdFetched() {
        return !ShadowLog.getLogsForTag("SplashAd").isEmpty();
    }

    @Test
    public void applicationStartsAdSdkWithAppIdAndDebugOff() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The MobAdManager stub logs at init, which happens when the application starts, before
        // the test body runs.
        assertEquals("init appId=" + Constants.APP_ID + " debug=false",
                ShadowLog.getLogsForTag("MobAdManager").get(0).msg);
    }

    @Test
    public void permissionsHeldShowsSplashAdThenMainActivityAndDestroysAd() {
        grant(PHONE, STORAGE, CALENDAR, LOCATION);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // Only create runs here. The stub shows and dismisses the ad inside its constructor, yet
        // no activity is started until resume.
        controller.create();
        assertTrue(splashAdFetched());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.start().resume();
        assertOpensMainActivity(controller.get());
        controller.pause().stop().destroy();
        // Index 0 is the stub's show line from the constructor, so index 1 must be the destroy.
        assertEquals("destroyAd", ShadowLog.getLogsForTag("SplashAd").get(1).msg);
    }

    @Test
    public void missingPermissionsAreAskedThenPhoneAndStorageFetchTheAd() {
        grant(CALENDAR);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Only the missing permissions are asked for, in this order; CALENDAR is held, so it is
        // left out.
        assertEquals(Arrays.asList(PHONE, STORAGE, LOCATION), Arrays.asList(request.requestedPermissions));
        assertFalse(splashAdFetched());

        grant(PHONE, STORAGE);
        // 0 is PERMISSION_GRANTED. With phone and storage granted and location denied, the ad is
        // still fetched.
        splash.onRequestPermissionsResult(100, request.requestedPermissions, new int[] {0, 0, DENIED});
        assertTrue(splashAdFetched());
        assertOpensMainActivity(splash);
    }

    @Test
    public void refusedPermissionsGoOnWithoutTheAd() {
        grant(PHONE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Phone is held but storage is refused, and the splash goes on to MainActivity without
        // creating an ad.
        splash.onRequestPermissionsResult(100, new String[] {STORAGE, CALENDAR, LOCATION}, new int[] {DENIED, DENIED, DENIED});
        assertFalse(splashAdFetched());
        assertOpensMainActivity(splash);
    }

    @Test
    public void failedSplashAdOpensMainActivityAtOnce() {
        // Nothing is granted and the activity is only created; onAdFailed acts out the ad SDK
        // reporting a failure.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.onAdFailed("timeout");
        assertOpensMainActivity(splash);
    }

    @Test
    public void backAndHomeDoNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // A true return means the key was consumed, and the activity is not finishing afterwards.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
