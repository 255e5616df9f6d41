/*
 * Shows a topic's album pictures inside a list row. fillData hides the row unless the topic has
 * tool details and topic_type 7; otherwise it caches a usable width from the screen and hands the
 * pictures to setItemPhoto. A single picture is sized from a "WxH" token that getSize reads out of
 * its URL, kept between 100 and 150 dp, and drawn in a lazily built image view with a video badge
 * over it. Tapping it opens the image viewer or a video screen. Other counts fill a grid whose
 * column count and width are derived from the cached width.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicPhotoAdapter;
import com.ralvevo.haoqiu.activity.topic.VideoActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicToolDetail;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.MyGrideView;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈 相册分享
 */
public class TopicCircleAlbumShareHolder extends BaseViewHolder<TopicInfo> {
    @Bind(R.id.tv_content_one)
    TextView mTvContentOne;
    @Bind(R.id.tv_content_two)
    TextView mTvContentTwo;
    @Bind(R.id.tv_content_three)
    TextView mTvContentThree;
    @Bind(R.id.tv_content_four)
    TextView mTvContentFour;
    @Bind(R.id.gv_ablum)
    MyGrideView mGvImages;

    @Bind(R.id.ll_album_share)
    LinearLayout mLlImages;
    @Bind(R.id.rl_image_one)
    RelativeLayout mRlImageOne;
    /**
     * Screen width minus 110 dp, worked out once per holder and then reused for every grid width
     * on later binds.
     */
    private int width;

    public TopicCircleAlbumShareHolder(Activity context, View v, int position, BaseAdapter adapter) {
        super(context, v, position, adapter);
    }

