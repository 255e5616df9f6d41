/*
 * Decides which bottom buttons are visible from two flags: isAnchor, set in updateViewWithData,
 * and isSimpleMode, set in setSimpleMode. showButtons recomputes both together. A click either
 * animates in the panel whose tag matches a string resource, taken from the list held by
 * LiveDetailControllerManager, or shows the send-message view; either way the bar is then set
 * INVISIBLE. The unread dot is fed by a one-off query of recent contacts and by
 * RecentListMsgEvent, and both paths go through showUnread. Listeners are attached only in
 * setEvent, so earlier taps do nothing.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.dialog.LiveShareDialog;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailAnchorFragment;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.activity.live.mangaer.AnimatorUtil;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 直播间底部按钮栏: 私信(带未读红点), 发消息, 礼物(观众), 更多和美颜(主播), 分享;
 * 简洁模式下只留一个退出简洁模式的按钮。点一个按钮时, 透明区域里 tag 对应的弹层滑入, 按钮栏隐藏。
 * 按钮在直播画面出来后(setEvent)才响应。
 */
public class LiveDetailBottomButtonLayout extends BaseXMLLayout<InitLiveRoomDataBean> implements View.OnClickListener {

    ImageView mIvMessage;
    View mViewMessageDot;
    ImageView mIvBarrage;
    ImageView mIvGift;
    ImageView mIvMore;
    ImageView mIvSpecial;
    ImageView mIvShare;
    ImageView mIvSimple;

    /**
     * True only when the live video's owner memberId equals the logged-in member.
     */
    private boolean isAnchor;
    /**
     * Starts false, so the bar first appears in full mode.
     */
    private boolean isSimpleMode;

