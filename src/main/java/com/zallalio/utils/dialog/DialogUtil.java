package com.zallalio.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.selrodor.great.mi.R;

/**
 * Shows the game's privacy policy and user agreement in dialogs that the user can close.
 */
public class DialogUtil {

    public static void showPrivacy(Activity activity) {
        show(activity, "隐私政策", R.string.privacy_policy);
    }

    public static void showAgreement(Activity activity) {
        show(activity, "用户协议", R.string.user_agreement);
    }

    private static void show(Activity activity, String title, int textId) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(textId)
                .setPositiveButton("关闭", null)
                .show();
    }
}
