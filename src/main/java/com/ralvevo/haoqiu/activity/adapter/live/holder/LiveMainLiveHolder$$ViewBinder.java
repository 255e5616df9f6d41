/*
 * Wires the views of a live-list item layout into the fields of a LiveMainLiveHolder and clears
 * them again. bind looks up each view in source by resource id and assigns it to the matching
 * field. unbind sets the same fifteen fields back to null. The holder's constructor calls
 * ButterKnife.bind, which reaches this bind, so the fields are filled before the holder reads any
 * of them.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;

public class LiveMainLiveHolder$$ViewBinder<T extends LiveMainLiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_offset, "field 'mItemOffset'");
        // mItemOffset is declared as a plain View, so it is assigned without a castView step.
        target.mItemOffset = view;
        view = finder.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
        target.mItemDivider = finder.castView(view, R.id.item_divider, "field 'mItemDivider'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.tv_desc_divider, "field 'mTvDescDivider'");
        target.mTvDescDivider = finder.castView(view, R.id.tv_desc_divider, "field 'mTvDescDivider'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
        target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
        view = finder.findRequiredView(source, R.id.tv_watch_number, "field 'mTvWatchNumber'");
        target.mTvWatchNumber = finder.castView(view, R.id.tv_watch_number, "field 'mTvWatchNumber'");
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'mTvCost'");
        target.mTvCost = finder.castView(view, R.id.tv_cost, "field 'mTvCost'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.cl_cover, "field 'mClCover'");
        target.mClCover = finder.castView(view, R.id.cl_cover, "field 'mClCover'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
        target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
        view = finder.findRequiredView(source, R.id.iv_status_broadcast, "field 'mIvStatusBroadcast'");
        target.mIvStatusBroadcast = finder.castView(view, R.id.iv_status_broadcast, "field 'mIvStatusBroadcast'");
        view = finder.findRequiredView(source, R.id.iv_status_replay, "field 'mIvStatusReplay'");
        target.mIvStatusReplay = finder.castView(view, R.id.iv_status_replay, "field 'mIvStatusReplay'");
    }

    @Override
    public void unbind(T target) {
        target.mItemOffset = null;
        target.mItemDivider = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mIvCover = null;
        target.mTvDescDivider = null;
        target.mIvHead = null;
        target.mIvGender = null;
        target.mTvWatchNumber = null;
        target.mTvCost = null;
        target.mTvDesc = null;
        target.mClCover = null;
        target.mRlHead = null;
        target.mIvStatusBroadcast = null;
        target.mIvStatusReplay = null;
    }
}
