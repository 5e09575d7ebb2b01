/*
 * Robolectric tests of the launcher's consent screen: the policy links, refusing, accepting with
 * the storage permission request, and a later launch. Its package-private helpers are shared by
 * MainActivityTest and ObbCopyTest. acceptAndAnswer must run on a fresh launch, and
 * answerPermissions only after a step that asked.
 */
package com.zallalio.utils.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.selrodor.great.mi.R;
import com.zallalio.utils.ad.MimoAdUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The extra keys the platform's permission request Intent carries, read here to learn the
     * asked names and set to send the answers back.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Before
    public void resetAds() {
        MimoAdUtil.hasInitMimoSDK = false;
        MimoAdUtil.canShowMimoSplash = false;
    }

    /** Launches the app, taps 同意 and gives every asked permission the same answer. */
    static Activity acceptAndAnswer(int result) throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.btn_accept).performClick();
        answerPermissions(activity, result);
        return activity;
    }

    /** Answers the permission dialog as the system does; returns the names it asked for. */
    static String[] answerPermissions(Activity activity, int result) {
        // Activity.requestPermissions starts that request for a result, so it is the next activity
        // started for result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Delivering RESULT_OK with these extras makes the platform call
        // onRequestPermissionsResult with the names and one result each.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        return names;
    }

    static void assertGameStarted(Activity launcher) {
        assertTrue(launcher.isFinishing());
        // Also used with the splash page, which ends the same way.
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** The stored consent, or null when none is stored. */
    private static Boolean storedConsent() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("mark", Context.MODE_PRIVATE);
        // contains() tells no stored value apart from a stored false, which getBoolean alone would
        // merge.
        return sp.contains("isAccept") ? sp.getBoolean("isAccept", false) : null;
    }

    private static void tapSpan(Activity activity, String marker) {
        TextView intro = activity.findViewById(R.id.tv_appIntro);
        Spanned text = (Spanned) intro.getText();
        // Halfway into the first match lands inside its span; for the six-character 《隐私政策》 the
        // offset is index plus 3.
        int middle = text.toString().indexOf(marker) + marker.length() / 2;
        text.getSpans(middle, middle, ClickableSpan.class)[0].onClick(intro);
    }

    @Test
    public void introSpansOpenThePolicies() throws Exception {
        Activity activity = AppStart.launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start).getVisibility());
        assertEquals("欢迎使用《Selrodor》", ((TextView) activity.findViewById(R.id.tv_welcomeTitle)).getText().toString());
        String[][] dialogs = {{"《隐私政策》", activity.getString(R.string.privacy_policy)},
                {"《用户协议》", activity.getString(R.string.user_agreement)}};
        for (String[] dialog : dialogs) {
            tapSpan(activity, dialog[0]);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(dialog[1], shadowOf(shown).getMessage().toString());
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive button's dismissal is posted to the main looper, so it runs only here.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shown.isShowing());
        }
        tapSpan(activity, "《小米游戏服务隐私政策》");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page must be the address the app reads from its mi_game_privacy_url string.
        assertEquals("https://privacy.mi.com/all/zh_CN/", page.getDataString());
    }

    @Test
    public void refuseStoresRefusalAndEndsTheGame() throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.btn_refuse).performClick();
        assertEquals(Boolean.FALSE, storedConsent());
        assertTrue(activity.isFinishing());
        // The refusal also ends the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void acceptAsksForStoragePermissionsThenStartsTheGame() throws Exception {
        Activity activity = AppStart.launch().get();
        activity.findViewById(R.id.btn_accept).performClick();
        assertEquals(Boolean.TRUE, storedConsent());
        // Once accepted, the accept and refuse buttons are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_refuse).getVisibility());
        String[] asked = answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        // Only the two storage permissions AppStart registered as dangerous are asked, in manifest
        // order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        assertGameStarted(activity);
    }

    @Test
    public void deniedPermissionStillGoesOn() throws Exception {
        // A denied answer must not block the start.
        assertGameStarted(acceptAndAnswer(PackageManager.PERMISSION_DENIED));
    }

    @Test
    public void laterLaunchSkipsTheConsentScreen() throws Exception {
        acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        Activity later = AppStart.launch().get();
        // The stored consent hides the consent layout, but the permissions are still asked.
        assertEquals(View.GONE, later.findViewById(R.id.ll_start).getVisibility());
        answerPermissions(later, PackageManager.PERMISSION_GRANTED);
        assertGameStarted(later);
    }
}
