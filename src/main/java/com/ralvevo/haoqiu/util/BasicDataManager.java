/*
 * Caches app data as JSON text in SharedPreferencesUtils storage, under keys made of a fixed
 * prefix plus ids, and reads it back with Gson. Each getter also puts the parsed value into the
 * matching public static field, so those fields hold whatever was read last, not what was saved
 * last. A save and its getter must build the key from the same ids. A missing key comes back from
 * getData as an empty string, which Gson turns into null; only getOldMsg, getTipMsg and
 * getIsChange replace that with a default.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;

import cn.com.valralia.tf.home.GolfBoxBean;
import cn.com.valralia.tf.yuedu.YueduAlbumList;
import cn.com.valralia.tf.yuedu.YueduArticleList;
import cn.com.valralia.tf.yuedu.YueduColumnList;

import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicDataManager {

    /**
     * Set only by the getters below, including to null when nothing is stored.
     */
    public static GolfBoxBean mGolfBoxBean;
    public static YueduColumnList yueduColumnList;
    public static YueduArticleList yueduArticleList;
    public static YueduAlbumList yueduAlbumList;
    /**
     * saveIsChange's parameter has the same name and shadows this field, so saving never changes
     * it.
     */
    public static boolean SAVE_DATA_IS_CHANGE_SYNCH = false;
    public static final String SAVE_DATA_ARTICLE = "saveDataAtricle";
    public static final String SAVE_DATA_COLUMN = "saveDataColumn";
    public static final String SAVE_DATA_ALBUM = "saveDataAlbum";
    public static final String SAVE_DATA_GOLF_BOX_DATA = "saveDataboxdata";
    public static final String SAVE_OLD_MSG_DATA = "saveOldMsgData";
    public static final String SAVE_TIP_MSG_DATA = "saveTipMsgData";
    public static final String LOCALLIST_DATA = "localListData";
    public static final String USERBASE_DATA = "userBaseData";

    //记得区分文章类型
    public static void saveArticleData(Context mContext, int column_id, int id, Object object) {
        // The space keeps ids apart: (1, 23) gives "saveDataAtricle1 23" while (12, 3) gives
        // "saveDataAtricle12 3"; getArticleData builds the same key.
        SharedPreferencesUtils.saveData(mContext, SAVE_DATA_ARTICLE + column_id + " " + id,
                new Gson().toJson(object));
    }

    public static void saveAlbumData(Context mContext, int column_id, Object object) {
        // No separator here, so column 12 is stored under "saveDataAlbum12".
        SharedPreferencesUtils.saveData(mContext, SAVE_DATA_ALBUM + column_id,
                new Gson().toJson(object));
    }

    public static void saveColumneData(Context mContext, int id, Object object) {
        SharedPreferencesUtils.saveData(mContext, SAVE_DATA_COLUMN + id,
                new Gson().toJson(object));
    }

    /**
     * Writes the bare prefix key read by getColumeData(Context); the id overload always appends
     * digits, so the two keys never collide.
     */
    public static void saveColumneData(Context mContext, Object object) {
        SharedPreferencesUtils.saveData(mContext, SAVE_DATA_COLUMN,
                new Gson().toJson(object));
    }

    public static GolfBoxBean getGolfBoxBean(Context activity) {
        String listStr = SharedPreferencesUtils.getData(activity,
                SAVE_DATA_GOLF_BOX_DATA);
        // With nothing saved this returns null and also clears mGolfBoxBean to null.
        mGolfBoxBean = new Gson().fromJson(listStr, GolfBoxBean.class);
        return mGolfBoxBean;
    }

    public static YueduColumnList getColumeData(Context mContext) {
        String listStr = SharedPreferencesUtils.getData(mContext, SAVE_DATA_COLUMN);
        yueduColumnList = new Gson().fromJson(listStr, YueduColumnList.class);
        return yueduColumnList;
    }

    public static YueduArticleList getArticleData(Context mContext, int column_id, int id) {
        String listStr = SharedPreferencesUtils.getData(mContext, SAVE_DATA_ARTICLE + column_id + " " + id);
        yueduArticleList = new Gson().fromJson(listStr, YueduArticleList.class);
        return yueduArticleList;
    }

    public static YueduColumnList getColumeData(Context mContext, int id) {
        String listStr = SharedPreferencesUtils.getData(mContext, SAVE_DATA_COLUMN + id);
        yueduColumnList = new Gson().fromJson(listStr, YueduColumnList.class);
        return yueduColumnList;
    }

    public static YueduAlbumList getAlbumeData(Context mContext, int id) {
        String listStr = SharedPreferencesUtils.getData(mContext, SAVE_DATA_ALBUM + id);
        yueduAlbumList = new Gson().fromJson(listStr, YueduAlbumList.class);
        return yueduAlbumList;
    }

    /**
     * Stored as the text "true" or "false" under "isChange" and parsed back by getIsChange.
     */
    public static void saveIsChange(Context mContext, boolean SAVE_DATA_IS_CHANGE_SYNCH) {
        SharedPreferencesUtils.saveData(mContext, "isChange",
                String.valueOf(SAVE_DATA_IS_CHANGE_SYNCH));
    }

    public static Boolean getIsChange(Context mContext) {
        String str = SharedPreferencesUtils.getData(mContext, "isChange");
        // A missing key reads as "" and is treated as false; Boolean.valueOf also gives false for
        // any text other than "true" in any case.
        if (str.length() <= 0) {
            str = "false";
        }
        return Boolean.valueOf(str);
    }

    public static void saveGolfBean(Context mContext, Object object) {
        SharedPreferencesUtils.saveData(mContext, SAVE_DATA_GOLF_BOX_DATA,
                new Gson().toJson(object));
    }

    /**
     * Any exception while serializing or saving is printed and swallowed, so the old list stays
     * stored.
     */
    public static synchronized void saveOldMsg(Context context, List<Integer> list) {
        try {
            SharedPreferencesUtils.saveData(context, SAVE_OLD_MSG_DATA,
                    new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized List<Integer> getOldMsg(Context context) {
        List<Integer> listMsg = new ArrayList<>();

        try {
            String listStr = SharedPreferencesUtils.getData(context,
                    SAVE_OLD_MSG_DATA);
            // Empty text parses to null and is replaced with an empty list; malformed JSON throws,
            // is caught, and the method returns the empty list made above.
            listMsg = new Gson().fromJson(listStr,
                    new TypeToken<List<Integer>>() {
                    }.getType());
            if (listMsg == null) {
                listMsg = new ArrayList<>();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return listMsg;

    }

    /**
     * Uses the key "saveTipMsgData", unlike SharedPreferencesUtils.saveTilMsg, so the two keep
     * separate values.
     */
    public static void saveTilMsg(Context context, Map<String, String> map) {
        SharedPreferencesUtils.saveData(context, SAVE_TIP_MSG_DATA,
                new Gson().toJson(map));
    }

    public static Map<String, String> getTipMsg(Context context) {
        String listStr = SharedPreferencesUtils.getData(context,
                SAVE_TIP_MSG_DATA);
        // No try here, so malformed stored JSON throws to the caller; empty text gives null and
        // then an empty map.
        Map<String, String> map = new Gson().fromJson(listStr,
                new TypeToken<Map<String, String>>() {
                }.getType());

        if (map == null) {
            map = new HashMap<String, String>();
        }

        return map;

    }

    public static synchronized void saveLocatList(Context context, List<UserContact> localList) {
        SharedPreferencesUtils.saveData(context,LOCALLIST_DATA,
                new Gson().toJson(localList));
    }

    public static synchronized List<UserContact> getLocatList(Context context){
        String listStr = SharedPreferencesUtils.getData(context,
                LOCALLIST_DATA);
        // Returns null when nothing is stored; there is no empty-list default as in getOldMsg.
        List<UserContact> localList = new Gson().fromJson(listStr,
                new TypeToken<List<UserContact>>() {
                }.getType());
        return localList;
    }

    public static synchronized void saveuserBaseData(Context context, List<UserDetailBase> userBaseList) {
        SharedPreferencesUtils.saveData(context,USERBASE_DATA,
                new Gson().toJson(userBaseList));
    }

    public static synchronized List<UserDetailBase> getUserBaseList(Context context){
        String listStr = SharedPreferencesUtils.getData(context,
                USERBASE_DATA);
        // Same as getLocatList: null when the key holds no data.
        List<UserDetailBase> userBaseList = new Gson().fromJson(listStr,
                new TypeToken<List<UserDetailBase>>() {
                }.getType());
        return userBaseList;
    }


}
