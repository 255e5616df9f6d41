/*
 * Renders a topic's praise section: a praise button, an optional praise count and a row of praiser
 * avatars fitted to the screen width. comeFrom picks between two styles: 1 gives larger icons and
 * avatars on a color_f4f4f4 background with the row filled after the next layout pass, any other
 * value a compact style on white filled at once. setZanData decides how many avatar slots fit,
 * creates missing slot views with setSharePraise and hides surplus ones with goneChildView. Avatar
 * taps go through toUserDetail, and the praise button calls TopicOperaUtils.toPraise after a login
 * check.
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
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

/**
 * Uses the inherited data and context fields; the avatar and dialog paths cast context to
 * Activity, so this view must be hosted by an Activity or those taps throw ClassCastException.
 */
public class AynamicZanView extends BaseXMLLayout<TopicInfo> {

    LinearLayout   ll_dynamic_zan;
    TextView       mTvZanCount;
    ImageView      iv_praised_icon;
    LinearLayout   ll_praised_data;
    /**
     * Pixel width available for avatars, computed on the first render with a non-empty praise list
     * and reused afterwards; 0 means not yet computed.
     */
    private int   praised_width;

    public AynamicZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_aynamice_zan;
    }

    @Override
    protected void findViewById(View view) {
        ll_dynamic_zan = (LinearLayout) view.findViewById(R.id.ll_dynamic_zan);
        mTvZanCount = (TextView) view.findViewById(R.id.tv_zan_count);
        iv_praised_icon = (ImageView) view.findViewById(R.id.iv_image);
        ll_praised_data = (LinearLayout) view.findViewById(R.id.ll_praised_data);

    }

    @Override
    protected void initView() {
        ll_dynamic_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLoginAndToLogin returns false the tap stops here; praising goes ahead
                // only for a logged-in user inside TopicDetailActivity.
                if (!UserManager.isLoginAndToLogin(context)) {
                    return;
                }

                if (context instanceof TopicDetailActivity) {
                    TopicOperaUtils.toPraise(data,0, (TopicDetailActivity) context);
                }
            }
        });

    }

    @Override
    protected void updateViewWithData() {
        mTvZanCount.setText(data.getPraise_count() + "");
        mTvZanCount.setVisibility(data.getComeFrom() == 1 ? VISIBLE : GONE);
        // Compact style: 28 dimension icon, 50 dimension row height, white background, and avatars
        // filled immediately instead of after layout.
        if (data.getComeFrom() != 1) {
            iv_praised_icon.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px);
            iv_praised_icon.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px);
            iv_praised_icon.requestLayout();
            iv_praised_icon.setImageResource(R.drawable.icon_topic_praised);
            ll_praised_data.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_50px);
            setBackgroundColor(context.getResources().getColor(R.color.white));
            setZanData();
        } else {
            iv_praised_icon.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px);
            iv_praised_icon.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px);
            iv_praised_icon.requestLayout();
            iv_praised_icon.setImageResource(R.mipmap.icon_zan_list);
            setBackgroundColor(context.getResources().getColor(R.color.color_f4f4f4));
            ll_praised_data.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px);
            // For comeFrom 1 the fill waits for the avatar row's next global layout; the listener
            // removes itself after one call, and each render adds a new one.
            ll_praised_data.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setZanData();
                    ll_praised_data.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Runs after either branch, so the icon finally shown depends only on whether praised is
        // nonzero.
        iv_praised_icon.setImageResource(data.getPraised() != 0 ? R.mipmap.dongtai_iszan : R.mipmap.icon_zan_list);
        // The count text colour follows the same praised flag as the icon.
        mTvZanCount.setTextColor(data.getPraised() == 0 ? context.getResources().getColor(R.color.color_999999) : context.getResources().getColor(R.color.color_249df3));
    }

    private void setZanData() {
        if (data.getPraise_list() != null && data.getPraise_list().size() > 0) {
            if (praised_width == 0) {
                int screenW = ScreenUtils.getScreenWidth(context);
                // comeFrom 1 subtracts the 32 and 60 dimensions, other values only the 28
                // dimension; every case also subtracts the 14 and 30 dimensions from the full
                // screen width.
                praised_width = screenW - (data.getComeFrom() == 1 ? getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px) : getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px)) -
                 (data.getComeFrom() == 1 ?
                 getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px): 0)- getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_14px) - getResources()
                 .getDimensionPixelOffset(R.dimen.margin_val_i6_30px);
            }

            // Slots are the 70 dimension wide in compact style and the 80 dimension wide for
            // comeFrom 1. Example: praised_width 650 with 70-wide slots gives max_child_count 9
            // and s 20; 5 praisers fill 5 avatar slots, while 15 praisers give 9 slots whose last
            // is a more icon.
            int max_child_count = (praised_width / (data.getComeFrom() != 1 ?
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_70px)
                    : context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px)));
            int s = (praised_width % (data.getComeFrom() != 1 ?
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_70px)
                    : context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_80px)));
            // child_count never exceeds the list size, so the >= test below holds exactly when
            // every praiser fits.
            int child_count = (data.getPraise_list().size() > max_child_count ? max_child_count : data.getPraise_list().size());
            // Child views are only ever added or hidden, never removed, so views made for a longer
            // list are reused and shown again later.
            if (ll_praised_data.getChildCount() < child_count) {
                setSharePraise(ll_praised_data, child_count - ll_praised_data.getChildCount());
            } else if (ll_praised_data.getChildCount() > child_count) {
                goneChildView(ll_praised_data, ll_praised_data.getChildCount(), child_count);
            }

            for (int i = 0; i < child_count; i++) {
                HeadImageLayout imageView = (HeadImageLayout) ll_praised_data.getChildAt(i);
                imageView.setVisibility(VISIBLE);
                if (i < child_count - 1) {
                    imageView.setHeadData(data.getPraise_list().get(i));
                    // The listener looks the praiser up by index when tapped, reading the praise
                    // list held by data at that moment.
                    final int finalI = i;
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserDetail(data.getPraise_list().get(finalI).getMember_id());
                        }
                    });
                } else if (i == child_count - 1) {
                    // The whole list fits, so the last slot is an ordinary avatar, with no left
                    // margin when it is the only slot.
                    if (child_count >= data.getPraise_list().size()) {
                        ((MarginLayoutParams) imageView.getLayoutParams()).leftMargin = i == 0 ? 0 : getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px);
                        ((MarginLayoutParams) imageView.getLayoutParams()).rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px);
                        imageView.requestLayout();
                        imageView.setHeadData(data.getPraise_list().get(i));
                        final int finalI = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toUserDetail(data.getPraise_list().get(finalI).getMember_id());
                            }
                        });
                    } else {
                        // Some praisers do not fit: the last slot becomes a more icon shifted
                        // right by the leftover width s, opening TopicPraiseActivity with from 2,
                        // the topic id and the praise count.
                        imageView.setHeadDrawable(R.mipmap.ic_praise_more_icon);
                        ((MarginLayoutParams) imageView.getLayoutParams()).rightMargin = 0;
                        ((MarginLayoutParams) imageView.getLayoutParams()).leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_10px)+s ;
                        imageView.requestLayout();
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TopicPraiseActivity.class);
                                intent.putExtra("from", 2);
                                intent.putExtra("topic_id", data.getTopic_id());
                                intent.putExtra("praise_count", data.getPraise_count());
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }
        } else {
            // A null or empty praise list hides every avatar already in the row, leaving the views
            // for reuse.
            goneChildView(ll_praised_data, ll_praised_data.getChildCount(), 0);
        }

    }

    /**
     * 点击用户头像
     */
    private void toUserDetail(int member_id) {
        // Not logged in opens LoginActivity with request 108; logged in but with an empty stored
        // head_image or nick_name shows the profile-completion dialog; otherwise UserMainActivity
        // opens for that member with request 107.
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
     * Appends count new HeadImageLayout children, square at the 50 dimension in compact style or
     * the 60 dimension for comeFrom 1, matching the row heights set in updateViewWithData.
     */
    private void setSharePraise(ViewGroup layout, int count) {
        for (int i = 0; i < count; i++) {
            HeadImageLayout imageLayout=new HeadImageLayout(context);

            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(data.getComeFrom() != 1 ?getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_50px) :
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px),
                    data.getComeFrom() != 1 ? getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_50px) :
                            getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_60px)    );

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
