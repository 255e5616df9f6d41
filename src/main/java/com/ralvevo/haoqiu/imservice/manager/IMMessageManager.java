/*
 * Stores IM messages in the local database under a per-conversation session id and announces each
 * stored message on the EventBus default bus. It also reads message pages, the last id and time,
 * unread counts and image URLs back through the same DBInterface. The session id is built with the
 * current member first and the peer second, so sent and received messages of one conversation
 * share it. History pages come back sorted oldest first by MessageTimeComparator.
 */
package com.ralvevo.haoqiu.imservice.manager;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.imservice.event.MessageEvent;
import com.ralvevo.haoqiu.util.UserUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述：主要负责Message 相关的业务逻辑
 */
public class IMMessageManager extends IMManager{
    private static  IMMessageManager imMessageManager = null;
    private DBInterface dbInterface = DBInterface.getInstance();
    public static String TAG = IMMessageManager.class.getName().toString();
    public static IMMessageManager getInstance() {
        if (imMessageManager == null) {
            imMessageManager = new IMMessageManager();
        }
        return imMessageManager;
    }
    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }
    public void saveMessage(MessageEntity msg, MessageEvent.Event e){
        List<MessageEntity> msgList = new ArrayList<MessageEntity>();
        String sessionID = "";
        // If the current member sent the message, the peer is its recipient; otherwise the peer is
        // its sender. For example, for member 7, a message from 7 to 12 and a message from 12 to 7
        // both get session id "7:12".
        if(UserUtil.getMemberId(HaoQiuApplication.getContext()) == msg.getFromId()){
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getToId());

        }else{
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getFromId());
        }
        msg.setSessionId(sessionID);
        msgList.add(msg);
        // The message is written as a one-element batch, and the write is issued before the
        // MessageEvent is posted.
        dbInterface.batchInsertOrUpdateMessage(msgList);
        EventBus.getDefault().post(new MessageEvent(e,msg));
        if(e == MessageEvent.Event.MSG_RECEIVED_MESSAGE){
        }
    }

    /**
     * Uses the same session derivation, storage and event posting as saveMessage.
     */
    public void saveMessageFromServer(MessageEntity msg, MessageEvent.Event e){
        List<MessageEntity> msgList = new ArrayList<MessageEntity>();
        String sessionID = "";
        if(UserUtil.getMemberId(HaoQiuApplication.getContext()) == msg.getFromId()){
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getToId());
        }else{
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getFromId());
        }
        msg.setSessionId(sessionID);
        msgList.add(msg);
        dbInterface.batchInsertOrUpdateMessage(msgList);
        EventBus.getDefault().post(new MessageEvent(e,msg));

    }

    public  List<MessageEntity> getMessageEntityList(String sessionID,long createTime, long msgId, int count,int fromId){
        List<MessageEntity> entityList = new LinkedList<MessageEntity>();
        // 读取上一页
        entityList = dbInterface.getHistoryMsg(sessionID, createTime, msgId, count,fromId);
        if(entityList!= null && entityList.size() >0 ){
            // Sorted ascending by creation date, with ties broken by id. A null or empty result is
            // returned unchanged.
            Collections.sort(entityList, new MessageTimeComparator());
        }

        return entityList;

    }

    /**
     * @effect 获取最近的一条的消息的Id
     */
    public Long getLastMessageId(String sessionID,int memberId){

        return dbInterface.getLastMessageId(sessionID, memberId);
    }

    public Long getLastMessageTime(String sessionID,int memberId){

        return dbInterface.getLastMessageTime(sessionID, memberId);
    }

    public void setIsRead(String sessionID, int memberId){
        dbInterface.setIsRead(sessionID, memberId);
    }

    /**
     * 删除messageId 的消息
     * @param messageId
     */
    public void delectByMsgId(long messageId){

        dbInterface.deleteMessageByMsgId(messageId);
    }

    /**
     * @effect 按照sessionID进行消息 删除
     * @param sessionID
     */
    public void delectMessageBySessionId(String sessionID){

        dbInterface.delectMessageBySessionId(sessionID);
    }

    public int getUnreadCountBySessionId(String sessionID, int memberId){
        return dbInterface.getUnReadCountBySessionId(sessionID, memberId);
    }

    /**
     * @effect比较函数
     */
    public static class MessageTimeComparator implements Comparator<MessageEntity>
    {
        /**
         * Orders by getCreatDate, then by getId when dates are equal. For example, two messages
         * both dated 100 with ids 3 and 5 compare as -1, so id 3 comes first.
         */
        @Override
        public int compare (MessageEntity entity1, MessageEntity entity2)
        {
            if (entity1.getCreatDate() == entity2.getCreatDate()) {
                if(entity1.getId() - entity2.getId() >0){
                    return 1;
                }else if(entity1.getId() - entity2.getId() ==0){
                    return 0;
                }else if(entity1.getId() - entity2.getId() <0){
                    return -1;
                }
                return 0;
            } else if(entity1.getCreatDate() > entity2.getCreatDate()) {
                return 1;
            }else if(entity1.getCreatDate() < entity2.getCreatDate()) {
                return -1;
            }

            return 0;
        }
    }

    public List<String> getAllImageURLs(String sessionID,int loginManager){
        return  dbInterface.getAllImageURLs(sessionID,loginManager);
    }
}
