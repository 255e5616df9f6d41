/*
 * Wraps one preferences file, "pytx", storing strings, ints, booleans, JSON string lists and
 * Java-serialized objects as Base64 text. Writers call init, which reopens the file and makes a
 * fresh editor in the static fields, then put one value and commit synchronously; most readers
 * open the file directly and give their own default. Defaults differ: getBoolean gives true,
 * GetIsAit and getIsInitData give false, getInt gives 0 and string getters give "". The typed list
 * and map helpers at the end store serialized copies under their own keys, separate from the JSON
 * that BasicDataManager writes.
 */
package com.ralvevo.haoqiu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.valralia.tf.yuedu.YueduAlbumList;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;

import com.ta.utdid2.android.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPreferencesUtils {
    /**
     * The editor is created here without a commit; every caller commits after putting its value.
     */
    @SuppressLint("CommitPrefEdits")
    private static void init(Context context) {
        mSharedPreferences = context.getSharedPreferences(DATA_NAME, 0);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * 清空数据
     *
     * @param context
     */
    public static void clearData(Context context, String data) {
        init(context);
        // Stores an empty string instead of removing the key, so the key still exists and getData
        // returns "" for it.
        mEditor.putString(data, "");
        mEditor.commit();
    }

    /**
     * Replaced on every init call, so each writer uses the editor its own init just created.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;

    private static final String DATA_NAME = "pytx";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String CircleId = "CIRCLEID";

    public static void saveUserName(Context context, String userName) {
        init(context);
        mEditor.putString(USER_NAME, userName);
        mEditor.commit();
    }


    public static void saveBoolean(Context context, String name,
                                   Boolean value) {
        init(context);
        mEditor.putBoolean(name, value);
        mEditor.commit();
    }

    public static boolean getBoolean(Context context, String name) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);
        // A missing key reads as true, unlike GetIsAit and getIsInitData, which default to false.
        return mPreferences.getBoolean(name, true);
    }

    public static void saveInt(Context context, String name, int value) {
        init(context);
        mEditor.putInt(name, value);
        mEditor.commit();
    }

    public static int getInt(Context context, String name) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);
        return mPreferences.getInt(name, 0);
    }

    public static void saveUserPasword(Context context, String pwd) {
        init(context);
        mEditor.putString(USER_PASSWORD, pwd);
        mEditor.commit();
    }

    public static void saveData(Context ctx, String key, String value) {
        init(ctx);
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public static String getData(Context ctx, String key) {

        // A null context or empty key returns "" without touching storage, the same result as a
        // missing key.
        if (ctx == null || TextUtils.isEmpty(key)) {

            return "";
        }
        SharedPreferences mPreferences = ctx.getSharedPreferences(DATA_NAME, 0);

        return mPreferences.getString(key, "");
    }

    public static String getUserPassword(Context context) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);

        return mPreferences.getString(USER_PASSWORD, "");
    }

    public static String getUserName(Context context) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);

        return mPreferences.getString(USER_NAME, "");
    }

    public static void setSerializableObj(Context context, String key, Object obj) {
        byte[] buf;
        String oAuth_Base64 = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Every object reachable from obj must be Serializable; otherwise the exception is
            // printed and nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            buf = baos.toByteArray();
            // The serialized bytes become Base64 text so they fit in a string preference;
            // getSerializable reverses this.
            oAuth_Base64 = new String(Base64.encode(buf, 0));
            init(context);
            mEditor.putString(key, oAuth_Base64);
            mEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getSerializable(Context context, String key) {
        Object serObj = null;
        init(context);
        // A missing key gives null; a class or stream error while reading the object is printed
        // and also gives null.
        if (mSharedPreferences.contains(key)) {
            String productBase64 = mSharedPreferences.getString(key, null);
            byte[] base64 = Base64.decode(productBase64.getBytes(), 0);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            try {
                ObjectInputStream bis = new ObjectInputStream(bais);
                serObj = bis.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serObj;
    }

    public static void saveIsAit(Context context, String key, boolean value) {
        init(context);
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public static boolean GetIsAit(Context context, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);
        return mPreferences.getBoolean(key, false);
    }

    public static void removeIsAit(Context context, String key) {
        init(context);
        mEditor.remove(key);
        mEditor.commit();
    }

    public static void setDataList(Context context, String tag, List<String> datalist) {
        init(context);
        JSONArray jsonArray = new JSONArray();
        // init has already run, but a null or empty list returns before any write, so the list
        // stored earlier stays as it was.
        if (null == datalist || datalist.size() <= 0)
            return;
        for (int i = 0; i < datalist.size(); i++)
            jsonArray.put(datalist.get(i));
        mEditor.putString(tag, jsonArray.toString());
        mEditor.commit();
    }

    public static List<String> getDataList(Context context, String tag) {
        init(context);
        List<String> datalist = new LinkedList<String>();
        try {
            String dataStr = mSharedPreferences.getString(tag, "");
            if ("" != dataStr.toString()) {
                // Malformed stored text throws here, before any element is added, so the caller
                // gets an empty list.
                JSONArray jsonArray = new JSONArray(dataStr);
                for (int i = 0; i < jsonArray.length(); i++)
                    datalist.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datalist;
    }

    public static void saveIsInitData(Context context, String key, boolean value) {
        init(context);
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public static boolean getIsInitData(Context context, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(DATA_NAME, 0);
        return mPreferences.getBoolean(key, false);
    }

    // Lists and maps kept as serialized objects, for the contact, chat and reading screens.

    private static final String LOCAL_CONTACTS = "LOCAL_CONTACTS";
    /**
     * Keys for the serialized helpers below; album entries append the id, e.g. id 5 uses
     * "ALBUM_DATA_5".
     */
    private static final String USER_BASE_LIST = "USER_BASE_LIST";
    private static final String TIP_MSG = "TIP_MSG";
    private static final String ALBUM_DATA = "ALBUM_DATA_";

    public static void saveLocatList(Context context, List<UserContact> list) {
        // Copies into an ArrayList so the stored class is always ArrayList; a null list throws
        // from that constructor before anything is saved.
        setSerializableObj(context, LOCAL_CONTACTS, new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    public static List<UserContact> getLocatList(Context context) {
        Object o = getSerializable(context, LOCAL_CONTACTS);
        // Anything that is not a List, including null for a missing key, becomes a new empty list;
        // the elements' type is not checked.
        return o instanceof List ? (List<UserContact>) o : new ArrayList<UserContact>();
    }

    public static void saveuserBaseData(Context context, List<UserDetailBase> list) {
        setSerializableObj(context, USER_BASE_LIST, new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    public static List<UserDetailBase> getUserBaseList(Context context) {
        Object o = getSerializable(context, USER_BASE_LIST);
        return o instanceof List ? (List<UserDetailBase>) o : new ArrayList<UserDetailBase>();
    }

    public static void saveTilMsg(Context context, Map<String, String> map) {
        // Stored as a HashMap copy; getTipMsg returns an empty map when nothing readable is
        // stored.
        setSerializableObj(context, TIP_MSG, new HashMap<>(map));
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getTipMsg(Context context) {
        Object o = getSerializable(context, TIP_MSG);
        return o instanceof Map ? (Map<String, String>) o : new HashMap<String, String>();
    }

    public static void saveAlbumData(Context context, int id, YueduAlbumList data) {
        setSerializableObj(context, ALBUM_DATA + id, data);
    }

    public static YueduAlbumList getAlbumeData(Context context, int id) {
        Object o = getSerializable(context, ALBUM_DATA + id);
        // Returns null when the key is missing or holds some other type.
        return o instanceof YueduAlbumList ? (YueduAlbumList) o : null;
    }
}