    @Override
    protected void setupView() {
        // The annotated fields stay null until this binding runs, so fillData depends on it having
        // happened first.
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void fillData(TopicInfo data) {
        // Missing data, missing tool details or any other topic type collapse the whole row with
        // GONE, not INVISIBLE, so it takes no space in the list.
        if (data != null && data.getToolDetail() != null && data.getTopic_type() == 7) {
            mView.setVisibility(View.VISIBLE);
            // Zero means not yet measured; if dip2px(110) gives 330 px, a 1080 px wide screen
            // caches 750.
            if (width == 0) {
                width = ScreenUtils.getScreenWidth(context) - DataTools.dip2px(context, 110);
            }
            setItemText();
            setItemPhoto(data, data.getToolDetail(), position);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    private void setItemText() {
    }

    private void setItemPhoto(TopicInfo ti, final TopicToolDetail toolDetail, int position) {
        // The grid's adapter is created on first use and kept, so later binds only swap its
        // pictures through refreshData.
        if (mGvImages.getAdapter() == null) {
            TopicPhotoAdapter adapter = new TopicPhotoAdapter(context);
            mGvImages.setAdapter(adapter);
        }
        // A null picture list hides the album block, and an empty list does the same through the
        // size check below.
        if (toolDetail.getPictures() != null) {
            ((TopicPhotoAdapter) mGvImages.getAdapter()).refreshData(toolDetail.getPictures());

            if (ti.getTopic_type() == 7 && toolDetail.getPictures().size() > 0) {
                mLlImages.setVisibility(View.VISIBLE);

                if (toolDetail.getPictures().size() == 1) {
                    final String pic = toolDetail.getPictures().get(0);
                    String sizeStr = getSize(pic);
                    // Fallback size in pixels when the URL carries no usable size token.
                    int p_width = 100;
                    int p_height = 100;
                    if (!StringUtils.isEmpty(sizeStr)) {
                        // A token with no second part after "x" keeps the default size, so only
                        // the form "WxH" is read.
                        String[] pix = sizeStr.split("x");
                        if (pix.length > 1) {
                            // The token is halved, so "600x400" starts the sizing at 300 by 200.
                            p_width = StringUtils.stringToInt(pix[0]) / 2;
                            p_height = StringUtils.stringToInt(pix[1]) / 2;
                        }
                    }
                    // The four steps first raise the short side to 100 dp keeping the aspect
                    // ratio, then cap the long side at 150 dp; with 100 dp as 300 px and 150 dp as
                    // 450 px, 300x200 becomes 450x300. Later caps win, so 1000x100 ends at 450x45.
                    if (p_width < DataTools.dip2px(context, 100)) {
                        p_height = (int) (p_height * (DataTools.dip2px(context, 100) / Double.valueOf(p_width)));
                        p_width = DataTools.dip2px(context, 100);
                    }
                    if (p_height < DataTools.dip2px(context, 100)) {
                        p_width = (int) (p_width * (DataTools.dip2px(context, 100) / Double.valueOf(p_height)));
                        p_height = DataTools.dip2px(context, 100);
                    }
                    if (p_width > DataTools.dip2px(context, 150)) {
                        p_height = (int) (p_height * (DataTools.dip2px(context, 150) / Double.valueOf(p_width)));
                        p_width = DataTools.dip2px(context, 150);
                    }
                    if (p_height > DataTools.dip2px(context, 150)) {
                        p_width = (int) (p_width * (DataTools.dip2px(context, 150) / Double.valueOf(p_height)));
                        p_height = DataTools.dip2px(context, 150);
                    }
                    // The container and the image get the same computed size, so the picture fills
                    // its frame exactly.
                    mRlImageOne.getLayoutParams().width = p_width;
                    mRlImageOne.getLayoutParams().height = p_height;
                    mRlImageOne.setVisibility(View.VISIBLE);
                    mGvImages.setVisibility(View.GONE);
                    // The two children are built only once per container and reused; child 0 must
                    // stay the picture and child 1 the video badge, since both are read back by
                    // index.
                    if (mRlImageOne.getChildCount() == 0)
                        setPhotoView(mRlImageOne);
                    ImageView iv = (ImageView) mRlImageOne.getChildAt(0);
                    iv.getLayoutParams().width = p_width;
                    iv.getLayoutParams().height = p_height;
                    GlideImageUtil.Load(context, iv, pic, false);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a video URL the tap opens the image viewer at this picture.
                            // With one, it opens the video screen unless the picture URL equals
                            // the video URL, in which case the tap does nothing.
                            if (StringUtils.isEmpty(toolDetail.getVideoUrl())) {
                                toImage(pic, toolDetail.getPictures());
                            } else if (!pic.equals(toolDetail.getVideoUrl())) {
                                VideoActivity.setStartVideoActivity(context, pic, toolDetail.getVideoUrl(), "0");
                            }
                        }
                    });
                    ImageView iv_video = (ImageView) mRlImageOne.getChildAt(1);
                    // The badge only appears when a video URL exists, and it is reset on every
                    // bind because the row is reused.
                    iv_video.setVisibility(StringUtils.isEmpty(toolDetail.getVideoUrl()) ? View.GONE : View.VISIBLE);
                } else if (toolDetail.getPictures().size() == 4) {
                    mRlImageOne.setVisibility(View.GONE);
                    mGvImages.setVisibility(View.VISIBLE);
                    mGvImages.setNumColumns(2);
                    // Each cell is a third of the width minus a third of 8 dp, and the 4 dp gaps
                    // are added back. With width 750, 8 dp as 24 and 4 dp as 12, two columns give
                    // 242*2+12 = 496 and three give 242*3+24 = 750.
                    mGvImages.getLayoutParams().width = (width / 3 - DataTools.dip2px(context, 8) / 3) * 2 + DataTools.dip2px(context, 4);
                    mGvImages.requestLayout();
                } else {
                    mRlImageOne.setVisibility(View.GONE);
                    mGvImages.setVisibility(View.VISIBLE);
                    if (toolDetail.getPictures().size() == 2) {
                        mGvImages.setNumColumns(2);
                        mGvImages.getLayoutParams().width = (width / 3 - DataTools.dip2px(context, 8) / 3) * 2 + DataTools.dip2px(context, 4);
                    } else {
                        mGvImages.setNumColumns(3);
                        mGvImages.getLayoutParams().width = (width / 3 - DataTools.dip2px(context, 8) / 3) * 3 + DataTools.dip2px(context, 4) * 2;
                    }
                    mGvImages.requestLayout();
                }

            } else {
                mLlImages.setVisibility(View.GONE);
            }
        } else {
            mLlImages.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a CENTER_CROP picture view and a hidden video icon tagged 1. The icon is centred both
     * ways, since -1 is the value RelativeLayout uses for a set rule.
     */
    private void setPhotoView(ViewGroup linearLayout) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(param);
        linearLayout.addView(iv);
        ImageView iv_video = new ImageView(context);
        iv_video.setTag(1);
        iv_video.setVisibility(View.GONE);
        iv_video.setImageResource(R.mipmap.ic_video_icon);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        iv_video.setLayoutParams(lp);
        linearLayout.addView(iv_video);
    }

    /**
     * Builds two parallel lists, large URLs for display and the original URLs. pos is the index of
     * the last entry equal to the tapped URL and stays 0 if none matches; a null list sends empty
     * lists.
     */
    private void toImage(String pic_url, List<String> list) {
        int pos = 0;
        ArrayList<String> url = new ArrayList<>();
        ArrayList<String> defaultUrl = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (pic_url.equals(list.get(i))) {
                    pos = i;
                }
                url.add(AndroidUtils.getLargeUrl(list.get(i)));
                defaultUrl.add(list.get(i));
            }
        }
        IntentUtils.toImageView(context, 0, false, pos, url, defaultUrl);
    }

    /**
     * Returns the text between the last two underscores if it contains "x", otherwise "". For
     * "img_600x400_a.jpg" that is "600x400"; a name with one underscore or none yields "".
     */
    private String getSize(String url) {
        String part = "";
        if (!StringUtils.isEmpty(url)) {
            int endIndex = url.lastIndexOf("_");//某字符串最后出现的位置
            if (endIndex >= 0) {
                String partName = url.substring(0, endIndex);
                int end = partName.lastIndexOf("_") + 1;
                if (end > 0) {
                    String a = partName.substring(end);
                    if (a.contains("x")) {
                        part = a;
                    }
                }
            }
        }
        return part;
    }
}
