/*
 * Hosts the Unity player and adds interstitial, bottom banner and rewarded-video ads, plus
 * game-center payment and exit. Each public static entry point only posts a message to the shared
 * static mHandler, which calls the matching handle method; the banner flag and payment amount
 * travel in the message Bundle, while video type and target object name wait in static fields for
 * the ad callbacks. Results go back to the Unity side through UnitySendMessage to the object named
 * by canvas. onCreate must run before any entry point, because it sets the static activity and ad
 * objects every handler dereferences.
 */
package com.rentarex.nearme.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Random;

/**
 * The activity is its own rewarded-video listener: initData passes this to RewardVideoAd, so the
 * IRewardVideoAdListener methods below receive that ad's events.
 */
public class MainActivity extends UnityPlayerActivity implements IRewardVideoAdListener {
    private static final String TAG = "OppoAds";
    /**
     * The ad and layout fields are static so the static handler methods can reach them; they stay
     * null until onCreate assigns them.
     */
    private static FrameLayout mFrameLayout;
    private static BannerAd mBannerAd;
    private static InterstitialAd mInterstitialAd;
    private static RewardVideoAd mRewardVideoAd;
    /**
     * Static context for payment, exit and toasts in the static methods; it refers to the latest
     * MainActivity created.
     */
    static Activity activity;
    /**
     * Message codes that mHandler switches on; each posting method sets one of these as msg.what.
     */
    private static final int MSG_EXIT_GAME = 1001;
    private static final int MSG_DO_PAY = 1002;
    private static final int MSG_SHOW_INTER = 1003;
    private static final int MSG_SHOW_HIDE_BANNER = 1004;
    private static final int MSG_SHOW_VIDEO = 1005;
    private static boolean isMain = true;
    /**
     * Set by showVideoAd and echoed back to the Unity side by the video callbacks.
     */
    private static String videoType;
    /**
     * Name of the Unity object that receives callbacks; only showVideoAd assigns it, so payment
     * success also goes to the object named by the latest video request.
     */
    private static String canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before the SDK and ads are created so the static methods already have a context
        // once onCreate returns.
        activity = this;
        // 初始化
        GameCenterSDK.init(Constants.appSecret, this);

