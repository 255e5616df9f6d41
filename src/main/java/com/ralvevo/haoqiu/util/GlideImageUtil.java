/*
 * Builds Glide requests for ImageViews through one path: with picks a request manager that is safe
 * for the context, request adds the URL, cross-fade and the default picture for loading and
 * failure, and each public method adds its own scaling, caching or transformations before into.
 * The nested transformations make circular, rounded and blurred bitmaps; each getId includes its
 * parameters so Glide's caches keep different results apart.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ralvevo.haoqiu.R;

/**
 * Loads pictures into ImageViews with Glide: plain, round-cornered, circular (heads), blurred,
 * video frames; with the app's default pictures while loading and on failure.
 */
public class GlideImageUtil {

    private static final int DEFAULT_IMAGE = R.mipmap.ic_default_temp_image;
    private static final int DEFAULT_HEAD = R.mipmap.ic_default_person_all_icon;

    /** Glide for the context; a finished activity's loads go to the application instead. */
    private static RequestManager with(Context context) {
        // Starting a load on a finishing or destroyed activity fails in Glide, so such loads are
        // tied to the application's lifetime instead.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, int defaultRes) {
        DrawableRequestBuilder<String> builder = with(context).load(url).crossFade();
        // A defaultRes of 0 means no placeholder and no error picture.
        if (defaultRes != 0) {
            builder = builder.placeholder(defaultRes).error(defaultRes);
        }
        return builder;
    }

    public static void Load(Context context, ImageView imageView, String url) {
        request(context, url, DEFAULT_IMAGE).centerCrop().into(imageView);
    }

    /** @param centerCrop crop to fill the view, else fit inside it */
    public static void Load(Context context, ImageView imageView, String url, boolean centerCrop) {
        DrawableRequestBuilder<String> builder = request(context, url, DEFAULT_IMAGE);
        (centerCrop ? builder.centerCrop() : builder.fitCenter()).into(imageView);
    }

    /**
     * @param defaultRes the picture while loading and on failure (0 for none)
     * @param fitCenter  fit inside the view (for full-screen viewing), else crop to fill it
     */
    public static void Load(Activity activity, ImageView imageView, String url, int defaultRes, boolean fitCenter) {
        DrawableRequestBuilder<String> builder = request(activity, url, defaultRes);
        (fitCenter ? builder.fitCenter() : builder.centerCrop()).into(imageView);
    }

    public static void load(Context context, int defaultRes, ImageView imageView, String url) {
        request(context, url, defaultRes).centerCrop().into(imageView);
    }

    public static void LoadcenterCrop(Context context, ImageView imageView, String url) {
        request(context, url, DEFAULT_IMAGE).centerCrop().into(imageView);
    }

    /** The whole picture, fitted into the view. */
    public static void LoadWrap(Context context, ImageView imageView, String url) {
        request(context, url, DEFAULT_IMAGE).fitCenter().into(imageView);
    }

    /** The picture decoded at width x height. */
    public static void LoadWrap(Context context, ImageView imageView, String url, int width, int height) {
        DrawableRequestBuilder<String> builder = request(context, url, DEFAULT_IMAGE).fitCenter();
        // Only when both sizes are positive is the decode size overridden; otherwise the view's
        // own size is used.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        builder.into(imageView);
    }

    /** A local picture that may have just changed: read again each time. */
    public static void LoadNoCache(Context context, ImageView imageView, String url) {
        // Skipping both the disk and memory caches makes every call read the source again, so a
        // changed file at the same path shows its new content.
        request(context, url, DEFAULT_IMAGE).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void loadThumbnail(Context context, ImageView imageView, String url) {
        // A copy at a tenth of the size is shown first while the full picture loads.
        request(context, url, DEFAULT_IMAGE).centerCrop().thumbnail(0.1f).into(imageView);
    }

    /** A head picture, circular. */
    public static void LoadHead(Context context, ImageView imageView, String url) {
        // The default head picture is shown while loading and on failure, and it is not cropped to
        // a circle.
        request(context, url, DEFAULT_HEAD).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /** A picture with rounded corners (radius in dp; 0 for square corners). */
    public static void loadRoundImg(Context context, ImageView imageView, String url, int radiusDp) {
        // A radius of 0 or less falls back to the plain centre-cropped load.
        if (radiusDp <= 0) {
            Load(context, imageView, url);
            return;
        }
        // Crop runs before rounding, so the corners are cut from the final fitted bitmap.
        request(context, url, DEFAULT_IMAGE)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, DataTools.dip2px(context, radiusDp)))
                .into(imageView);
    }

