/*
 * Robolectric tests of the ads on the main page, mostly reached through the launcher's full
 * consent flow from StartActivityTest. The MimoAdUtil flags are static, so resetAds clears them
 * before each test. rewards records the reward listener's calls in order, and ShadowClosedEarly
 * plays a user who closes the reward video early.
 */
package com.zallalio.utils.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.zallalio.utils.ad.MimoAdUtil;
import com.zallalio.utils.ad.MimoSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each listener call appends here, so tests can check both which calls came and their order.
     */
    private final List<String> rewards = new ArrayList<>();
    private final MimoAdUtil.RewardVideoAdListner rewardListener = new MimoAdUtil.RewardVideoAdListner() {
        @Override
        public void onRewardVideoComplete() {
            rewards.add("reward");
        }

        @Override
        public void onNoRewardVideo() {
            rewards.add("none");
        }
    };

    @Before
    public void resetAds() {
        MimoAdUtil.hasInitMimoSDK = false;
        MimoAdUtil.canShowMimoSplash = false;
    }

    /** From the app's start through 同意 to the game's main page. */
    private static MainActivity startGame() throws Exception {
        // The launcher's next started Intent is the one that opens MainActivity after the
        // permission answer.
        Activity launcher = StartActivityTest.acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private static FrameLayout bannerContainer(Activity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The content view's first child is MainActivity's outside layout, and the first child
        // added to that is taken as the banner container.
        return (FrameLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static int logged(String message) {
        // Counts exact messages under the MimoAdUtil tag, so a show can be asserted without
        // touching the ad views.
        return (int) ShadowLog.getLogsForTag("MimoAdUtil").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void gameStartsWithTheBannerAtItsBottomUntilClosed() throws Exception {
        MainActivity main = startGame();
        FrameLayout container = bannerContainer(main);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        MiGameUtil.mimoAdUtil.closeBannerAd();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialAndFullscreenAdsShowAndLoadTheNext() throws Exception {
        MainActivity main = startGame();
        // Two rounds each: a second show succeeds only if another ad was loaded after the first
        // was shown.
        for (int i = 0; i < 2; i++) {
            MiGameUtil.mimoAdUtil.showInterAd(main);
            MiGameUtil.mimoAdUtil.showFullscreenAd(main);
        }
        assertEquals(2, logged("onAdShown: 展示米盟插屏广告"));
        assertEquals(2, logged("onAdShown: 展示米盟全屏视频广告"));
    }

    @Test
    public void rewardVideoRewardsAWatchedAdAndReportsNoneReady() throws Exception {
        MainActivity main = startGame();
        MiGameUtil.mimoAdUtil.showRewardVideoAd(main, rewardListener);
        // A new MimoAdUtil has loaded no video, so the same listener gets onNoRewardVideo, giving
        // reward then none.
        new MimoAdUtil().showRewardVideoAd(main, rewardListener);
        assertEquals(Arrays.asList("reward", "none"), rewards);
    }

    @Test
    public void splashComesFirstWhenAllowedThenTheMainPage() throws Exception {
        // With the splash allowed, the launcher must open MimoSplashActivity instead of the main
        // page.
        MimoAdUtil.canShowMimoSplash = true;
        Activity launcher = StartActivityTest.acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertTrue(launcher.isFinishing());
        Activity splash = Robolectric.buildActivity(MimoSplashActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("广告", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // Moves the main looper clock ahead by three seconds so work the splash scheduled can run.
        // After that the splash must have started MainActivity and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StartActivityTest.assertGameStarted(splash);
    }

    @Test
    public void nothingIsShownBeforeInit() {
        // Built directly, without the launcher, so the flags stay as resetAds left them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MiGameUtil.mimoAdUtil.showInterAd(main);
        MiGameUtil.mimoAdUtil.showRewardVideoAd(main, rewardListener);
        assertEquals(0, bannerContainer(main).getChildCount());
        assertEquals(0, logged("onAdShown: 展示米盟插屏广告"));
        // Even with nothing loaded, the reward listener still hears none once.
        assertEquals(Collections.singletonList("none"), rewards);
    }

    /**
     * A person who closes the reward video before its end; with firstFails, the first video shown
     * is broken and fails each time.
     */
    @Implements(MMRewardVideoAd.class)
    public static class ShadowClosedEarly {
        private static boolean firstFails;
        /**
         * The first ad shown while firstFails is set; only that instance fails, every time it is
         * shown.
         */
        private static MMRewardVideoAd broken;
        @RealObject
        private MMRewardVideoAd ad;
        private MMRewardVideoAd.RewardVideoAdInteractionListener listener;

        @Implementation
        protected void setInteractionListener(MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void showAd(Activity activity) {
            if (firstFails && (broken == null || broken == ad)) {
                broken = ad;
                listener.onAdError(ad, new MMAdError(-1, "render"));
                return;
            }
            // Shown, skipped and closed with no reward callback in between, which is a video
            // closed before its end.
            listener.onAdShown(ad);
            listener.onAdVideoSkipped(ad);
            listener.onAdClosed(ad);
        }
    }

    /**
     * instrumentedPackages lets Robolectric shadow this SDK package, which it does not instrument
     * on its own.
     */
    @Test
    @Config(shadows = ShadowClosedEarly.class, instrumentedPackages = "com.xiaomi.ad.mediation.rewardvideoad")
    public void rewardVideoClosedBeforeItsRewardGivesNothing() throws Exception {
        // The shadow's fields are static, so each test sets them before startGame.
        ShadowClosedEarly.firstFails = false;
        MainActivity main = startGame();
        MiGameUtil.mimoAdUtil.showRewardVideoAd(main, rewardListener);
        assertEquals(Collections.emptyList(), rewards);
    }

    @Test
    @Config(shadows = ShadowClosedEarly.class, instrumentedPackages = "com.xiaomi.ad.mediation.rewardvideoad")
    public void rewardVideoThatFailsToShowIsReplacedByTheNext() throws Exception {
        ShadowClosedEarly.firstFails = true;
        ShadowClosedEarly.broken = null;
        MainActivity main = startGame();
        MiGameUtil.mimoAdUtil.showRewardVideoAd(main, rewardListener);
        MiGameUtil.mimoAdUtil.showRewardVideoAd(main, rewardListener);
        // The broken first video and the replacing one, shown and skipped, must together give one
        // none and no reward.
        assertEquals(Collections.singletonList("none"), rewards);
    }
}
