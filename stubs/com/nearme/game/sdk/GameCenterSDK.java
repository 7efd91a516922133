// Stand-in for the game-centre SDK: no store, no account, no dialog.
// A payment answers unpaid; only a test's own call to setPayAnswer gives another answer.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    /** The answer code of a payment that went through. */
    public static final int PAID = 0;
    /** The answer code of a payment that nobody paid. */
    public static final int UNPAID = -1;
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private int payAnswer = UNPAID;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init appSecret=" + appSecret);
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /** For tests only: the code that the following payments answer with. */
    public void setPayAnswer(int code) {
        payAnswer = code;
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.i(TAG, "doSinglePay " + payInfo);
        if (payAnswer == PAID) {
            callback.onSuccess(payInfo.toString());
        } else {
            callback.onFailure("not paid", payAnswer);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
