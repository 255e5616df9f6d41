/*
 * Binds one video article into a list row and hides the row for any other article type.
 * refreshData records the row position before handing off to the base holder, and fillData builds
 * a tag from that position so the same image is not reloaded into a reused row. The int
 * constructor arguments choose what the footer shows (searchType), whether the picture spans the
 * screen width (style) and which tracking code a tap reports (collectType). A row tap reports
 * tracking, marks the title read and opens the detail screen, while the play icon is handed to
 * WebViewJSClick with the row's WebView.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsMainActivity;
import com.ralvevo.haoqiu.activity.news.WebViewJSClick;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class NewsLinkHolder extends BaseViewHolder<YueduArticleBean> {
    ImageView imageHead, imagePlay;
    RelativeLayout rlHead;
    TextView textTop;
    TextView textLeft;
    TextView textRight;
    TextView textLeftSecond;
    TextView mTextLeftThrid;
    WebView wbPlay;
    private boolean isLoadingVideo = false;
    /**
     * Holds the position from the last refreshData. It is -1 before the first bind or after
     * clearImage, which produces the tag pos_-1.
     */
    private int currentPosition = -1;
    private int searchType;//1时有专题则显示专题名
    private int style;//1时图片按屏宽显示
    private int collectType;//0：阅读页面，1：我的阅读，2：我的喜欢
    private RelativeLayout.LayoutParams params;

    public NewsLinkHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean) {
        super.init(activity, itemView, yueduArticleBean);

    }

    public NewsLinkHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type) {
        super.init(activity, itemView, yueduArticleBean);
        searchType = type;
    }

    public NewsLinkHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type, int type2) {
        super.init(activity, itemView, yueduArticleBean);
        searchType = type;
        style = type2;
    }

    /**
     * Each longer constructor sets one more of searchType, style and collectType, in that order.
     * Any field a constructor does not set stays 0.
     */
    public NewsLinkHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type, int type2, int type3) {
        super.init(activity, itemView, yueduArticleBean);
        searchType = type;
        style = type2;
        collectType = type3;
    }


    @Override
    protected void setupView() {
        LayoutInflater.from(mActivity).inflate(R.layout.item_news_video, null);
        imageHead = (ImageView) mView.findViewById(R.id.image_head);
        textTop = (TextView) mView.findViewById(R.id.text_top);
        textLeft = (TextView) mView.findViewById(R.id.text_left);
        textRight = (TextView) mView.findViewById(R.id.text_right);
        imagePlay = (ImageView) mView.findViewById(R.id.image_play);
        textLeftSecond = (TextView) mView.findViewById(R.id.text_left_second);
        wbPlay = (WebView) mView.findViewById(R.id.wb_head);
        rlHead = (RelativeLayout) mView.findViewById(R.id.rl_head);
        mTextLeftThrid = (TextView) mView.findViewById(R.id.text_left_thrid);
    }

    @Override
    public void refreshData(YueduArticleBean data, int position) {
        // The position is stored before the base refresh so that fillData(data), which has no
        // position argument, reads the new value.
        currentPosition = position;
        super.refreshData(data, position);

    }


    /**
     * Removing the tag and the image means the next fillData cannot match an old pos_ tag, so it
     * loads the picture again.
     */
    public void clearImage() {
        currentPosition = -1;
        imageHead.setTag(null);
        imageHead.setImageDrawable(null);
        imageHead.setImageBitmap(null);

    }

    @Override
    protected void fillData(YueduArticleBean data) {
        fillData(data, currentPosition);
    }

    protected void fillData(final YueduArticleBean data, final int position) {


        if (data.getType() == ArticleType.VIDEO) {
            mView.setVisibility(View.VISIBLE);
            mTextLeftThrid.setVisibility(View.GONE);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statistics();
                    textTop.setTextColor(mActivity.getResources().getColor(R.color.has_read));
                    NewsDetailActivity.startIntentActivity(context, data.getId());
                }
            });
            imagePlay.setVisibility(View.VISIBLE);
            // If the read list is null, the title colour is left as it was. Otherwise, ids found
            // in the list get the has_read colour.
            if (listhasRead != null) {
                textTop.setTextColor(listhasRead.contains(data.getId()) ? mActivity.getResources().getColor(R.color.has_read) : mActivity.getResources().getColor(R.color.no_read));
            }
            textTop.setText(data.getName() == null ? "" : data.getName());

            // With searchType 0, the footer shows source, creation date, category and read score.
            // With 1, it shows the album name and a fixed label when the article has an album, and
            // otherwise the source and date. Any other value leaves these texts untouched.
            if (searchType == 0) {

                textLeft.setText(data.getSource() == null ? "" : data.getSource());
                textLeftSecond.setText(DateUtil.formatLong(data.getCreatedAt()));

                if (data.getCategory() != null) {
                    textRight.setText(data.getCategory() == null ? "" : data.getCategory().getName());
                    if (onChildrenClickListener != null) {
                    }
                }
                mTextLeftThrid.setText(data.getReadScore());
                // The score view is shown only for non-empty text, so both null and an empty
                // string hide it.
                mTextLeftThrid.setVisibility(TextUtils.isEmpty(data.getReadScore())?View.GONE:View.VISIBLE);

            } else if (searchType == 1) {

                if (data.getAlbum() != null) {
                    textLeft.setText(data.getAlbum().getName());
                    textLeftSecond.setVisibility(View.GONE);
                    textRight.setText("专题");
                } else {
                    textLeft.setText(data.getSource() == null ? "" : data.getSource());
                    // When collectType is 1, the like time is shown instead of the creation time.
                    textLeftSecond.setText(DateUtil.formatLong(collectType == 1 ? data.getLikeTime() : data.getCreatedAt()));

                    if (data.getCategory() != null) {
                        textRight.setText(data.getCategory() == null ? "" : data.getCategory().getName());
                    }
                }
            }


            // The tag ties the image to the row position. For example, position 4 gives pos_4, and
            // a holder already tagged pos_4 skips the reload.
            String tag = "pos_" + position;
            // A null or empty picture list, a null first picture, or a first picture with no name
            // each fall back to the default placeholder. The placeholder is applied only when the
            // tag differs.
            if (data.getPictures() != null && data.getPictures().size() > 0) {

                if (data.getPictures().get(0) != null) {
                    if (data.getPictures().get(0).getName() != null) {
                        String url = data.getPictures().get(0).getName();

                        if (style == 1) {
                            params = (RelativeLayout.LayoutParams) imageHead.getLayoutParams();
                            params.width = ScreenUtils.getScreenWidth(mActivity);
                            // This keeps a 29:15 width-to-height ratio using integer division. A
                            // 1080 px wide screen gives 1080*15/29 = 558 px high.
                            params.height = params.width * 15 / 29;
                            imageHead.setLayoutParams(params);
                        }
                        // The size is applied before this check, so it runs on every bind. A
                        // matching tag ends the method here, and nothing below it runs on that
                        // bind.
                        if (tag.equals(imageHead.getTag())) {
                            return;
                        }
                        MyBitmapUtils.getBitmapUtils(mActivity, true, R.mipmap.ic_default_vertical_temp_image)
                                .display(imageHead, url);
                        imageHead.setTag(tag);
                    } else {
                        if (!tag.equals(imageHead.getTag())) {
                            imageHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                            imageHead.setTag(tag);
                        }
                    }
                } else {
                    if (!tag.equals(imageHead.getTag())) {
                        imageHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                        imageHead.setTag(tag);
                    }
                }
            } else {
                if (!tag.equals(imageHead.getTag())) {
                    imageHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
                    imageHead.setTag(tag);
                }
            }
            imagePlay.setOnClickListener(new WebViewJSClick(mActivity, wbPlay, data));

        } else {
            mView.setVisibility(View.GONE);
        }

    }

    /**
     * From the reading page (collectType 0) with searchType 0 inside NewsMainActivity, selected
     * page 0, 1 or 3 sends code 10001, 10002 or 10003 with the article id, and any other page
     * sends nothing. collectType 1 sends 10015 and collectType 2 sends 10017, both without an id.
     * Any other collectType sends nothing.
     */
    private void statistics() {
        if (collectType == 0) {
            /**来自:阅读页面，marks参数 **/
            // mark值是视频的id值
            if (searchType == 0) {
                if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 0) {
                    BuriedPointApi.setPoint(10001, data.getId() + "");
                } else if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 1) {
                    BuriedPointApi.setPoint(10002, data.getId() + "");
                } else if (mActivity instanceof NewsMainActivity && ((NewsMainActivity) mActivity).getOnPageSelected() == 3) {
                    BuriedPointApi.setPoint(10003, data.getId() + "");
                }
            }
        } else if (collectType == 1) {/**来自:我的阅读详情，无marks参数 **/

            BuriedPointApi.setPoint(10015);
        } else if (collectType == 2) {/**来自:我的喜欢页面，无marks参数 **/

            BuriedPointApi.setPoint(10017);
        }
    }

}
