/*
 * Reuses the circle video library screen for articles, changing only the extras used to open it
 * and what its right title-bar button does.
 */
package com.ralvevo.haoqiu.activity.questions.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleVideoLibraryActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.AppManager;

/**
 * 文章的视频素材库：和球友圈的视频素材库是同一个页面（上传、列表、选择），
 * 只是右上角“编辑”打开的是文章的视频编辑页。
 */
public class MyVideoLibraryActivity extends CircleVideoLibraryActivity {

    /**
     * 从文章发布页进入：显示“编辑”，选中视频后开始写视频文章
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyVideoLibraryActivity.class);
        // editType 1 with request code 456 marks the article-release entry; the cast requires the
        // caller to be an Activity.
        intent.putExtra("editType", 1);
        ((Activity) context).startActivityForResult(intent, 456);
    }

    /**
     * 从图文编辑页进入：选中的视频作为结果（"video"）交回
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyVideoLibraryActivity.class);
        intent.putExtra("from_image_article", true);
        intent.putExtra("editType", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_right_btn_enabled) {
            // Any open editor is closed first, so only one CompileVideoAndImageActivity is left on
            // the stack before a fresh one opens in video mode 1.
            AppManager.getAppManager().finishActivity(CompileVideoAndImageActivity.class);
            CompileVideoAndImageActivity.startActivity(this, Constants.getArticleReleaseUrlVideo(), 1);
        } else {
            super.onClick(v);
        }
    }
}
