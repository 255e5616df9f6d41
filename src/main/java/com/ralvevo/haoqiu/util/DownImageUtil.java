/*
 * Downloads images by URL into the app's internal files directory and keeps decoded bitmaps in an
 * ImageCached memory cache. loadImage first asks loadImageFromLocal whether the URL is already
 * cached in memory or saved as a file. Only if neither is true does it submit a task to a static
 * cached thread pool. That task derives a file name from the URL, downloads the file if it is
 * absent, decodes it through MyBitmapUtils and adds the bitmap to the cache under the full URL. It
 * then posts onPostExecute to the main thread. On disk the last path segment without its extension
 * is the key, so URLs ending in the same name share one file.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ralvevo.haoqiu.data.ImageCached;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网络图片工具类，完成从网络图片
 * 下载和使用缓存
 **/
public class DownImageUtil {
    /**
     * Shared by all instances; a cached pool creates threads as needed and reuses idle ones, so
     * the number of parallel downloads is not bounded here.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so the runnables posted after each download run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Logger log= LoggerFactory.getLogger(DownImageUtil.class);
    /**
     *
     * @param context  上下文环境
     * @param imageCached 缓存器
     * */
    public DownImageUtil(final Context context, final ImageCached imageCached) {
        this.context = context;
        this.imageCached = imageCached;
    }

    private final Context context;

    private final ImageCached imageCached;

    public void loadImage(final String imageURL) {
        // This is true when the image is already in memory or already saved as a file; only a URL
        // that is neither cached nor stored starts a download task here.
        boolean isDoing = this.loadImageFromLocal(imageURL);

        // A URL without an http or https scheme gives an empty file name, so it also reaches this
        // branch, but doInBackground then does nothing with it.
        if (!isDoing) {
            this.executeDownload(imageURL);
        }
    }



    private void executeDownload(final String imageURL){
        // Download and post run in sequence on the pool thread, so onPostExecute always follows
        // doInBackground, whether or not a bitmap was obtained.
        executor.execute(() -> {
            // 后台执行的任务
            this.doInBackground(imageURL);
            // 在主线程中更新 UI
            mainHandler.post(this::onPostExecute);
        });
    }


    private void doInBackground(String imageURL) {
        String fileName = this.getFileNameFromURL(imageURL);
        // An empty name, from a null or non-http URL or one ending in "/", means nothing is
        // fetched.
        if (fileName != null && !fileName.isEmpty()) {
            Bitmap bitmap = this.loadImageFromNetwork(imageURL, fileName);
            // The cache key is the full URL, not the file name, which matches the lookup in
            // loadImageFromLocal.
            if (this.imageCached != null && bitmap != null) {
                this.imageCached.addBitmapToMemoryCache(imageURL, bitmap);
            }
        }
    }

    private void onPostExecute() {

    }

    /**
     * 从URL中获取文件名称
     * @param imageURL 图片URL地址
     * @return 文件名称
     * */
    private synchronized String getFileNameFromURL(String imageURL) {
        if (imageURL == null) {
            return "";
        } else if (!imageURL.startsWith("http://") && !imageURL.startsWith("https://")) {
            return "";
        } else {
            String fileName = imageURL.substring(imageURL.lastIndexOf("/") + 1).trim();
            if (!fileName.isEmpty()) {
                int index = fileName.lastIndexOf(".");
                if (index >= 0) {
                    fileName = fileName.substring(0, index);
                }
            }
            return fileName;
        }
    }

    /**
     * Returns true on a memory-cache hit or when the file exists, without decoding the file or
     * filling the cache. Any exception while checking the file is logged and counts as absent.
     */
    private synchronized boolean loadImageFromLocal(String imageURL) {
        String fileName = this.getFileNameFromURL(imageURL);
        if (fileName != null && !fileName.isEmpty()) {
            // With a null ImageCached only the file check decides.
            Bitmap bitmap = this.imageCached != null ? this.imageCached.getBitmapFromMemCache(imageURL) : null;
            if (bitmap != null) {
                return true;
            } else {
                try {
                    String path = this.context.getFilesDir().toString();
                    File myFile = new File(path, fileName);
                    return myFile.isFile();
                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    private Bitmap loadImageFromNetwork(final String imageURL, final String fileName) {
        String path = this.context.getFilesDir().toString();
        File myFile = new File(path, fileName);
        // A file saved earlier is decoded without any network access; 100 and 100 are the size
        // arguments given to readBitmapAutoSize.
        if (myFile.isFile()) {
            return MyBitmapUtils.readBitmapAutoSize(context, myFile.toString(), 100, 100);
        } else {
            InputStream in = null;
            FileOutputStream out = null;
            try {
                URL url = new URL(imageURL);
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                // Only status 200 is saved. Any other status skips the file entirely, because the
                // output stream is opened only inside this branch, and the method returns null.
                if (connection.getResponseCode() == 200) {
                    in = connection.getInputStream();
                    out = new FileOutputStream(myFile);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[1024];

                    int length;
                    while((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }

                    in.close();
                    out.close();
                    return MyBitmapUtils.readBitmapAutoSize(context, myFile.toString(), 100, 100);
                }
            } catch (Exception ex) {
                // If the copy fails partway, the output stream is closed here and the partly
                // written file is deleted, so a later call downloads it again.
                log.error(ex.getMessage(), ex);
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {

                    }
                    myFile.delete();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {

                    }
                }
            }
            // Reached for a non-200 response or after any exception.
            return null;
        }
    }
}
