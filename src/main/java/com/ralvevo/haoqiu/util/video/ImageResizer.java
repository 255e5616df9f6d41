/*
 * Loads square thumbnails for file paths into ImageViews: a cached bitmap is shown at once,
 * otherwise an optional loading picture is shown while a shared pool makes the thumbnail and the
 * main thread sets it. The requested map remembers the last path asked for each view, so a view
 * reused for another path ignores a result that arrives late for its old one.
 */
package com.ralvevo.haoqiu.util.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows square thumbnails of local videos (or pictures) in ImageViews, made in the background and
 * kept in a memory cache.
 */
public class ImageResizer {

    /**
     * Static, so all instances share these two threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Sized in bytes: at 4 bytes per pixel a 200-pixel thumbnail takes 160,000 bytes, so about 52
     * of them fit in the 8 MiB limit.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Weak keys let a view that is no longer referenced be collected together with its entry.
     */
    private final Map<ImageView, String> requested = new WeakHashMap<>();
    private final Context context;
    private final int size;
    private int loadingImage;

    /** @param imageSize the thumbnails' side in pixels */
    public ImageResizer(Context context, int imageSize) {
        this.context = context.getApplicationContext();
        this.size = imageSize;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void loadImage(final String path, final ImageView imageView) {
        if (path == null || imageView == null) {
            return;
        }
        Bitmap cached = cache.get(path);
        requested.put(imageView, path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        EXECUTOR.execute(() -> {
            // Tries the path as a video first, then decodes it as a picture; extractThumbnail
            // scales and crops the result to size × size.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumb == null) {
                thumb = android.graphics.BitmapFactory.decodeFile(path);
            }
            final Bitmap bitmap = thumb == null ? null : ThumbnailUtils.extractThumbnail(thumb, size, size);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
            main.post(() -> {
                // Checked on the main thread after the load, against the view's most recent
                // request.
                if (bitmap != null && path.equals(requested.get(imageView))) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}