        // 创建广告对象
        mInterstitialAd = new InterstitialAd(this, Constants.INTERSTITIAL_POS_ID);
        // 设置广告监听器
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                //广告已经加载成功，可以在合适的时机进行展示
                Log.d("IInterstitialAdListener", "插屏广告加载成功 onAdReady");
            }


            @Override
            public void onAdShow() {
                Log.d("IInterstitialAdListener", "插屏广告展示 onAdShow ");
            }

            @Override
            public void onAdFailed(String errMsg) {
                Log.d("IInterstitialAdListener", "插屏广告加载失败 onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));
            }

            @Override
            public void onAdClick() {
                Log.d("IInterstitialAdListener", "进入插屏广告 onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d("IInterstitialAdListener", "关闭插屏广告 onAdClose");
                // Reloading on close keeps a fresh ad ready for the next showInterAd call.
                mInterstitialAd.loadAd();
            }
        });
        // First load; showAd depends on this or a reload from onAdClose having finished.
        mInterstitialAd.loadAd();

        // Banner 放在游戏画面底部
        mFrameLayout = new FrameLayout(this);
        // Full width, wrap-content height, pinned to the bottom over the Unity view; toggling this
        // container's visibility shows or hides the banner.
        addContentView(mFrameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBannerAd = new BannerAd(this, Constants.BANNER_POS_ID);
        mFrameLayout.addView(mBannerAd.getAdView());
        mBannerAd.loadAd();

        // 初始化视频
        initData();
    }

    /**
     * 初始化视频..
     */
    private void initData() {
        // Passing this as the listener routes every video event to the callbacks in this class.
        mRewardVideoAd = new RewardVideoAd(this, Constants.REWARD_VIDEO_POS_ID, this);
        loadVideo();
    }

    /**
     * 加载视频广告数据..
     */
    private void loadVideo() {
        // Shared by the first load and the reloads after a play error or close, so every request
        // uses the same fetch timeout of 3000.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
        Log.e(TAG, "请求加载视频。");
    }


    /**
     * 用下面的代码来显示和隐藏Banner广告
     */

    public static void setBannerVisible(boolean bRet) {
        // Records the requested state; the view change happens later when mHandler processes the
        // message.
        isMain = bRet;
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_HIDE_BANNER;
        Bundle b = new Bundle();
        b.putBoolean("BRET", bRet);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    public static void handleShowBanner(boolean bRet) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        mFrameLayout.setVisibility(bRet ? View.VISIBLE : View.GONE);
    }


    public static void showInterAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_INTER;
        mHandler.sendMessage(msg);
    }

    public static void handleShowAdmobIntersAd() {
        Log.d(TAG, "Start Show Inters");
        // Shows whatever the last loadAd produced; if no load has succeeded yet, the outcome
        // depends on the ad SDK.
        mInterstitialAd.showAd();
    }

    public static void showVideoAd(String type, String _canvas) {
        // Stored before posting so the callbacks fired during playback can read them.
        videoType = type;
        canvas = _canvas;
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_VIDEO;
        mHandler.sendMessage(msg);
    }

    public static void handleShowVideoAd() {
        Log.d(TAG, "Start Show video");
        mRewardVideoAd.showAd();
    }

    public static void doPay(int amount) {
        Message msg = Message.obtain();
        msg.what = MSG_DO_PAY;
        Bundle b = new Bundle();
        b.putInt("pay", amount);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    public static void handlerDoPay(final int amount) {
        Log.e("pay", "Start Pay!!!");
        // The amount as text, sent unchanged to the Unity side on success.
        final String am = String.valueOf(amount);
        // 订单号，需要商户自己全局不重复
        String orderNo = System.currentTimeMillis() + new Random().nextInt(1000) + "";
        // 实际支付金额
        int realPrice = amount;
        // 创建支付信息
        PayInfo payInfo = new PayInfo(orderNo, "", realPrice);
        //必须设置商品描述
        switch (amount) {
            // Only amounts 100 and 200 get a product name and description; any other amount
            // reaches doSinglePay without either.
            case 100:
                payInfo.setProductDesc("购买XXX");
                payInfo.setProductName("XXX");
                break;
            case 200:
                payInfo.setProductDesc("购买###");
                payInfo.setProductName("###");
                break;
        }
        // 支付
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback() {

            @Override
            public void onSuccess(String result) {
                Toast.makeText(activity, "支付成功，感谢支持！", Toast.LENGTH_SHORT).show();
                // Success is the only outcome reported back to the Unity side, with the amount as
                // the message argument.
                UnityPlayer.UnitySendMessage(canvas, "paySuccess", am);
            }

            @Override
            public void onFailure(String result, int code) {
                // 1004：用户取消了支付
                if (1004 == code) {
                    Toast.makeText(activity, "支付取消，欢迎下次再来！！", Toast.LENGTH_SHORT).show();
                } else {
                    // Any code other than 1004 gets the generic retry toast; neither failure
                    // branch sends anything to the Unity side.
                    Toast.makeText(activity, "支付失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean isSMSPending) {
            }
        });
    }

    public static void exitMyGame() {
        Message msg = Message.obtain();
        msg.what = MSG_EXIT_GAME;
        mHandler.sendMessage(msg);
    }

    public static void handlerExitGame() {
        // The process ends only inside the SDK's exitGame callback, so the game keeps running
        // unless the SDK invokes it.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            public void exitGame() {
                AppUtil.exitGameProcess(activity);
            }
        });
    }

    /**
     * Single dispatch point for all posted messages; a code without a matching case is ignored.
     */
    static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT_GAME:
                    handlerExitGame();
                    break;
                case MSG_DO_PAY:
                    Bundle ba = msg.getData();
                    // Bundle.getInt returns 0 when the key is missing; doPay always sets it.
                    int amount = ba.getInt("pay");
                    handlerDoPay(amount);
                    break;
                case MSG_SHOW_INTER:
                    handleShowAdmobIntersAd();
                    break;
                case MSG_SHOW_HIDE_BANNER:
                    // 设置 Banner 的显示和隐藏
                    Bundle bundle = msg.getData();
                    boolean bret = bundle.getBoolean("BRET");
                    handleShowBanner(bret);
                    break;
                case MSG_SHOW_VIDEO:
                    handleShowVideoAd();
                    break;
            }
        }
    };

// ----------- 视频广告代理事件 IRewardVideoAdListener-------------

    @Override
    public void onAdSuccess() {
        Log.d(TAG, "请求视频广告成功");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(TAG, "请求视频失败：" + msg);
    }

    @Override
    public void onAdClick(long currentPosition) {
        Log.d(TAG, "视频广告被点击， 当前播放进度 = " + currentPosition + " 秒");
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(TAG, "视频开始播放");
    }

    @Override
    public void onVideoPlayComplete() {
        Log.d(TAG, "视频播放完成，给用户发放奖励！！！");
        // 回调发放奖励
        UnityPlayer.UnitySendMessage(canvas, "onVideoPlayComplete", videoType);
    }

    @Override
    public void onVideoPlayError(String msg) {
        Log.d(TAG, "视频播放错误， 错误信息： " + msg);
        // The Unity side is told about the failure with the same videoType before a new ad is
        // requested.
        UnityPlayer.UnitySendMessage(canvas, "onVideoPlayError", videoType);
        // 播放错误后再次加载视频
        loadVideo();
    }

    @Override
    public void onVideoPlayClose(long currentPosition) {
        Log.d(TAG, "视频广告被关闭， 当前播放进度 = " + currentPosition + " 秒");
        // 关闭后（无论是否播放完成）再次加载视频
        loadVideo();
    }

    @Override
    public void onLandingPageOpen() {
        Log.e(TAG, "视频广告落地页打开.");
    }

    @Override
    public void onLandingPageClose() {
        Log.e(TAG, "视频落地页关闭");
    }

    public void onStart() {
        super.onStart();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is released only if onCreate got far enough to create it.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }

    }

}
