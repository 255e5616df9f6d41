/*
 * Renders one activity card in a day's nested list: a rounded cover image, left title and title,
 * up to two tag chips, three flag badges, a status badge chosen by activity type, and up to three
 * bottom text lines. fillData sets each view's visibility on every call, so recycled holders do
 * not carry state from an earlier card. The tag chips are handed to setLayoutType only when the
 * tag list is non-null and non-empty. A tap on the card passes the bean's click link to
 * MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.circle.activity.calendaractivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.calendaractivity.CalendarActivityBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityTagBean;
import cn.com.valralia.tf.calendaractivity.CalendarActivityType;
import cn.com.valralia.tf.cctools.ActivityStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

import java.util.List;

public class CalendarTypeChildrenHolder extends BaseRecyclerViewHolder<CalendarActivityBean> {


    View mViewLine;
    ImageView mIvImage;
    TextView mTvHeadType;
    TextView mTvTitle;
    ImageView mIvActivityType;
    TextView mTvActivityType;
    LinearLayout mLlType;
    ImageView mIvActivityType2;
    TextView mTvActivityType2;
    LinearLayout mLlType2;
    ImageView mIvActivityType3;
    TextView mTvActivityType3;
    LinearLayout mLlType3;
    TextView mTvZhixiao;
    TextView mTvShanding;
    TextView mTvTehui;
    TextView mTvSginIng;
    TextView mTvBottomText1;
    TextView mTvBottomText2;
    TextView mTvBottomText3;

    public CalendarTypeChildrenHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mViewLine = itemView.findViewById(R.id.view_line);
        mIvImage = (ImageView) itemView.findViewById(R.id.iv_image);
        mTvHeadType = (TextView) itemView.findViewById(R.id.tv_head_type);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mIvActivityType = (ImageView) itemView.findViewById(R.id.iv_activity_type);
        mTvActivityType = (TextView) itemView.findViewById(R.id.tv_activity_type);
        mLlType = (LinearLayout) itemView.findViewById(R.id.ll_type);
        mIvActivityType2 = (ImageView) itemView.findViewById(R.id.iv_activity_type2);
        mTvActivityType2 = (TextView) itemView.findViewById(R.id.tv_activity_type2);
        mLlType2 = (LinearLayout) itemView.findViewById(R.id.ll_type2);
        mIvActivityType3 = (ImageView) itemView.findViewById(R.id.iv_activity_type3);
        mTvActivityType3 = (TextView) itemView.findViewById(R.id.tv_activity_type3);
        mLlType3 = (LinearLayout) itemView.findViewById(R.id.ll_type3);
        mTvZhixiao = (TextView) itemView.findViewById(R.id.tv_zhixiao);
        mTvShanding = (TextView) itemView.findViewById(R.id.tv_shanding);
        mTvTehui = (TextView) itemView.findViewById(R.id.tv_tehui);
        mTvSginIng = (TextView) itemView.findViewById(R.id.tv_sgin_ing);
        mTvBottomText1 = (TextView) itemView.findViewById(R.id.tv_bottom_text1);
        mTvBottomText2 = (TextView) itemView.findViewById(R.id.tv_bottom_text2);
        mTvBottomText3 = (TextView) itemView.findViewById(R.id.tv_bottom_text3);
    }

    @Override
    public void fillData(final CalendarActivityBean data, final int position) {
        super.fillData(data, position);
        // The divider is hidden only at position 0, so separators appear between cards but never
        // above the first card of a day.
        mViewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        GlideImageUtil.loadRoundImg(context, mIvImage, data.getImage(), 4);
        mTvHeadType.setText(data.getLeftTitle());
        mTvTitle.setText(data.getTitle());
        // A null or empty tag list hides all three chip rows here, because setLayoutType assumes
        // at least one element.
        if (data.getTagList() != null && data.getTagList().size() > 0) {
            setLayoutType(data.getTagList());
        } else {
            mLlType.setVisibility(View.GONE);
            mLlType2.setVisibility(View.GONE);
            mLlType3.setVisibility(View.GONE);
        }

        // The three badges are independent: mTvZhixiao shows only when getIs_offcail is exactly 1,
        // mTvShanding only when the pay type is 0, and mTvTehui only when the minimum price is
        // above zero.
        mTvZhixiao.setVisibility(data.getIs_offcail() == 1 ? View.VISIBLE : View.GONE);
        mTvShanding.setVisibility(data.getPay_type() == 0 ? View.VISIBLE : View.GONE);
        mTvTehui.setVisibility(data.getTime_min_price() > 0 ? View.VISIBLE : View.GONE);

        // The status badge depends first on activity type; a type that is neither CC_ACTIVITY nor
        // YAO_BALL hides it in the final else.
        if (data.getActivityType() == CalendarActivityType.CC_ACTIVITY) {
            // A CC_ACTIVITY status outside these four hides the badge.
            if (data.getActivityStatus() == ActivityStatus.signUping) {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_61d167);
                mTvSginIng.setText("报名中");
            } else if (data.getActivityStatus() == ActivityStatus.cutOffSignUp) {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_a6c3ff);
                mTvSginIng.setText("报名截止");
            } else if (data.getActivityStatus() == ActivityStatus.close) {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_999999);
                mTvSginIng.setText("已关闭");
            } else if (data.getActivityStatus() == ActivityStatus.activityEnd) {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_999999);
                mTvSginIng.setText("已结束");
            } else {
                mTvSginIng.setVisibility(View.GONE);
            }
        } else if (data.getActivityType() == CalendarActivityType.YAO_BALL) {
            // For YAO_BALL, status 0 gets the green badge, and every other value, including codes
            // not otherwise handled, gets the grey closed badge.
            if (data.getYao_ball_status() == 0) {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_61d167);
                mTvSginIng.setText("约球中");
            } else {
                mTvSginIng.setVisibility(View.VISIBLE);
                mTvSginIng.setBackgroundResource(R.drawable.bg_radius_999999);
                mTvSginIng.setText("已关闭");
            }
        } else {
            mTvSginIng.setVisibility(View.GONE);
        }
        // Each index is guarded by a size check, so shorter lists leave the later lines empty and
        // entries past the third are ignored. For example, with two entries, text1 and text2 are
        // filled and text3 gets "".
        mTvBottomText1.setText(data.getBottomContent() != null && data.getBottomContent().size() > 0 ? data.getBottomContent().get(0) : "");
        mTvBottomText2.setText(data.getBottomContent() != null && data.getBottomContent().size() > 1 ? data.getBottomContent().get(1) : "");
        mTvBottomText3.setText(data.getBottomContent() != null && data.getBottomContent().size() > 2 ? data.getBottomContent().get(2) : "");

        // Visibility is read back from the text just set, so a missing line and an empty string
        // entry are both hidden.
        mTvBottomText1.setVisibility(TextUtils.isEmpty(mTvBottomText1.getText().toString()) ? View.GONE : View.VISIBLE);
        mTvBottomText2.setVisibility(TextUtils.isEmpty(mTvBottomText2.getText().toString()) ? View.GONE : View.VISIBLE);
        mTvBottomText3.setVisibility(TextUtils.isEmpty(mTvBottomText3.getText().toString()) ? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's bean, so the link used is the one from the
                // most recent fillData on this holder.
                MyURLSpan.HandlerUrl(context, data.getClickLink());
            }
        });
    }

    /**
     * Expects a non-empty list. One tag shows only the first chip. Two or more tags show the first
     * two chips. The third row is always hidden here, so a list of three tags shows indices 0 and
     * 1, and tag 2 is not displayed.
     */
    private void setLayoutType(List<CalendarActivityTagBean> list) {
        if (list.size() == 1) {
            mLlType.setVisibility(View.VISIBLE);
            mLlType2.setVisibility(View.GONE);
            mLlType3.setVisibility(View.GONE);
            GlideImageUtil.Load(context,mIvActivityType,  list.get(0).getTagIcon());
            mTvActivityType.setText(list.get(0).getTagName());
        } else {
            mLlType.setVisibility(View.VISIBLE);
            mLlType2.setVisibility(View.VISIBLE);
            mLlType3.setVisibility(View.GONE);
            GlideImageUtil.Load(context,mIvActivityType,  list.get(0).getTagIcon());
            mTvActivityType.setText(list.get(0).getTagName());

            GlideImageUtil.Load(context,mIvActivityType2,  list.get(1).getTagIcon());
            mTvActivityType2.setText(list.get(1).getTagName());
        }
    }
}
