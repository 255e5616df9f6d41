/*
 * Binds a shared live-stream topic into a list row: it shows the item only for topic type 11 with
 * tool details, fills the bottom descriptions, the title and a status label, loads the first
 * picture as a 16:9 cover and opens the jump URL when the cover is tapped. The cover box is sized
 * once in the constructors from the screen width. mRlTopicLive must already be bound when they
 * run, since they read it straight after super. fillData then runs for each item and keeps the
 * current picture URL in bg_picture, which the click listener reads at tap time.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;

/**
 *  直播分享
 */
public class TopicLiveShareHolder extends BaseViewHolder<TopicInfo> implements View.OnClickListener{

    TextView mTvLiveTitle;
    ImageView mIvTopicLive;
    ImageView mIvPlay;
    RelativeLayout mRlTopicLive;
    LinearLayout mLlTopicShareLive;
    TextView mTvLeftBottom;
    TextView mTvRightBottom;
    TextView mTvStatus;
    /**
     * URL of the cover for the item bound last. The cover click listener reads this field when
     * tapped, not a copy taken at bind time.
     */
    String bg_picture = "";
    /**
     * Cover size in pixels, fixed at construction: width is the screen width less the margin on
     * both sides, and height is width*9/16 with integer division, so a 1000 px width gives 9000/16
     * = 562.
     */
    int height = 0;
    int width = 0;
    LinearLayout.LayoutParams mParams;

    public TopicLiveShareHolder(Activity context, View view, int type, BaseAdapter adapter) {
        super(context,view,type,adapter);
        width = ScreenUtils.getScreenWidth(context)-context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px)*2;
        height = width*9/16;
        // Both layout params are overwritten and requestLayout is called, so the box has its 16:9
        // size before any data is bound.
        mRlTopicLive.getLayoutParams().height = height;
        mRlTopicLive.getLayoutParams().width = width;
        mRlTopicLive.requestLayout();
    }

    /**
     * Constructor for a holder built around one TopicInfo instead of an adapter row; it passes
     * type 0 and repeats the same cover sizing.
     */
    public TopicLiveShareHolder(Activity context  ,View view,TopicInfo data) {
        super(context,view,0,data);
        width = ScreenUtils.getScreenWidth(context)-context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px)*2;
        height = width*9/16;
        mRlTopicLive.getLayoutParams().height = height;
        mRlTopicLive.getLayoutParams().width = width;
        mRlTopicLive.requestLayout();
    }

    @Override
    protected void setupView() {
        mTvLiveTitle = (TextView) mView.findViewById(R.id.tv_live_title);
        mIvTopicLive = (ImageView) mView.findViewById(R.id.iv_topic_live);
        mIvPlay = (ImageView) mView.findViewById(R.id.iv_play);
        mRlTopicLive = (RelativeLayout) mView.findViewById(R.id.rl_topic_live);
        mLlTopicShareLive = (LinearLayout) mView.findViewById(R.id.ll_topic_share_live);
        mTvLeftBottom = (TextView) mView.findViewById(R.id.tv_left_bottom);
        mTvRightBottom = (TextView) mView.findViewById(R.id.tv_right_bottom);
        mTvStatus = (TextView) mView.findViewById(R.id.tv_status);
    }

    @Override
    protected void fillData(final TopicInfo data) {

        if(data == null)
            return;

        // Only type 11 with tool details is drawn; any other item hides the whole view. Setting
        // mView VISIBLE here undoes a GONE left by an earlier binding of the same view.
        if (data.getTopic_type() == 11 && data.getToolDetail() != null) {

                mView.setVisibility(View.VISIBLE);
                mLlTopicShareLive.setVisibility(View.VISIBLE);
                mTvLeftBottom.setText(data.getToolDetail().getLeft_description());
                mTvRightBottom.setText(data.getToolDetail().getRight_description());

                mTvLiveTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                // The dimension is read as pixels, so the size is set in COMPLEX_UNIT_PX to keep
                // it from being scaled a second time.
                mTvLiveTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
                mTvLiveTitle.setText(data.getToolDetail().getTitle());

                // Status 1, 2 and 3 map to the live, ended and replay labels. Any other value sets
                // no text, so the label keeps what it showed before.
                switch (data.getToolDetail().getVideoStatus()){

                    case 1:
                        mTvStatus.setText("直播中");
                        break;
                    case 2:
                        mTvStatus.setText("直播结束");
                        break;
                    case 3:
                        mTvStatus.setText("回放");
                        break;
                }

                // bg_picture is a field, so it is cleared when the list is empty; a recycled
                // holder then neither shows nor passes on the previous item's picture.
                if (data.getToolDetail().getPictures() != null && data.getToolDetail().getPictures().size() > 0) {
                    bg_picture = data.getToolDetail().getPictures().get(0);
                } else {
                    bg_picture = "";
                    mIvTopicLive.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                    mIvTopicLive.setTag(null);
                }
                // The tag holds the last loaded URL, so rebinding the same item skips a second
                // load; an empty URL shows the default image.
                if (!TextUtils.isEmpty(bg_picture) && !bg_picture.equals(mIvTopicLive.getTag())) {
                    MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(mIvTopicLive, bg_picture);
                    mIvTopicLive.setTag(bg_picture);
                }

                mIvTopicLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When this check on the context returns true, the tap does nothing.
                        if (AndroidUtils.isCreateItLiveDetailActivity(context))
                            return;

                        // The cover URL is appended to the jump URL as the data_extra parameter.
                        // With no picture, the parameter is sent with an empty value.
                        MyURLSpan.HandlerUrl(context, data.getToolDetail().getJumpUrl() + "&data_extra=" + bg_picture);
                    }
                });
        }else{
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
