/*
 * Binds one picture-type article into a list row: the title is coloured by read state, and the row
 * shows the source, a date, a tappable category label and up to three thumbnails, and opens
 * NewsPhotoDetailActivity when tapped. refreshData stores the list position, and fillData(data)
 * reuses it. The position is written into each image view's tag as "pos_N", so binding the same
 * position again skips reloading the images; clearImage wipes those tags to force a reload.
 * Articles of any other type hide the row. statistics reports the tap with a point code chosen
 * from collectType, searchType and the selected page of NewsMainActivity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.news.NewsMainActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class NewsPhotoHolder extends BaseViewHolder<YueduArticleBean>{
    TextView textNewsName;
    TextView tvLeft;
    TextView tvLeftSecond;
    TextView tvRight;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    /**
     * Zero unless passed in; statistics sends page-based points only when both this and
     * collectType are zero.
     */
    private int searchType;
    /**
     * Chooses the date shown (1 means the like time) and the tap statistic; it is 0 when the
     * one-argument-shorter constructors are used.
     */
    private int collectType;
    /**
     * Holds iv1's own layout params, which fillData resizes and then sets on all three thumbnails,
     * so they share one object and one size.
     */
    private LinearLayout.LayoutParams params;

    public NewsPhotoHolder(Activity context, View parentView,
                           YueduArticleBean data) {
        super.init(context, parentView, data);
        this.context = context;
    }

    public NewsPhotoHolder(Activity mActivity, View mView, YueduArticleBean data, int collectType) {
        super.init(mActivity, mView, data);
        this.context = mActivity;
        this.collectType = collectType;
    }

    public NewsPhotoHolder(Activity mActivity, View mView, YueduArticleBean data, int searchType, int collectType) {
        super.init(mActivity, mView, data);
        this.context = mActivity;
        this.collectType = collectType;
        this.searchType = searchType;
    }

    @Override
    protected void setupView() {
        LayoutInflater.from(mActivity).inflate(R.layout.item_news_photo, null);
        textNewsName = (TextView) mView.findViewById(R.id.text_news_name);
        tvLeft = (TextView) mView.findViewById(R.id.tv_left);
        tvLeftSecond = (TextView) mView.findViewById(R.id.tv_left_second);
        tvRight = (TextView) mView.findViewById(R.id.tv_right);
        iv1 = (ImageView) mView.findViewById(R.id.iv_1);
        iv2 = (ImageView) mView.findViewById(R.id.iv_2);
        iv3 = (ImageView) mView.findViewById(R.id.iv_3);
    }

    private Context context;
    /**
     * -1 means no position has been bound yet; clearImage resets it to this.
     */
    private int currentPosition = -1;
    @Override
    public void refreshData(YueduArticleBean data, int pos) {
        // Stored before the base call so that fillData(data), which reads this field, uses the new
        // position if it runs during that call.
        currentPosition = pos;
        super.refreshData(data, pos);
    }

    public void clearImage() {
        currentPosition = -1;
        // Null tags mean the next fillData finds no "pos_N" match, so images load again even for
        // the same position.
        ImageView[] ivs = new ImageView[]{iv1, iv2, iv3};
        for (ImageView iv : ivs) {
            iv.setTag(null);
            iv.setImageDrawable(null);
            iv.setImageBitmap(null);
        }
    }

    @Override
    protected void fillData(final YueduArticleBean data) {
        // Uses the position recorded by refreshData; before any refresh, or after clearImage, that
        // is -1, which gives the tag "pos_-1".
        fillData(data, currentPosition);
    }

    protected void fillData(final YueduArticleBean data, int pos) {
        if (data.getType() == ArticleType.PICTURE) {
            mView.setVisibility(View.VISIBLE);

            // Ids found in the shared read list get the read colour; when the list is null the
            // colour is left unchanged.
            if (listhasRead != null) {
                textNewsName.setTextColor(listhasRead.contains(data.getId()) ? mActivity.getResources().getColor(R.color.has_read) : mActivity.getResources().getColor(R.color.no_read));
            }

            textNewsName.setText(data.getName() == null ? "" : data.getName());

            tvLeft.setText(data.getSource() == null ? "" : data.getSource());

            // collectType 1 shows when the article was liked; any other value shows its creation
            // time.
            tvLeftSecond.setText(DateUtil.formatLong(collectType == 1 ? data.getLikeTime() :data.getCreatedAt()));

            if (data.getCategory() != null) {
                tvRight.setText(data.getCategory() == null ? "" : data.getCategory().getName());

                // A tap on the label reports the category id to the listener, not the article id.
                if (onChildrenClickListener != null) {
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onChildrenClickListener.onClick(data.getCategory().getId());
                        }
                    });
                }
            } else {
                tvRight.setText("");
                tvRight.setOnClickListener(null);
            }

            // For example, position 4 gives "pos_4"; the same string tags all three image views.
            String pos_str = "pos_" + pos;
            // With no pictures, all three slots get the placeholder once per position, the row
            // becomes unclickable and the rest of the binding is skipped.
            if (data.getPictures() == null || data.getPictures().size() <=0) {
                if (!pos_str.equals(iv1.getTag())) {
                    iv1.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                    iv2.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                    iv3.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                    iv1.setTag(pos_str);
                    iv2.setTag(pos_str);
                    iv3.setTag(pos_str);
                }
                mView.setOnClickListener(null);
                return;
            }
            params = (LinearLayout.LayoutParams) iv1.getLayoutParams();
            // Each thumbnail takes a third of the screen width at a 19:14 ratio; on a 1080-pixel
            // screen that is 360 wide and 5040/19 high, truncated to 265.
            params.width = ScreenUtils.getScreenWidth(mActivity) / 3;
            params.height = params.width * 14 / 19;

            iv1.setLayoutParams(params);
            iv2.setLayoutParams(params);
            iv3.setLayoutParams(params);

            String url1 = null;
            String url2 = null;
            String url3 = null;
            // A missing or null entry leaves its URL null, and it is passed on below as an empty
            // string.
            if (data.getPictures().size() > 0 && data.getPictures().get(0) != null) {
                url1 = data.getPictures().get(0).getName();
            }
            if (data.getPictures().size() > 1 && data.getPictures().get(1) != null) {
                url2 = data.getPictures().get(1).getName();
            }
            if (data.getPictures().size() > 2 && data.getPictures().get(2) != null) {
                url3 = data.getPictures().get(2).getName();
            }

            // images for this position are already bound
            if (pos_str.equals(iv1.getTag())) {
                return;
            }

            // Only the first three pictures are shown; any further entries are ignored.
            MyBitmapUtils.getBitmapUtils(mActivity,true, R.mipmap.ic_default_vertical_temp_image).display(iv1, url1 == null ? "" : url1);
            MyBitmapUtils.getBitmapUtils(mActivity,true, R.mipmap.ic_default_vertical_temp_image).display(iv2, url2 == null ? "" : url2);
            MyBitmapUtils.getBitmapUtils(mActivity,true, R.mipmap.ic_default_vertical_temp_image).display(iv3, url3 == null ? "" : url3);
            // The tags are set once the loads start, so the next bind of this position returns
            // early at the check above and keeps the existing click listener.
            iv1.setTag(pos_str);
            iv2.setTag(pos_str);
            iv3.setTag(pos_str);

            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // On a tap, the statistic is reported, the title turns to the read colour at
                    // once, and the listener records the id; then the detail screen opens with the
                    // article id as "article_id".
                    statistics();
                    textNewsName.setTextColor(mActivity.getResources().getColor(R.color.has_read));
                    if (onChildrenClickListener != null) {
                        onChildrenClickListener.onClick(data.getId());
                    }
                    Intent intent = new Intent(context,
                            NewsPhotoDetailActivity.class);
                    intent.putExtra("article_id", data.getId());
                    context.startActivity(intent);
                }
            });
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void statistics() {
        // Page-based points are sent, with the article id, only outside search and collection
        // lists. Pages other than 0, 1 and 3, or a host that is not NewsMainActivity, send
        // nothing.
        if (collectType == 0){
            if (searchType == 0) {
                if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 0) {
                    BuriedPointApi.setPoint(10001, data.getId() + "");
                } else if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 1) {
                    BuriedPointApi.setPoint(10002, data.getId() + "");
                } else if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 3) {
                    BuriedPointApi.setPoint(10003, data.getId() + "");
                }
            }
        }else if (collectType == 1){
            // Collection lists send a fixed point without the article id, one code for collectType
            // 1 and another for 2; other values send nothing.
            BuriedPointApi.setPoint(10015);
        }else if (collectType == 2){
            BuriedPointApi.setPoint(10017);
        }
    }
}
