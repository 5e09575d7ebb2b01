package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

/**
 * Stand-in for Xiaomi's game service SDK (sign-in and payment), which the registries here do not
 * serve. It only records that the user agreed to the game's privacy terms.
 */
public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean userAgreed;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }
}
