package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Mimo ad SDK (an ad service, not served here): a splash ad, shown as a plain
 * full-screen colour with the word 广告 in the given container, then dismissed after three
 * seconds.
 */
public class MMAdSplash {

    public interface SplashAdInteractionListener {
        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError mmError);
    }

    public MMAdSplash(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        TextView view = new TextView(config.getContainer().getContext());
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(32);
        view.setBackgroundColor(Color.parseColor("#3F51B5"));
        view.setGravity(Gravity.CENTER);
        config.getContainer().addView(view);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, 3000);
    }
}
