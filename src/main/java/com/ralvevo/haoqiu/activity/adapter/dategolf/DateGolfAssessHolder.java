/*
 * Binds one BookCommentBean into a RecyclerView row: the author's head image, star rating,
 * formatted comment time, text, distance and course name, plus a photo area that is rebuilt in
 * code on every bind. fillData fills the text views and click listeners, then setCommentPhoto
 * reads the inherited data field and picks a layout by picture count. A single photo is sized from
 * dimensions embedded in its URL, exactly four form a two-by-two grid, and any other count is laid
 * out in rows of three. Every photo opens the image viewer through toImage, which passes both the
 * large and the original URL lists.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.BookCommentBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

public class DateGolfAssessHolder extends BaseRecyclerViewHolder<BookCommentBean> {

    TextView tvName;
    TextView tvTime;
    TextView tvContent;
    LinearLayout llPhoto;
    TextView tvDisance;
    TextView tvAddress;
    LinearLayout llBottom;
    LinearLayout llRight;
    View viewLine;
    ImageView ivStar1;
    ImageView ivStar2;
    ImageView ivStar3;
    ImageView ivStar4;
    ImageView ivStar5;
    HeadImageLayout llHeadImageLayout;
    /**
     * Width in pixels available to the photo grid; each grid cell takes roughly a third of it.
     */
    private int width;

    /**
     * Member id of the most recently bound user; the head click listener reads this field at tap
     * time, not when the listener is set.
     */
    private int member_id;


    public DateGolfAssessHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter baseRecyclerViewHeadFootAdapter) {
        super(itemView, context, baseRecyclerViewHeadFootAdapter);
        LayoutInflater.from(context).inflate(R.layout.item_date_golf_assess, null);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        llPhoto = (LinearLayout) itemView.findViewById(R.id.ll_photo);
        tvDisance = (TextView) itemView.findViewById(R.id.tv_disance);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
        llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        llRight = (LinearLayout) itemView.findViewById(R.id.ll_right);
        viewLine = itemView.findViewById(R.id.view_line);

        ivStar1 = (ImageView) itemView.findViewById(R.id.iv_star1);
        ivStar2 = (ImageView) itemView.findViewById(R.id.iv_star2);
        ivStar3 = (ImageView) itemView.findViewById(R.id.iv_star3);
        ivStar4 = (ImageView) itemView.findViewById(R.id.iv_star4);
        ivStar5 = (ImageView) itemView.findViewById(R.id.iv_star5);
        llHeadImageLayout = (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);

        // Computed once per holder as screen width minus 110dp; if 110dp converts to 330px, a
        // 1080px screen gives 750px.
        if (width == 0)
            width = ScreenUtils.getScreenWidth(context) - DataTools.dip2px(context, 110);
    }

    @Override
    public void fillData(BookCommentBean comment, int position) {
        super.fillData(comment, position);
        GLog.e("position", position + "");
        // A null comment returns before any view is touched, so the row keeps what it showed
        // before.
        if (comment == null)
            return;
        // Without a user, the head layout and member_id are left as they were.
        if (comment.getUser() != null) {
            llHeadImageLayout.setHeadData(comment.getUser());
            member_id = comment.getUser().getMemberId();
        }
        // All five star views are handed to CoachUtils together with the comment's star value.
        CoachUtils.setStarLevel(context, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, comment.getStar());

        // The content view is hidden when the comment text is null or empty.
        if (!TextUtils.isEmpty(comment.getComment())) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvTime.setText(DateUtil.formatLong(comment.getCommentTime()));

        tvContent.setText(comment.getComment());
        tvDisance.setText(comment.getRemote());
        tvAddress.setText(comment.getCourseName());

        // Listeners are set anew on every bind; a view holds a single click listener, so the one
        // from the previous binding is replaced.
        llHeadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, member_id);
            }
        });

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroundCourtDetailActivity.startIntentActivity(context, comment.getCourseId());
            }
        });


        // Runs last; it reads the inherited data field, not the comment parameter.
        setCommentPhoto();
    }

    /**
     * 评论图片添加
     */
    private void setCommentPhoto() {
        // Clearing comes before the early return, so a recycled row with no pictures shows none
        // from its previous binding.
        llPhoto.setVisibility(View.GONE);
        llPhoto.removeAllViews();
        if (data.getPictures() == null || data.getPictures().size() == 0)//不显示图片添加布局
            return;
        llPhoto.setVisibility(
                data.getPictures() == null || data.getPictures().size() == 0 ? View.GONE : View.VISIBLE);

        // Exactly one picture, exactly four, and any other count of at least two each get their
        // own layout.
        if (data.getPictures().size() == 1) {//一张图片
            setOnePhoto();
        } else if (data.getPictures().size() == 4) {//四张图片
            setFourPhoto();
        } else setOtherPhoto();
    }


    private void setOnePhoto() {
        // Falls back to 100 by 100 pixels when the URL carries no size.
        int width1 = 100;
        int height1 = 100;
        final String pic = getSize(data.getPictures().get(0));
        // The size string from getSize is split on x and each side halved, so 1200x800 becomes 600
        // by 400.
        if (!StringUtils.isEmpty(pic) && pic.split("x").length > 1) {
            String[] strings = pic.split("x");
            width1 = StringUtils.stringToInt(strings[0]) / 2;
            height1 = StringUtils.stringToInt(strings[1]) / 2;
        }
        // The four clamps keep the aspect ratio: a side below 100dp is raised to it with the other
        // side scaled up, then a side above 150dp is cut to it with the other side scaled down. If
        // 100dp is 300px and 150dp is 450px, 600 by 400 passes both minimums, width 600 is cut to
        // 450 giving 450 by 300, and the height check leaves that alone.
        if (width1 < DataTools.dip2px(context, 100)) {
            height1 = (int) (height1 * ((double) DataTools.dip2px(context, 100) / Double.valueOf(width1)));
            width1 = DataTools.dip2px(context, 100);
        }
        if (height1 < DataTools.dip2px(context, 100)) {
            width1 = (int) (width1 * ((double) DataTools.dip2px(context, 100) / Double.valueOf(height1)));
            height1 = DataTools.dip2px(context, 100);

        }
        if (width1 > DataTools.dip2px(context, 150)) {
            height1 = (int) (height1 * ((double) DataTools.dip2px(context, 150) / Double.valueOf(width1)));
            width1 = DataTools.dip2px(context, 150);

        }
        if (height1 > DataTools.dip2px(context, 150)) {
            width1 = (int) (width1 * ((double) DataTools.dip2px(context, 150) / Double.valueOf(height1)));
            height1 = DataTools.dip2px(context, 150);

        }

        // The image is wrapped in a RelativeLayout of the same computed size before going into
        // llPhoto.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width1, height1);
        relativeLayout.setLayoutParams(layoutParams);


        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width1, height1);
        imageView.setLayoutParams(params);
        // Loads the original picture URL, not the size string held in pic.
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(imageView, data.getPictures().get(0));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toImage(pic, data.getPictures());
            }
        });
        relativeLayout.addView(imageView);
        llPhoto.addView(relativeLayout);
    }

    private void setFourPhoto() {
        // Two rows of two; picture index i*2 + j fills row by row, so row 1, column 0 shows
        // picture 2.
        for (int i = 0; i < 2; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams1);
            // Rows after the first get a 4dp top margin; the params object is already attached to
            // the row, so the change still takes effect at layout.
            if (i > 0) layoutParams1.setMargins(0, DataTools.dip2px(context, 4), 0, 0);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 2; j++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cell side is width/3 minus a third of 8dp; with width 750 and 8dp as 24px, a
                // cell is 250 - 8 = 242px square.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3 - DataTools.dip2px(context, 8) / 3, width / 3 - DataTools.dip2px(context, 8) / 3);
                // Margins of 2dp on each side of the column gap give 4dp between the two cells.
                if (j == 0) params.setMargins(0, 0, DataTools.dip2px(context, 2), 0);
                else params.setMargins(DataTools.dip2px(context, 2), 0, 0, 0);
                imageView.setLayoutParams(params);
                final String pic = data.getPictures().get(i * 2 + j);
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(imageView, pic);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toImage(pic, data.getPictures());
                    }
                });

                linearLayout.addView(imageView);
            }
            llPhoto.addView(linearLayout);
        }
    }

    private void setOtherPhoto() {
        // The row count is the picture count divided by three, rounded up; 5 pictures give x = 1
        // and m = 2, so x becomes 2.
        int x = data.getPictures().size() / 3;
        int m = data.getPictures().size() % 3;
        if (m > 0) x++;
        for (int i = 0; i < x; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) layoutParams1.setMargins(0, DataTools.dip2px(context, 4), 0, 0);
            linearLayout.setLayoutParams(layoutParams1);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            int k = 3;
            // Only a partial last row gets m cells; with 5 pictures the second row has 2.
            if (m > 0 && i == x - 1) k = m;//如果最后一行 len==m
            for (int j = 0; j < k; j++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3 - DataTools.dip2px(context, 8) / 3, width / 3 - DataTools.dip2px(context, 8) / 3);
                // The first cell has a right margin, the third a left margin and the middle one
                // both, so neighbouring cells sit 4dp apart; in a two-cell last row the second
                // cell takes the middle branch.
                if (j == 0) params.setMargins(0, 0, DataTools.dip2px(context, 2), 0);
                else if (j == 2) params.setMargins(DataTools.dip2px(context, 2), 0, 0, 0);
                else params.setMargins(DataTools.dip2px(context, 2), 0, DataTools.dip2px(context, 2), 0);
                imageView.setLayoutParams(params);
                // A background placeholder is set in addition to the loader's own placeholder
                // resource.
                imageView.setBackgroundResource(R.mipmap.ic_default_temp_image);
                // Row-major index: row i, column j shows picture i*3 + j.
                final String pic = data.getPictures().get(i * 3 + j);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toImage(pic, data.getPictures());
                    }
                });
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(imageView, pic);
                linearLayout.addView(imageView);
            }
            llPhoto.addView(linearLayout);
        }
    }

    /**
     * Returns the text between the last two underscores of the URL if it contains an x, otherwise
     * an empty string. For .../abc_640x480_q.jpg it returns 640x480, and a URL with fewer than two
     * underscores yields an empty string.
     */
    private String getSize(String url) {
        String size = "";
        String url1 = "";
        if (!StringUtils.isEmpty(url)) {
            int x = url.lastIndexOf("_");
            if (x >= 0) {
                url1 = url.substring(0, x);
                x = url1.lastIndexOf("_");
                if (x >= 0) {
                    url1 = url1.substring(x + 1, url1.length());
                    if (url1.contains("x")) {
                        size = url1;
                    }
                }
            }
        }
        return size;
    }

    private void toImage(String url, List<String> urls) {
        // Position stays 0 unless url equals an entry; with duplicate entries the last matching
        // index wins.
        int position = 0;
        ArrayList<String> bigImages = new ArrayList<>();
        ArrayList<String> smallImages = new ArrayList<>();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                // Null entries are skipped for matching but still copied into both lists.
                if (urls.get(i) != null && url.equals(urls.get(i))) {
                    position = i;
                }
                // Each big entry is derived from its original by AndroidUtils.getLargeUrl, and
                // smallImages keeps the originals in the same order, so the indices of the two
                // lists line up.
                bigImages.add(AndroidUtils.getLargeUrl(urls.get(i)));
                smallImages.add(urls.get(i));
            }
        }
        // The context must be a BaseActivity, because it is cast here.
        IntentUtils.toImageView((BaseActivity) context, 0, false, position, bigImages, smallImages);
    }

}
