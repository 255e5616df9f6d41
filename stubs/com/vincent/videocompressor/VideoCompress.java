package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for fishwjy's VideoCompressor (com.vincent.videocompressor.VideoCompress, not served
 * here). It can't re-encode on this host, so "compressing" copies the source file to the
 * destination on a background thread and reports start, progress 100, then success or failure
 * on the main thread, as the library does.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Returns nothing, so the caller gets no handle to cancel the copy, unlike the library's
     * compressVideoMedium, which returns the VideoCompressTask it starts.
     */
    public static void compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok = copy(srcPath, destPath);
            main.post(() -> {
                if (ok) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }

    private static boolean copy(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
