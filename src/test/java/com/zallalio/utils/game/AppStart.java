package com.zallalio.utils.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.widget.TextView;

import com.selrodor.great.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start with Robolectric as the host: resolves the manifest's launcher activity through
 * the package manager, launches it as Android would and prints what the first screen shows.
 * Run by the README's start command, not by the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The platform's own storage permissions, which a device knows as dangerous.
        for (String name : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = name;
            permission.packageName = "android";
            permission.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(context.getPackageManager()).addPermissionInfo(permission);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        for (int id : new int[]{R.id.tv_welcomeTitle, R.id.tv_appIntro, R.id.btn_accept, R.id.btn_refuse}) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
            System.out.println();
        }
    }
}
