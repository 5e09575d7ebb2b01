/*
 * Shows a full-screen splash ad from the ad SDK inside a bare FrameLayout, then leaves for
 * MainActivity. The page has no other way out, so each of the three listener callbacks calls
 * goMain.
 */
package com.zallalio.utils.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;
import com.zallalio.utils.game.MainActivity;

/**
 * 米盟开屏广告：全屏展示，关闭、跳过或失败后进入首页
 */
public class MimoSplashActivity extends Activity {
    private static final String TAG = "MimoSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout splashContainer = new FrameLayout(this);
        setContentView(splashContainer);
        MMAdSplash adSplash = new MMAdSplash(getApplicationContext(), "YOUR_SPLASH_AD_ID");
        adSplash.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(splashContainer);
        // The activity and its container go in through MMAdConfig, while the MMAdSplash itself was
        // built on the application context. Dismiss, skip and error all end the same way, so a
        // load that fails still reaches the main page.
        adSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                Log.e(TAG, "onAdDismissed: 米盟开屏广告关闭");
                goMain();
            }

            @Override
            public void onAdSkip() {
                Log.e(TAG, "onAdSkip: 跳过米盟开屏广告");
                goMain();
            }

            @Override
            public void onError(MMAdError mmError) {
                Log.e(TAG, "onError: 米盟开屏广告失败，错误码：" + mmError.errorCode + "错误信息：" + mmError.errorMessage);
                goMain();
            }
        });
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes the splash off the back stack, so Back on the main page does not return
        // to it.
        finish();
    }
}
