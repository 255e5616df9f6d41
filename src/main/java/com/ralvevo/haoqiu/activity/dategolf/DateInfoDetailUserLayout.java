/*
 * Fills the header card of a golf date: the creator's avatar, name, handicap, city, gender and VIP
 * icon, one line of profile detail, and the date's time, course, distance, content and payment
 * text. A single profile-detail line is chosen by priority: member authentication, then personal
 * tags, then the user description, then topic and club counts. Each step reads the visibility left
 * by the one before it, so their order in updateViewWithData matters. Tapping the avatar either
 * shows a dialog offering to complete the profile or opens the creator's main page.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.BallYaoPayType;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.YaoBallDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserThriftData;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class DateInfoDetailUserLayout extends BaseXMLLayout<YaoBallDetail> implements View.OnClickListener {

    ImageView ivHead;
    TextView tvRight;
    TextView tvName;
    ImageView ivGender;
    TextView tvChadian;
    TextView tvL;
    TextView tvCity;
    TextView tvMemberAuthentication;
    TextView tvExplain;
    TextView tvTopicAndClubCount;
    LinearLayout llMemberAuthentication;
    LinearLayout llFlow;
    TextView tvInforOne;
    TextView tvInforTwo;
    TextView tvInforThree;
    LinearLayout llInforThree;
    TextView tvInforFour;
    LinearLayout llDateInfo;
    ImageView ivNewVip;
    /**
     * Id of the date's creator, replaced from data's user on each update; it picks the pay text
     * and the page an avatar tap opens.
     */
    private int member_id;

    public DateInfoDetailUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    @Override
    protected void findViewById(View view) {
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivGender = (ImageView) view.findViewById(R.id.iv_gender);
        tvChadian = (TextView) view.findViewById(R.id.tv_chadian);
        tvL = (TextView) view.findViewById(R.id.tv_l);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvMemberAuthentication = (TextView) view.findViewById(R.id.tv_member_authentication);
        tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        tvTopicAndClubCount = (TextView) view.findViewById(R.id.tv_topic_and_club_count);
        llMemberAuthentication = (LinearLayout) view.findViewById(R.id.ll_member_authentication);
        llFlow = (LinearLayout) view.findViewById(R.id.ll_flow);
        tvInforOne = (TextView) view.findViewById(R.id.tv_infor_one);
        tvInforTwo = (TextView) view.findViewById(R.id.tv_infor_two);
        tvInforThree = (TextView) view.findViewById(R.id.tv_infor_three);
        llInforThree = (LinearLayout) view.findViewById(R.id.ll_infor_three);
        tvInforFour = (TextView) view.findViewById(R.id.tv_infor_four);
        llDateInfo = (LinearLayout) view.findViewById(R.id.ll_date_info);
        ivNewVip=(ImageView) view.findViewById(R.id.iv_new_vip);
        // Only the avatar gets this click listener, so onClick handles just that id.
        view.findViewById(R.id.iv_head).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The date details stay hidden until data arrives, so the card is never shown half empty.
        llDateInfo.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        llDateInfo.setVisibility(View.VISIBLE);
        if (data.getUser() != null) {
            UserThriftData user = new UserThriftData(data.getUser());
            // Overwrites any id given to setMember_id whenever data carries a user.
            member_id = user.getMemberId();
            if(user.getHeadUrl() != null) {
                // The view's tag holds the last loaded URL, so an unchanged avatar is not fetched
                // and redrawn again on each refresh.
                if(!user.getHeadUrl().equals(ivHead.getTag())) {
                    MyBitmapUtils.getBitmapUtils(context, true,R.mipmap.ic_default_person_all_icon).display(ivHead, user.getHeadUrl());
                    ivHead.setTag(user.getHeadUrl());
                }
            }
            tvName.setText(user.getNick());
            tvChadian.setText(getResources().getString(R.string.text_handicap) + user.getHandicap());
            // A handicap of exactly -100 hides the handicap view, though its text has already been
            // set.
            tvChadian.setVisibility(user.getHandicap() == -100 ? View.GONE : View.VISIBLE);
            tvCity.setText(user.getCity());
            // Once the handicap view has a measured width, the city view gets the same width. The
            // listener removes itself, so this runs on one layout pass only.
            if(tvChadian.getVisibility()==View.VISIBLE){
                tvChadian.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvChadian.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = tvChadian.getWidth();
                        tvCity.getLayoutParams().width = width;
                        tvCity.requestLayout();
                    }
                });
            }
            // The separator shows only when the handicap is visible and the city is non-empty.
            tvL.setVisibility(tvChadian.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(user.getCity()) ? View.VISIBLE : View.GONE);
            // Gender 1 gives the man icon, gender 2 hides the icon, and any other value shows the
            // female icon.
            ivGender.setImageResource(user.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
            ivGender.setVisibility(user.getGender() == 2 ? View.GONE : View.VISIBLE);

            // A null VIP level counts as 0 before VipManager picks the icon.
            int vipNum = (user.getYungaoVipLevel() != null ? user.getYungaoVipLevel().getValue() : 0);
            VipManager.setIconShow(ivNewVip,vipNum);
            llMemberAuthentication.setVisibility(!StringUtils.isEmpty(user.getCourseVips()) ? View.VISIBLE : View.GONE);
            tvMemberAuthentication.setText(getResources().getString(R.string.text_member_authentication2) + user.getCourseVips());
            addChildToFlowLayout(user.getPersonalTags());
            // The description shows only when neither authentication nor tags are visible, so this
            // must run after addChildToFlowLayout.
            tvExplain.setVisibility(llMemberAuthentication.getVisibility() != View.VISIBLE && llFlow.getVisibility() != View.VISIBLE && !StringUtils.isEmpty(user.getUserDescription()) ? View.VISIBLE : View.GONE);
            tvExplain.setText(user.getUserDescription());
            setTopicAndClub(data);
        }
        // These date fields are filled even when data has no user.
        tvRight.setText(data.getCreateTime());
        tvInforOne.setText(data.getShowTime());
        // The course name keeps full size in color_333333, while the three-space gap and the
        // distance are drawn at 0.85 size in color_999999. The name's length marks where the two
        // span pairs meet.
        SpannableString spanString = new SpannableString(data.getCourseName() + "   " + data.getDistance());
        spanString.setSpan(new RelativeSizeSpan(1F), 0, data.getCourseName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new RelativeSizeSpan(0.85F), data.getCourseName().length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, data.getCourseName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), data.getCourseName().length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInforTwo.setText(spanString);
        tvInforThree.setText(data.getContent());

        // AA payment reads the same to everyone. Otherwise the creator sees the self-pay text and
        // other viewers see the other-pay text.
        if (member_id == UserManager.getMemberId(context)) {
            tvInforFour.setText(data.getPayType() == BallYaoPayType.AA ? context.getString(R.string.text_AA_pay) : context.getString(R.string.text_mine_pay));
        } else if (member_id != UserManager.getMemberId(context)) {
            tvInforFour.setText(data.getPayType() == BallYaoPayType.AA ? context.getString(R.string.text_AA_pay) : context.getString(R.string.text_other_pay));
        }

    }


    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_detail_user;
    }

    /**
     * Lays personal tags out on one row as styled TextViews, stopping before the row would
     * overflow the screen.
     */
    private void addChildToFlowLayout(List<String> childs) {
        // Member authentication outranks tags, so the tag row stays hidden while authentication is
        // shown.
        if(llMemberAuthentication.getVisibility()==View.VISIBLE){
            llFlow.setVisibility(View.GONE);
        }else {
            if (childs == null || childs.size() == 0) {
                llFlow.setVisibility(View.GONE);
                return;
            }

            llFlow.setVisibility(View.VISIBLE);
            // Old tag views are cleared so repeated updates do not stack duplicates.
            llFlow.removeAllViews();

            // Width budget for the row: screen width minus 106dp for the surrounding content.
            int maxWidht = getResources().getDisplayMetrics().widthPixels - DataTools.dip2px(context, 106);
            int TextWidth = 0;
            int longth = childs.size();
            for (int i = 0; i < longth; i++) {
                String tag = childs.get(i);
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView tv = new TextView(context);
                tv.setHeight(DataTools.dip2px(context, 20));
                tv.setBackgroundColor(0xfff2fcff);
                tv.setPadding(DataTools.dip2px(context, 10), DataTools.dip2px(context, 2), DataTools.dip2px(context, 10), DataTools.dip2px(context, 2));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(0xff666666);
                tv.setText(tag);
                tv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tv.setLayoutParams(params);
                // The same params object is already on the view, so this right margin still takes
                // effect.
                params.setMargins(0, 0, DataTools.dip2px(context, 5), 0);


                GLog.e("TextWidth", "TextWidth==" + getTextWidth(tag));
                // The first tag is always added, even if it is wider than the budget. Each tag
                // costs its estimated width plus 25dp, which is its 10dp left and right padding
                // and its 5dp margin. For example, with a 300px budget, a 25px extra and estimates
                // of 100, 120 and 90px, the running totals are 125, 270 and 385. The third tag is
                // therefore dropped.
                if (i == 0) {
                    TextWidth += (getTextWidth(tag) + DataTools.dip2px(context, 25));
                    llFlow.addView(tv);
                } else if (i > 0) {
                    TextWidth += (getTextWidth(tag) + DataTools.dip2px(context, 25));
                    // Returns at the first tag that does not fit, so shorter tags after it are
                    // never tried.
                    if (TextWidth > maxWidht) {
                        return;
                    } else {
                        llFlow.addView(tv);
                    }
                }
            }
        }

    }

    /**
     * Estimates width without measuring: each char whose code point is 0–255 counts 8dp, and any
     * other char counts 14dp. For example, "Ab中" gives 2×8 + 1×14 = 30dp, converted to pixels.
     */
    private int getTextWidth(String text) {
        int zhongWen = 0;
        int yingWen = 0;
        for (int i = 0; i < text.length(); i++) {
            int codepoint = Character.codePointAt(text, i);
            if (codepoint >= 0 && codepoint <= 255) {
                yingWen++;
            } else {
                zhongWen++;
            }
        }
        int textwidth =   yingWen * DataTools.dip2px(context, 8) + zhongWen * DataTools.dip2px(context, 14);
        return textwidth;
    }

    private void setTopicAndClub(YaoBallDetail ballYaoDetailed) {
        // Hidden first so a count from an earlier update cannot survive an early return.
        tvTopicAndClubCount.setVisibility(View.GONE);
        // Counts show only when no higher-priority detail line is visible; tags count only if at
        // least one tag view was added.
        if (llMemberAuthentication.getVisibility() == View.VISIBLE || (llFlow.getVisibility() == View.VISIBLE
                && llFlow.getChildCount() > 0) || tvExplain.getVisibility() == View.VISIBLE) {
            return;
        }
        if (ballYaoDetailed.getUser() == null) {
            return;
        }
        User user = ballYaoDetailed.getUser();
        // Each pairing of positive topic and club counts picks its own format string; when neither
        // count is positive the view stays hidden.
        if (user.getTopicCount() > 0 && user.getTeeCount() > 0) {
            tvTopicAndClubCount.setVisibility(View.VISIBLE);
            tvTopicAndClubCount.setText(String.format(getResources().getString(R.string.date_further_topic_course), user.getTopicCount(),
                    user.getTeeCount()));
        } else if (user.getTopicCount() > 0 && user.getTeeCount() == 0) {
            tvTopicAndClubCount.setVisibility(View.VISIBLE);
            tvTopicAndClubCount.setText(String.format(getResources().getString(R.string.date_further_topic)
                    , user.getTopicCount()));
        } else if (user.getTopicCount() == 0 && user.getTeeCount() > 0) {
            tvTopicAndClubCount.setVisibility(View.VISIBLE);
            tvTopicAndClubCount.setText(String.format(getResources().getString(R.string.date_further_course), user.getTeeCount()));
        } else if (user.getTopicCount() == 0 && user.getTeeCount() == 0) {
            tvTopicAndClubCount.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_head:

                onheadClick();
                break;
        }
    }

    private void onheadClick() {
        // Reads the locally stored head_image and nick_name values, not the creator's. If either
        // is empty, a dialog offers to open UserSetInfoActivity for a result under request code
        // 100, which needs context to be an Activity.
        if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image")) || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))) {
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    Intent it = new Intent(context, UserSetInfoActivity.class);
                    ((Activity) context).startActivityForResult(it, 100);
                }
            }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
        } else {
            // Opens the main page of the creator held in member_id.
            UserMainActivity.startUserMainActivity(context, member_id);
        }
    }
}
