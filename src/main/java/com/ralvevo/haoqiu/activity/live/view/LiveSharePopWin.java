/*
 * Popup with five share entries and a cancel button. Each entry passes the tapped view to the
 * OnItemClickListener, so the caller tells entries apart by view id. Tapping cancel dismisses the
 * popup, as does lifting a finger on the content area above the panel. The window spans the full
 * width, wraps its height, takes focus, and uses a transparent background with the live_share_pop
 * animation.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

/**
 * 直播分享弹窗
 *
 */
public class LiveSharePopWin extends PopupWindow implements View.OnClickListener {

    private View view;
    private Context mContext;
    private OnItemClickListener mListener;
    private WindowManager.LayoutParams params;

    LinearLayout mLlLiveShareChatgroup;
    LinearLayout mLlLiveShareWechat;
    LinearLayout mLlLiveShareTopic;
    LinearLayout mLlLiveShareFriends;
    LinearLayout mLlLiveShareCopyLink;
    TextView mTvLiveShareCancel;

    public LiveSharePopWin(Activity context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.pop_live_share, null);
        mLlLiveShareChatgroup = (LinearLayout) view.findViewById(R.id.ll_live_share_chatgroup);
        mLlLiveShareWechat = (LinearLayout) view.findViewById(R.id.ll_live_share_wechat);
        mLlLiveShareTopic = (LinearLayout) view.findViewById(R.id.ll_live_share_topic);
        mLlLiveShareFriends = (LinearLayout) view.findViewById(R.id.ll_live_share_friends);
        mLlLiveShareCopyLink = (LinearLayout) view.findViewById(R.id.ll_live_share_copy_link);
        mTvLiveShareCancel = (TextView) view.findViewById(R.id.tv_live_share_cancel);

        mTvLiveShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mLlLiveShareChatgroup.setOnClickListener(this);
        mLlLiveShareWechat.setOnClickListener(this);
        mLlLiveShareTopic.setOnClickListener(this);
        mLlLiveShareFriends.setOnClickListener(this);
        mLlLiveShareCopyLink.setOnClickListener(this);

        // Together with setFocusable below, this lets a touch outside the window dismiss it.
        this.setOutsideTouchable(true);

        // The listener is on the root, so y is relative to the root, and y less than ll_pop's top
        // means the touch was in the space above the panel. Only ACTION_UP dismisses, and
        // returning true consumes every event that reaches the root.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<top){
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(view);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Color 0 is fully transparent.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.live_share_pop);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps on the share entries do nothing.
        if (mListener != null) {
            mListener.setOnItemClick(v);
        }
    }

    /**
     * Replaces the listener passed to the constructor, and passing null turns item callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }
}
