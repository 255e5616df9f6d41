/*
 * Bottom-sheet menu whose inputs travel in the fragment arguments and are read back in
 * onCreateDialog, so a dialog rebuilt by the system keeps them. "Use" either finishes the host
 * activity with the bean as the "video" result or starts a video-article editor with it. "Preview"
 * plays the bean's video link. The delete row is always hidden.
 */
package com.ralvevo.haoqiu.activity.questions.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.valralia.tf.base.ArticleMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.questions.activity.CompileVideoAndImageActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.LOGV4DialogFragment;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;

/**
 * 视频素材库里点一个视频弹出的底部菜单：使用这个视频、预览、取消。
 * 从图文编辑页进来（isFromImageArticle）时把视频作为结果（"video"）交回编辑页；
 * 否则用这个视频开始写一篇视频文章。
 */
public class VideoSelectMenuDialog extends LOGV4DialogFragment {

    private int mediaId;
    private ArticleMediaBean mediaBean;
    private boolean isFromImageArticle;
    private int type;// 来源：1 视频素材库

    /**
     * All four values go into the arguments rather than straight into fields, so they survive the
     * fragment being recreated.
     */
    public static VideoSelectMenuDialog getInstance(int mediaId, ArticleMediaBean mediaBean, boolean isFromImageArticle, int type) {
        VideoSelectMenuDialog dialog = new VideoSelectMenuDialog();
        Bundle args = new Bundle();
        args.putInt("mediaId", mediaId);
        args.putSerializable("mediaBean", mediaBean);
        args.putBoolean("isFromImageArticle", isFromImageArticle);
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults; the bean is then null, so both action
        // buttons only dismiss.
        if (args != null) {
            mediaId = args.getInt("mediaId");
            mediaBean = (ArticleMediaBean) args.getSerializable("mediaBean");
            isFromImageArticle = args.getBoolean("isFromImageArticle");
            type = args.getInt("type");
        }
        // Captured once, so the click handlers can still reach the host after dismiss() has run.
        final Activity activity = requireActivity();
        View contentView = View.inflate(activity, R.layout.dialog_video_select_menu, null);
        Dialog dialog = new Dialog(activity, R.style.bottom_dialog_style_comment);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width combined with bottom gravity makes the dialog span the bottom edge
            // of the screen.
            lp.width = ScreenUtils.getScreenWidth(activity);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.AnimationPreview);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView use = contentView.findViewById(R.id.tv_add_article);
        TextView delete = contentView.findViewById(R.id.tv_delete_article);
        TextView preview = contentView.findViewById(R.id.tv_preview_article);
        TextView cancel = contentView.findViewById(R.id.tv_cancel_article);
        use.setText(isFromImageArticle ? "插入视频" : "发布视频文章");
        delete.setVisibility(View.GONE);
        preview.setText("预览");
        cancel.setText("取消");

        use.setOnClickListener(v -> {
            // Dismissed before acting, so the menu closes whether or not a bean is present.
            dismiss();
            if (mediaBean == null) {
                return;
            }
            if (isFromImageArticle) {
                Intent data = new Intent();
                data.putExtra("video", mediaBean);
                // RESULT_OK together with "video" goes back to the image-text editor that opened
                // the library through startActivityForResult.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                CompileVideoAndImageActivity.startActivity(activity, Constants.getArticleReleaseUrlVideo(), 1, mediaBean);
            }
        });
        preview.setOnClickListener(v -> {
            dismiss();
            if (mediaBean != null) {
                ExoPlayerActivity.startIntentActivity(activity, mediaBean.getVideoLink());
            }
        });
        cancel.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
