/*
 * Binds one NearUser row of a nearby-users list: the user's head image, nick, gender icon, VIP
 * icon, handicap, a right-hand description, a strip of up to three topic photos, and distance with
 * last time at the bottom. The constructor looks up the child views once and sizes the three photo
 * views as equal squares. fillData then writes the bound item into those views and sets click
 * handlers. A tap on the row opens the user's main page, and a tap on a photo opens the detail
 * page of the matching topic.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.NearUser;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DateGolfNearListHolder extends BaseRecyclerViewHolder<NearUser> {
    private static final int RANK_NORMAL = 1;
    private static final int RANK_VIP = 2;
    private static final int RANK_BIG = 3;

    /**
     * A user whose handicap equals this value gets no handicap label, and the separator next to it
     * is hidden as well.
     */
    private int chadian = -100;
    /**
     * Screen width minus a margin dimension, in pixels. It is computed once at construction and
     * divided by three to size the photo squares.
     */
    private int width;

    TextView tvName;
    ImageView ivGender;
    ImageView ivDengji;
    TextView tvChadian;
    TextView tvDivision;
    TextView tvRight;
    LinearLayout llTop;
    ImageView ivOne;
    ImageView ivTwo;
    ImageView ivThree;
    LinearLayout llPhoto;
    TextView tvBottom;
    View viewLine;
    LinearLayout llAll;
    HeadImageLayout llHeadImageLayout;
    ImageView ivNewVip;

    public DateGolfNearListHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        ivGender = (ImageView) rootView.findViewById(R.id.iv_gender);
        ivDengji = (ImageView) rootView.findViewById(R.id.iv_dengji);
        tvChadian = (TextView) rootView.findViewById(R.id.tv_chadian);
        tvDivision = (TextView) rootView.findViewById(R.id.tv_division);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        llTop = (LinearLayout) rootView.findViewById(R.id.ll_top);
        ivOne = (ImageView) rootView.findViewById(R.id.iv_one);
        ivTwo = (ImageView) rootView.findViewById(R.id.iv_two);
        ivThree = (ImageView) rootView.findViewById(R.id.iv_three);
        llPhoto = (LinearLayout) rootView.findViewById(R.id.ll_photo);
        tvBottom = (TextView) rootView.findViewById(R.id.tv_bottom);
        viewLine = rootView.findViewById(R.id.view_line);
        llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
        llHeadImageLayout = (HeadImageLayout) rootView.findViewById(R.id.ll_HeadImageLayout);
        ivNewVip = (ImageView) rootView.findViewById(R.id.iv_new_vip);
        // For example, if the screen is 1080 px and the dimension resolves to 80 px, width is 1000
        // and each photo is 1000/3 = 333 px, with integer division dropping the remainder.
        width = ScreenUtils.getScreenWidth(context)-(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px));
        // each photo is a square a third of the available width
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivOne.getLayoutParams();
        linearParams.width = width/3;
        linearParams.height = width/3;
        ivOne.requestLayout();

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) ivTwo.getLayoutParams();
        linearParams2.width = width/3;
        linearParams2.height = width/3;
        ivTwo.requestLayout();

        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) ivThree.getLayoutParams();
        linearParams3.width = width/3;
        linearParams3.height = width/3;
        ivThree.requestLayout();
    }

    /**
     * Returns before touching any view when the item or its User is null.
     */
    @Override
    public void fillData(final NearUser data, int position) {
        super.fillData(data, position);
        if (null == data || null == data.getUser()) return;
        // The divider above the row is shown for every row except the first (position 0).
        viewLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // Wraps the raw User so the getters below and the head image read from one object.
        final UserThriftData userData = new UserThriftData(data.getUser());
        llHeadImageLayout.setHeadData(userData);
        tvName.setText(userData.getNick());
        // Gender 1 gets the man icon and gender 2 hides the icon; any other value shows the female
        // icon.
        ivGender.setImageResource(userData.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
        ivGender.setVisibility(userData.getGender() == 2 ? View.GONE : View.VISIBLE);
        // A missing VIP level is passed to VipManager as 0.
        int vipLevel=userData.getYungaoVipLevel()!=null?userData.getYungaoVipLevel().getValue():0;
        VipManager.setIconShow(ivNewVip,vipLevel);
        setMemberRank(userData);

        tvChadian.setVisibility(userData.getHandicap() == chadian ? View.GONE : View.VISIBLE);
        // The label is the handicap string resource followed by the number. For the chadian value
        // the text is set to empty, so the separator check below treats it as absent.
        tvChadian.setText(userData.getHandicap() == chadian ? "" : context.getResources().getString(R.string.text_handicap) + userData.getHandicap());
        // VIP users show the member-authentication text followed by getCourseVips(); other users
        // show their description, which may be empty.
        if (userData.isIsVip()) {
            tvRight.setText(context.getString(R.string.text_member_authentication2) + userData.getCourseVips());
        } else {
            tvRight.setText(userData.getUserDescription());
        }
        // This must run after both texts are set, because the separator shows only when both are
        // non-empty. A hidden handicap, whose text is empty, hides it even when the right text
        // exists.
        tvDivision.setVisibility((StringUtils.isEmpty(tvChadian.getText().toString()) || (StringUtils.isEmpty(tvRight.getText().toString()))) ? View.GONE : View.VISIBLE);
        // The photo strip is shown only when the user has at least one topic; otherwise it is
        // collapsed and the photo views are left unchanged.
        if (data.getTopics() != null && data.getTopics().size() > 0) {
            llPhoto.setVisibility(View.VISIBLE);
            ivOne.setVisibility(data.getTopics().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            if (data.getTopics().get(0).getTopicPictures() != null && !data.getTopics().get(0).getTopicPictures().isEmpty()) {
                // Only the first picture of each topic is shown; a topic without pictures gets the
                // default image.
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivOne, data.getTopics().get(0).getTopicPictures().get(0));
            } else {
                ivOne.setImageResource(R.mipmap.ic_default_temp_image);
            }
            // Missing slots use INVISIBLE rather than GONE, so they keep their width and the
            // visible photos stay in their thirds. With two topics, the third square is blank but
            // still takes its space.
            ivTwo.setVisibility(data.getTopics().size() > 1 ? View.VISIBLE : View.INVISIBLE);
            // Each slot is checked separately because a topic may have no pictures while later
            // ones do; such a slot shows the default image.
            if (data.getTopics().size() > 1 && data.getTopics().get(1).getTopicPictures() != null && !data.getTopics().get(1).getTopicPictures().isEmpty()) {
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivTwo, data.getTopics().get(1).getTopicPictures().get(0));
            } else {
                ivTwo.setImageResource(R.mipmap.ic_default_temp_image);
            }
            ivThree.setVisibility(data.getTopics().size() > 2 ? View.VISIBLE : View.INVISIBLE);
            if (data.getTopics().size() > 2 && data.getTopics().get(2).getTopicPictures() != null && !data.getTopics().get(2).getTopicPictures().isEmpty()) {
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivThree, data.getTopics().get(2).getTopicPictures().get(0));
            } else {
                ivThree.setImageResource(R.mipmap.ic_default_temp_image);
            }
        } else {
            llPhoto.setVisibility(View.GONE);
        }
        // The bottom line is the distance and the last time joined by a middle dot, both used as
        // the NearUser gives them.
        tvBottom.setText(data.getDistinct() + " · " + data.getLastTime());

        // Listeners are set again on every bind and capture this call's data, so a recycled row
        // opens the item it currently shows. The member id falls back to 0 if the User is null at
        // click time.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int memberId = data.getUser() != null ? data.getUser().getMemberId() : 0;
                UserMainActivity.startUserMainActivity(context, memberId);
            }
        });
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo handler re-checks the topic count, so tapping a slot that has no
                // topic does nothing.
                if (data.getTopics() != null && data.getTopics().size() > 0)
                    TopicDetailActivity.startIntentActivity(context, data.getTopics().get(0).getTopicId());
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getTopics() != null && data.getTopics().size() > 1)
                    TopicDetailActivity.startIntentActivity(context, data.getTopics().get(1).getTopicId());
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getTopics() != null && data.getTopics().size() > 2)
                    TopicDetailActivity.startIntentActivity(context, data.getTopics().get(2).getTopicId());
            }
        });
    }

    /**
     * Builds two parallel lists from urls, one of large-size URLs and one of the originals, and
     * opens the image viewer at the index of url. If url appears more than once the last match
     * wins, and a null urls list opens empty lists at position 0. url must be non-null whenever
     * urls has non-null entries, and context must be a BaseActivity because of the cast.
     */
    private void toImage(String url, List<String> urls) {
        ArrayList<String> lagerimages = new ArrayList<String>();
        ArrayList<String> originimages = new ArrayList<String>();
        int position = 0;
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i) != null && url.equals(urls.get(i))) {
                    position = i;
                }
                lagerimages.add(AndroidUtils.getLargeUrl(urls.get(i)));
                originimages.add(urls.get(i));
            }
        }
        IntentUtils.toImageView((BaseActivity) context, 0, false, position, lagerimages, originimages);
    }

    /**
     * Hides the rank image for every user; the argument is not read.
     */
    private void setMemberRank(User user) {
        ivDengji.setVisibility(View.GONE);
    }
}
