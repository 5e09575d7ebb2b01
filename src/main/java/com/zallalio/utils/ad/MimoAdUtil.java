/*
 * Runs the Mimo ad SDK for an Android game: it starts the SDK, picks the splash or main screen,
 * and loads and shows banner, interstitial, full-screen video and reward video ads. initMimoSDK
 * must succeed first, because every other call checks hasInitMimoSDK. initMimoAdContainer then
 * adds the bottom banner container and starts the three full-screen loads. Each show call either
 * shows a loaded ad or starts a new load. Closing an ad, or a failure to render it, destroys the
 * ad and loads the next one, so a fresh ad is usually waiting for the following show call.
 */
package com.zallalio.utils.ad;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zallalio.utils.game.MainActivity;
import com.zallalio.utils.game.MiGameUtil;
import com.selrodor.great.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

/**
 * Wraps the Mimo banner, interstitial, full-screen video and reward video ads. Every load and show
 * returns early until hasInitMimoSDK is true; a reward video request first reports onNoRewardVideo.
 * The readiness flags are static and shared by all instances, but the ad objects belong to each
 * instance, so show calls check both.
 */
public class MimoAdUtil {
    private final String TAG = "MimoAdUtil";
    /**
     * Set by initMimoAdContainer and read only by getPx, so getPx needs that method to have run
     * first.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Set to true only in the SDK init success callback and never reset in this class; until then
     * loads and shows do nothing.
     */
    public static boolean hasInitMimoSDK = false;
    /**
     * Read only by showSplashAd here; while it stays false, showSplashAd opens MainActivity
     * instead of the splash screen.
     */
    public static boolean canShowMimoSplash = false;
    /**
     * Per-instance reward marker: set when the current reward ad grants its reward, read when it
     * closes, and cleared by closeRewardVideoAd.
     */
    private boolean hasReward = false;

    // banner广告
    private MMAdBanner mAdBanner;
    /**
     * Holds the first ad from the latest banner load; closeBannerAd destroys it before the next
     * load.
     */
    private MMBannerAd mBannerAd;
    /**
     * Created by initMimoAdContainer; loadAndShowBannerAd uses it without a null check, so the
     * container must be added first.
     */
    private FrameLayout mBannerContainer;
    // 插屏广告
    private static boolean canShowInterAd = false;
    private MMAdFullScreenInterstitial mAdInter;
    private MMFullScreenInterstitialAd mInterAd;
    // 全屏视频广告
    private static boolean canShowFullScreenAd = false;
    /**
     * The full-screen video reuses the interstitial ad classes, but with its own loader, ad slot
     * and static readiness flag.
     */
    private MMAdFullScreenInterstitial mAdFullScreen;
    private MMFullScreenInterstitialAd mFullScreenAd;
    // 激励视频广告
    private static boolean canShowRewardVideoAd = false;
    private MMAdRewardVideo mAdRewardVideo;
    private MMRewardVideoAd mRewardVideoAd;

    /**
     * showRewardVideoAd calls onNoRewardVideo when the SDK is not ready, when no ad is loaded, or
     * when showing fails. It calls onRewardVideoComplete only when the ad closes after granting
     * its reward.
     */
    public interface RewardVideoAdListner {
        void onRewardVideoComplete();

        void onNoRewardVideo();
    }

    /**
     * 初始化米盟广告SDK
     */
    public void initMimoSDK(Activity activity) {
        // Uses the application context, so the SDK does not hold on to the activity passed in; the
        // outcome arrives only through the listener below.
        MiMoNewSdk.init(activity.getApplicationContext(), "YOUR_MIMO_APP_ID",
                activity.getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "onSuccess: 米盟广告SDK初始化成功");
                        // The flag is set before MiGameUtil.showSplashAd runs, so any check of
                        // hasInitMimoSDK made along that path already sees true.
                        hasInitMimoSDK = true;
                        MiGameUtil.showSplashAd(activity);
                    }

