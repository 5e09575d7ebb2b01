/*
 * Keeps one shared FileUtil whose context each getInstance call replaces, so getInstance must come
 * before the other methods. isObbExist only checks that some top-level asset ends in .obb.
 * CopyObbToSDCard copies one named asset on a new thread and reports on the main thread: onIsExist
 * when a file of equal size is already there, otherwise percentage steps then onComplete, or
 * onError for any IOException.
 */
package com.zallalio.utils.obb;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the OBB resource shipped in the APK's assets to the app's OBB folder on external
 * storage. The copy runs on a worker thread; every callback runs on the main thread.
 */
public class FileUtil {
    private static FileUtil instance;
    /**
     * Bound to the main looper, so callbacks posted from the copy thread run on the UI thread in
     * the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public interface FileCopyCallback {
        void onUpdateProgress(int progress);

        void onComplete();

        void onIsExist();

        void onError(String msg);
    }

    public static synchronized FileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtil();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * 资源中是否有obb文件
     */
    public boolean isObbExist() {
        try {
            for (String name : context.getAssets().list("")) {
                if (name.endsWith(".obb")) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A failed listing is only printed, so it reads as no OBB.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 复制obb文件到 Android/obb/包名/ 下，已有同样大小的文件时不再复制
     */
    public void CopyObbToSDCard(final String name, final FileCopyCallback callback) {
        final File obbFile = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + context.getPackageName() + "/" + name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = context.getAssets().open(name)) {
                    long total = in.available();
                    // Only the length is compared, so a file of the asset's size counts as whole
                    // whatever its bytes.
                    if (obbFile.exists() && obbFile.length() == total) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onIsExist();
                            }
                        });
                        return;
                    }
                    // If the folder cannot be made, for example because a plain file already sits
                    // on the path, FileOutputStream throws and the error reaches onError.
                    obbFile.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(obbFile)) {
                        byte[] buffer = new byte[8192];
                        long copied = 0;
                        // posted starts at -1 so the first percentage is always sent, even 0.
                        int len, posted = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            copied += len;
                            // Computed in long before the cast. With total 20000 and 8192-byte
                            // reads, copied goes 8192, 16384, 20000, giving 40, 81 and 100.
                            final int progress = (int) (copied * 100 / total);
                            // A large OBB is read in many buffers: tell the main thread only
                            // when the percentage changes.
                            if (progress == posted) {
                                continue;
                            }
                            posted = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onUpdateProgress(progress);
                                }
                            });
                        }
                    }
                    // Posted after the output stream has closed and after every progress post, so
                    // onComplete sees the whole file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete();
                        }
                    });
                } catch (final IOException e) {
                    // Progress already posted stays queued, so onError may follow some
                    // onUpdateProgress calls.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
