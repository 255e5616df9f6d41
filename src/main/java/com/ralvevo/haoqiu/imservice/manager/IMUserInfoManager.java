/*
 * Saves user profile entries, singly or as a list, and looks one up by member id, each call
 * delegating directly to DBInterface. Start and reset do nothing here.
 */
package com.ralvevo.haoqiu.imservice.manager;

import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;

import java.util.List;

public class IMUserInfoManager extends IMManager {

    private  static  String   TAG = IMUserInfoManager.class.getName();
    private  static  IMUserInfoManager imUserInfoManager = null;
    private DBInterface dbInterface = DBInterface.getInstance();
    public static IMUserInfoManager getInstance() {
        if (imUserInfoManager == null) {
            imUserInfoManager = new IMUserInfoManager();
        }
        return imUserInfoManager;
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {

    }

    /**
     * 保存UserInfo
     * @param list
     */
    public void saveUserInfos(List<UserInfoEntity> list){

        // Both save methods call insertOrUpdateUserInfo, with the whole list here and a single
        // entity below.
        dbInterface.insertOrUpdateUserInfo(list);
    }

    /**
     * 保存UserInfo
     * @param info
     */
    public void saveUserInfo(UserInfoEntity info){

        dbInterface.insertOrUpdateUserInfo(info);
    }

    public UserInfoEntity getUserInfoByMemberId(int memberId){

        // Returns whatever DBInterface finds for the member id, unchanged.
        return dbInterface.getUserInfoByMemberId(memberId);
    }

}
