package com.zallalio.utils.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The game's main page: its outermost layout carries the Mimo banner at the bottom and the
 * other ads are loaded for the game to show.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout outsideLayout = new FrameLayout(this);
        setContentView(outsideLayout);
        MiGameUtil.mimoAdUtil.initMimoAdContainer(this, outsideLayout);
        MiGameUtil.mimoAdUtil.loadAndShowBannerAd(this);
    }
}
