/*
 * Converts packets from the chat client into MessageEntity rows and hands them to the message and
 * session managers. processMessage handles live pushes. It copies the id, timestamp, body, offline
 * marker and JSON-encoded extras, then branches on the packet type: "chat" is saved as received
 * and updates the session list, "remind" is saved as an unread system message with no session
 * update, and "reverse" swaps the two ends and is saved as sent. Every live packet is then passed
 * to IMYunXinMsgManager, whatever its type. loadMessage applies the same mapping to history, but
 * it marks every message unread, keeps the packet's own recipient and saves through the
 * server-load path without touching sessions.
 */
package com.ralvevo.haoqiu.imservice.listener;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.imservice.IMContants;
import com.ralvevo.haoqiu.imservice.event.MessageEvent;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinMsgManager;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.lanlevio.listener.MessageListener;
import com.lanlevio.packet.Tid;
import com.lanlevio.packet.TimMBean;
import com.lanlevio.packet.TimTime;

import java.util.Map;

/**
 * 接收信息处理
 */
public class IMMessageListener implements MessageListener {

    /**
     * Single shared instance, created lazily by getInstance and registered on each new client by
     * LoginThread.
     */
    private static IMMessageListener imMessageListener = null;

    public IMMessageListener() {

    }

    public static IMMessageListener getInstance() {
        if (imMessageListener == null) {
            imMessageListener = new IMMessageListener();
        }
        return imMessageListener;

    }

    /**
     * 接收在线信息
     *
     * @param timMBean
     */
    @Override
    public void processMessage(TimMBean timMBean) {
        GLog.e(timMBean == null ? "null" : timMBean.toString());
        MessageEntity messageEntity = new MessageEntity();
        String type = timMBean.getType();
        //离线消息
        TimTime tt = timMBean.getOffline();

        //扩展字段转为JSON保存
        Map<String, String> extraMap = timMBean.getExtraMap();
        // Extras are stored only when present, otherwise timNode stays unset; the notification
        // code later reads the nickName key from this JSON.
        if (extraMap != null && !extraMap.isEmpty()) {
            GLog.e("Gson::" + (new Gson().toJson(extraMap).toString()));

            messageEntity.setTimNode(new Gson().toJson(extraMap).toString());
        }

        String mid = timMBean.getMid();
        String timestamp = timMBean.getTimestamp();
        // mid and timestamp must be numeric strings; otherwise valueOf throws
        // NumberFormatException, which ends processing of this packet before anything is saved.
        messageEntity.setMsgId(Integer.valueOf(mid));
        messageEntity.setCreatDate(Long.valueOf(timestamp));
        // Any non-null offline time marks the message as delivered offline (1); otherwise it is 0.
        if (tt != null) {
            messageEntity.setIsOffline(1);
        }else{
            messageEntity.setIsOffline(0);
        }

        messageEntity.setMsgBody(timMBean.getBody());
        // Default read state for live messages; the remind and reverse branches override it to 0.
        messageEntity.setIsRead(1);
        //收信息者
        messageEntity.setOwnId(UserUtil.getMemberId(HaoQiuApplication.getContext()));
        // For live chat packets the recipient is always the current member, not the packet's own
        // to field.
        if (type != null && type.equals("chat")) {
            short msgType = timMBean.getMsgType();
            Tid fromtid = timMBean.getFromTid();
            messageEntity.setMsgType(msgType);
            messageEntity.setIsRead(1);
            // The sender's tid name must be a numeric member id, or Integer.valueOf throws.
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            messageEntity.setToId(UserUtil.getMemberId(HaoQiuApplication.getContext()));
            saveMessage(messageEntity, MessageEvent.Event.MSG_RECEIVED_MESSAGE);
            //会话列表
            savaOrupdateSession(messageEntity, 1);

        } else if (type != null && type.equals("remind")) {
            // Reminders get type 7 regardless of the packet's msgType and are not added to the
            // session list.
            Tid fromtid = timMBean.getFromTid();
            messageEntity.setMsgType(IMContants.MSG_TYPE_SYSTEM);
            messageEntity.setIsRead(0);
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            messageEntity.setToId(UserUtil.getMemberId(HaoQiuApplication.getContext()));
            saveMessage(messageEntity, MessageEvent.Event.MSG_RECEIVED_MESSAGE);
        } else if (type != null && type.equals("reverse")) {
            // The ends are swapped: a packet from 100 to 200 is stored with fromId 200 and toId
            // 100, then saved with the sent-message event.
            short msgType = timMBean.getMsgType();
            Tid fromtid = timMBean.getToTid();
            messageEntity.setMsgType(msgType);
            messageEntity.setIsRead(0);
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            messageEntity.setToId(Integer.valueOf(timMBean.getFromTid().getName()));
            saveMessage(messageEntity, MessageEvent.Event.MSG_SENDED_MESSAGE);
            // Reverse messages still update the session list, like chat, unlike reminders.
            savaOrupdateSession(messageEntity, 1);
        }
        
        // Reached for every type, including unrecognised ones, which are forwarded with no type,
        // sender or recipient set.
        IMYunXinMsgManager.getInstance().fromOldMsgToNewMsg(messageEntity);
    }

