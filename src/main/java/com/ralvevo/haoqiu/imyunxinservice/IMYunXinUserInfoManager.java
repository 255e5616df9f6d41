/*
 * Stores and reads cached profile rows for chat users and groups through a DBInterface fetched
 * once per instance. User rows are built from an incoming IMMessage, from explicit send-side
 * arguments, or from sync data, and each is written with replaceUserInfo. Group rows are written
 * with replaceGroupInfo. The shorter saveSendEntity and saveGroupEntity overloads read the stored
 * row first, so the fields they don't take keep their stored values.
 */
package com.ralvevo.haoqiu.imyunxinservice;

import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedList;
import java.util.List;

/**
 * 用户信息操作管理类
 */

public class IMYunXinUserInfoManager {
    public static String TAG = IMYunXinUserInfoManager.class.getName().toString();
    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static IMYunXinUserInfoManager imMessageManager = null;
    /**
     * Taken from DBInterface.getInstance() in the constructor; every read and write in this class
     * goes through it.
     */
    private DBInterface dbInterface;

    public IMYunXinUserInfoManager() {
        dbInterface = DBInterface.getInstance();
    }

    public static IMYunXinUserInfoManager getInstance() {
        // Creates the instance on the first call and returns that same object afterwards; the
        // public constructor can still make separate instances.
        if (imMessageManager == null) {
            imMessageManager = new IMYunXinUserInfoManager();
        }
        return imMessageManager;
    }

    /**
     * 保存接收用户信息
     *
     * @param message
     */
    public void saveReceEntity(IMMessage message) {
        // For a team session the account is the message sender, so a team message from a1 is saved
        // under a1; any other session type uses the im_account extension value.
        String to = "";
        if (message.getSessionType() == SessionTypeEnum.Team) {
            to = message.getFromAccount();
        } else {
            to = (String) YunXinMsgUtil.getExtensionData(message).get("im_account");
        }
        YXUserInfoEntity yxUserInfoEntity = new YXUserInfoEntity();
        yxUserInfoEntity.setYx_account(to);
        yxUserInfoEntity.setHead_pic((String) YunXinMsgUtil.getExtensionData(message).get("im_head_pic"));
        yxUserInfoEntity.setNiceName((String) YunXinMsgUtil.getExtensionData(message).get("im_nick_name"));
        yxUserInfoEntity.setMemberId(YunXinMsgUtil.getExtensionDataMemberId(message));
        // The extended columns hold text: the VIP flag, VIP level and endorsement, each converted
        // with String.valueOf.
        yxUserInfoEntity.setExtended1(String.valueOf(YunXinMsgUtil.getExtensionDataMemberVip(message)));
        yxUserInfoEntity.setExtended2(String.valueOf(YunXinMsgUtil.getExtensionDataImYungaoVipLevel(message)));
        yxUserInfoEntity.setExtended3(String.valueOf(YunXinMsgUtil.getEndorement(message)));
        replaceUserInfo(yxUserInfoEntity);
    }

    /**
     * 保存发送用户信息
     *
     * @param to
     * @param nick_name
     * @param member_id
     * @param head_pic
     * @param isvip
     * @param levelvip
     * @param endorsement
     */
    public void saveSendEntity(String to, String nick_name, int member_id, String head_pic, boolean isvip, int levelvip, int endorsement) {
        YXUserInfoEntity yxUserInfoEntity = new YXUserInfoEntity();
        yxUserInfoEntity.setYx_account(to);
        yxUserInfoEntity.setHead_pic(head_pic);
        yxUserInfoEntity.setNiceName(nick_name);
        yxUserInfoEntity.setMemberId(member_id);
        // Extended columns store text, e.g. isvip true, levelvip 3 and endorsement 1 are saved as
        // "true", "3" and "1"; the shorter overload parses extended2 and extended3 back into ints.
        yxUserInfoEntity.setExtended1(String.valueOf(isvip));
        yxUserInfoEntity.setExtended2(String.valueOf(levelvip));
        yxUserInfoEntity.setExtended3(String.valueOf(endorsement));
        replaceUserInfo(yxUserInfoEntity);
    }

    /** 会员等级和认证沿用已存的 */
    public void saveSendEntity(String to, String nick_name, int member_id, String head_pic, boolean isvip) {
        // The full overload starts from a new entity, so the stored level and endorsement survive
        // only by reading them first. Example: stored "4" and "2" are passed on as 4 and 2 while
        // isvip replaces the flag; with no stored row both become 0.
        YXUserInfoEntity old = getUserInfo(to);
        saveSendEntity(to, nick_name, member_id, head_pic, isvip, old == null ? 0 : StringUtils.stringToInt(old.getExtended2()),
                old == null ? 0 : StringUtils.stringToInt(old.getExtended3()));
    }

