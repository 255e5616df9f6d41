/*
 * Loads share details for one circle album and shows its title, picture, photo count and
 * description. startIntentActivity passes the album id as "circlealbumid", and onCreate reads it.
 * initData hands action id 1888 to run; doDataConnection answers that id by calling the circle
 * service, and doProcessData fills the views from the returned bean. doProcessError shows the
 * empty layout instead, and tapping it shows a loading dialog and repeats the request. The share
 * rows are given this listener, but onClick acts only on the back icon and the empty layout.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.ShareCircleAlbumBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CircleAlbumShareActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    ImageView mIvIcon;
    LinearLayout mLlContent;
    LinearLayout mLlNoneData;
    TextView mTvName;
    TextView mTvNum;
    TextView mTvShareTitle;
    TextView mTvTitle;
    private int mAlbumId;
    /**
     * Set to a bundled icon when the response carries no picture URL.
     */
    private Bitmap mShareBitmap;
    /**
     * Entry point for callers; the id travels as an extra, and a missing one reads as 0 in
     * onCreate.
     */
    public static void startIntentActivity(Context context, int circleAlbumId) {
        Intent intent = new Intent(context, CircleAlbumShareActivity.class);
        intent.putExtra("circlealbumid", circleAlbumId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_album_share);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvShareTitle = (TextView) findViewById(R.id.tv_share_title);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mBack.setOnClickListener(this);
        findViewById(R.id.ll_share_weixin).setOnClickListener(this);
        findViewById(R.id.ll_share_yungao).setOnClickListener(this);
        findViewById(R.id.ll_share_friend).setOnClickListener(this);
        findViewById(R.id.ll_share_topic).setOnClickListener(this);

        mLlNoneData.setOnClickListener(this);
        if (getIntent() != null) {
            mAlbumId = getIntent().getIntExtra("circlealbumid", 0);
        }
        initView();
        initData();
    }

    private void initData() {
        run(1888);
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("分享");
        mTvShareTitle.setText("邀请好友");
    }

    @Override
    public Object doDataConnection(int actionId, Object... param) throws Exception {
        switch (actionId) {
            case 1888:
                return ShowUtil.getTFCircleInstance().client().shareCircleAlbum(ShowUtil.getHeadBean(context, null), mAlbumId);
        }
        return null;
    }

    @Override
    public void doProcessData(int actionId, Object... param) {
        switch (actionId) {
            case 1888:
                // The bean is read from param[1]. A null bean leaves both layouts unchanged, and a
                // bean with an error object only toasts its message.
                ShareCircleAlbumBean bean = (ShareCircleAlbumBean) param[1];
                if (bean == null) return;
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                }
                // Switching layouts only after the error checks means a failed response keeps
                // whatever layout was showing.
                mLlNoneData.setVisibility(View.GONE);
                mLlContent.setVisibility(View.VISIBLE);
                String shareTitle = bean.getShareTitle();
                String sharePic = bean.getSharePic();
                String shareContent = bean.getShareContent();
                String albumCount = bean.getAlbumCount();
                // With a picture URL, the image view loads through GlideImageUtil and a DownImage
                // task fetches the same URL as a bitmap; without one, the bundled icon is decoded
                // instead.
                if (sharePic != null) {
                    GlideImageUtil.Load(context, mIvIcon, sharePic);
                    new DownImage(mShareBitmap).execute(sharePic);
                } else {
                    mShareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.golf_icon);
                }
                mTvTitle.setText(shareTitle);
                mTvNum.setText(albumCount);
                mTvName.setText(shareContent);
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String error) {
        super.doProcessError(actionId, error);
        // Showing the empty layout gives the user something to tap for a retry and hides any stale
        // content.
        mLlNoneData.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();

        } else if (id == R.id.ll_none_data) {
            // The retry reuses action 1888, so doProcessData handles its response exactly as on
            // the first load.
            showLoadingDialog();
            initData();

        }

    }

    /**
     * Static nested task, so it holds no reference to the activity; it fetches one image URL into
     * a Bitmap in the background.
     */
    private static class DownImage extends SimpleAsyncTask<String, Void, Bitmap> {
        Bitmap mShareBitmap;

        DownImage(Bitmap mShareBitmap) {
            this.mShareBitmap = mShareBitmap;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first URL passed to execute is used.
            return AndroidUtils.getHttpImg(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The bitmap is stored in this task's own field.
            mShareBitmap = bitmap;
        }
    }
}
