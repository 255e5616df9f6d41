/*
 * Wraps an LruCache of bitmaps keyed by address and sized in kilobytes; null keys are never stored
 * or found.
 */
package com.ralvevo.haoqiu.data;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 按地址缓存已解码图片的内存缓存 (LRU, 最多用可用内存的 1/8)。
 */
public class ImageCached {

    private final LruCache<String, Bitmap> memoryCache;

    public ImageCached() {
        // Both the limit and sizeOf count kilobytes. A 256 MB heap gives a 32768 KB limit, and the
        // least recently used bitmaps are evicted beyond it.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, not replaced; the lookup also marks that entry as
        // recently used.
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memoryCache.get(key);
    }
}
