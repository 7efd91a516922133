/*
 * Checks MainActivity's static entry points against the stubbed SDKs by counting what the stubs
 * write to the log. Every test gets a freshly set-up activity, and calls that work through the
 * main looper are followed by runPostedMessages before asserting. The pay answer is reset after
 * each test because GameCenterSDK keeps a single static instance whose answer would otherwise
 * carry into the next test.
 */
package com.rentarex.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void startGameScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void payUnpaidAgain() {
        GameCenterSDK.getInstance().setPayAnswer(GameCenterSDK.UNPAID);
    }

    private static void runPostedMessages() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the entries under the tag whose message contains the text anywhere, so "loadAd"
     * counts loads of any posId.
     */
    private static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void startsGameCentreAndLoadsAds() {
        assertEquals(1, logged("GameCenterSDK", "init appSecret=" + Constants.appSecret));
        assertEquals(1, logged("InterstitialAd", "loadAd posId=" + Constants.INTERSTITIAL_POS_ID));
        // The ad is loaded once at setup with a fetch timeout of 3000, as the stub prints it.
        assertEquals(1, logged("RewardVideoAd", "loadAd posId=" + Constants.REWARD_VIDEO_POS_ID + " timeout=3000"));
        assertEquals(1, logged("BannerAd", "loadAd posId=" + Constants.BANNER_POS_ID));
    }

    @Test
    public void bannerShowsAndHides() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(banner.isShown());

        MainActivity.setBannerVisible(false);
        runPostedMessages();
        assertFalse(banner.isShown());

        MainActivity.setBannerVisible(true);
        runPostedMessages();
        assertTrue(banner.isShown());
    }

    @Test
    public void interstitialShowsAndLoadsAgainAfterClose() {
        // The stub shows the ad and closes it at once. Three loads means one at setup plus one
        // after each of the two closes, and no failure means the second show found a reloaded ad.
        MainActivity.showInterAd();
        MainActivity.showInterAd();
        runPostedMessages();
        assertEquals(2, logged("IInterstitialAdListener", "onAdShow"));
        assertEquals(0, logged("IInterstitialAdListener", "onAdFailed"));
        assertEquals(3, logged("InterstitialAd", "loadAd"));
    }

    @Test
    public void rewardVideoCompleteRewardsAndLoadsNext() {
        MainActivity.showVideoAd("coins", "ShopCanvas");
        MainActivity.showVideoAd("coins", "ShopCanvas");
        runPostedMessages();
        // The message goes to the object named by the second argument, with the first argument as
        // its payload.
        assertEquals(2, logged("Unity", "ShopCanvas.onVideoPlayComplete(coins)"));
        assertEquals(0, logged("Unity", "onVideoPlayError"));
        assertEquals(3, logged("RewardVideoAd", "loadAd"));
    }

    @Test
    public void rewardVideoErrorOrEarlyCloseTellsTheGameAndLoadsAgain() {
        MainActivity.showVideoAd("life", "GameCanvas");
        // The listener methods are called directly, acting as the SDK. An error and a close at
        // position 3 each add one load, so 1 + 1 + 1 = 3, and neither reports a completed video.
        controller.get().onVideoPlayError("network");
        assertEquals(1, logged("Unity", "GameCanvas.onVideoPlayError(life)"));
        assertEquals(2, logged("RewardVideoAd", "loadAd"));
        controller.get().onVideoPlayClose(3);
        assertEquals(0, logged("Unity", "onVideoPlayComplete"));
        assertEquals(3, logged("RewardVideoAd", "loadAd"));
    }

    @Test
    public void payUnpaidPaidAndCancelled() {
        MainActivity.doPay(100);
        runPostedMessages();
        assertEquals("支付失败，请重试！", ShadowToast.getTextOfLatestToast());
        // The stub's PayInfo text shows that MainActivity orders an amount of 100 with the product
        // name XXX.
        assertEquals(1, logged("GameCenterSDK", "amount=100 product=XXX"));

        GameCenterSDK.getInstance().setPayAnswer(GameCenterSDK.PAID);
        MainActivity.doPay(200);
        runPostedMessages();
        assertEquals("支付成功，感谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("Unity", ".paySuccess(200)"));

        // 1004 is neither PAID nor UNPAID. The test expects the cancel toast, and the paySuccess
        // count stays at 1 from the 200 payment.
        GameCenterSDK.getInstance().setPayAnswer(1004);
        MainActivity.doPay(100);
        runPostedMessages();
        assertEquals("支付取消，欢迎下次再来！！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("Unity", "paySuccess"));
    }

    @Test
    public void exitFinishesTheGame() {
        // The stubbed onExit answers with exitGame at once, so after idling the activity is
        // expected to be finishing.
        MainActivity.exitMyGame();
        runPostedMessages();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void destroyEndsAllAds() {
        // Full teardown; each kind of ad must log destroyAd exactly once.
        controller.pause().stop().destroy();
        assertEquals(1, logged("BannerAd", "destroyAd"));
        assertEquals(1, logged("InterstitialAd", "destroyAd"));
        assertEquals(1, logged("RewardVideoAd", "destroyAd"));
    }
}