    /**
     * 同步
     */
    public void saveSyncEntity(String to, String nick_name, int member_id, String head_pic) {
        // Sets only account, head picture, nickname and member id; the extended fields are left
        // unset on this new entity.
        YXUserInfoEntity yxUserInfoEntity = new YXUserInfoEntity();
        yxUserInfoEntity.setYx_account(to);
        yxUserInfoEntity.setHead_pic(head_pic);
        yxUserInfoEntity.setNiceName(nick_name);
        yxUserInfoEntity.setMemberId(member_id);
        replaceUserInfo(yxUserInfoEntity);
    }

    /**
     * 保存用户信息
     *
     * @param yxUserInfoEntity
     */
    public void saveUserInfo(YXUserInfoEntity yxUserInfoEntity) {
        // Calls dbInterface.insertYXUserInfo instead of the insert-or-update call; the save*Entity
        // methods here all use replaceUserInfo.
        dbInterface.insertYXUserInfo(yxUserInfoEntity);
    }

    /**
     * 替换或创建他详细信息
     *
     * @param yxUserInfoEntity
     */
    public void replaceUserInfo(YXUserInfoEntity yxUserInfoEntity) {
        dbInterface.insertOrUpdateYXUserInfo(yxUserInfoEntity);
    }

    /**
     * 根据id获取用户信息
     *
     * @param sessionId
     */
    public YXUserInfoEntity getUserInfo(String sessionId) {
        // May be null when no row exists, which the shorter saveSendEntity checks for.
        YXUserInfoEntity entity = dbInterface.getYXUserInfo(sessionId);
        return entity;
    }

    /**
     * 保存获取群详细信息
     *
     * @param im_group_id
     * @param im_group_name
     * @param im_group_head_pic
     * @param im_group_connect_id
     * @param extended1
     * @param extended2
     * @param allmute
     */
    public void saveGroupEntity(long im_group_id, String im_group_name, String im_group_head_pic, int im_group_connect_id, String extended1, String extended2, int allmute) {
        YXGroupInfoEntity yxGroupInfoEntity = new YXGroupInfoEntity();
        yxGroupInfoEntity.setIm_group_id(im_group_id);
        yxGroupInfoEntity.setIm_group_name(im_group_name);
        yxGroupInfoEntity.setIm_group_head_pic(im_group_head_pic);
        yxGroupInfoEntity.setIm_group_connect_id(im_group_connect_id);
        yxGroupInfoEntity.setExtended1(extended1);
        yxGroupInfoEntity.setExtended2(extended2);
        // allmute is stored as text in extended3, e.g. 1 becomes "1".
        yxGroupInfoEntity.setExtended3(String.valueOf(allmute));
        replaceGroupInfo(yxGroupInfoEntity);
    }

    /** 只更新群名、群头像、圈子和免打扰; 是否官方和人数沿用已存的 */
    public void saveGroupEntity(long im_group_id, String im_group_name, String im_group_head_pic, int im_group_connect_id, String extended1) {
        // Rows are looked up by the string form of the numeric id, e.g. 1024 becomes "1024".
        YXGroupInfoEntity old = getGroupInfo(String.valueOf(im_group_id));
        // Stored extended3 is parsed back to an int and passed as allmute, and stored extended2 is
        // reused; with no row they fall back to 0 and "0".
        int count = old == null ? 0 : StringUtils.stringToInt(old.getExtended3());
        saveGroupEntity(im_group_id, im_group_name, im_group_head_pic, im_group_connect_id, extended1, old == null ? "0" : old.getExtended2(), count);
    }

    /**
     * 替换或创建群组详细信息
     *
     * @param yxGroupInfoEntity
     */
    public void replaceGroupInfo(YXGroupInfoEntity yxGroupInfoEntity) {
        // Insert-or-update for group rows.
        dbInterface.insertOrUpdateYXGroupInfo(yxGroupInfoEntity);
    }

    /**
     * 获取群组详细信息
     *
     * @param sessionId
     */
    public YXGroupInfoEntity getGroupInfo(String sessionId) {
        YXGroupInfoEntity entity = dbInterface.getYXGroupInfo(sessionId);
        return entity;
    }

    /**
     * 删除语信群组
     *
     * @param sessionId
     */

    public void deleteYXGropunInfo(String sessionId) {
        dbInterface.deleteNote(sessionId);
    }

    /**
     * 获取静音群组的id列表
     *
     * @param sessionId
     */
    public List getisMute(String sessionId) {
        // The result is a raw list of group id strings and is returned empty, not null, when the
        // database yields null.
        List list = new LinkedList();
        List<YXGroupInfoEntity> data = dbInterface.getIsMute(sessionId);
        if (data == null) {
            return list;
        }
        // Keeps the database order and converts each long id to text, e.g. ids 11 and 12 become
        // "11" and "12".
        for (int i = 0; i < data.size(); i++) {
            list.add(String.valueOf(data.get(i).getIm_group_id()));
        }
        return list;
    }
}
