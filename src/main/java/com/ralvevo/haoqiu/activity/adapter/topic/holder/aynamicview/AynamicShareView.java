/*
 * Renders a topic's share section: a share button, an optional share count and a row of sharer
 * avatars fitted to the screen width. The overrides supply the layout, bind its views, wire the
 * share button and render the bound TopicInfo in updateViewWithData. Rendering waits for one
 * layout pass, then setShareData works out how many avatar slots fit, creates missing slot views
 * with setSharePraise and hides surplus ones with goneChildView. Avatar taps go through
 * toUserDetail, which leads to login, a profile-completion prompt or the tapped user's page.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder.aynamicview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.TopicPraiseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

/**
 * Uses the inherited data and context fields; the avatar and dialog paths cast context to
 * Activity, so this view must be hosted by an Activity or those taps throw ClassCastException.
 */
public class AynamicShareView extends BaseXMLLayout<TopicInfo> {

    LinearLayout   ll_dynamic_share;
    ImageView      mIvImage;
    TextView       mTvShareCount;
    LinearLayout   ll_share_data;
    LinearLayout mLlAll;

    /**
     * Pixel width available for avatars, computed on the first render with a non-empty share list
     * and reused afterwards; 0 means not yet computed.
     */
    private int   share_width;

    public AynamicShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_share_view;
    }

    @Override
    protected void findViewById(View view) {
        ll_dynamic_share = (LinearLayout) view.findViewById(R.id.ll_dynamic_share);
        mIvImage = (ImageView) view.findViewById(R.id.iv_image);
        mTvShareCount = (TextView) view.findViewById(R.id.tv_share_count);
        ll_share_data = (LinearLayout) view.findViewById(R.id.ll_share_data);
        mLlAll = (LinearLayout) view.findViewById(R.id.ll_all);
    }

    @Override
    protected void initView() {
        // The share button only acts when hosted by TopicDetailActivity; in any other host the tap
        // does nothing.
        ll_dynamic_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof TopicDetailActivity) {
                    ((TopicDetailActivity) context).dynamicShare();
                }
            }
        });
    }


    @Override
    protected void updateViewWithData() {
        // When the topic has praisers the top padding is 0; otherwise both top and bottom get the
        // margin_val_i6_28px dimension, and the sides always get margin_val_i6_30px.
        if (data.getPraise_list() != null&&data.getPraise_list().size()>0){
            mLlAll.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),0,context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px));

        }else{
            mLlAll.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px),context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px));

        }
        mTvShareCount.setText(data.getShare_count() + "");
        // The count is shown only when comeFrom is 1 and is removed from layout otherwise.
        mTvShareCount.setVisibility(data.getComeFrom() == 1 ? VISIBLE : GONE);

        // Avatar fitting is deferred to the next global layout so it runs after the view has been
        // laid out; the listener removes itself after one call. Every call to updateViewWithData
        // registers a fresh listener.
        mTvShareCount.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setShareData();
                mTvShareCount.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Fills ll_share_data with up to as many 80px-slot avatars as fit in share_width. An empty or
     * null share list hides all existing children, including visible ones from earlier
     * data.
     */
    private void setShareData() {
        if (data.getShare_list() != null && data.getShare_list().size() > 0) {
            // The reserved widths (the 32, 60, 14 and 30 dimensions) are subtracted from the full
            // screen width, not from this view's measured width.
            if (share_width == 0) {
                share_width = ScreenUtils.getScreenWidth(context) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px) - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_14px) - getResources().getDimensionPixelOffset(
                        R.dimen.margin_val_i6_30px);
            }
            // Example: if share_width were 700 and the slot dimension 80, max_child_count is 8 and
            // s is 60; with 12 sharers child_count is 8, slots 0 to 6 show avatars and slot 7
            // shows the more icon.
            int max_child_count = share_width / context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
            // s is the width left over after whole slots; it is added to the more icon's left
            // margin further down, shifting that icon right by the unused space.
            int s = share_width % context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px);
            int child_count = (data.getShare_list().size() > max_child_count ? max_child_count : data.getShare_list().size());

            // Child views are only ever added or hidden, never removed, so views built for a
            // longer list stay in the row and are shown again on later renders.
            if (ll_share_data.getChildCount() < child_count) {
                setSharePraise(ll_share_data, child_count - ll_share_data.getChildCount());
            } else if (ll_share_data.getChildCount() > child_count) {
                goneChildView(ll_share_data, ll_share_data.getChildCount(), child_count);
            }

            for (int i = 0; i < child_count; i++) {
                // Captured as final so the click listener keeps this sharer's member id.
                final UserHeadData ub = data.getShare_list().get(i);
                HeadImageLayout imageView = (HeadImageLayout) ll_share_data.getChildAt(i);
                imageView.setVisibility(VISIBLE);
                // Every slot except the last shows an avatar; what the last slot shows depends on
                // whether the whole list fits.
                if (i < child_count - 1) {
                    imageView.setHeadData(data.getShare_list().get(i));
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserDetail(ub.getMember_id());
                        }
                    });
                } else if (i == child_count - 1) {
                    // The whole list fits, so the last slot is an ordinary avatar, with no left
                    // margin when it is the only slot.
                    if (child_count == data.getShare_list().size()) {
                        ((MarginLayoutParams) imageView.getLayoutParams()).leftMargin = i == 0 ? 0 : getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px);
                        ((MarginLayoutParams) imageView.getLayoutParams()).rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px);
                        imageView.requestLayout();
                        imageView.setHeadData(data.getShare_list().get(i));
                        final int finalI = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toUserDetail(data.getShare_list().get(finalI).getMember_id());
                            }
                        });
                    } else if (child_count < data.getShare_list().size()) {
                        ((MarginLayoutParams) imageView.getLayoutParams()).rightMargin = 0;
                        ((MarginLayoutParams) imageView.getLayoutParams()).leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px) + s;
	                    imageView.requestLayout();
                        // More sharers than slots: the last slot becomes a more icon that opens
                        // TopicPraiseActivity with from 3, the topic id and the share count as
                        // praise_count.
                        imageView.setHeadDrawable(R.mipmap.ic_praise_more_icon);
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TopicPraiseActivity.class);
                                intent.putExtra("from", 3);
                                intent.putExtra("topic_id", data.getTopic_id());
                                intent.putExtra("praise_count", data.getShare_count());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }
        } else {
            goneChildView(ll_share_data, ll_share_data.getChildCount(), 0);
        }
    }

    /**
     * 点击用户头像
     */
    private void toUserDetail(int member_id) {
        // Not logged in opens LoginActivity with request 108; logged in but with an empty stored
        // head_image or nick_name shows the profile-completion dialog instead; otherwise
        // UserMainActivity opens for the tapped member with request 107.
        if (UserManager.isLogin(context)) {
            if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image")
            ) || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))) {
                confirm();
            } else {
                Intent intent = new Intent(context, UserMainActivity.class);
                intent.putExtra("member_id", member_id);
                ((Activity) context).startActivityForResult(intent, 107);
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            ((Activity) context).startActivityForResult(intent, 108);
        }

    }

    /**
     * Only the sure action does anything: it opens UserSetInfoActivity for result with request 19.
     */
    public void confirm() {
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                Intent intent1 = new Intent(context, UserSetInfoActivity.class);
                ((Activity) context).startActivityForResult(intent1, 19);
            }
        }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
    }

    /**
     * Hides children from start_count inclusive to end_count exclusive; the end bound is the first
     * of the two int parameters.
     */
    private void goneChildView(ViewGroup layout, int end_count, int start_count) {
        for (int i = start_count; i < end_count; i++) {
            layout.getChildAt(i).setVisibility(GONE);
        }
    }


    /**
     * Appends count new HeadImageLayout children sized square by the margin_val_i6_60px dimension;
     * they start without head data and are filled by setShareData.
     */
    private void setSharePraise(ViewGroup layout, int count) {
        for (int i = 0; i < count; i++) {
            HeadImageLayout imageLayout=new HeadImageLayout(context);

            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px),
             getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px));

            // Checked against the live child count, so only the very first child ever added lacks
            // a left margin; every later one gets the 10 dimension on both sides.
            if (layout.getChildCount() == 0) {
                ll_params.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px), 0);
            } else {
                ll_params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px), 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px), 0);
            }

            imageLayout.setLayoutParams(ll_params);
            layout.addView(imageLayout);
        }
    }
}
