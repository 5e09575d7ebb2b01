package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * Stand-in for the Mimo ad SDK (an ad service, not served here): a loaded banner, shown as a plain
 * coloured strip with the word 广告 in the container that its request named.
 */
public class MMBannerAd {
    private final MMAdConfig config;
    private TextView view;

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        view = new TextView(config.getContainer().getContext());
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF7043"));
        view.setGravity(Gravity.CENTER);
        config.getContainer().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight);
        listener.onAdShow();
    }

    public void destroy() {
        config.getContainer().removeView(view);
    }
}
