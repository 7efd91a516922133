/*
 * Runs the app end to end in Robolectric from a plain main method and prints what happens. main
 * hands the class to JUnitCore, which calls play. play starts the manifest's launcher activity,
 * grants whatever it requests, then builds MainActivity from the intent the splash started. Each
 * game call goes through the private play helper, and ShadowLog echoes every Log line to standard
 * output.
 */
package com.rentarex.nearme.gamecenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, no test: Robolectric stands for the device. It starts the app as a launcher does, answers the
 * permission request as a user would, goes through the splash to MainActivity, then plays the game's scripts'
 * part by calling MainActivity's static methods, and prints the log, the Unity messages and the toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The exit code is 0 only if JUnit reports success; each failure's stack trace is printed
     * before exiting.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Set before anything starts so the stubs' Log.i lines for ads, payments and Unity
        // messages print as they happen.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, and then the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launching " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();

        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        if (request != null) {
            System.out.println("== the user allows " + String.join(", ", request.requestedPermissions));
            // Pause and resume act out the system dialog; the grant goes to the shadow application
            // first so that permission checks made in the callback see the permissions as held.
            splash.pause();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            splash.resume();
        }

        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("== splash finishing: " + splash.get().isFinishing() + ", next: " + next.getComponent().getClassName());
        splash.pause().stop().destroy();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).setup();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // The banner is the first child of the first child of the content view, which is also
        // where MainActivityTest looks for it.
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);

        play("setBannerVisible(true)", () -> MainActivity.setBannerVisible(true));
        System.out.println("== banner shown: " + banner.isShown());
        play("showInterAd()", MainActivity::showInterAd);
        play("showVideoAd(\"coins\", \"ShopCanvas\")", () -> MainActivity.showVideoAd("coins", "ShopCanvas"));
        play("doPay(100)", () -> MainActivity.doPay(100));
        play("setBannerVisible(false)", () -> MainActivity.setBannerVisible(false));
        System.out.println("== banner shown: " + banner.isShown());
        play("exitMyGame()", MainActivity::exitMyGame);
        System.out.println("== MainActivity finishing: " + game.get().isFinishing());
        game.pause().stop().destroy();
    }

    /**
     * Toasts are counted before the script runs and the main looper is idled after it, so only a
     * toast this call posted gets printed: a count of 3 before and 4 after prints the latest
     * toast's text.
     */
    private static void play(String call, Runnable script) {
        System.out.println("== game script calls " + call);
        int toasts = ShadowToast.shownToastCount();
        script.run();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
