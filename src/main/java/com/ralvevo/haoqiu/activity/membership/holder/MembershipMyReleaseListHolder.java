/*
 * Binds one entry in the user's list of published membership posts and turns taps into numbered
 * actions for an ActionPasser. The integer showType, fixed at construction, decides the status
 * text, which bottom buttons appear and what they say. Each clickable view carries the bound bean
 * as its tag, and onClick reads it back from there. Button taps are dispatched by comparing the
 * button's label with the cached edit, share and release strings, so the labels set in fillData
 * and the checks in onClick must stay in step.
 */
package com.ralvevo.haoqiu.activity.membership.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.MainOldMembershipService.PublishedMembershipInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.membership.listener.ActionPasser;
import com.bumptech.glide.Glide;

public class MembershipMyReleaseListHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    /**
     * 我发布
     */
    public static final int ACTION_CLICK_RELEASE = 3585;
    /**
     * 删除
     */
    public static final int ACTION_CLICK_DELETE = 3587;
    /**
     * 分享
     */
    public static final int ACTION_CLICK_SHARE = 3588;
    /**
     * 草稿 详情
     */
    public static final int ACTION_CLICK_DRAFT_BODY = 3589;
    /**
     * 我发布 详情
     */
    public static final int ACTION_CLICK_RELEASE_BODY = 3590;
    /**
     * 我发布 已通过 编辑
     */
    public static final int ACTION_CLICK_EDIT_PASSED = 3591;
    /**
     * 我发布 审核中 编辑
     */
    public static final int ACTION_CLICK_EDIT_CHECKING = 3592;
    /**
     * 我发布 审核未通过 编辑
     */
    public static final int ACTION_CLICK_EDIT_NO_PASS = 3593;
    /**
     * 草稿 编辑
     */
    public static final int ACTION_CLICK_EDIT_DRAFT = 3600;

    TextView tvStatus, tvNumShow;
    ImageView ivIcon;
    TextView tvCourtInfo, tvCourtClubType, tvCourtCardType, tvCourtCardPrice, btnLeft, btnRight;
    LinearLayout llCenterOne, llBottom, llAll;
    ImageView btnDelete;

    /**
     * The label strings are cached once, because onClick identifies a button's action by comparing
     * its text with these values. If two of them had the same text, the earlier branch in onClick
     * would always win.
     */
    private Resources mResources;

    private String TEXT_EDIT;
    private String TEXT_RELEASE;
    private String TEXT_SHARE;

    /**
     * Layout by value: 2 or 4 show the publish time and comment count, with Edit on the left and
     * Share on the right. 1 or 3 show the state, with Edit on the right only. 5 hides both
     * buttons. 6 shows Edit on the left and a selected Release on the right. Any other value gets
     * Release on the right only.
     */
    private int showType;

    /**
     * When this is null, onClick returns early and every tap is ignored.
     */
    private ActionPasser mActionPasser;

    public MembershipMyReleaseListHolder(View itemView, ActionPasser actionPasser, int showType) {
        super(itemView);
        mActionPasser = actionPasser;
        this.showType = showType;
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        tvNumShow = (TextView) itemView.findViewById(R.id.tv_num_show);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvCourtInfo = (TextView) itemView.findViewById(R.id.tv_court_info);
        tvCourtClubType = (TextView) itemView.findViewById(R.id.tv_court_club_type);
        tvCourtCardType = (TextView) itemView.findViewById(R.id.tv_court_card_type);
        tvCourtCardPrice = (TextView) itemView.findViewById(R.id.tv_court_card_price);
        llCenterOne = (LinearLayout) itemView.findViewById(R.id.ll_center_one);
        btnLeft = (TextView) itemView.findViewById(R.id.btn_left);
        btnRight = (TextView) itemView.findViewById(R.id.btn_right);
        btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
        llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);

        mResources = itemView.getResources();
        TEXT_EDIT = mResources.getString(R.string.text_edit);
        TEXT_RELEASE = mResources.getString(R.string.text_public);
        TEXT_SHARE = mResources.getString(R.string.text_share);
    }

    /**
     * Takes only the bean, with no position. Returns without touching the views when the bean is
     * null, so a recycled row then keeps its old content.
     */
    public void fillData(PublishedMembershipInfoBean data) {
        if (data == null) {
            return;
        }
        // The listeners are set on each bind, and all four views share this holder's onClick.
        itemView.findViewById(R.id.btn_left).setOnClickListener(this);
        itemView.findViewById(R.id.btn_right).setOnClickListener(this);
        itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        itemView.findViewById(R.id.ll_center_one).setOnClickListener(this);

        boolean isReleaseState = (showType == 2 || showType == 4);
        tvStatus.setText(isReleaseState ? data.getPublishTime() : data.getInfoState());
        // The inner test repeats the outer one, so for showType 2 or 4 the text is text_liuyan_tip
        // formatted with cardInfoCommentSize, and otherwise it is empty.
        tvNumShow.setText(isReleaseState ? (showType == 2 || showType == 4 ? mResources.getString(R.string.text_liuyan_tip, data.cardInfoCommentSize) : "") : "");

        boolean showLeft = showType == 2 || showType == 4 || showType == 6;
        if (showLeft) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(TEXT_EDIT);
            // The tag is what onClick reads. A view without a tag produces no action.
            btnLeft.setTag(data);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        boolean showRight = showType != 5;
        if (showRight) {
            String rightText = null;

            // Example: for showType 6, neither test matches, so the label becomes Release, and a
            // tap later sends ACTION_CLICK_RELEASE.
            if (showType == 1 || showType == 3) {
                rightText = TEXT_EDIT;
            } else if (showType == 2 || showType == 4) {
                rightText = TEXT_SHARE;
            } else {
                rightText = TEXT_RELEASE;
            }

            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightText);
            // Selected only for showType 6, and explicitly cleared otherwise, so a recycled view
            // does not keep the state.
            btnRight.setSelected(showType == 6);
            btnRight.setTag(data);
        } else {
            btnRight.setVisibility(View.GONE);
        }

        tvCourtInfo.setText(data.clubName);
        if (!TextUtils.isEmpty(data.firstTypecardName)) {
            tvCourtClubType.setVisibility(View.VISIBLE);
            tvCourtClubType.setText(data.firstTypecardName);
        } else {
            tvCourtClubType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.secondTypeCardName)) {
            tvCourtCardType.setVisibility(View.VISIBLE);
            tvCourtCardType.setText(data.secondTypeCardName);
        } else {
            tvCourtCardType.setVisibility(View.GONE);
        }
        // The image loads as a bitmap, with the placeholder shown until it arrives.
        Glide.with(context).load(data.clubPicUrl).asBitmap().
                placeholder(R.mipmap.ic_default_vertical_temp_image).into(ivIcon);
        if (!TextUtils.isEmpty(data.cardPriceWithMembership)) {
            // The price string fills the text_wan format. INVISIBLE in the else branch keeps the
            // price's space in the layout.
            tvCourtCardPrice.setText(mResources.getString(R.string.text_wan, data.cardPriceWithMembership));
            tvCourtCardPrice.setVisibility(View.VISIBLE);
        } else {
            tvCourtCardPrice.setVisibility(View.INVISIBLE);
        }
        // These two tags are set whatever the showType, so delete and body taps always reach
        // onClick with the bean.
        btnDelete.setTag(data);
        llCenterOne.setTag(data);
    }

    @Override
    public void onClick(View v) {
        // The tag set during fillData. It is null for a view that was never bound, and the tap is
        // then dropped.
        PublishedMembershipInfoBean data = (PublishedMembershipInfoBean) v.getTag();
        if (data == null || mActionPasser == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.btn_delete:
                mActionPasser.onResult(ACTION_CLICK_DELETE, data);
                break;
            // A body tap is treated as a draft body only for showType 6. Every other type reports
            // ACTION_CLICK_RELEASE_BODY.
            case R.id.ll_center_one:
                if (showType == 6) {
                    mActionPasser.onResult(ACTION_CLICK_DRAFT_BODY, data);
                } else {
                    mActionPasser.onResult(ACTION_CLICK_RELEASE_BODY, data);
                }
                break;
            case R.id.btn_left:
            case R.id.btn_right:
                // Left and right buttons are told apart by their label, not their id, so the same
                // Edit text maps to one action on either side.
                String text = ((TextView) v).getText().toString();

                // Edit maps by showType: 1 gives EDIT_CHECKING, 2 or 4 give EDIT_PASSED, 3 gives
                // EDIT_NO_PASS and 6 gives EDIT_DRAFT. Any other type sends nothing.
                if (TEXT_EDIT.equals(text)) {

                    //编辑
                    if (showType == 1) {
                        mActionPasser.onResult(ACTION_CLICK_EDIT_CHECKING, data);
                    } else if (showType == 2 || showType == 4) {
                        mActionPasser.onResult(ACTION_CLICK_EDIT_PASSED, data);
                    } else if (showType == 3) {
                        mActionPasser.onResult(ACTION_CLICK_EDIT_NO_PASS, data);
                    } else if (showType == 6) {
                        mActionPasser.onResult(ACTION_CLICK_EDIT_DRAFT, data);
                    }

                } else if (TEXT_SHARE.equals(text)) {

                    //分享
                    mActionPasser.onResult(ACTION_CLICK_SHARE, data);

                } else if (TEXT_RELEASE.equals(text)) {

                    //发布
                    mActionPasser.onResult(ACTION_CLICK_RELEASE, data);


                }
                break;
        }
    }

}
