// Stand-in for the game-centre SDK's process helper: it finishes the activity and leaves the JVM running.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.util.Log;

public class AppUtil {
    public static void exitGameProcess(Activity activity) {
        Log.i("AppUtil", "exitGameProcess");
        activity.finish();
    }
}
