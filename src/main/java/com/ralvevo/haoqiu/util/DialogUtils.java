/*
 * Shows two kinds of popup: a full-screen image preview and a live-authentication dialog. The
 * first popu_window inflates pop_image into a PopupWindow. It looks for a cached bitmap for path,
 * first in memory and then on disk. If one is found, it replaces the default placeholder image
 * while the image at image_url is loaded into the view. The bitmap overload shows the given image
 * directly. Both previews close when the root layout is tapped. showAuthenDialog shows a
 * fixed-width centred dialog whose confirm button records a point and opens LiveBindPhoneActivity.
 * No state is shared between calls.
 */
package com.ralvevo.haoqiu.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveBindPhoneActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

public class DialogUtils {
    /**
     * 弹出全屏图片预览窗口，优先用缓存中的图片作为占位图
     */
    public static void
    popu_window(final Context context, String  image_url,String path) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_image, null);

        // -1 is MATCH_PARENT for both width and height, so the preview covers the whole window,
        // and true makes the popup focusable.
        final PopupWindow pw = new PopupWindow(view, -1, -1, true);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        pw.setBackgroundDrawable(new ColorDrawable(0));

        RelativeLayout rl_pop= (RelativeLayout) view.findViewById(R.id.rl_pop);
        // A tap anywhere on the root layout closes the preview.
        rl_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        ImageView iv_popu = (ImageView) view.findViewById(R.id.iv_popu_image);
        Bitmap bitmapFromMemCache=null;
        // The cache lookup only runs for a non-null, non-empty path; otherwise no bitmap is found
        // and the default resource is used as placeholder.
        if(path!=null&&path.length()>0){
            BitmapUtils bitmapUtils = MyBitmapUtils.getBitmapUtils(context,false, R.mipmap.ic_default_temp_image_yungao);
            bitmapUtils.configDefaultBitmapMaxSize(iv_popu.getWidth(),iv_popu.getHeight());
            // Memory cache first, keyed by path; on a miss the disk-cache file for the same key is
            // decoded at the view's current width and height.
            bitmapFromMemCache = bitmapUtils.getBitmapFromMemCache(path,null);
            if(null==bitmapFromMemCache){
                File file=bitmapUtils.getBitmapFileFromDiskCache(path);
                if(null!=file){
                    bitmapFromMemCache=MyBitmapUtils.getBitmap(file.getAbsolutePath(),iv_popu.getWidth(),iv_popu.getHeight());
                }
            }
        }


        // A found bitmap is passed to getBitmapUtils in place of the default image resource;
        // either branch then calls display with image_url.
        if(bitmapFromMemCache!=null){
            BitmapUtils bitmapUtils1 = MyBitmapUtils.getBitmapUtils(context,false, bitmapFromMemCache);
            bitmapUtils1.display(iv_popu,image_url);

        }else {
            BitmapUtils bitmap = MyBitmapUtils.getBitmapUtils(context,false, R.mipmap.ic_default_temp_image_yungao);
            bitmap.display(iv_popu,image_url);
        }

        pw.showAtLocation(iv_popu, Gravity.CENTER, 0, 0);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
    }
    /**
     * Same tap-to-close full-screen preview, but the caller's bitmap is set directly with no cache
     * lookup or URL load.
     */
    public static void
    popu_window(final Context context, Bitmap  bitmap) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_image, null);

        final PopupWindow pw = new PopupWindow(view, -1, -1, true);
        pw.setBackgroundDrawable(new ColorDrawable(0));

        RelativeLayout rl_pop= (RelativeLayout) view.findViewById(R.id.rl_pop);
        rl_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        ImageView iv_popu = (ImageView) view.findViewById(R.id.iv_popu_image);
        iv_popu.setImageBitmap(bitmap);
        pw.showAtLocation(iv_popu, Gravity.CENTER, 0, 0);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
    }

    /**
     * 展示直播认证弹窗
     */
    public static void showAuthenDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View inflate = View.inflate(context, R.layout.dialog_live_into_authen, null);
        dialog.setContentView(inflate);
        inflate.setBackgroundResource(R.drawable.bg_live_dialog_authen);
        Window window = dialog.getWindow();
        // Without a window the dialog is neither shown nor sized, and no buttons are wired.
        if (window == null) {
            return;
        }
        // The dialog is shown first and then resized: width comes from a dimension resource,
        // height wraps the content, and the dialog sits centred.
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_480px);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tvEnsure = (TextView) inflate.findViewById(R.id.tv_ensure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Point 8017 is recorded with an empty second argument before the bind-phone
                // screen is opened and the dialog is closed.
                BuriedPointApi.setPoint(8017, "");//记录打点
                LiveBindPhoneActivity.startActivity(context);
                dialog.dismiss();

            }
        });
    }
}