    /**
     * 加载历史消息
     *
     * @param timMBean
     */
    @Override
    public void loadMessage(TimMBean timMBean) {
        GLog.e(timMBean == null ? "null" : timMBean.toString());
        MessageEntity messageEntity = new MessageEntity();

        String type = timMBean.getType();
        // Same field mapping as processMessage, but no manager is notified and no session is
        // created for history.
        TimTime tt = timMBean.getOffline();
        Map<String, String> extraMap = timMBean.getExtraMap();
        if (extraMap != null && !extraMap.isEmpty()) {
            messageEntity.setTimNode(new Gson().toJson(extraMap).toString());
        }

        String mid = timMBean.getMid();
        String timestamp = timMBean.getTimestamp();
        messageEntity.setMsgId(Integer.valueOf(mid));
        messageEntity.setCreatDate(Long.valueOf(timestamp));
        if (tt != null) {
            messageEntity.setIsOffline(1);
        }else{
            messageEntity.setIsOffline(0);
        }

        messageEntity.setMsgBody(timMBean.getBody());
        // History messages are always stored unread, unlike live chat messages.
        messageEntity.setIsRead(0);
        //收信息者
        messageEntity.setOwnId(UserUtil.getMemberId(HaoQiuApplication.getContext()));
        if (type != null && type.equals("chat")) {
            short msgType = timMBean.getMsgType();
            Tid fromtid = timMBean.getFromTid();
            messageEntity.setMsgType(msgType);
            messageEntity.setIsRead(0);
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            // Unlike live chat, the recipient comes from the packet's to field, since history can
            // include messages sent by this account.
            messageEntity.setToId(Integer.valueOf(timMBean.getToTid().getName()));
            // History goes through saveMessageFromServer with the server-load event instead of the
            // live save path.
            saveMessageFormServer(messageEntity, MessageEvent.Event.MSG_LOAD_FROM_SERVER);
        } else if (type != null && type.equals("remind")) {
            Tid fromtid = timMBean.getFromTid();
            messageEntity.setMsgType(IMContants.MSG_TYPE_SYSTEM);
            messageEntity.setIsRead(0);
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            messageEntity.setToId(Integer.valueOf(timMBean.getToTid().getName()));
            saveMessageFormServer(messageEntity, MessageEvent.Event.MSG_LOAD_FROM_SERVER);
        } else if (type != null && type.equals("reverse")) {
            short msgType = timMBean.getMsgType();
            Tid fromtid = timMBean.getToTid();
            messageEntity.setMsgType(msgType);
            messageEntity.setIsRead(0);
            messageEntity.setFromId(Integer.valueOf(fromtid.getName()));
            messageEntity.setToId(Integer.valueOf(timMBean.getFromTid().getName()));
            // Reverse history uses the same swap as live packets: the packet's to becomes fromId
            // and its from becomes toId.
            saveMessageFormServer(messageEntity, MessageEvent.Event.MSG_LOAD_FROM_SERVER);

        }
    }

    /**
     * Both callers pass isShow as 1.
     */
    public void savaOrupdateSession(MessageEntity messageEntity, int isShow) {
        IMSessionManager.getInstance().savaOrupdateSession(messageEntity, isShow);
    }

    public void saveMessage(MessageEntity messageEntity, MessageEvent.Event event) {
        IMMessageManager.getInstance().saveMessage(messageEntity, event);
    }

    public void saveMessageFormServer(MessageEntity messageEntity, MessageEvent.Event event) {
        IMMessageManager.getInstance().saveMessageFromServer(messageEntity, event);
    }

}