                    @Override
                    public void onFailed(int errCode) {
                        // A failure is only logged and never retried here, so hasInitMimoSDK stays
                        // false and every later ad call returns early.
                        Log.e(TAG, "onFailed: 米盟广告SDK初始化失败，错误码：" + errCode);
                    }
                });
    }

    /**
     * 显示启动页或首页
     */
    public void showSplashAd(Activity activity) {
        // Both flags must be true to open the splash screen. For example, an initialized SDK with
        // canShowMimoSplash still false opens MainActivity.
        if (hasInitMimoSDK && canShowMimoSplash) {
            activity.startActivity(new Intent(activity, MimoSplashActivity.class));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // The current activity is finished after either start, so the back button does not return
        // to it.
        activity.finish();
    }

    /**
     * 用在显示在主页面的时候添加容器并加载一些广告
     *
     * @param activity      主页面
     * @param outsideLayout 最外层的布局
     */
    public void initMimoAdContainer(final Activity activity, final ViewGroup outsideLayout) {

        // 获取分辨率信息
        displayMetrics = activity.getResources().getDisplayMetrics();

        // 在底部添加banner广告容器
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because views must be built and attached there. If the
                // caller is not on the UI thread, the task is queued, so the container may not
                // exist yet when this method returns.
                mBannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // The container is as wide as the parent and as tall as its content, and sits at
                // the bottom centre of outsideLayout.
                bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                mBannerContainer.setLayoutParams(bannerParams);

                outsideLayout.addView(mBannerContainer);
            }
        });

        // These three loads start at once and do not wait for the container; each one returns
        // early if the SDK is not initialized yet.
        loadInterAd(activity);      // 初始化插屏广告
        loadFullscreenAd(activity);  // 初始化全屏视频广告
        loadRewardVideoAd(activity);// 初始化激励视频广告

    }

    /**
     * dp 转 px
     */
    private int getPx(float dpInput) {
        // Multiplies by the screen density and truncates the result. For example, density 2.75
        // times 16dp gives 44px, and 2.75 times 10.5 gives 28.875, which becomes 28.
        return (int) (displayMetrics.density * dpInput);
    }

    /**
     * 加载并显示banner广告
     */
    public void loadAndShowBannerAd(final Activity activity) {
        // Returns silently with no callback, so the caller cannot tell that no banner was
        // requested.
        if (!hasInitMimoSDK) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the old banner view and destroys the old ad before building a new loader,
                // so only the newest banner fills the container.
                mBannerContainer.removeAllViews();
                closeBannerAd();
                mAdBanner = new MMAdBanner(activity.getApplicationContext(), "YOUR_BANNER_AD_ID");
                mAdBanner.onCreate();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                // These image and view sizes are handed to the SDK unchanged; getPx is not applied
                // to them.
                adConfig.imageWidth = 640;
                adConfig.imageHeight = 320;
                adConfig.viewWidth = 600;
                adConfig.viewHeight = 90;
                adConfig.setBannerContainer(mBannerContainer);
                adConfig.setBannerActivity(activity);

                mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> ads) {
                        // Only the first ad is used. A null or empty list shows nothing and leaves
                        // the container empty after the clearing above.
                        if (ads != null && ads.size() > 0) {
                            mBannerAd = ads.get(0);
                            Log.e(TAG, "onBannerAdLoaded: 米盟Banner广告加载成功" + ads.size());
                            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {
                                    Log.e(TAG, "onAdShow: 展示米盟Banner广告");
                                }

                                @Override
                                public void onAdClicked() {
                                    Log.e(TAG, "onAdClicked: 点击米盟Banner广告");
                                }

                                @Override
                                public void onAdDismissed() {
                                    Log.e(TAG, "onAdDismissed: 米盟Banner广告消失");
                                }

                                @Override
                                public void onAdRenderFail(int code, String msg) {
                                    Log.e(TAG, "onAdRenderFail: 米盟Banner广告渲染失败，错误码：" + code + "错误信息：" + msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onBannerAdLoadError(MMAdError mmError) {
                        // A load error is only logged; a new banner comes only from another call
                        // to loadAndShowBannerAd.
                        Log.e(TAG, "onBannerAdLoadError: 米盟Banner广告加载失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                    }
                });
            }
        });
    }

    /**
     * 销毁banner广告
     */
    public void closeBannerAd() {
        // Only destroys the ad object; removing its views from the container happens in
        // loadAndShowBannerAd.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    /**
     * 加载插屏广告
     */
    private void loadInterAd(final Activity activity) {
        // Returns without touching canShowInterAd, so the flag keeps whatever value it had before.
        if (!hasInitMimoSDK) {
            return;
        }
        // 初始化广告
        mAdInter = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_INTER_AD_ID");
        // 创建广告
        mAdInter.onCreate();
        // Requests a portrait 1080 by 1920 ad tied to the given activity; each call builds a new
        // loader that replaces mAdInter.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(activity);

        mAdInter.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoaded: 米盟插屏广告加载成功");
                    // The flag and the ad are set together only when the loaded ad is non-null,
                    // which is the pair showInterAd checks.
                    canShowInterAd = true;
                    mInterAd = mmFullScreenInterstitialAd;
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmError) {
                Log.e(TAG, "onFullScreenInterstitialAdLoadError: 米盟插屏广告加载失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                // A load error clears only the flag and keeps any older mInterAd; showInterAd then
                // starts another load instead of showing.
                canShowInterAd = false;
            }
        });
    }

    /**
     * Either shows the loaded interstitial or, when none is ready, starts a load so a later call
     * can show one; the caller gets no result either way.
     */
    public void showInterAd(final Activity activity) {
        if (!hasInitMimoSDK) {
            return;
        }
        if (canShowInterAd && mInterAd != null) {
            // The listener is attached before showAd, so closing the ad or a render failure both
            // reach closeInterAd, which destroys the ad and reloads.
            mInterAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdShown: 展示米盟插屏广告");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdClicked: 点击米盟插屏广告");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdClosed: 关闭米盟插屏广告");
                    closeInterAd(activity);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    Log.e(TAG, "onAdRenderFail: 米盟插屏广告渲染失败，错误码：" + i + "错误信息：" + s);
                    closeInterAd(activity);
                }
            });

            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // showAd runs on the UI thread because it displays the ad over the
                            // activity.
                            mInterAd.showAd(activity);
                        }
                    });
        } else {
            // Nothing is shown on this call; the ad started loading here only becomes usable on a
            // later showInterAd.
            loadInterAd(activity);
        }
    }


    public void closeInterAd(Activity activity) {
        // Destroys the ad only while it is both held and marked ready; the reload after this block
        // runs in every case.
        if (mInterAd != null && canShowInterAd) {
            mInterAd.onDestroy();
            canShowInterAd = false;
        }
        // The flag was cleared just above, so the new load's success callback is what makes the
        // next show possible.
        loadInterAd(activity);
    }

    /**
     * 加载全屏视频广告
     */
    public void loadFullscreenAd(final Activity activity) {
        // Unlike loadInterAd this loader is public, and it too returns early before the SDK is
        // initialized.
        if (!hasInitMimoSDK) {
            return;
        }
        // 初始化广告
        mAdFullScreen = new MMAdFullScreenInterstitial(activity.getApplicationContext(), "YOUR_FULLSCREEN_AD_ID");
        // 创建广告
        mAdFullScreen.onCreate();
        // Uses the same portrait 1080 by 1920 settings as the interstitial, but its own loader and
        // ad slot.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(activity);

        mAdFullScreen.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd != null) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoaded: 米盟全屏视频广告加载成功");
                    // Marks the full-screen ad ready only for a non-null result, matching the pair
                    // of checks in showFullscreenAd.
                    canShowFullScreenAd = true;
                    mFullScreenAd = mmFullScreenInterstitialAd;
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmError) {
                Log.e(TAG, "onFullScreenInterstitialAdLoadError: 米盟全屏视频广告加载失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                // Keeps any older mFullScreenAd, so a later show call reloads rather than showing
                // it.
                canShowFullScreenAd = false;
            }
        });
    }

    /**
     * Same show-or-reload flow as showInterAd, using the full-screen slot and its own flag.
     */
    public void showFullscreenAd(final Activity activity) {
        if (!hasInitMimoSDK) {
            return;
        }
        if (canShowFullScreenAd && mFullScreenAd != null) {
            // Completion and skip events are only logged; closing or a render failure destroys the
            // ad and reloads it.
            mFullScreenAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdShown: 展示米盟全屏视频广告");
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdClicked: 点击米盟全屏视频广告");

                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdVideoComplete: 米盟全屏视频广告播放完成");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdClosed: 关闭米盟全屏视频广告");
                    closeFullScreenAd(activity);
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Log.e(TAG, "onAdVideoSkipped: 跳过米盟全屏视频广告");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    Log.e(TAG, "onAdRenderFail: 米盟全屏视频广告渲染失败，错误码：" + i + "错误信息：" + s);
                    closeFullScreenAd(activity);
                }
            });

            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            mFullScreenAd.showAd(activity);
                        }
                    });

        } else {
            // Nothing is shown this time; the load started here serves a later call.
            loadFullscreenAd(activity);
        }
    }

    public void closeFullScreenAd(Activity activity) {
        // Guarded the same way as closeInterAd, and it reloads in every case.
        if (mFullScreenAd != null && canShowFullScreenAd) {
            mFullScreenAd.onDestroy();
            canShowFullScreenAd = false;
        }
        loadFullscreenAd(activity);
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideoAd(final Activity activity) {
        // Returns without a callback; showRewardVideoAd reports onNoRewardVideo itself in this
        // state.
        if (!hasInitMimoSDK) {
            return;
        }
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplicationContext(), "YOUR_REWARD_VIDEO_AD_ID");
        // 创建广告
        mAdRewardVideo.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward count, reward name and user id are passed to the SDK with the request; this
        // class does not read them back.
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(activity);
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if (mmRewardVideoAd != null) {
                    Log.e(TAG, "onRewardVideoAdLoaded: 米盟激励视频广告加载成功");
                    // The reward ad counts as ready only for a non-null result, with the flag and
                    // the ad set together.
                    canShowRewardVideoAd = true;
                    mRewardVideoAd = mmRewardVideoAd;
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmError) {
                Log.e(TAG, "onRewardVideoAdLoadError: 米盟激励视频广告加载失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                // Clears readiness but keeps any older mRewardVideoAd, so the next show call
                // reports no video and reloads.
                canShowRewardVideoAd = false;
            }
        });
    }

    /**
     * Uses callback without a null check on every path, so callers must pass a listener.
     */
    public void showRewardVideoAd(final Activity activity, final RewardVideoAdListner callback) {
        if (!hasInitMimoSDK) {
            callback.onNoRewardVideo();
            return;
        }
        if (canShowRewardVideoAd && mRewardVideoAd != null) {
            // The interaction listener holds this call's callback, so each show reports to the
            // caller that asked for it.
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "onAdShown: 展示米盟激励视频广告");
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "onAdClicked: 点击米盟激励视频广告");
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmError) {
                    Log.e(TAG, "onAdError: 米盟激励视频展示失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                    // Report to the caller that no reward will be given, then drop this ad and
                    // load a new one.
                    callback.onNoRewardVideo();
                    closeRewardVideoAd(activity);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "onAdVideoComplete: 米盟激励视频广告播放完成");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "onAdClosed: 关闭米盟激励视频广告");
                    // A reward counts only if onAdReward fired before the close. For example, a
                    // video skipped before the reward point closes with hasReward false, and no
                    // completion is reported.
                    if (hasReward) {
                        callback.onRewardVideoComplete();
                    }
                    // Clears hasReward and reloads, so the next show starts with no reward
                    // recorded.
                    closeRewardVideoAd(activity);
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Log.e(TAG, "onAdReward: 获得米盟激励视频奖励");
                    // Only records the reward; the caller hears of it when the ad closes, not
                    // here.
                    hasReward = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "onAdVideoSkipped: 跳过米盟激励视频广告");
                }
            });

            // The ad is shown on the UI thread, and the listener above has already been attached.
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            mRewardVideoAd.showAd(activity);
                        }
                    });
        } else {
            // The caller is told at once that no video is available; the load started next only
            // serves a later request.
            callback.onNoRewardVideo();
            loadRewardVideoAd(activity);
        }
    }

    public void closeRewardVideoAd(Activity activity) {
        // Destroys the ad only while it is held and marked ready; hasReward is cleared and the
        // reload runs in every case.
        if (mRewardVideoAd != null && canShowRewardVideoAd) {
            mRewardVideoAd.destroy();
            canShowRewardVideoAd = false;
        }
        // The reward marker is per instance and is reset before the next ad loads, so one ad's
        // reward cannot carry over to the next.
        hasReward = false;
        loadRewardVideoAd(activity);
    }
}
