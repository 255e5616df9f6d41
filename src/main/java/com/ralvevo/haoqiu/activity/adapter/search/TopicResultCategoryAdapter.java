/*
 * Binds topic search results. Each general row shows the user's head, a question marker, a name
 * line built as HTML, content text cut around the search keyword when it is long, an image area
 * and a share block. The image area takes one of three forms: a single picture sized from its url,
 * a single picture with a video overlay, or a row of thumbnails ending in a count cell. searchType
 * decides whether a question (9) or topic content (3) fills the content text. Topic type and link
 * type together decide between pictures and the share block. Tapping a row opens the topic detail
 * screen.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.TopicResultBean;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.TopicResultViewHolder;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MeasureText;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

/**
 * 话题搜索结果列表Adapter
 */
public class TopicResultCategoryAdapter extends BaseCategoryAdapter<TopicResultBean, RecyclerView.ViewHolder> {
    /**
     * This field is shared across binds. Each multi-picture bind overwrites it with the number of
     * thumbnails that fit on the screen, never less than 4.
     */
    private int imagesEveryRow = 4;
    /**
     * Fixed at construction. Only the values 9 and 3 change how content is bound.
     */
    private int searchType;

    public TopicResultCategoryAdapter(Context context, int searchType, List<TopicResultBean> dataList) {
        super(context, dataList);
        this.searchType = searchType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new TopicResultViewHolder(layoutInflater.inflate(R.layout.item_topic_result, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicResultViewHolder) {
            final TopicResultBean topicResultBean = mDataList.get(position);
            // A result with no head image url shows the default head, so a recycled row does not
            // keep its earlier head data.
            if (!TextUtils.isEmpty(topicResultBean.getHeadImage())) {
                ((TopicResultViewHolder) holder).ll_HeadImageLayout.setHeadData(topicResultBean.getUser());
            } else {
                ((TopicResultViewHolder) holder).ll_HeadImageLayout.setHeadData((User) null);
            }
            ((TopicResultViewHolder) holder).iv_question_icon.setVisibility(TextUtils.isEmpty(topicResultBean.getQuestion()) ? View.GONE : View.VISIBLE);
            // The name is trimmed, and the time and location are appended with three spaces before
            // each. The location passes through changeKeywordsColorByHtml, and the whole line is
            // then parsed with Html.fromHtml, so the name and time are read as HTML too.
            if (!TextUtils.isEmpty(topicResultBean.getDisplayName())) {
                StringBuffer stringBuffer = new StringBuffer(topicResultBean.getDisplayName().trim());
                if (!TextUtils.isEmpty(topicResultBean.getTopicTime())) {
                    stringBuffer.append("   ").append(topicResultBean.getTopicTime());
                }
                if (!TextUtils.isEmpty(topicResultBean.getLocation())) {
                    stringBuffer.append("   ").append(changeKeywordsColorByHtml(topicResultBean.getLocation()));
                }
                ((TopicResultViewHolder) holder).topic_result_name.setText(Html.fromHtml(stringBuffer.toString()));
            }

            // Content is written only for search type 9 when there is a question, or for search
            // type 3 when there is topic content.
            if ((searchType == 9 && !TextUtils.isEmpty(topicResultBean.getQuestion()))
                    || (searchType == 3 && !TextUtils.isEmpty(topicResultBean.getTopicContent()))) {
                String content;
                // A non-empty question is used in preference to topic content, even when
                // searchType is 3.
                if (!StringUtils.isEmpty(topicResultBean.getQuestion())) {
                    content = topicResultBean.getQuestion();
                } else {
                    content = topicResultBean.getTopicContent();
                }
                // Estimates the length that fits in two lines: screen width minus 54dp, doubled,
                // divided by the 14sp text size in pixels plus 4, and the result doubled again.
                // For example, with a 1080px screen where 54dp is 162px and 14sp is 42px, this
                // gives (918*2)/46 = 39 by integer division, so maxLength is 78.
                int maxLength = 2 * ((context.getResources().getDisplayMetrics().widthPixels - DataTools.dip2px(context, 54)) * 2 / (DataTools.sp2px(context, 14) + 4));
                // The measured length from MeasureText is what gets compared with maxLength, not
                // content.length().
                int textLength = MeasureText.getTextLength(content);
                if (textLength < maxLength) {
                    // Question text is placed after six spaces. In this case the question icon is
                    // visible on the same row.
                    if (!StringUtils.isEmpty(topicResultBean.getQuestion())) {
                        ((TopicResultViewHolder) holder).topic_result_content.setText("      ");
                        ((TopicResultViewHolder) holder).topic_result_content.append(setKeywordsColor(content));
                    } else {
                        ((TopicResultViewHolder) holder).topic_result_content.setText(setKeywordsColor(content));
                    }

                } else if (textLength >= maxLength) {
                    StringBuffer buffer;
                    // When the keyword starts more than 10 characters in, the text begins 10
                    // characters before it, after "...". For example, index 25 shows "..." plus
                    // the content from index 15 on. An index of 10 or less, or -1 when the keyword
                    // is absent, keeps the whole content.
                    int index = content.indexOf(keywords);
                    if (index > 10) {
                        buffer = new StringBuffer("...");
                        buffer.append(content.substring(index - 10));
                    } else {
                        buffer = new StringBuffer(content);
                    }
                    if (!StringUtils.isEmpty(topicResultBean.getQuestion())) {
                        ((TopicResultViewHolder) holder).topic_result_content.setText("      ");
                        ((TopicResultViewHolder) holder).topic_result_content.append(setKeywordsColor(buffer.toString()));
                    } else {
                        ((TopicResultViewHolder) holder).topic_result_content.setText(setKeywordsColor(buffer.toString()));
                    }

                }
            }
            // Topic type 1 does not use the picture area; the branch further down hides it and
            // shows the share block instead.
            if (topicResultBean.getTopicType() != 1) {
                // With no picture list, or an empty one, the picture area is hidden with GONE.
                if (topicResultBean.getTopicPictures() != null && topicResultBean.getTopicPictures().size() > 0) {
                    ((TopicResultViewHolder) holder).topic_result_image.setVisibility(View.VISIBLE);
                    ((TopicResultViewHolder) holder).topic_result_image.removeAllViews();
                    List<String> imgList = topicResultBean.getTopicPictures();
                    // A single picture without a video is shown as one ImageView whose size comes
                    // from the size segment in its url.
                    if (imgList.size()==1&&TextUtils.isEmpty(topicResultBean.getTopicVideo())) {
                        String picUrl = imgList.get(0);
                        // getSize returns, for example, "640x480", which becomes 320x240 before
                        // clamping. An empty result keeps the 100x100 default, which the minimum
                        // checks below then raise to 100dp.
                        String size = getSize(picUrl);
                        int imgWidth=100;
                        int imgHeight=100;
                        if (!StringUtils.isEmpty(size)) {
                            String[] strings = size.split("x");
                            // The url gives the full pixel size, which is halved here; a segment
                            // that does not split into two parts keeps the default size.
                            if (strings.length > 1) {
                                imgWidth = StringUtils.stringToInt(strings[0])/2;
                                imgHeight = StringUtils.stringToInt(strings[1])/2;
                            }
                        }
                        // The four checks run in order: a side above 150dp is scaled down and a
                        // side below 100dp is scaled up, and each check rescales the other side by
                        // the same ratio. Where 150dp is 450px and 100dp is 300px, a 600x300 start
                        // becomes 450x225 at the first check, then 600x300 at the last.
                        if(imgWidth>DataTools.dip2px(context, 150)){
                            imgHeight=(int)(imgHeight*(DataTools.dip2px(context, 150)/Double.valueOf(imgWidth)));
                            imgWidth=DataTools.dip2px(context, 150);
                        }
                        if(imgHeight>DataTools.dip2px(context, 150)){
                            imgWidth=(int)(imgWidth*(DataTools.dip2px(context, 150)/Double.valueOf(imgHeight)));
                            imgHeight=DataTools.dip2px(context, 150);
                        }
                        if(imgWidth<DataTools.dip2px(context, 100)){
                            imgHeight=(int)(imgHeight*(DataTools.dip2px(context, 100)/Double.valueOf(imgWidth)));
                            imgWidth=DataTools.dip2px(context, 100);
                        }
                        if(imgHeight<DataTools.dip2px(context, 100)){
                            imgWidth=(int)(imgWidth*(DataTools.dip2px(context, 100)/Double.valueOf(imgHeight)));
                            imgHeight=DataTools.dip2px(context, 100);
                        }
                        // CENTER_CROP fills the computed box and crops the picture where its ratio
                        // differs.
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams l_param = new LinearLayout.LayoutParams(imgWidth,imgHeight);
                        imageView.setLayoutParams(l_param);
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(imageView, picUrl);
                        ((TopicResultViewHolder) holder).topic_result_image.addView(imageView);
                    }
                    // A single picture with a video goes through the same sizing. The picture is
                    // then wrapped in a RelativeLayout that also holds the video icon.
                    if(imgList.size()==1&&!TextUtils.isEmpty(topicResultBean.getTopicVideo())){
                        ((TopicResultViewHolder) holder).topic_result_image.setVisibility(View.VISIBLE);
                        ((TopicResultViewHolder) holder).topic_result_image.removeAllViews();
                        String picUrl=imgList.get(0);
                        String size = getSize(picUrl);
                        int imgWidth=100;
                        int imgHeight=100;
                        if (!StringUtils.isEmpty(size)) {
                            String[] strings = size.split("x");
                            if (strings.length > 1) {
                                imgWidth = StringUtils.stringToInt(strings[0])/2;
                                imgHeight = StringUtils.stringToInt(strings[1])/2;
                            }
                        }
                        if(imgWidth>DataTools.dip2px(context, 150)){
                            imgHeight=(int)(imgHeight*(DataTools.dip2px(context, 150)/Double.valueOf(imgWidth)));
                            imgWidth=DataTools.dip2px(context, 150);
                        }
                        if(imgHeight>DataTools.dip2px(context, 150)){
                            imgWidth=(int)(imgWidth*(DataTools.dip2px(context, 150)/Double.valueOf(imgHeight)));
                            imgHeight=DataTools.dip2px(context, 150);
                        }
                        if(imgWidth<DataTools.dip2px(context, 100)){
                            imgHeight=(int)(imgHeight*(DataTools.dip2px(context, 100)/Double.valueOf(imgWidth)));
                            imgWidth=DataTools.dip2px(context, 100);
                        }
                        if(imgHeight<DataTools.dip2px(context, 100)){
                            imgWidth=(int)(imgWidth*(DataTools.dip2px(context, 100)/Double.valueOf(imgHeight)));
                            imgHeight=DataTools.dip2px(context, 100);
                        }
                        // The wrapper has the same size as the picture, so the centered icon sits
                        // over the middle of the picture.
                        RelativeLayout relativeLayout=new RelativeLayout(context);
                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(imgWidth,imgHeight);
                        relativeLayout.setLayoutParams(layoutParams);
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(imgWidth,imgHeight);
                        imageView.setLayoutParams(imgParam);
                        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(imageView, picUrl);
                        relativeLayout.addView(imageView);

                        ImageView imageViewSign=new ImageView(context);
                        imageViewSign.setImageResource(R.mipmap.ic_video_icon);
                        RelativeLayout.LayoutParams signParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Both rules are needed to center the icon on both axes.
                        signParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                        signParam.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
                        imageViewSign.setLayoutParams(signParam);
                        relativeLayout.addView(imageViewSign);
                        ((TopicResultViewHolder) holder).topic_result_image.addView(relativeLayout);
                    }
                    // With several pictures, each thumbnail is a 62dp square with a 3dp gap, laid
                    // out across the screen width minus 63dp.
                    if (imgList.size() > 1) {
                        ((TopicResultViewHolder) holder).topic_result_image.setVisibility(View.VISIBLE);
                        ((TopicResultViewHolder) holder).topic_result_image.removeAllViews();
                        float width = (context.getResources().getDisplayMetrics().widthPixels - DataTools.dip2px(context, 63));
                        float height = DataTools.dip2px(context, 62);

                        float space = DataTools.dip2px(context, 3);

                        // The count ignores the gaps. For example, a 1080px screen where 63dp is
                        // 189px and 62dp is 186px gives 891/186 = 4.79, truncated to 4, so
                        // imagesEveryRow is 4.
                        int imgEveryLine = (int) (width / height);
                        if (imgEveryLine <= 4) {
                            imagesEveryRow = 4;
                        } else {
                            imagesEveryRow = imgEveryLine;
                        }

                        // When every picture fits, each one gets a thumbnail, and all but the
                        // first get a left gap.
                        if (imgList.size() <= imagesEveryRow) {
                            for (int i = 0; i < imgList.size(); i++) {
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                LinearLayout.LayoutParams l_param = new LinearLayout.LayoutParams((int) height, (int) height);

                                if (i > 0)
                                    l_param.setMargins((int) space, 0, 0, 0);
                                imageView.setLayoutParams(l_param);
                                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(imageView, imgList.get(i));
                                ((TopicResultViewHolder) holder).topic_result_image.addView(imageView);
                            }
                        } else if(imgList.size() > imagesEveryRow){
                            // When there are too many, the first imagesEveryRow - 1 pictures are
                            // shown and the last cell holds the count. For example, 7 pictures
                            // with 4 per row show 3 thumbnails and a count cell.
                            for (int i = 0; i < imagesEveryRow - 1; i++) {
                                ImageView imageView = new ImageView(context);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                LinearLayout.LayoutParams l_param = new LinearLayout.LayoutParams((int) height, (int) height);

                                if (i > 0)
                                    l_param.setMargins((int) space, 0, 0, 0);
                                imageView.setLayoutParams(l_param);
                                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(imageView, imgList.get(i));
                                ((TopicResultViewHolder) holder).topic_result_image.addView(imageView);
                            }


                            // last cell shows the total picture count
                            TextView textView = new TextView(context);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            textView.setBackgroundColor(0xfff5f5f5);
                            textView.setTextColor(Color.LTGRAY);
                            // The count comes from the text_num_of_coupon format and is the total
                            // number of pictures, not the number hidden.
                            textView.setText(String.format(context.getResources().getString(R.string.text_num_of_coupon), imgList.size()));
                            LinearLayout.LayoutParams l_param = new LinearLayout.LayoutParams((int) height, (int) height);
                            // The count cell always takes the left gap, because at least three
                            // thumbnails come before it.
                            l_param.setMargins((int) space, 0, 0, 0);
                            textView.setLayoutParams(l_param);
                            textView.setGravity(Gravity.CENTER);
                            ((TopicResultViewHolder) holder).topic_result_image.addView(textView);
                        }
                    }
                } else {
                    ((TopicResultViewHolder) holder).topic_result_image.setVisibility(View.GONE);
                }

            }

            // Topic type 1 shows the share block in place of pictures. Link type 1 sets the link
            // icon and link type 2 sets the video icon.
            if (topicResultBean.getTopicType() == 1) {
                ((TopicResultViewHolder) holder).topic_result_image.setVisibility(View.GONE);
                ((TopicResultViewHolder) holder).topic_result_share.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(topicResultBean.getLinkTitle())) {
                    ((TopicResultViewHolder) holder).topic_result_share_description.setText(setKeywordsColor(topicResultBean.getLinkTitle()));
                }
                if (topicResultBean.linkType == 1) {
                    ((TopicResultViewHolder) holder).topic_result_share_type.setImageResource(R.mipmap.topic_result_link);
                } if (topicResultBean.linkType == 2) {
                    ((TopicResultViewHolder) holder).topic_result_share_type.setImageResource(R.mipmap.topic_result_video);
                }
            }
            ((TopicResultViewHolder) holder).topic_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.startIntentActivity(context, topicResultBean.getTopicId(), "keywords");
                }
            });
            // This check runs after the topic-type block, so link type 3 replaces the description
            // and icon with the own-card text and card icon, whatever the topic type.
            if (topicResultBean.linkType == 3) {
                ((TopicResultViewHolder) holder).topic_result_share.setVisibility(View.VISIBLE);
                ((TopicResultViewHolder) holder).topic_result_share_description.setText(R.string.text_my_card);
                ((TopicResultViewHolder) holder).topic_result_share_type.setImageResource(R.mipmap.topic_result_card);
            }
            // Link type 0 hides the share block even after the topic-type-1 branch has made it
            // visible, so the order of these checks matters.
            if (topicResultBean.linkType == 0) {
                ((TopicResultViewHolder) holder).topic_result_share.setVisibility(View.GONE);
            }
        }
    }

    // Extracts the "WIDTHxHEIGHT" segment between the last two underscores of a picture url
    private String getSize(String url) {
        String size = "";
        if (!StringUtils.isEmpty(url)) {
            // For example, "a_640x480_1.jpg" is cut before its last underscore to "a_640x480", and
            // the text after the next underscore gives "640x480". A url with no underscore returns
            // "".
            int index = url.lastIndexOf("_");
            if (index >= 0) {
                String purl = url.substring(0, index);
                index = purl.lastIndexOf("_") + 1;
                // With only one underscore, the cut part has none, the index becomes 0, and "" is
                // returned. A segment without "x" also returns "".
                if (index > 0) {
                    String subString = purl.substring(index);
                    if (subString.contains("x")) {
                        size = subString;
                    }
                }
            }

        }
        return size;
    }
}
