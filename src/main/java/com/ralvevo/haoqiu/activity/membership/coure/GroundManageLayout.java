/*
 * Shows or hides the collect button, the message button and the chat count from the state passed
 * to setType, and handles taps on the two buttons. setType stores the listing id, operate type and
 * publisher for onClick to read later. It must run after findViewById has bound the views and
 * before any tap. A collect tap sends the request, and the answer comes back through
 * setCollectStatus, which redraws the button.
 */
package com.ralvevo.haoqiu.activity.membership.coure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.valralia.tf.ChangeOldMembershipService.CollectionFlagOfMembershipInfo;
import cn.com.valralia.tf.CommonOldMembershipService.MakesureMyselfOrOther;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardInfoState;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.homeupdate.utils.CollcetDialogListener;
import com.ralvevo.haoqiu.activity.homeupdate.utils.HomeRequestUtils;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.domain.membership.MemberShipAddBean;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * Bottom bar of a membership sell / buy detail: collect the listing, message its publisher, and the
 * number of people who have messaged about it. The publisher (MYSELF) sees only that number.
 */
public class GroundManageLayout extends BaseXMLLayout implements View.OnClickListener {

    public interface onItemAddListener {
        void addItem(MemberShipAddBean memberShipAddBean);
    }

    TextView mTvCollect;
    TextView mTvContact;
    TextView mTvChatSize;

    private onItemAddListener mAddListener;
    /**
     * The operate type, listing id and publisher are written only by setType and read by onClick.
     */
    private MembershipCardOfOperateType mOperateType;
    private int mMemberShipId;
    private User mUser;

    public GroundManageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAddListener(onItemAddListener addListener) {
        mAddListener = addListener;
    }

    public void setType(Context context, MembershipCardInfoState infoState, MakesureMyselfOrOther myselfOrOther,
                        MembershipCardOfOperateType operateType, int memberShipId, int chattingSize,
                        CollectionFlagOfMembershipInfo collectionFlag, User user) {
        mOperateType = operateType;
        mMemberShipId = memberShipId;
        mUser = user;
        boolean myself = myselfOrOther == MakesureMyselfOrOther.MYSELF;
        // Only a listing that passed the audit can be collected or answered.
        boolean open = infoState == null || infoState == MembershipCardInfoState.AUDIT_PASS;
        // A null state also counts as open, so a caller with no audit state still gets both
        // buttons on another person's listing.
        mTvCollect.setVisibility(!myself && open ? VISIBLE : GONE);
        // Messaging also needs a publisher to open the chat with.
        mTvContact.setVisibility(!myself && open && user != null ? VISIBLE : GONE);
        // The selected state alone decides the label, both here and in setCollectStatus.
        mTvCollect.setSelected(collectionFlag == CollectionFlagOfMembershipInfo.COLLECTED);
        mTvCollect.setText(mTvCollect.isSelected() ? R.string.text_membership_collected : R.string.text_membership_collect);
        // A count of 0 hides the line, but its text is still set; for example, chattingSize 3
        // formats the string with "3".
        mTvChatSize.setVisibility(chattingSize > 0 ? VISIBLE : GONE);
        mTvChatSize.setText(getResources().getString(R.string.text_membership_chat_size, String.valueOf(chattingSize)));
    }

    /**
     * The state the collect request answers: "0" not collected, anything else collected.
     */
    public void setCollectStatus(String collectStatus) {
        // A null status, or any text other than "0", marks the listing as collected.
        mTvCollect.setSelected(!"0".equals(collectStatus));
        mTvCollect.setText(mTvCollect.isSelected() ? R.string.text_membership_collected : R.string.text_membership_collect);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvCollect) {
            // The tap is dropped unless isLoginAndToLogin reports a logged-in user.
            if (!UserManager.isLoginAndToLogin(context)) {
                return;
            }
            CollectCellBean collectCellBean = new CollectCellBean();
            collectCellBean.setCollectObjId(mMemberShipId);
            // Buy listings are collected as BUYGOODS; every other operate type, null included, is
            // collected as SELLGOODS.
            collectCellBean.setCollectionType(mOperateType == MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD
                    ? CollectionType.BUYGOODS : CollectionType.SELLGOODS);
            // The answer's status string goes to setCollectStatus, which updates the button.
            HomeRequestUtils.getInstance(context).collectionRequest(collectCellBean, (CollcetDialogListener) this::setCollectStatus);
        } else if (v == mTvContact) {
            // mUser is checked again because setType accepts a null publisher.
            if (!UserManager.isLoginAndToLogin(context) || mUser == null) {
                return;
            }
            MessageChatActivity.startMessageChatActivity(context, mUser.getMemberId());
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateViewWithData() {
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.item_ground_manage;
    }

    /**
     * Binds the three views and makes this layout the click listener of two of them; mTvChatSize
     * takes no taps.
     */
    @Override
    protected void findViewById(View view) {
        mTvCollect = (TextView) view.findViewById(R.id.tv_collect);
        mTvContact = (TextView) view.findViewById(R.id.tv_contact);
        mTvChatSize = (TextView) view.findViewById(R.id.tv_chat_size);
        mTvCollect.setOnClickListener(this);
        mTvContact.setOnClickListener(this);
    }
}
