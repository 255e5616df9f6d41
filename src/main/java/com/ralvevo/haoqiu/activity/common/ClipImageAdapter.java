/*
 * Shows image file paths as a tappable grid for picking an avatar; one tap crops the picture's
 * centre square and returns it as the hosting Activity's result. getView binds each cell and
 * installs a click listener that records the position and calls clip. clip decodes in two passes
 * (size only, then subsampled pixels), crops, scales down to at most CLIP_SIZE, compresses to JPEG
 * at quality 90 and finishes the Activity. setData replaces the paths and drops any earlier
 * selection.
 */
package com.ralvevo.haoqiu.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪头像用的相册宫格：点一张图片，取中间的正方形（边长最多CLIP_SIZE像素）压成JPEG，
 * 以"bitmap"字节数组作为相册页的结果返回
 */
public class ClipImageAdapter extends BaseAdapter {

    /**
     * Upper bound, in pixels, on the side of the returned square; it also drives the subsampling
     * loop in clip.
     */
    private static final int CLIP_SIZE = 640;

    private final Activity context;
    private List<String> data = new ArrayList<>();
    private final List<Integer> selectItems = new ArrayList<>();

    public ClipImageAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // A null list becomes empty, so getCount and getView never read null.
        this.data = data == null ? new ArrayList<String>() : data;
        selectItems.clear();
    }

    /**
     * 选中的图片在当前目录列表中的下标
     */
    public List<Integer> getSelectItems() {
        return selectItems;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.album_item1, null);
        }
        imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        View checkbox = convertView.findViewById(R.id.child_checkbox);
        if (checkbox != null) {
            checkbox.setVisibility(View.GONE);
        }
        GlideImageUtil.Load(context, imageView, "file://" + data.get(position));
        // The listener is replaced on every bind, so a recycled cell always reports its current
        // position and path.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one selection is kept: the list is cleared before the new index is added.
                selectItems.clear();
                selectItems.add(position);
                clip(data.get(position));
            }
        });
        return convertView;
    }

    private void clip(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the size; the shorter side decides how far to subsample.
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves the short side at least
        // CLIP_SIZE. For a 3000x4000 photo, 1500≥640 gives 2, 750≥640 gives 4, and 375<640 stops,
        // so the photo decodes at about 750x1000. A 1000-pixel side stays at 1, since 500<640.
        while (side / (options.inSampleSize * 2) >= CLIP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        // A file that can't be decoded gives null; a toast is shown and the page stays open.
        if (source == null) {
            ToastUtil.show(context.getString(R.string.data_error));
            return;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centre crop: in the 750x1000 case the square is 750 wide, offset 0 across and 125 down.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Only larger squares are scaled, so 750 becomes 640x640 while a 500-pixel square is
        // returned as is.
        if (size > CLIP_SIZE) {
            square = Bitmap.createScaledBitmap(square, CLIP_SIZE, CLIP_SIZE, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Intent intent = new Intent();
        intent.putExtra("bitmap", out.toByteArray());
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }
}
