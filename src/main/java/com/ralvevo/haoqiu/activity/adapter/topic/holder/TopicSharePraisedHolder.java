/*
 * Fills the praise and share strips of a topic row with small avatar views. For each list it works
 * out how many 40dp slots fit in a width computed once per holder. It then adds or hides child
 * views so exactly that many are visible and binds users to them in list order. When a list is
 * longer than the slots, the last slot shows a "more" icon that opens TopicPraiseActivity. Child
 * views are created only when needed and reused across rebinds. Tapping an avatar passes that
 * member id to the adapter, which must be a TopicAdapter2.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicAdapter2;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicPraiseActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ScreenUtils;

public class TopicSharePraisedHolder extends BaseViewHolder<TopicInfo> {

    @Bind(R.id.iv_praised_icon)
    ImageView mIvPraisedIcon;

    @Bind(R.id.ll_praised_data)
    LinearLayout mLlPraisedData;

    @Bind(R.id.iv_first)
    ImageView mIvFirst;

    @Bind(R.id.ll_praised)
    LinearLayout mLlPraised;

    @Bind(R.id.ll_share_data)
    LinearLayout mLlShareData;

    @Bind(R.id.iv_second)
    ImageView mIvSecond;

    @Bind(R.id.ll_shared)
    LinearLayout mLlShared;

    /**
     * Holds the member id of the avatar most recently tapped, in either strip.
     */
    private int  member_id;

    public TopicSharePraisedHolder(Activity context, View view, int position, BaseAdapter adapter) {
        super(context, view, position, adapter);
    }

    @Override
    protected void setupView() {
        ButterKnife.bind(this, mView);
    }

    /**
     * Available strip width in pixels. setItemPraise computes it and setItemShare reuses it, so
     * praise must be filled before share.
     */
    private int praised_width;

    @Override
    protected void fillData(TopicInfo data) {
        if (data != null) {
            // Order matters: setItemPraise sets praised_width before any early return, and
            // setItemShare depends on it.
            setItemPraise(data, position);

            setItemShare(data, position);
        }
    }

    private void setItemPraise(final TopicInfo ti, final int position) {

        // Screen width minus 96dp minus the icon's measured width. With a 1080px screen, density 3
        // and a 60px icon, that is 1080 - 288 - 60 = 732. If the icon is not measured yet, its
        // width counts as 0. A result of 0 is recomputed on the next bind.
        if (praised_width == 0)
            praised_width = ScreenUtils.getScreenWidth(context) - DataTools.dip2px(context, 96) - mIvPraisedIcon.getMeasuredWidth();


        if (ti.getPraise_list() == null || ti.getPraise_list().size() <= 0) {
            mLlPraised.setVisibility(View.GONE);
            return;
        }

        mLlPraised.setVisibility(View.VISIBLE);

        // Each slot is 40dp (120px at density 3), so 732 / 120 gives 6 slots. A 10-user list then
        // shows 5 avatars plus "more"; a 4-user list clamps max to 4 and shows all four.
        int max = praised_width / DataTools.dip2px(context, 40);
        if (ti.getPraise_list().size() <= max)
            max = ti.getPraise_list().size();
        // Missing children are appended; surplus children are only hidden, so they can be reused
        // when a later topic needs more slots.
        if (mLlPraisedData.getChildCount() < max) {
            setSharePraise(mLlPraisedData, max - mLlPraisedData.getChildCount());
        } else if (mLlPraisedData.getChildCount() > max) {
            goneChildView(mLlPraisedData, mLlPraisedData.getChildCount(), max);
        }

        for (int i = 0; i < max; i++) {
            final UserHeadData ub = ti.getPraise_list().get(i);
            HeadImageLayout view_praise = (HeadImageLayout) mLlPraisedData.getChildAt(i);
            view_praise.setVheightWidth();
            view_praise.setVisibility(View.VISIBLE);

            // Every slot before the last always shows a user.
            if (i < max - 1) {
                view_praise.setHeadData(ti.getPraise_list().get(i));
                view_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        member_id  = ub.getMember_id();
                        ((TopicAdapter2)adapter).toUserDetail(member_id);
                    }
                });
            } else if (i == max - 1) {
                // max is only >= size when it was clamped to the list size, which means the whole
                // list fits and the last slot shows a real user.
                if (max >= ti.getPraise_list().size()) {
                    view_praise.setHeadData(ti.getPraise_list().get(i));
                    view_praise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            member_id  = ub.getMember_id();
                            ((TopicAdapter2) adapter).toUserDetail(member_id);

                        }
                    });
                } else {

                    // The list overflows, so the last slot opens the full list, passing from = 2,
                    // the topic id and the praise count.
                    view_praise.setHeadDrawable(R.mipmap.ic_praise_more_icon);
                    view_praise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, TopicPraiseActivity.class);
                            intent.putExtra("from", 2);
                            intent.putExtra("topic_id", ti.getTopic_id());
                            intent.putExtra("praise_count", ti.getPraise_count());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    private void setItemShare(final TopicInfo ti, final int position) {

        if (ti.getShare_list() == null || ti.getShare_list().size() <= 0) {
            mLlShared.setVisibility(View.GONE);
            return;
        }
        mLlShared.setVisibility(View.VISIBLE);
        // Uses the width measured in setItemPraise; the slot arithmetic matches the praise strip.
        int max = praised_width / DataTools.dip2px(context, 40);
        if (ti.getShare_list().size() <= max)
            max = ti.getShare_list().size();
        if (mLlShareData.getChildCount() < max) {
            setSharePraise(mLlShareData, max - mLlShareData.getChildCount());
        } else if (mLlShareData.getChildCount() > max) {
            goneChildView(mLlShareData, mLlShareData.getChildCount(), max);
        }

        for (int i = 0; i < max; i++) {
            final UserHeadData ub = ti.getShare_list().get(i);
            HeadImageLayout view_praise = (HeadImageLayout) mLlShareData.getChildAt(i);
            view_praise.setVisibility(View.VISIBLE);
            if (i < max - 1) {
                view_praise.setHeadData(ti.getShare_list().get(i));

                view_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        member_id  = ub.getMember_id();
                        ((TopicAdapter2)adapter).toUserDetail(member_id);

                    }
                });
            } else if (i == max - 1) {
                // max never exceeds the list size, so equality here is the same "whole list fits"
                // case as >= in setItemPraise.
                if (max == ti.getShare_list().size()) {
                    view_praise.setHeadData(ti.getShare_list().get(i));
                    view_praise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            member_id  = ub.getMember_id();
                            ((TopicAdapter2)adapter).toUserDetail(member_id);

                        }
                    });
                } else if (max < ti.getShare_list().size()) {
                    view_praise.setHeadDrawable(R.mipmap.ic_praise_more_icon);
                    view_praise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TopicPraiseActivity.class);
                            // from = 3 marks the share list; the share count goes under the same
                            // praise_count key.
                            intent.putExtra("from", 3);
                            intent.putExtra("topic_id", ti.getTopic_id());
                            intent.putExtra("praise_count", ti.getShare_count());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Appends count new 30x30dp avatar views. Each gets 5dp margins on both sides (40dp per slot),
     * except a child added to an empty layout, which gets only a right margin.
     */
    private void setSharePraise(ViewGroup layout, int count) {

        for (int i = 0; i < count; i++) {
            final HeadImageLayout view_praise = new HeadImageLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (DataTools.dip2px(context, 30), DataTools.dip2px(context, 30));
            // The child count is read on every pass, so only the very first child ever added to
            // the strip gets a 0 left margin.
            if (layout.getChildCount() == 0) {
                params.setMargins(0, 0, DataTools.dip2px(context, 5), 0);
            } else {
                params.setMargins(DataTools.dip2px(context, 5), 0, DataTools.dip2px(context, 5), 0);
            }
            view_praise.setLayoutParams(params);
            layout.addView(view_praise);
        }
    }


    /**
     * Hides children from index count up to all - 1. They stay attached, and the bind loops make
     * them visible again when needed.
     */
    private void goneChildView(ViewGroup linearLayout, int all, int count) {
        for (int i = count; i < all; i++) {
            linearLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
