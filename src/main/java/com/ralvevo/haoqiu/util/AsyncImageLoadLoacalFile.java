/*
 * Loads a local image file into an ImageView off the main thread, using the view's tag as both the
 * file path and the memory-cache key. loadImage checks the cache first and, on a miss, runs this
 * task on a new cached thread pool. doInBackground decodes the file at the configured width and
 * height and caches it. onPostExecute shows the image only if the view's tag still names the same
 * path.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.ImageCached;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载本地图片
 */
public class AsyncImageLoadLoacalFile extends AsyncTask<ImageView, Void, Bitmap> {
    private ImageView imageView;
    private Context context;
    private String url = "";
    private ImageCached imageCached;
    private BaseAdapter adapter;
    private ProgressBar bar;

    /**
     * Target size passed to readBitmapAutoSize. setWidth and setHeight take effect only if called
     * before loadImage.
     */
    private int width = 300;
    private int height = 300;

    public AsyncImageLoadLoacalFile(Context context, ImageCached imageCached) {
        this.context = context;
        this.imageCached = imageCached;
    }

    public AsyncImageLoadLoacalFile(Context context, ImageCached imageCached, BaseAdapter adapter) {
        this.context = context;
        this.imageCached = imageCached;
        this.adapter = adapter;
    }

    public AsyncImageLoadLoacalFile(Context context, ImageCached imageCached, ProgressBar bar) {
        this.context = context;
        this.imageCached = imageCached;
        this.bar = bar;
        // The bar is shown as soon as this constructor runs and hidden when loading ends or on a
        // cache hit.
        bar.setVisibility(View.VISIBLE);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void loadImage(ImageView imageView) {
        this.imageView = imageView;
        url = this.imageView.getTag().toString();
        Bitmap bitmap = null;
        if (imageCached != null) {
            bitmap = imageCached.getBitmapFromMemCache(url);
        }
        if (bitmap == null) {
            BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_temp_image);
            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
            // An AsyncTask can be executed only once, so each instance serves a single loadImage
            // call that misses the cache.
            executeOnExecutor(cachedThreadPool, this.imageView);
        } else
        {
            this.imageView.setImageBitmap(bitmap);
            if (bar!=null){
                bar.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected Bitmap doInBackground(ImageView... params) {
        imageView = params[0];
        url = imageView.getTag().toString();
        Bitmap bitmap = LoadImageFromFile(url);
        // Only a non-null result is handed to the cache, when a cache is present.
        if (bitmap != null && imageCached != null) {
            imageCached.addBitmapToMemoryCache(url, bitmap);
        }
        return bitmap;
    }

    private Bitmap LoadImageFromFile(String url) {
        return MyBitmapUtils.readBitmapAutoSize(context, url, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The tag comparison skips a stale result when the view has been re-tagged for another
        // path in the meantime, such as a recycled list row.
        if (result != null && imageView.getTag().toString().equals(url)) {
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
        // The adapter is refreshed even when decoding returned null.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        if (bar!=null){
            bar.setVisibility(View.GONE);
        }
    }

}
