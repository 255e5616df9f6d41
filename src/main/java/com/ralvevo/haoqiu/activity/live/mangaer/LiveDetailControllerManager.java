/*
 * Holds the live room's bottom-area views in one lazily created, process-wide instance, so panels,
 * animations and the room all reach the same references. The room registers the button bar, the
 * container whose children are the panels, and the send-message bars. allBottomViews merges the
 * container's children with those bars, and isVisibleButtm and setGoneBottomViews walk that merged
 * list to test for open panels or to hide them. clearView drops every reference; until it is
 * called, the instance keeps holding the old views.
 */
package com.ralvevo.haoqiu.activity.live.mangaer;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间底部控制: 记住底部按钮栏, 透明区域里的各个弹层(礼物, 更多, 音效...), 发消息栏和消息区,
 * 打开一个弹层时隐藏按钮栏, 点空白处或返回时收起弹层并恢复按钮栏。直播间销毁时 clearView。
 */
public class LiveDetailControllerManager {

    private static LiveDetailControllerManager instance;

    private View bottomButtonView;
    private ViewGroup bottomViews;
    private View messageCenterView;
    private View anchorSendMsgView;
    private View spectatorSendMsgView;

    /**
     * Created on first use and never replaced; only clearView empties its fields.
     */
    public static LiveDetailControllerManager getInstance() {
        if (instance == null) {
            instance = new LiveDetailControllerManager();
        }
        return instance;
    }

    public View getBottomButtonView() {
        return bottomButtonView;
    }

    public void setBottomButtonView(View bottomButtonView) {
        this.bottomButtonView = bottomButtonView;
    }

    /** 透明区域: 它的子 view 就是各个底部弹层 */
    public void setBottomViews(ViewGroup bottomViews) {
        this.bottomViews = bottomViews;
    }

    /**
     * Returns null, not an empty list, when no container is registered. Otherwise it returns a
     * fresh snapshot of the container's children, so changing the list does not change the layout.
     */
    public List<View> getListBottomViews() {
        if (bottomViews == null) {
            return null;
        }
        List<View> list = new ArrayList<>();
        for (int i = 0; i < bottomViews.getChildCount(); i++) {
            list.add(bottomViews.getChildAt(i));
        }
        return list;
    }

    public View getMessageCenterView() {
        return messageCenterView;
    }

    public void setMessageCenterView(View messageCenterView) {
        this.messageCenterView = messageCenterView;
    }

    public View getAnchorSendMsgView() {
        return anchorSendMsgView;
    }

    public void setAnchorSendMsgView(View anchorSendMsgView) {
        this.anchorSendMsgView = anchorSendMsgView;
    }

    public View getSpectatorSendMsgView() {
        return spectatorSendMsgView;
    }

    public void setSpectatorSendMsgView(View spectatorSendMsgView) {
        this.spectatorSendMsgView = spectatorSendMsgView;
    }

    /**
     * Starts from the container's children and adds each send-message bar only if the bar is not
     * already among them, so each view is checked only once.
     */
    private List<View> allBottomViews() {
        List<View> list = getListBottomViews();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (anchorSendMsgView != null && !list.contains(anchorSendMsgView)) {
            list.add(anchorSendMsgView);
        }
        if (spectatorSendMsgView != null && !list.contains(spectatorSendMsgView)) {
            list.add(spectatorSendMsgView);
        }
        return list;
    }

    /** 是否有底部弹层(或发消息栏)正在显示 */
    public boolean isVisibleButtm() {
        for (View view : allBottomViews()) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** 收起所有底部弹层, 恢复底部按钮栏 */
    public void setGoneBottomViews() {
        for (View view : allBottomViews()) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                // Only panels that are currently visible are changed, and INVISIBLE keeps their
                // space in the layout.
                view.setVisibility(View.INVISIBLE);
            }
        }
        if (bottomButtonView != null) {
            // The button bar is shown again even when no panel was open.
            bottomButtonView.setVisibility(View.VISIBLE);
        }
    }

    public void clearView() {
        bottomButtonView = null;
        bottomViews = null;
        messageCenterView = null;
        anchorSendMsgView = null;
        spectatorSendMsgView = null;
    }
}
