/*
 * Binds each topic or question search result to a recycled row holder. The author line gets the
 * time and a highlighted location, and the matching text is trimmed around the keyword. The media
 * area is either a picture strip or a shared-link panel. The strip holds one sized image, one
 * video cover with a play icon, or a row of thumbnails ending in a count tile. searchType, fixed
 * at construction, decides whether question text or topic text is shown, and keyword highlighting
 * comes from the base adapter's setKeywordsColor and changeKeywordsColorByHtml. Each bind clears
 * and rebuilds the picture container's child views, and a tap on the row opens the detail screen
 * for that result's topic id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.TopicResultBean;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.TopicResultViewHolder;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MeasureText;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

public class TopicResultGlobalAdapter extends BaseGlobalAdapter<TopicResultBean, TopicResultViewHolder> {

    /**
     * Fixed for the adapter's lifetime. Only 9 and 3 fill the content text, and only 9 shows the
     * question icon. Any other value leaves the content view as the recycled holder had it.
     */
    private int searchType;
    /**
     * Thumbnail cells per row in the multi-picture strip. It is reassigned on every multi-picture
     * bind before it is read, so the initial 4 is always overwritten before use.
     */
    private int imagesEveryRow = 4;

    public TopicResultGlobalAdapter(Context context, List<TopicResultBean> dataList, int searchType) {
        super(context, dataList);
        this.searchType = searchType;
    }

    @Override
    public TopicResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params for the inflated root.
        TopicResultViewHolder vHolder = new TopicResultViewHolder(layoutInflater.inflate(R.layout.item_topic_result, parent, false));
        return vHolder;
    }

    @Override
    public void onBindViewHolder(TopicResultViewHolder holder, int position) {
        // Final so the click listener set near the end of this method can capture it.
        final TopicResultBean topicResultBean = mDataList.get(position);
        // A result with no head image shows the default avatar, so a recycled holder does not keep
        // the previous row's.
        if (!TextUtils.isEmpty(topicResultBean.getHeadImage())) {
            holder.ll_HeadImageLayout.setHeadData(topicResultBean.getUser());
        } else {
            holder.ll_HeadImageLayout.setHeadData((User) null);
        }
        // INVISIBLE rather than GONE keeps the divider's space on the first row while hiding the
        // line.
        holder.topic_result_split.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // searchType 9: question search, 3: topic search
        holder.iv_question_icon.setVisibility(searchType == 9 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(topicResultBean.getDisplayName())) {
            StringBuffer postBuffer = new StringBuffer(topicResultBean.getDisplayName().trim());
            if (!TextUtils.isEmpty(topicResultBean.getTopicTime())) {
                // Three spaces separate the name, the time and the location within one text.
                postBuffer.append("   ").append(topicResultBean.getTopicTime());
            }
            if (!TextUtils.isEmpty(topicResultBean.getLocation())) {
                postBuffer.append("   ").append(changeKeywordsColorByHtml(topicResultBean.getLocation()));
            }
            // The whole buffer, name and time included, goes through Html.fromHtml. Tags in any
            // part, such as those returned for the location, become styling, and characters like <
            // in the name are read as markup.
            holder.topic_result_name.setText(Html.fromHtml(postBuffer.toString()));
        }

        if (((searchType == 9 && !TextUtils.isEmpty(topicResultBean.getQuestion()))
                || (searchType == 3 && !TextUtils.isEmpty(topicResultBean.getTopicContent())))) {
            String content = searchType == 9 ? topicResultBean.getQuestion() : topicResultBean.getTopicContent();
            // Estimated characters per line: twice the screen width minus 54dp, divided by a 14sp
            // glyph plus 4 px. At 1080 px and density 3 this is (1080 - 162) * 2 / (4 + 42) = 1836
            // / 46 = 39, so content below 78 is shown whole.
            int maxtopicResultLength = ((context.getResources().getDisplayMetrics().widthPixels - DataTools.dip2px(context, 54)) * 2) / (4 + DataTools.sp2px(context, 14));
            if (MeasureText.getTextLength(content) < maxtopicResultLength * 2) {//文字总数小于2行文字数
                if (searchType == 9) {//问题前插入空格
                    // setText clears any earlier text, and append then adds the highlighted spans
                    // after the fixed spaces without dropping them.
                    holder.topic_result_content.setText("      ");
                    holder.topic_result_content.append(setKeywordsColor(content));
                } else {//朋友圈或话题
                    holder.topic_result_content.setText(setKeywordsColor(content));
                }
            } else if (MeasureText.getTextLength(content) >= maxtopicResultLength * 2) {
                // indexOf gives -1 when the keyword is absent, which falls to the else branch and
                // keeps the full text. For a hit at index 25, the snippet becomes "..." plus the
                // content from index 15, keeping ten characters before the keyword.
                int startIndex = content.indexOf(keywords);
                StringBuffer buffer = new StringBuffer("");
                if (startIndex > 10) {
                    buffer.append("...");
                    buffer.append(content.substring(startIndex - 10));
                } else {
                    buffer.append(content);
                }
                if (searchType == 9) {//问题前插入空格
                    holder.topic_result_content.setText("      ");
                    holder.topic_result_content.append(setKeywordsColor(buffer.toString()));
                } else {//朋友圈或话题
                    holder.topic_result_content.setText(setKeywordsColor(buffer.toString()));
                }
            }
        }


        // Only non-link topics use the picture container; the topicType 1 block below hides it.
        if (topicResultBean.getTopicType() != 1) {
            if (topicResultBean.getTopicPictures() != null && topicResultBean.getTopicPictures().size() > 0) {
                holder.topic_result_image.setVisibility(View.VISIBLE);
                // Views added by an earlier bind of this recycled holder must go before new ones
                // are added, or pictures from the previous row would remain.
                holder.topic_result_image.removeAllViews();
                List<String> pictures = topicResultBean.getTopicPictures();
                // A single picture without a video is sized from the WxH segment of its url.
                if (pictures.size() == 1 && TextUtils.isEmpty(topicResultBean.getTopicVideo())) {
                    String url = pictures.get(0);
                    int picturesWidth = 0;
                    int picturesHeight = 0;
                    String sizeStr = getSize(url);

                    if (!StringUtils.isEmpty(sizeStr) && sizeStr.split("x").length > 1) {

                        // The url's dimensions are halved. Without a usable size, a 100x100 pixel
                        // default is used before clamping.
                        picturesWidth = StringUtils.stringToInt(sizeStr.split("x")[0]) / 2;
                        picturesHeight = StringUtils.stringToInt(sizeStr.split("x")[1]) / 2;
                    } else {
                        picturesHeight = 100;
                        picturesWidth = 100;
                    }

                    // Each clamp rescales the other side to keep the aspect ratio. At density 3
                    // (150dp = 450, 100dp = 300), "1200x800" halves to 600x400. The width cap
                    // makes that 450x300, and no further step changes it.
                    if (picturesWidth > DataTools.dip2px(context, 150)) {
                        picturesHeight = (int) ((picturesHeight) * (DataTools.dip2px(context, 150) / Double.valueOf(picturesWidth)));
                        picturesWidth = DataTools.dip2px(context, 150);
                    }

                    if (picturesHeight > DataTools.dip2px(context, 150)) {
                        picturesWidth = (int) ((picturesWidth) * (DataTools.dip2px(context, 150) / Double.valueOf(picturesHeight)));
                        picturesHeight = DataTools.dip2px(context, 150);
                    }

                    // The lower bounds run after the upper ones, so they win. At density 3,
                    // "200x2000" halves to 100x1000, the height cap gives 45x450, and the width
                    // floor then scales it to 300x3000.
                    if (picturesWidth < DataTools.dip2px(context, 100)) {
                        picturesHeight = (int) ((picturesHeight) * (DataTools.dip2px(context, 100) / Double.valueOf(picturesWidth)));
                        picturesWidth = DataTools.dip2px(context, 100);
                    }

                    if (picturesHeight < DataTools.dip2px(context, 100)) {
                        picturesWidth = (int) ((picturesWidth) * (DataTools.dip2px(context, 100) / Double.valueOf(picturesHeight)));
                        picturesHeight = DataTools.dip2px(context, 100);
                    }

                    ImageView picturesIv = new ImageView(context);
                    picturesIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picturesWidth, picturesHeight);
                    picturesIv.setLayoutParams(layoutParams);
                    holder.topic_result_image.addView(picturesIv);
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(picturesIv, url);
                }


                // Uses the same size rules as the plain single picture, and the video check makes
                // this branch and the one above exclusive. The image sits in a RelativeLayout so
                // the play icon can be layered over its center.
                if (pictures.size() == 1 && !TextUtils.isEmpty(topicResultBean.getTopicVideo())) {
                    holder.topic_result_image.setVisibility(View.VISIBLE);
                    holder.topic_result_image.removeAllViews();
                    RelativeLayout rl = new RelativeLayout(context);

                    int picturesWidth = 0;
                    int picturesHeight = 0;
                    String url = pictures.get(0);
                    String sizeStr = getSize(url);

                    if (!StringUtils.isEmpty(sizeStr) && sizeStr.split("x").length > 1) {

                        picturesWidth = StringUtils.stringToInt(sizeStr.split("x")[0]) / 2;
                        picturesHeight = StringUtils.stringToInt(sizeStr.split("x")[1]) / 2;
                    } else {
                        picturesHeight = 100;
                        picturesWidth = 100;
                    }

                    if (picturesWidth > DataTools.dip2px(context, 150)) {
                        picturesHeight = (int) ((picturesHeight) * (DataTools.dip2px(context, 150) / Double.valueOf(picturesWidth)));
                        picturesWidth = DataTools.dip2px(context, 150);
                    }

                    if (picturesHeight > DataTools.dip2px(context, 150)) {
                        picturesWidth = (int) ((picturesWidth) * (DataTools.dip2px(context, 150) / Double.valueOf(picturesHeight)));
                        picturesHeight = DataTools.dip2px(context, 150);
                    }

                    if (picturesWidth < DataTools.dip2px(context, 100)) {
                        picturesHeight = (int) ((picturesHeight) * (DataTools.dip2px(context, 100) / Double.valueOf(picturesWidth)));
                        picturesWidth = DataTools.dip2px(context, 100);
                    }

                    if (picturesHeight < DataTools.dip2px(context, 100)) {
                        picturesWidth = (int) ((picturesWidth) * (DataTools.dip2px(context, 100) / Double.valueOf(picturesHeight)));
                        picturesHeight = DataTools.dip2px(context, 100);
                    }


                    // The wrapper and the image get the same clamped size, so the icon centered in
                    // the wrapper lands on the image's center.
                    rl.setLayoutParams(new RelativeLayout.LayoutParams(picturesWidth, picturesHeight));
                    ImageView picturesIv = new ImageView(context);
                    picturesIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    picturesIv.setLayoutParams(new RelativeLayout.LayoutParams(picturesWidth, picturesHeight));
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(picturesIv, url);
                    rl.addView(picturesIv);

                    ImageView videoIv = new ImageView(context);
                    videoIv.setImageResource(R.mipmap.ic_video_icon);
                    RelativeLayout.LayoutParams videoIvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Both rules together center the icon horizontally and vertically within the
                    // wrapper.
                    videoIvParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    videoIvParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    videoIv.setLayoutParams(videoIvParams);
                    rl.addView(videoIv);
                    holder.topic_result_image.addView(rl);
                }

                if (pictures.size() > 1) {
                    holder.topic_result_image.setVisibility(View.VISIBLE);
                    holder.topic_result_image.removeAllViews();
                    // Available width is the screen minus 63dp, split into 62dp square cells with
                    // a 3dp gap. At 1080 px and density 3, 891 / 186 gives 4 cells.
                    float picturesWidth = context.getResources().getDisplayMetrics().widthPixels - DataTools.dip2px(context, 63);
                    int singlePicturesWidth = DataTools.dip2px(context, 62);
                    int picturesMargin = DataTools.dip2px(context, 3);
                    // Never fewer than four cells per row, even when the computed count is
                    // smaller.
                    if ((int) (picturesWidth / singlePicturesWidth) <= 4) {
                        imagesEveryRow = 4;
                    } else {
                        imagesEveryRow = (int) (picturesWidth / singlePicturesWidth);
                    }


                    if (pictures.size() <= imagesEveryRow) {
                        for (int i = 0; i < pictures.size(); i++) {
                            ImageView picturesIv = new ImageView(context);
                            picturesIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(singlePicturesWidth, singlePicturesWidth);
                            // The left margin applies only from the second cell on, so the first
                            // cell sits at the container's edge.
                            if (i > 0) {
                                layoutParams.setMargins(picturesMargin, 0, 0, 0);
                            }
                            picturesIv.setLayoutParams(layoutParams);
                            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(picturesIv, pictures.get(i));
                            holder.topic_result_image.addView(picturesIv);
                        }
                    } else if (pictures.size() > imagesEveryRow) {
                        // One cell is kept back for the count tile. With 4 cells and 6 pictures, 3
                        // thumbnails are drawn and the tile shows 6, the total rather than the
                        // remainder.
                        for (int i = 0; i < imagesEveryRow - 1; i++) {
                            ImageView picturesIv = new ImageView(context);
                            picturesIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(singlePicturesWidth, singlePicturesWidth);
                            if (i > 0) {
                                layoutParams.setMargins(picturesMargin, 0, 0, 0);
                            }
                            picturesIv.setLayoutParams(layoutParams);
                            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(picturesIv, pictures.get(i));
                            holder.topic_result_image.addView(picturesIv);
                        }
                        //排列最后一张图片的TextView
                        TextView picturesTv = new TextView(context);
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the tile text is 10sp.
                        picturesTv.setTextSize(2, 10);
                        picturesTv.setBackgroundColor(0xFFF5F5F5);
                        picturesTv.setTextColor(Color.LTGRAY);
                        // The format string receives the full list size as its only argument.
                        picturesTv.setText(String.format(context.getResources().getString(R.string.text_num_of_coupon), pictures.size()));
                        LinearLayout.LayoutParams picturesTvParams = new LinearLayout.LayoutParams(singlePicturesWidth, singlePicturesWidth);
                        picturesTvParams.setMargins(picturesMargin, 0, 0, 0);
                        picturesTv.setLayoutParams(picturesTvParams);
                        picturesTv.setGravity(Gravity.CENTER);
                        holder.topic_result_image.addView(picturesTv);
                    }
                }
            } else {
                // A non-link topic with a null or empty picture list hides the container entirely.
                holder.topic_result_image.setVisibility(View.GONE);
            }
        }

        // topic type 1: shared link
        if (topicResultBean.getTopicType() == 1) {
            // A link topic hides the picture strip and shows the share panel instead. The title
            // gets keyword highlighting only when it is non-empty.
            holder.topic_result_image.setVisibility(View.GONE);
            holder.topic_result_share.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topicResultBean.getLinkTitle())) {
                holder.topic_result_share_description.setText(setKeywordsColor(topicResultBean.getLinkTitle()));
            }
            // linkType values 1 and 2 choose the panel's type icon; other values leave the icon
            // unchanged.
            if (topicResultBean.linkType == 1) {
                holder.topic_result_share_type.setImageResource(R.mipmap.topic_result_link);
            }

            if (topicResultBean.linkType == 2) {
                holder.topic_result_share_type.setImageResource(R.mipmap.topic_result_video);
            }
        }

        // A new listener replaces the one from whatever result this holder showed before, so a tap
        // always opens the current row's topic.
        holder.topic_result_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.startIntentActivity(context, topicResultBean.getTopicId(), "keywords");
            }
        });

        // These linkType checks run for every topic type, after the link block. Value 3 shows the
        // panel with fixed card text and icon, and 0 hides the panel even if the block above
        // showed it.
        if (topicResultBean.linkType == 3) {
            holder.topic_result_share.setVisibility(View.VISIBLE);
            holder.topic_result_share_description.setText(R.string.text_my_card);
            holder.topic_result_share_type.setImageResource(R.mipmap.topic_result_card);
        }
        if (topicResultBean.linkType == 0) {
            holder.topic_result_share.setVisibility(View.GONE);
        }
    }

    // Extracts the "WxH" size segment between the last two underscores of the picture url
    private String getSize(String mUrl) {
        // For "p_1200x800_abc.jpg", cutting at the last underscore leaves "p_1200x800", and the
        // text after the previous underscore is "1200x800". Fewer than two underscores, or a
        // segment without "x", yields "".
        String sizeStr = "";
        if (!StringUtils.isEmpty(mUrl)) {
            int start = mUrl.lastIndexOf("_");
            if (start >= 0) {
                mUrl = mUrl.substring(0, start);
                int start1 = mUrl.lastIndexOf("_") + 1;
                if (start1 > 0) {
                    sizeStr = mUrl.substring(start1);
                    if (sizeStr.contains("x")) {
                        return sizeStr;
                    }
                }
            }
        }
        return "";
    }
}