    public LiveDetailBottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_bottom_button;
    }

    @Override
    protected void findViewById(View view) {
        mIvMessage = (ImageView) view.findViewById(R.id.iv_live_message);
        mViewMessageDot = view.findViewById(R.id.view_message_dot);
        mIvBarrage = (ImageView) view.findViewById(R.id.iv_live_barrage);
        mIvGift = (ImageView) view.findViewById(R.id.iv_live_gift);
        mIvMore = (ImageView) view.findViewById(R.id.iv_live_more);
        mIvSpecial = (ImageView) view.findViewById(R.id.iv_live_special);
        mIvShare = (ImageView) view.findViewById(R.id.iv_live_share);
        mIvSimple = (ImageView) view.findViewById(R.id.iv_live_simple);
    }

    @Override
    protected void initView() {
        mViewMessageDot.setVisibility(GONE);
        mIvSimple.setVisibility(GONE);
    }

    @Override
    protected void updateViewWithData() {
        // A missing video bean or user counts as not the anchor, so the viewer button set is
        // shown.
        isAnchor = data.getLiveVideoSimpleBean() != null && data.getLiveVideoSimpleBean().getUser() != null
                && data.getLiveVideoSimpleBean().getUser().getMemberId() == UserManager.getMemberId(context);
        showButtons();
    }

    /**
     * Full mode for the anchor shows message, barrage, share, more and special. Full mode for a
     * viewer shows message, barrage, share and gift. Simple mode shows only mIvSimple, and gift
     * never appears together with more or special.
     */
    private void showButtons() {
        mIvMessage.setVisibility(isSimpleMode ? GONE : VISIBLE);
        mIvBarrage.setVisibility(isSimpleMode ? GONE : VISIBLE);
        mIvShare.setVisibility(isSimpleMode ? GONE : VISIBLE);
        mIvGift.setVisibility(isSimpleMode || isAnchor ? GONE : VISIBLE);
        mIvMore.setVisibility(isSimpleMode || !isAnchor ? GONE : VISIBLE);
        mIvSpecial.setVisibility(isSimpleMode || !isAnchor ? GONE : VISIBLE);
        mIvSimple.setVisibility(isSimpleMode ? VISIBLE : GONE);
    }

    /** 直播画面出来后, 按钮才开始响应 */
    public void setEvent() {
        mIvMessage.setOnClickListener(this);
        mIvBarrage.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mIvSpecial.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvSimple.setOnClickListener(this);
    }

    public void setSimpleMode(boolean simpleMode) {
        isSimpleMode = simpleMode;
        showButtons();
        // Leaving simple mode re-queries unread counts, because showUnread keeps the dot hidden
        // while simple mode is on.
        if (!simpleMode) {
            setRedUnRead();
        }
    }

    /** 按最近会话的未读数显示私信红点 */
    public void setRedUnRead() {
        // The query is asynchronous. Its result code and exception are not checked, and a null
        // list clears the dot.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                showUnread(recents);
            }
        });
    }

    /**
     * EventBus finds this method by its name and runs it on the main thread while the layout is
     * registered.
     */
    public void onEventMainThread(RecentListMsgEvent event) {
        showUnread(event.getMessages());
    }

    private void showUnread(List<RecentContact> recents) {
        // Adds up the unread counts of all recent contacts, skipping null entries; counts of 2, 0
        // and 3 give 5, which shows the dot.
        int unread = 0;
        if (recents != null) {
            for (RecentContact recent : recents) {
                if (recent != null) {
                    unread += recent.getUnreadCount();
                }
            }
        }
        // In simple mode the dot stays hidden whatever the count.
        mViewMessageDot.setVisibility(unread > 0 && !isSimpleMode ? VISIBLE : GONE);
    }

    /** 滑入 tag 为 tagResId 字符串的底部弹层, 隐藏按钮栏 */
    private void showBottomView(int tagResId) {
        // Each view's tag is compared with the resource text. The first match is animated with its
        // own height and the bar hides. If nothing matches, the bar stays visible.
        List<View> views = LiveDetailControllerManager.getInstance().getListBottomViews();
        if (views == null) {
            return;
        }
        String tag = getResources().getString(tagResId);
        for (View view : views) {
            if (view != null && tag.equals(view.getTag())) {
                setVisibility(INVISIBLE);
                AnimatorUtil.layoutTopAnimation(view, view.getHeight());
                return;
            }
        }
    }

    private void showSendMsgView() {
        // The anchor and the viewer each have their own send view.
        View sendView = isAnchor ? LiveDetailControllerManager.getInstance().getAnchorSendMsgView()
                : LiveDetailControllerManager.getInstance().getSpectatorSendMsgView();
        if (sendView == null) {
            return;
        }
        if (isAnchor) {
            // Each time the anchor opens the send view, it is retagged with the anchor-chat
            // string.
            sendView.setTag(getResources().getString(R.string.live_bottom_anchor_chat));
        }
        // Unlike the panels in showBottomView, the send view is shown directly, without the
        // animator.
        sendView.setVisibility(VISIBLE);
        setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_message:
                showBottomView(R.string.live_bottom_message);
                break;
            case R.id.iv_live_barrage:
                showSendMsgView();
                break;
            case R.id.iv_live_gift:
                showBottomView(R.string.live_bottom_gift);
                break;
            case R.id.iv_live_more:
                showBottomView(R.string.live_bottom_more);
                break;
            case R.id.iv_live_special:
                showBottomView(R.string.live_bottom_special);
                break;
            case R.id.iv_live_share:
                // The share dialog is built only when room data exists. The instance is not kept,
                // and the status it receives is always living.
                if (data != null && data.getLiveVideoSimpleBean() != null) {
                    new LiveShareDialog(context, data.getShareListResult(), false, data.getLiveVideoSimpleBean().getVideoId(),
                            LiveVideoStatus.living.getValue(), null, null);
                }
                break;
            case R.id.iv_live_simple:
                // Leaving simple mode is handed to the visible anchor or spectator fragment. Any
                // other fragment, or none, leaves the tap without effect.
                Fragment fragment = getVisibleFragment();
                if (fragment instanceof LiveDetailAnchorFragment) {
                    ((LiveDetailAnchorFragment) fragment).setSimpleMode(false);
                } else if (fragment instanceof LiveDetailSpectatorFragment) {
                    ((LiveDetailSpectatorFragment) fragment).setSimpleMode(false);
                }
                break;
        }
    }
}
