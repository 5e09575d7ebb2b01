/*
 * Drives the launcher's OBB copy with Robolectric: a full copy with progress, a later launch that
 * finds the file already whole, and a target path blocked by a plain file. ObbRunner swaps in the
 * resource apk holding the test asset. waitFor lets the copy's worker thread report through the
 * main looper.
 */
package com.zallalio.utils.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrodor.great.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The OBB step, run on the resource apk whose assets hold a test save.obb of 20000 bytes.
 */
@RunWith(ObbCopyTest.ObbRunner.class)
public class ObbCopyTest {

    public static class ObbRunner extends RobolectricTestRunner {
        public ObbRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            // Copies the build's own properties first, so only the resource apk path changes.
            properties.putAll(super.getBuildSystemApiProperties());
            properties.setProperty("android_resource_apk", "target/obb.ap_");
            return properties;
        }
    }

    /** Runs the main looper until the copy on its worker thread has reported. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, about five seconds. idle() runs what the copy
        // thread posted, which a paused Robolectric main looper would otherwise hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the time ran out before done.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void copiesTheObbWithProgressThenStartsTheGame() throws Exception {
        Activity activity = StartActivityTest.acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        ProgressBar progress = activity.findViewById(R.id.progress_obb);
        TextView prompt = activity.findViewById(R.id.tv_prompt);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        waitFor(activity::isFinishing);
        // 100 is the last percentage the copy posts for a 20000-byte asset.
        assertEquals(100, progress.getProgress());
        assertEquals("资源解压完毕", prompt.getText().toString());
        assertEquals(20000, new File(Environment.getExternalStorageDirectory(),
                "Android/obb/com.selrodor.great.mi/save.obb").length());
        StartActivityTest.assertGameStarted(activity);
    }

    @Test
    public void laterRunFindsTheCopyWholeAndGoesOn() throws Exception {
        Activity first = StartActivityTest.acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        waitFor(first::isFinishing);
        // Consent is stored by now, so the later launch goes straight to the permission request.
        Activity later = AppStart.launch().get();
        StartActivityTest.answerPermissions(later, PackageManager.PERMISSION_GRANTED);
        waitFor(later::isFinishing);
        // The equal-sized file gives onIsExist, which posts no progress, so the bar stays at 0.
        assertEquals(0, ((ProgressBar) later.findViewById(R.id.progress_obb)).getProgress());
        StartActivityTest.assertGameStarted(later);
    }

    @Test
    public void unwritableTargetShowsTheErrorAndStays() throws Exception {
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        // A plain file named obb blocks the package folder, so the copy fails. The && makes the
        // test stop if this setup itself fails.
        assertTrue(android.mkdirs() && new File(android, "obb").createNewFile());
        Activity activity = StartActivityTest.acceptAndAnswer(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String error = ((TextView) activity.findViewById(R.id.tv_prompt)).getText().toString();
        assertFalse(error.isEmpty());
        assertEquals("资源解压失败：" + error, ShadowToast.getTextOfLatestToast());
        // After the error the consent layout stays and the launcher does not finish.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
