/*
 * Maintains the conversation list. Each saved message updates a session row keyed by "owner:peer"
 * that carries the latest message, the peer's name and icon, and a visibility flag, and the
 * updated session is then posted on the EventBus default bus. Other methods read or delete
 * sessions, count unread ones, and build or split session ids. All storage goes through
 * DBInterface.
 */
package com.ralvevo.haoqiu.imservice.manager;

import android.text.TextUtils;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主要负责处理Session相关的服务
 */
public class IMSessionManager extends IMManager{
    private String TAG = IMSessionManager.class.getSimpleName().toString();
    private  static  IMSessionManager imSessionManager = null;
    private DBInterface dbInterface = DBInterface.getInstance();
    public static IMSessionManager getInstance() {
        if (imSessionManager == null) {
            imSessionManager = new IMSessionManager();
        }
        return imSessionManager;
    }



    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

    /**
     * 根据消息保存或更新会话
     */
    public void savaOrupdateSession(MessageEntity msg, int isShow){
        List<SessionEntity> sessionEntityList = new ArrayList<SessionEntity>();
        SessionEntity entity = new SessionEntity();
        String sessionID = "";
        // The peer is the recipient when the current member sent the message and the sender
        // otherwise, which gives one session id per conversation.
        if(UserUtil.getMemberId(HaoQiuApplication.getContext()) == msg.getFromId()){
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getToId());
            entity.setPeerId(msg.getToId());
        }else{
            sessionID = IMSessionManager.getSessionId(UserUtil.getMemberId(HaoQiuApplication.getContext()), msg.getFromId());
            entity.setPeerId(msg.getFromId());
        }
        SessionEntity storedSession = dbInterface.getSessionBySessionId(sessionID);
        // timNode holds a JSON object whose optional headImage and nickName keys give the peer's
        // icon and name. nickName fills both peerName and sessionTitle.
        String extraMap = msg.getTimNode();
        if(extraMap != null) {
            GLog.e(TAG, "extraMap = " + extraMap);
            JSONObject jsonObject = JSON.parseObject(extraMap);

            if (jsonObject.containsKey("headImage")) {
                entity.setIcon(jsonObject.getString("headImage"));
            }
            if (jsonObject.containsKey("nickName")) {
                entity.setPeerName(jsonObject.getString("nickName"));

                entity.setSessionTitle(jsonObject.getString("nickName"));
            }
        }
        // For an existing session, the id and creation date are carried over. Icon, name and title
        // fall back to the stored values for any key the JSON lacks, so a message without profile
        // data does not erase them. A new session takes its creation date from the message and
        // leaves missing profile fields unset.
        if(storedSession != null){
            entity.setCreatDate(storedSession.getCreatDate());
            entity.setId(storedSession.getId());
            if(extraMap == null){

                entity.setIcon(storedSession.getIcon());
                entity.setPeerName(storedSession.getPeerName());
                entity.setSessionTitle(storedSession.getSessionTitle());
            }else {
                JSONObject jsonObject = JSON.parseObject(extraMap);
                if (jsonObject.containsKey("headImage")) {
                    entity.setIcon(jsonObject.getString("headImage"));
                } else {
                    entity.setIcon(storedSession.getIcon());
                }
                if (jsonObject.containsKey("nickName")) {
                    entity.setPeerName(jsonObject.getString("nickName"));
                    entity.setSessionTitle(jsonObject.getString("nickName"));
                } else {
                    entity.setPeerName(storedSession.getPeerName());
                    entity.setSessionTitle(storedSession.getSessionTitle());
                }
            }
        }else{
            entity.setCreatDate(msg.getCreatDate());
        }
        entity.setSessionId(sessionID);
        entity.setIsShow(isShow);
        // The update date and latest-message fields always come from this message, and isDelect is
        // set to 0 whatever the stored row had.
        entity.setUpdateDate(msg.getCreatDate());
        entity.setLatestMsgType(msg.getMsgType());
        entity.setLatestMsg(msg.getMsgBody());
        entity.setLatestMsgId(msg.getMsgId());
        entity.setIsDelect(0);
        sessionEntityList.add(entity);
        dbInterface.batchInsertOrUpdateSession(sessionEntityList);

        // The posted object is the SessionEntity itself, so subscribers receive it by that type.
        EventBus.getDefault().post(entity);

    }

    public void saveSession(List<SessionEntity> sessionList){
        dbInterface.batchInsertOrUpdateSession(sessionList);
    }

    public List<RecentInfo> getAllSession(){
        List<RecentInfo> recentInfoList = new ArrayList<RecentInfo>();
        return dbInterface.getAllSession();
    }

    public int getUnreadSessionCount(int fromId){

        return dbInterface.getUnreadSessionCount(fromId);
    }

    public SessionEntity getSessionBySessionId(String sessionID){
        return dbInterface.getSessionBySessionId(sessionID);
    }

    public RecentInfo getRecentInfoBySessionId(String sessionID){
        return dbInterface.getRecentInfoBySessionId(sessionID);
    }

    public void delectSession(String sessionID){
        dbInterface.deleteSession(sessionID);
    }

    /**
     * Gives the owner id, a colon, then the target id; for example, (7, 12) gives "7:12". The
     * order matters, so (12, 7) names a different session.
     */
    public static  String getSessionId(int ownerId,int targetId){
        return  ownerId+":"+targetId;
    }

    /**
     * 拆分字符串
     */
    public static String[] splitSessionId(String sessionKey) {
        if (TextUtils.isEmpty(sessionKey)) {
            throw new IllegalArgumentException("spiltSessionKey error,cause by empty sessionKey");
        }
        // The limit of 2 splits only at the first colon, so "7:12" gives ["7", "12"]. A key
        // without a colon comes back as a one-element array, and a null or empty key throws above.
        String[] sessionInfo = sessionKey.split("\\:", 2);
        return sessionInfo;
    }

}
