/*
 * Keeps no state of its own. getImageLoaderInstance sets up the library's single ImageLoader once,
 * with getIMageOptions as its default. The other methods build fresh display options on each call
 * from one shared base, so every variant caches and decodes the same way.
 */
package com.ralvevo.haoqiu.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;

/**
 * The app's Universal Image Loader, set up on first use, and its display options.
 */
public class ImageLoaderUtil {

    /**
     * synchronized so two threads cannot both find the loader uninitialised and both set it up;
     * later calls return the same loader untouched.
     */
    public static synchronized ImageLoader getImageLoaderInstance() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(HaoQiuApplication.getContext())
                    .defaultDisplayImageOptions(getIMageOptions())
                    .build());
        }
        return loader;
    }

    /**
     * Caches in memory and on disk, turns pictures by their EXIF data, and decodes to RGB_565,
     * which takes 2 bytes per pixel instead of 4 and has no alpha.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** Pictures, with the default picture while loading and on failure. */
    public static DisplayImageOptions getIMageOptions() {
        return base()
                .showImageOnLoading(R.mipmap.ic_default_temp_image)
                .showImageForEmptyUri(R.mipmap.ic_default_temp_image)
                .showImageOnFail(R.mipmap.ic_default_temp_image)
                .build();
    }

    /** Pictures with nothing shown until they load. */
    public static DisplayImageOptions getEmptyOptions() {
        return base().build();
    }

    /** Head pictures, with the default head when there is none. */
    public static DisplayImageOptions getHeadEmptyOptions() {
        return base()
                .showImageForEmptyUri(R.mipmap.ic_default_person_all_icon)
                .showImageOnFail(R.mipmap.ic_default_person_all_icon)
                .build();
    }

    /**
     * @param cornerRadius corner rounding in pixels (0 for none)
     * @param defaultRes   the picture while loading and on failure, or -1 for the default head
     */
    public static DisplayImageOptions getAvatarOptions(int cornerRadius, int defaultRes) {
        // Example: (10, -1) gives the default head picture with 10px rounded corners; (0, res)
        // gives res with square corners.
        int res = defaultRes == -1 ? R.mipmap.ic_default_person_all_icon : defaultRes;
        DisplayImageOptions.Builder builder = base()
                .showImageOnLoading(res)
                .showImageForEmptyUri(res)
                .showImageOnFail(res);
        // A radius of 0 or below keeps the library's own displayer.
        if (cornerRadius > 0) {
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        }
        return builder.build();
    }
}
