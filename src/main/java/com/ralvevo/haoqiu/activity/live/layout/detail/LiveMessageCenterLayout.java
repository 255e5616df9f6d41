/*
 * Shows a ListView of chat-room messages backed by a LiveMessageAdapter that is created once in
 * initView. setAddData appends a message and scrolls to the last row. updateViewWithData only
 * refreshes the adapter; it adds nothing from the room data.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.live.LiveMessageAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 直播间中部的消息区: 聊天室的系统消息, 进场, 送礼, 弹幕和聊天消息, 新消息追加在底部。
 */
public class LiveMessageCenterLayout extends BaseXMLLayout<InitLiveRoomDataBean> {

    ListView mLvMessage;
    private LiveMessageAdapter mAdapter;

    public LiveMessageCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_message_center;
    }

    @Override
    protected void findViewById(View view) {
        mLvMessage = (ListView) view.findViewById(R.id.lv_live_message);
    }

    @Override
    protected void initView() {
        mAdapter = new LiveMessageAdapter(context, mLvMessage);
        mLvMessage.setAdapter(mAdapter);
    }

    @Override
    protected void updateViewWithData() {
        setAdapterNotify();
    }

    /** 追加一条聊天室消息并滚到底部 */
    public void setAddData(ChatRoomMessage message) {
        // A null message is dropped without touching the list or the scroll position.
        if (message == null) {
            return;
        }
        mAdapter.addData(message);
        setBottomList();
    }

    public void setAdapterNotify() {
        mAdapter.notifyDataSetChanged();
    }

    /** 滚到最后一条消息 */
    public void setBottomList() {
        // An empty list is not scrolled. With 5 rows, index 4 is selected.
        if (mAdapter.getCount() > 0) {
            mLvMessage.setSelection(mAdapter.getCount() - 1);
        }
    }
}
