/*
 * Full-screen chooser between two kinds of invitation, drawn over a background image passed in as
 * bytes. startIntentActivity puts the YaoBallCurrent and the image bytes in the intent, and
 * onCreate reads them back and decodes the bytes into the window background. Either option opens
 * DateGolfInitiateActivity with a mode and closes this screen. The decoded bitmap is detached and
 * recycled on destroy.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseStatusBarActivity;
import com.ralvevo.haoqiu.util.ImageUtils;

public class DateStartActivity extends BaseStatusBarActivity implements View.OnClickListener {
    ImageView ivClose;
    LinearLayout llCourtDate;
    LinearLayout llPractice;
    private Bitmap bitmap;
    private YaoBallCurrent yaoBallCurrent;

    /**
     * 启动当前Activity
     *
     * @param activity
     * @param yaoBallCurrent
     */
    public static void startIntentActivity(Context activity, YaoBallCurrent yaoBallCurrent, byte[] bitmap) {
        // These extra keys must match the ones read in getIntentData and setBackBitmap.
        Intent intent = new Intent(activity, DateStartActivity.class);
        intent.putExtra("yaoBallCurrent", yaoBallCurrent);
        intent.putExtra("bitmap", bitmap);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_start);
        ivClose = findViewById(R.id.iv_close);
        llCourtDate = findViewById(R.id.ll_court_date);
        llPractice = findViewById(R.id.ll_practice);

        // The window is stretched to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getIntentData();
        hideStatusBar();
        initView();
        setBackBitmap();
    }


    /**
     * 获取上一页面的值
     */
    public void getIntentData() {
        yaoBallCurrent = (YaoBallCurrent) getIntent().getSerializableExtra("yaoBallCurrent");
    }

    private void initView() {
        llCourtDate.setOnClickListener(this);
        llPractice.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * 设置背景图片
     */
    private void setBackBitmap() {
        byte[] b = getIntent().getByteArrayExtra("bitmap");
        // Null or empty bytes leave no background. A failed decode also leaves bitmap null, so the
        // background step is skipped.
        if (b != null && b.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        if (bitmap != null) {
            getWindow().getDecorView().setBackgroundDrawable(ImageUtils.getLayerDrawable(bitmap));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_court_date:
                // The court-date option passes mode 0 and the practice option passes mode 1, each
                // with the same YaoBallCurrent.
                DateGolfInitiateActivity.startIntentActivity(context, yaoBallCurrent,0);
                finish();
                break;
            case R.id.ll_practice:
                DateGolfInitiateActivity.startIntentActivity(context, yaoBallCurrent,1);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The background is detached before recycling so the window no longer refers to the
            // freed bitmap.
            getWindow().getDecorView().setBackgroundDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
