/*
 * Gives the whole process one access point to an SQLite file for each logged-in member, holding
 * the open helper together with the context and member id it was built for. Every data method
 * first goes through isInitOk, which tries to initialise lazily from the application context. When
 * that still yields no helper, the method gives up with null, 0, an empty list or no change. Group
 * and user profile records go through a greenDAO DaoSession built fresh on each open call.
 * Private-message, session and user-info rows use raw SQL on the writable database from imDb.
 * Switching member closes the old helper, so later calls use that member's file.
 */
package com.ralvevo.haoqiu.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.dao.DaoMaster;
import com.ralvevo.haoqiu.db.dao.DaoSession;
import com.ralvevo.haoqiu.db.dao.IMTables;
import com.ralvevo.haoqiu.db.dao.YXGroupInfoDao;
import com.ralvevo.haoqiu.db.dao.YXUserInfoDao;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imservice.IMContants;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBInterface {
    private final String TAG = DBInterface.class.getName();
    private static final Logger log = LoggerFactory.getLogger(DBInterface.class);

    /**
     * context and loginMemberId record what the current openHelper was built for; initDbHelp
     * compares them to skip reopening, and close clears them together with the helper.
     */
    private Context context = null;
    private DaoMaster.DevOpenHelper openHelper;
    private int loginMemberId = 0;

    private DBInterface() {

    }

    private static DBInterface dbInterface = null;

    /**
     * Created lazily on first call; the second null check inside the class lock keeps two threads
     * that both passed the first check from each building an instance.
     */
    public static DBInterface getInstance() {
        if (DBInterface.dbInterface == null) {
            synchronized (DBInterface.class) {
                if (DBInterface.dbInterface == null) {
                    DBInterface.dbInterface = new DBInterface();
                }
            }
        }

        return DBInterface.dbInterface;
    }


    /**
     * Does nothing when no helper is open, so calling it twice has no further effect; after it,
     * the next data call re-initialises through isInitOk.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;

            context = null;
            loginMemberId = 0;
        }
    }

    /**
     * Outcomes in order: a non-null context with no logged-in user returns quietly and keeps the
     * current helper; a null context or a memberId of 0 or less throws; the same context and
     * member as now is a no-op; anything else closes the current helper and opens a new one.
     */
    public void initDbHelp(Context ct, int memberId) {

        if (null != ct) {
            if (!UserManager.isLogin(ct)) {
                return;
            }
        }

        if (null == ct || memberId <= 0) {
            throw new RuntimeException("int DB exception");
        }

        // The Context is compared by identity, so a different Context object for the same member
        // still reopens the helper.
        if (context == ct && loginMemberId == memberId) {
            return;
        }

        // close() resets context and loginMemberId, so it runs before they are stored
        close();

        context = ct;
        loginMemberId = memberId;

        GLog.d(TAG, "DB init" + memberId);

        // One file per member, e.g. memberId 42 gives golf_im_42.db, so each member's data sits in
        // its own file.
        String dbName = "golf_im_" + memberId + ".db";
        // Building the helper does not open the file; it is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        DaoMaster.DevOpenHelper tmpHelper = new DaoMaster.DevOpenHelper(ct, dbName, null);
        GLog.d(TAG, "DB init" + tmpHelper);
        openHelper = tmpHelper;
    }

    /**
     * Each call wraps the helper's database in a new DaoMaster and DaoSession, so every session
     * starts with its own empty entity cache (DaoSession clones its configs); null means
     * initialisation was not possible.
     */
    private DaoSession openReadableDb() {
        if (!isInitOk()) {
            return null;
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Same as openReadableDb but on the writable database, which the insert paths need.
     */
    private DaoSession openWritableDb() {
        if (!isInitOk()) {
            return null;
        }

        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * When uninitialised, this tries to initialise from the application context and current
     * member, and returns whether a helper is now available.
     */
    private boolean isInitOk() {
        if (openHelper == null) {
            GLog.d(TAG, "DBInterface#isInit not success or start,cause by openHelper is null");
            // With no user logged in, initDbHelp returns without a helper and this returns false;
            // a logged-in member id of 0 or less makes it throw, and that exception reaches the
            // caller.
            initDbHelp(HaoQiuApplication.getContext(), UserManager.getMemberId(HaoQiuApplication.getContext()));
            return openHelper != null;
        }

        return true;
    }

    /**
     * Writes or overwrites the entity through greenDAO's insertOrReplace; any exception, including
     * one from opening the database, is logged and swallowed, so callers see no failure.
     */
    public void insertOrUpdateYXUserInfo(YXUserInfoEntity yxUserInfoEntity) {
        try {
            if (yxUserInfoEntity == null) {
                return;
            }
            if (openWritableDb() == null) {
                return;
            }
            if (openWritableDb().getYXUserInfoDao() == null) {
                return;
            }
            openWritableDb().getYXUserInfoDao().insertOrReplace(yxUserInfoEntity);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Unlike the user variant, only insertOrReplace sits inside the try, so failures while opening
     * the database propagate; a stored row with the same IM_GROUP_ID is replaced.
     */
    public void insertOrUpdateYXGroupInfo(YXGroupInfoEntity yxGroupInfoEntity) {

        if (yxGroupInfoEntity == null) {
            return;
        }
        if (openWritableDb() == null) {
            return;
        }
        if (openWritableDb().getYXGroupInfoDao() == null) {
            return;
        }
        YXGroupInfoDao yxGroupInfoDao = openWritableDb().getYXGroupInfoDao();
        try {

            yxGroupInfoDao.insertOrReplace(yxGroupInfoEntity);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Plain insert with no catch: any exception from the insert reaches the caller.
     */
    public void insertYXUserInfo(YXUserInfoEntity yxUserInfoEntity) {
        if (yxUserInfoEntity == null) {
            return;
        }
        if (openWritableDb() == null) {
            return;
        }
        if (openWritableDb().getYXUserInfoDao() == null) {
            return;
        }
        openWritableDb().getYXUserInfoDao().insert(yxUserInfoEntity);
    }

    /**
     * Looks up by the Yx_account column; limit(1) keeps unique() from failing on several matches,
     * and no match gives null.
     */
    public YXUserInfoEntity getYXUserInfo(String sessionId) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXUserInfoDao().queryBuilder()
                .where(YXUserInfoDao.Properties.Yx_account.eq(sessionId))
                .limit(1).build().unique();
    }

    /**
     * Same lookup for groups, matching groupId against the IM_GROUP_ID primary key.
     */
    public YXGroupInfoEntity getYXGroupInfo(String groupId) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXGroupInfoDao().queryBuilder()
                .where(YXGroupInfoDao.Properties.Im_group_id.eq(groupId))
                .limit(1).build().unique();
    }

    /**
     * Parses imGroupId as the long primary key and deletes that group row; an empty string does
     * nothing, a non-numeric one throws NumberFormatException and null throws
     * NullPointerException.
     */
    public void deleteNote(String imGroupId) {
        if (openReadableDb() == null) {
            return;
        }
        YXGroupInfoDao yxGroupInfoDao = openReadableDb().getYXGroupInfoDao();
        if (!imGroupId.isEmpty()) {
            yxGroupInfoDao.deleteByKey(Long.parseLong(imGroupId));
        }
    }

    /**
     * Returns the raw list of group entities whose EXTENDED1 equals imRemind, an empty list if
     * none match, or null when the database cannot be opened.
     */
    public List  getIsMute(String imRemind) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXGroupInfoDao().queryBuilder()
                .where(YXGroupInfoDao.Properties.Extended1.eq(imRemind)).list();
    }

    // ---------------------------------------------------------------------------------------
    // 私信 (旧 IM) 的消息、会话、用户资料: 表见 IMTables, 所有条件都以参数传入。

    private SQLiteDatabase imDb() {
        // All raw-SQL methods below use the writable database, even for reads; null means no
        // helper could be initialised.
        if (!isInitOk()) {
            return null;
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * 保存消息: 有本地 id 的按 id 更新; 否则同一会话里已有相同服务端 msgId (>0) 的更新那一行; 都没有就插入, 并回填本地 id。
     */
    public void batchInsertOrUpdateMessage(List<MessageEntity> list) {
        SQLiteDatabase db = imDb();
        if (db == null || list == null) {
            return;
        }
        // One transaction for the whole list: if any step throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (MessageEntity m : list) {
                ContentValues v = IMTables.toValues(m);
                int rows = 0;
                // Matching order for each message: the local ID when positive, else SESSION_ID
                // plus server MSG_ID when positive. A message with neither, or whose update
                // touched no row, is inserted. E.g. id 0 and msgId 77 in session s matching a
                // stored row updates that row and leaves the entity's id at 0.
                if (m.getId() > 0) {
                    rows = db.update(IMTables.MESSAGE, v, "ID=?", new String[]{String.valueOf(m.getId())});
                } else if (m.getMsgId() > 0) {
                    rows = db.update(IMTables.MESSAGE, v, "SESSION_ID=? AND MSG_ID=?",
                            new String[]{m.getSessionId(), String.valueOf(m.getMsgId())});
                }
                if (rows == 0) {
                    // insert returns the new rowid, or -1 on failure, and that value is stored as
                    // the id after narrowing to int.
                    m.setId((int) db.insert(IMTables.MESSAGE, null, v));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 一页历史消息: 会话里本地 id 不大于 lastId 的最新 count 条 (新的在前)。memberId 已包含在会话 id 里。
     */
    public List<MessageEntity> getHistoryMsg(String sessionId, long lastId, long lastTime, int count, int memberId) {
        List<MessageEntity> list = new ArrayList<MessageEntity>();
        SQLiteDatabase db = imDb();
        if (db == null) {
            return list;
        }
        // ID<=lastId includes the row lastId itself, and ID DESC with the count limit takes the
        // newest rows at or below it; e.g. lastId 100 and count 20 returns up to 20 rows with the
        // highest IDs not above 100.
        Cursor c = db.query(IMTables.MESSAGE, null, "SESSION_ID=? AND ID<=?",
                new String[]{sessionId, String.valueOf(lastId)}, null, null, "ID DESC", String.valueOf(count));
        try {
            while (c.moveToNext()) {
                list.add(IMTables.readMessage(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** 会话里最新一条消息的本地 id, 没有消息时为 0。 */
    public Long getLastMessageId(String sessionId, int memberId) {
        return queryLong("SELECT MAX(ID) FROM " + IMTables.MESSAGE + " WHERE SESSION_ID=?", sessionId);
    }

    /** 会话里最新一条消息的时间, 没有消息时为 0。 */
    public Long getLastMessageTime(String sessionId, int memberId) {
        return queryLong("SELECT MAX(CREAT_DATE) FROM " + IMTables.MESSAGE + " WHERE SESSION_ID=?", sessionId);
    }

    /**
     * Reads the first column of the first row as a long. It returns 0 when the database is
     * unavailable, no row comes back, or the value is NULL, which is what MAX gives for a session
     * with no messages.
     */
    private Long queryLong(String sql, String... args) {
        SQLiteDatabase db = imDb();
        if (db == null) {
            return 0L;
        }
        Cursor c = db.rawQuery(sql, args);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0L;
        } finally {
            c.close();
        }
    }

    /** 把会话里发给 memberId 的消息都标成已读。 */
    public void setIsRead(String sessionId, int memberId) {
        SQLiteDatabase db = imDb();
        if (db == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("IS_READ", 1);
        // Only unread rows addressed to memberId change; messages with another TO_ID, such as
        // those the member sent, keep their IS_READ value.
        db.update(IMTables.MESSAGE, v, "SESSION_ID=? AND TO_ID=? AND IS_READ=0",
                new String[]{sessionId, String.valueOf(memberId)});
    }

    public void deleteMessageByMsgId(long msgId) {
        SQLiteDatabase db = imDb();
        if (db != null) {
            // Matches MSG_ID in every session, not only one.
            db.delete(IMTables.MESSAGE, "MSG_ID=?", new String[]{String.valueOf(msgId)});
        }
    }

    public void delectMessageBySessionId(String sessionId) {
        SQLiteDatabase db = imDb();
        if (db != null) {
            // Removes the messages only; the session row in IMTables.SESSION stays.
            db.delete(IMTables.MESSAGE, "SESSION_ID=?", new String[]{sessionId});
        }
    }

    /** 会话里发给 memberId 的未读消息数。 */
    public int getUnReadCountBySessionId(String sessionId, int memberId) {
        // COUNT returns one non-NULL row, so the result is 0 only when nothing matches or the
        // database is unavailable.
        return queryLong("SELECT COUNT(*) FROM " + IMTables.MESSAGE + " WHERE SESSION_ID=? AND TO_ID=? AND IS_READ=0",
                sessionId, String.valueOf(memberId)).intValue();
    }

    /** 会话里所有图片消息的地址, 按时间先后。 */
    public List<String> getAllImageURLs(String sessionId, int memberId) {
        List<String> urls = new ArrayList<String>();
        SQLiteDatabase db = imDb();
        if (db == null) {
            return urls;
        }
        // CREAT_DATE ASC with ID ASC as tie-break keeps images with equal timestamps in local id
        // order.
        Cursor c = db.query(IMTables.MESSAGE, new String[]{"MSG_BODY"}, "SESSION_ID=? AND MSG_TYPE=?",
                new String[]{sessionId, String.valueOf(IMContants.MSG_TYPE_IMAGE)}, null, null, "CREAT_DATE ASC, ID ASC");
        try {
            while (c.moveToNext()) {
                urls.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return urls;
    }

    public SessionEntity getSessionBySessionId(String sessionId) {
        SQLiteDatabase db = imDb();
        if (db == null) {
            return null;
        }
        // The "1" limit returns at most one row; no match yields null.
        Cursor c = db.query(IMTables.SESSION, null, "SESSION_ID=?", new String[]{sessionId}, null, null, null, "1");
        try {
            return c.moveToFirst() ? IMTables.readSession(c) : null;
        } finally {
            c.close();
        }
    }

    /** 按会话 id 保存: 已有的更新, 没有的插入。 */
    public void batchInsertOrUpdateSession(List<SessionEntity> list) {
        SQLiteDatabase db = imDb();
        if (db == null || list == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (SessionEntity s : list) {
                ContentValues v = IMTables.toValues(s);
                // Updates by SESSION_ID first, and only when that changed no row is the session
                // inserted with its new rowid stored as id; the whole list shares one transaction
                // like the message batch.
                if (db.update(IMTables.SESSION, v, "SESSION_ID=?", new String[]{s.getSessionId()}) == 0) {
                    s.setId((int) db.insert(IMTables.SESSION, null, v));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** 列表里显示的 (未删除的) 会话, 最近更新的在前, 带未读数。 */
    public List<RecentInfo> getAllSession() {
        List<RecentInfo> list = new ArrayList<RecentInfo>();
        SQLiteDatabase db = imDb();
        if (db == null) {
            return list;
        }
        List<SessionEntity> sessions = new ArrayList<SessionEntity>();
        // Sessions are read into a list and the cursor closed before toRecentInfo runs, since each
        // conversion issues its own unread-count query.
        Cursor c = db.query(IMTables.SESSION, null, "IS_SHOW=1 AND IS_DELECT=0", null, null, null, "UPDATE_DATE DESC");
        try {
            while (c.moveToNext()) {
                sessions.add(IMTables.readSession(c));
            }
        } finally {
            c.close();
        }
        for (SessionEntity s : sessions) {
            list.add(toRecentInfo(s));
        }
        return list;
    }

    public RecentInfo getRecentInfoBySessionId(String sessionId) {
        SessionEntity s = getSessionBySessionId(sessionId);
        return s == null ? null : toRecentInfo(s);
    }

    private RecentInfo toRecentInfo(SessionEntity s) {
        // Takes the part before the first colon as the member's own id for the unread count; e.g.
        // "12:34" gives 12, an id with no colon gives 0, and a non-numeric prefix throws
        // NumberFormatException.
        String[] ids = s.getSessionId().split(":", 2);
        int ownId = ids.length > 1 ? Integer.parseInt(ids[0]) : 0;
        RecentInfo info = new RecentInfo();
        info.setSessionId(s.getSessionId());
        info.setPeerId(s.getPeerId());
        info.setPeerName(s.getPeerName());
        info.setSessionTitle(s.getSessionTitle());
        info.setIcon(s.getIcon());
        info.setLatestMsg(s.getLatestMsg());
        info.setLatestMsgId(s.getLatestMsgId());
        info.setLatestMsgType(s.getLatestMsgType());
        info.setUpdateDate(s.getUpdateDate());
        info.setUnReadCnt(getUnReadCountBySessionId(s.getSessionId(), ownId));
        return info;
    }

    /** 有未读消息 (发给 memberId) 的会话个数。 */
    public int getUnreadSessionCount(int memberId) {
        // DISTINCT counts each session once however many unread messages it holds; e.g. 3 unread
        // in one session and 1 in another gives 2.
        return queryLong("SELECT COUNT(DISTINCT SESSION_ID) FROM " + IMTables.MESSAGE + " WHERE TO_ID=? AND IS_READ=0",
                String.valueOf(memberId)).intValue();
    }

    /** 从列表里删掉会话 (标记删除; 之后有新消息时会话重新出现)。 */
    public void deleteSession(String sessionId) {
        SQLiteDatabase db = imDb();
        if (db == null) {
            return;
        }
        ContentValues v = new ContentValues();
        // Only flags the row: getAllSession then skips it, while getSessionBySessionId still finds
        // it and its messages remain.
        v.put("IS_DELECT", 1);
        db.update(IMTables.SESSION, v, "SESSION_ID=?", new String[]{sessionId});
    }

    public void insertOrUpdateUserInfo(UserInfoEntity info) {
        if (info != null) {
            // Null is ignored; a single entity goes through the list version and its transaction.
            insertOrUpdateUserInfo(Collections.singletonList(info));
        }
    }

    /** 按 memberId 保存用户资料, 已有的替换。 */
    public void insertOrUpdateUserInfo(List<UserInfoEntity> list) {
        SQLiteDatabase db = imDb();
        if (db == null || list == null) {
            return;
        }
        db.beginTransaction();
        try {
            for (UserInfoEntity u : list) {
                // CONFLICT_REPLACE deletes any row clashing on a unique or primary key before
                // inserting, so the new values replace the old row whole rather than merging with
                // it.
                db.insertWithOnConflict(IMTables.USER, null, IMTables.toValues(u), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public UserInfoEntity getUserInfoByMemberId(int memberId) {
        SQLiteDatabase db = imDb();
        if (db == null) {
            return null;
        }
        // At most one row; null when the member has no stored profile.
        Cursor c = db.query(IMTables.USER, null, "MEMBER_ID=?", new String[]{String.valueOf(memberId)}, null, null, null, "1");
        try {
            return c.moveToFirst() ? IMTables.readUser(c) : null;
        } finally {
            c.close();
        }
    }
}
