/*
 * Backs a chat-room ListView with NIM ChatRoomMessage objects. The messages sit in an internal
 * list that grows only by appending through addData and addListData, and each append triggers a
 * redraw. For every row, getItemViewType sorts the message into one of three kinds: plain text
 * messages directly, and custom messages by their attachment's type string. getView then inflates
 * or reuses a row. System rows use LiveSystemsMsgHolder, while text and operate rows share the
 * LiveOperateMsgHolder layout. The failure-click listener is only stored and returned here.
 */
package com.ralvevo.haoqiu.activity.adapter.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveOperateMsgHolder;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveSystemsMsgHolder;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageAdapter extends BaseAdapter {

    /**
     * 点击数据接口
     */
    public interface ViewHolderEventListener {
        void onFailedBtnClick(ChatRoomMessage message);
    }

    /* 系统消息 */
    public static final int MESSAGE_TYPE_RECV_SYSTEMS = 0;
    /* 操作消息 */
    public static final int MESSAGE_TYPE_RECV_OPERATE = 1;
    /* 普通消息 */
    public static final int MESSAGE_TYPE_RECV_TEXT = 2;

    private Context context;
    private List<ChatRoomMessage> imMessageList;
    /**
     * Holds the attachment of the custom message most recently classified by getItemViewType. Each
     * custom-message lookup overwrites it.
     */
    private BaseCustomAttachment baseCustomattachment = null;
    public ListView listview;
    private ViewHolderEventListener eventListener;

    public LiveMessageAdapter(Context context, ListView listview) {
        this.context = context;
        this.listview = listview;
        imMessageList = new ArrayList<>();
    }

    public List<ChatRoomMessage> getImMessageList() {
        return imMessageList;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three MESSAGE_TYPE constants 0 to 2. ListView keeps one recycle pool per
        // type, and getItemViewType must return values below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The system type is the default. Custom messages without an attachment, unknown
        // attachment type strings, failed casts and every message type other than text or custom
        // all render as system rows.
        int itemViewType = MESSAGE_TYPE_RECV_SYSTEMS;
        IMMessage imMessage = imMessageList.get(position);
        if (null != imMessage && imMessageList.size() > 0) {
            if (MsgTypeEnum.text == imMessage.getMsgType()) {//普通消息
                itemViewType = MESSAGE_TYPE_RECV_TEXT;
            } else if (MsgTypeEnum.custom == imMessage.getMsgType()) {//自定义消息
                try {
                    // An attachment that is not a BaseCustomAttachment throws ClassCastException
                    // here. The catch prints it, and the row falls back to the system type.
                    baseCustomattachment = (BaseCustomAttachment) imMessage.getAttachment();
                    if (null != baseCustomattachment) {
                        // Classification runs in two steps: the type string becomes an
                        // intermediate code, then that code picks the row kind. For example,
                        // "gift" gives 4, which selects the text row, while "voice" gives 5, which
                        // selects the operate row. A null type string makes the string switch
                        // throw, and the catch turns that into a system row.
                        int type = -1;
                        switch (baseCustomattachment.getType()) {
                            case "operation":
                                type = 2;
                                break;
                            case "room_system_notice":
                                type = 0;
                                break;
                            case "enterRoom":
                                type = 3;
                                break;
                            case "gift":
                                type = 4;
                                break;
                            case "voice":
                                type = 5;
                                break;
                            case "level_up":
                                type = 1;
                                break;
                            case "danmu":
                                type = 6;
                                break;
                        }
                        switch (type) {
                            case 0:
                            case 1:
                                itemViewType = MESSAGE_TYPE_RECV_SYSTEMS;
                                break;
                            case 2:
                                itemViewType = MESSAGE_TYPE_RECV_OPERATE;
                                break;
                            case 5:
                                itemViewType = MESSAGE_TYPE_RECV_OPERATE;
                                break;
                            case 6:
                            case 3:
                            case 4:
                                itemViewType = MESSAGE_TYPE_RECV_TEXT;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return itemViewType;
    }

    public int getCount() {
        return imMessageList.size();
    }

    public Object getItem(int position) {
        return imMessageList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (imMessageList.size() <= 0) return null;
        ChatRoomMessage item = imMessageList.get(position);
        int viewType = getItemViewType(position);
        // Text and operate rows both go through setChatText, so they share one layout and one
        // holder class even though ListView recycles them in separate pools.
        switch (viewType) {
            case MESSAGE_TYPE_RECV_TEXT:
                convertView = setChatText(convertView, item);
                break;
            case MESSAGE_TYPE_RECV_SYSTEMS:
                convertView = setSystemsText(convertView, item);
                break;
            case MESSAGE_TYPE_RECV_OPERATE:
                convertView = setChatText(convertView, item);
                break;
        }
        return convertView;
    }

    //聊天内容
    private View setChatText(View convertView, IMMessage item) {
        LiveOperateMsgHolder holder = null;
        // ListView hands back a convertView only within its own view type. The tag read in the
        // else branch is therefore the LiveOperateMsgHolder this method stored when it first
        // inflated the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_live_message_text, null);
            // The holder is built once per new row; the shared setViewData call below refreshes it
            // with the current message on every getView.
            holder = new LiveOperateMsgHolder(context, convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (LiveOperateMsgHolder) convertView.getTag();
        }
        holder.setViewData(item);
        return convertView;
    }

    //系统内容
    private View setSystemsText(View convertView, IMMessage item) {
        LiveSystemsMsgHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_live_message_systems, null);
            // Mirrors setChatText with the systems layout and holder. Rows of the system type
            // reach only this method, so the tag cast matches.
            holder = new LiveSystemsMsgHolder(context, convertView, item);
            convertView.setTag(holder);
        } else {
            holder = (LiveSystemsMsgHolder) convertView.getTag();
        }
        holder.setViewData(item);
        return convertView;
    }

    /**
     * Appends at the end and redraws the whole list. It changes data the ListView reads, so it
     * belongs on the UI thread.
     */
    public void addData(ChatRoomMessage imMessage) {
        imMessageList.add(imMessage);
        notifyDataSetChanged();
    }

    /**
     * Expects every element to be a ChatRoomMessage. The raw List is added unchecked, and an
     * element of another type fails only when getView assigns it to a ChatRoomMessage.
     */
    public void addListData(List imMessage) {
        imMessageList.addAll(imMessage);
        notifyDataSetChanged();
    }
}
