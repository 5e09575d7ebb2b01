package com.zallalio.utils.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.selrodor.great.mi.R;
import com.zallalio.utils.ad.MimoAdUtil;

/**
 * Xiaomi game service steps of the launch: its privacy page, exit, and the start of the game
 * through the Mimo ad SDK.
 */
public class MiGameUtil {
    // Shared with MainActivity, so the page's ads run on the instance that started the SDK.
    static final MimoAdUtil mimoAdUtil = new MimoAdUtil();

    public static void openMiGamePrivacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.mi_game_privacy_url))));
    }

    public static void exitMiGame(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * 初始化米盟广告SDK，成功后进入启动页或首页
     */
    public static void initGame(Activity activity) {
        mimoAdUtil.initMimoSDK(activity);
    }

    public static void showSplashAd(Activity activity) {
        mimoAdUtil.showSplashAd(activity);
    }
}
