/*
 * Binds one normal article into a list row and hides the row for any other article type.
 * refreshData stores the row position, and fillData uses it to tag the head image so a reused row
 * does not load the same picture twice. On the first bind it loads the list of read article ids
 * from file, and it hides the divider when a categorised row has neither source nor date. A tap
 * either opens the article's own link, for rows built with recommedType 1, or reports tracking,
 * marks the title read and opens the detail screen.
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
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class NewsNormalHolder extends BaseViewHolder<YueduArticleBean> {
    ImageView imageHead;
    ImageView imagePlay;
    RelativeLayout rlHead;
    TextView textTop;
    TextView textLeft;
    TextView textRight;
    TextView textLeftSecond;
    TextView mTextLeftThrid;
    WebView wbHead;
    View vLine;
    private int currentPosition = -1;
    private int collectType;//0：阅读页面，1：我的阅读，2：我的喜欢
    private int searchType;
    private int widthScreen;
    private int recommedType; // 是否是推荐进入，1时优先打开文章链接
    private int height;
    private int width;

    public NewsNormalHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean) {
        super.init(activity, itemView, yueduArticleBean);


    }

    /**
     * With a single int, the value goes to collectType. The longer constructors take searchType
     * first and collectType second, so the meaning of argument order differs between them.
     */
    public NewsNormalHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type) {
        super.init(activity, itemView, yueduArticleBean);

        collectType = type;
    }

    public NewsNormalHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type, int type1) {
        super.init(activity, itemView, yueduArticleBean);

        collectType = type1;
        searchType = type;
    }

    public NewsNormalHolder(Activity activity, View itemView, YueduArticleBean yueduArticleBean, int type, int type1, int type2) {
        super.init(activity, itemView, yueduArticleBean);

        collectType = type1;
        searchType = type;
        recommedType = type2;
    }


    @Override
    protected void setupView() {
        LayoutInflater.from(mActivity).inflate(R.layout.item_news_normal, null);
        imageHead = (ImageView) mView.findViewById(R.id.image_head);
        textTop = (TextView) mView.findViewById(R.id.text_top);
        textLeft = (TextView) mView.findViewById(R.id.text_left);
        textRight = (TextView) mView.findViewById(R.id.text_right);
        imagePlay = (ImageView) mView.findViewById(R.id.image_play);
        textLeftSecond = (TextView) mView.findViewById(R.id.text_left_second);
        rlHead = (RelativeLayout) mView.findViewById(R.id.rl_head);
        wbHead = (WebView) mView.findViewById(R.id.wb_head);
        vLine = mView.findViewById(R.id.v_line);
        mTextLeftThrid = (TextView) mView.findViewById(R.id.text_left_thrid);
    }

    @Override
    public void refreshData(YueduArticleBean data, int position) {
        // The position is stored before the base refresh so that fillData(data), which takes no
        // position, tags the image with this row's position.
        currentPosition = position;
        super.refreshData(data, position);

    }

    /**
     * Resets the position to -1 and removes the tag and image, so the next bind cannot match an
     * old tag and loads the picture again.
     */
    public void clearImage() {
        currentPosition = -1;
        imageHead.setTag(null);
        imageHead.setImageDrawable(null);
        imageHead.setImageBitmap(null);

    }

    @Override
    protected void fillData(final YueduArticleBean data) {
        fillData(data, currentPosition);
    }

    protected void fillData(final YueduArticleBean data, int position) {

        if (data.getType() == ArticleType.NORMAL) {
            // The read-id list is loaded only while it is still null, so later binds reuse it. If
            // loading also yields null, the title colour below is left unchanged.
            if(listhasRead == null){
                listhasRead = FileUtil.getArticleHasRead(mActivity);
            }
            mView.setVisibility(View.VISIBLE);
            wbHead.setVisibility(View.GONE);

            textTop.setText(data.getName() == null ? "" : data.getName());
            textLeft.setText(data.getSource() == null ? "" : data.getSource());

            mTextLeftThrid.setText(data.getReadScore());
            mTextLeftThrid.setVisibility(TextUtils.isEmpty(data.getReadScore())?View.GONE:View.VISIBLE);


            // The date is written only when a source is present; otherwise textLeftSecond keeps
            // its current text.
            if (!TextUtils.isEmpty(data.getSource())) {
                textLeftSecond.setText(DateUtil.formatLong(collectType == 1 ? data.getLikeTime() : data.getCreatedAt()));
            }

            if (listhasRead != null) {
                textTop.setTextColor(listhasRead.contains(data.getId()) ? mActivity.getResources().getColor(R.color.has_read) : mActivity.getResources().getColor(R.color.no_read));

            }
            if (data.getCategory() != null) {
                textRight.setText(data.getCategory() == null ? "" : data.getCategory().getName());
                // The divider is hidden only for a row that has a category, no source and empty
                // date text. This method only ever hides it and never shows it again.
                if (TextUtils.isEmpty(data.getSource()) && textLeftSecond.getText().toString().equals("")) {
                    vLine.setVisibility(View.GONE);
                }

                if (onChildrenClickListener != null) {
                }
            }
            // The tag ties the image to the row. For example, position 7 gives pos_7, and a holder
            // already tagged pos_7 skips the reload; clearImage or a new position forces a fresh
            // load.
            String tag = "pos_" + position;
            // A null or empty picture list, a null first picture, or a first picture with no name
            // each fall back to the default placeholder. The placeholder is set only when the tag
            // differs.
            if (data.getPictures() != null && data.getPictures().size() > 0) {
                if (data.getPictures().get(0) != null) {
                    if (data.getPictures().get(0).getName() != null) {
                        String url = data.getPictures().get(0).getName();
                        // A matching tag ends fillData at this point, before the click listener
                        // below is attached.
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
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only rows built with recommedType 1 whose link starts with golfapi, http: or
                    // https: open that link through MyURLSpan.HandlerUrl. That path returns before
                    // tracking, the read colour and the detail screen. Any other link, including
                    // null, falls through to the detail screen.
                    if (recommedType == 1) {
                        String link = data.getLink();
                        if (link != null && (link.startsWith("golfapi") || link.startsWith("http:") || link.startsWith("https:"))) {
                            MyURLSpan.HandlerUrl(context, link);
                            return;
                        }
                    }
                    statistics();
                    textTop.setTextColor(mActivity.getResources().getColor(R.color.has_read));
                    NewsDetailActivity.startIntentActivity(mActivity, data.getId());
                }
            });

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
            // mark值是文章的id值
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
