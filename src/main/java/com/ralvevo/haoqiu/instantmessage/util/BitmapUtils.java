/*
 * Two bitmap helpers. One decodes a resource at its stored pixel size in ARGB_8888. The other
 * draws a thumbnail onto a new bitmap of the same size and paints a square overlay centred on it.
 */
package com.ralvevo.haoqiu.instantmessage.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 图片工具
 */
public class BitmapUtils {

    /** 解码资源图片 (不缩放) */
    public static Bitmap decodeResource(Resources resources, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false the resource is not resized for the screen density, so its pixel
        // size matches the file.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(resources, id, options);
    }

    /**
     * 在缩略图中间画上一个小图 (如播放按钮); the overlay's side is scale times the thumbnail's
     * shorter side.
     */
    public static Bitmap mergeThumbnailBitmap(Bitmap thumbnail, Bitmap overlay, float scale) {
        if (thumbnail == null) {
            return null;
        }
        if (overlay == null) {
            // Without an overlay, the original thumbnail itself is returned, not a new bitmap.
            return thumbnail;
        }
        int w = thumbnail.getWidth();
        int h = thumbnail.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(thumbnail, 0, 0, null);
        // Clamped to at least 1 pixel. E.g. a 200x100 thumbnail with scale 0.5 gives side 50,
        // placed at left 75 and top 25.
        int side = Math.max(1, (int) (Math.min(w, h) * scale));
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        // A null source rect takes the whole overlay, which is stretched into the square whatever
        // its own aspect ratio.
        canvas.drawBitmap(overlay, null, new Rect(left, top, left + side, top + side), null);
        return result;
    }
}