    /** A picture with slightly rounded corners (4dp). */
    public static void LoadRound(Context context, String url, ImageView imageView) {
        loadRoundImg(context, imageView, url, 4);
    }

    /** A blurred picture (as a background). */
    public static void LoadGaussian(Context context, String url, ImageView imageView) {
        LoadGaussian(context, url, imageView, 25, 4);
    }

    /**
     * @param radius   the blur radius in pixels of the scaled-down picture
     * @param sampling how much the picture is scaled down before blurring
     */
    public static void LoadGaussian(Context context, String url, ImageView imageView, int radius, int sampling) {
        // Passing 0 shows no placeholder or error picture, so the view stays empty until the blur
        // is ready.
        request(context, url, 0).bitmapTransform(new CenterCrop(context), new BlurTransform(context, radius, sampling))
                .into(imageView);
    }

    public static void loadBlurImg(Context context, String url, ImageView imageView) {
        LoadGaussian(context, url, imageView);
    }

    public static void LoadRoundBlur(Context context, String url, ImageView imageView) {
        // Order matters: crop, then blur the cropped picture, then round its corners.
        request(context, url, DEFAULT_IMAGE).bitmapTransform(new CenterCrop(context), new BlurTransform(context, 25, 4),
                new RoundTransform(context, DataTools.dip2px(context, 4))).into(imageView);
    }

    /** A frame of a video (a local video file, or its address). */
    public static void LoadVideo(Context context, ImageView imageView, String url) {
        // asBitmap lets Glide decode a frame from a video path or address as well as a picture.
        with(context).load(url).asBitmap().placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE).centerCrop().into(imageView);
    }

    /** A video's frame or a picture: both are read by Glide from the path or address. */
    public static void LoadVideoOrFile(Context context, ImageView imageView, String url) {
        LoadVideo(context, imageView, url);
    }

    /** Crops a picture to a circle. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The centred square of the shorter side is used: a 200x300 source gives a 200x200
            // square taken from y 50.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // A reused pool bitmap may hold old pixels; drawing only the circle leaves the corners
            // as they were.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideImageUtil.Circle";
        }
    }

    /** Rounds a picture's corners. */
    private static class RoundTransform extends BitmapTransformation {
        /**
         * Given in pixels; loadRoundImg converts dp to pixels before passing it.
         */
        private final float radius;

        RoundTransform(Context context, int radiusPx) {
            super(context);
            radius = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result keeps the source size; only the corners outside the radius are left
            // undrawn.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "GlideImageUtil.Round" + radius;
        }
    }

    /** Blurs a picture: scales it down by sampling, then blurs it with the radius. */
    private static class BlurTransform extends BitmapTransformation {
        private final Context context;
        private final int radius;
        private final int sampling;

        BlurTransform(Context context, int radius, int sampling) {
            super(context);
            // The application context is held so the transformation does not keep an activity
            // alive.
            this.context = context.getApplicationContext();
            this.radius = radius;
            // Kept at 1 or more so the scale division below never divides by zero.
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Each side is divided by sampling and kept at least 1: a 400x300 source with sampling
            // 4 is blurred at 100x75.
            int w = Math.max(1, source.getWidth() / sampling);
            int h = Math.max(1, source.getHeight() / sampling);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            // The blurred picture stays at the reduced size; the view scales it up, which softens
            // it further.
            return Blur.fastblur(context, small, radius);
        }

        @Override
        public String getId() {
            return "GlideImageUtil.Blur" + radius + "x" + sampling;
        }
    }
}
