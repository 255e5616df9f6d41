package com.ralvevo.haoqiu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.dao.DaoMaster;
import com.ralvevo.haoqiu.db.dao.DaoSession;
import com.ralvevo.haoqiu.db.dao.YXGroupInfoDao;
import com.ralvevo.haoqiu.db.dao.YXUserInfoDao;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide holder of one greenDAO open helper; the database file is per member id, so
 * switching member closes the old helper and opens another file.
 */
public class DBInterface {
    private final String TAG = DBInterface.class.getName();
    private static final Logger log = LoggerFactory.getLogger(DBInterface.class);

    private Context context = null;
    private DaoMaster.DevOpenHelper openHelper;
    private int loginMemberId = 0;

    private DBInterface() {

    }

    private static DBInterface dbInterface = null;

    /**
     * Double-checked lazy creation. The field is not volatile, so publication relies on the
     * synchronized block only for threads that enter it.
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


    public void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;

            context = null;
            loginMemberId = 0;
        }
    }

    /**
     * Returns silently when a context is given but nobody is logged in. Throws on a null context
     * or a member id of zero or less. Repeating the same context and member is a no-op.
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

        if (context == ct && loginMemberId == memberId) {
            return;
        }

        // close() resets context and loginMemberId, so it runs before they are stored
        close();

        context = ct;
        loginMemberId = memberId;

        GLog.d(TAG, "DB init" + memberId);

        // One file per member, e.g. member 1024 uses "golf_im_1024.db".
        String dbName = "golf_im_" + memberId + ".db";
        DaoMaster.DevOpenHelper tmpHelper = new DaoMaster.DevOpenHelper(ct, dbName, null);
        GLog.d(TAG, "DB init" + tmpHelper);
        openHelper = tmpHelper;
    }

    /**
     * Each call builds a new DaoMaster and DaoSession, so entity identity caches are not shared
     * between calls.
     */
    private DaoSession openReadableDb() {
        if (!isInitOk()) {
            return null;
        }
        SQLiteDatabase db = openHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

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
     * member, but still returns false. The caller's current operation is dropped and only later
     * calls see the helper.
     */
    private boolean isInitOk() {
        if (openHelper == null) {
            GLog.d(TAG, "DBInterface#isInit not success or start,cause by openHelper is null");
            initDbHelp(HaoQiuApplication.getContext(), UserManager.getMemberId(HaoQiuApplication.getContext()));
            return false;
        }

        return true;
    }

    /**
     * A null entity or an uninitialised database makes this a no-op. Any exception is logged, not
     * thrown. Each openWritableDb() call creates a separate session.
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
     * Only the insert itself is guarded, so exceptions from opening the database propagate to the
     * caller.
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
     * Plain insert: a row with an existing key raises from the DAO and is not caught here.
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
     * Matches on the Yx_account column, not a key. Returns null when nothing matches or the
     * database is not ready.
     */
    public YXUserInfoEntity getYXSessionId(String sessionId) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXUserInfoDao().queryBuilder()
                .where(YXUserInfoDao.Properties.Yx_account.eq(sessionId))
                .limit(1).build().unique();
    }

    public YXGroupInfoEntity getYXGroupId(String gropId) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXGroupInfoDao().queryBuilder()
                .where(YXGroupInfoDao.Properties.Im_group_id.eq(gropId))
                .limit(1).build().unique();
    }

    /**
     * The id must be a decimal long because it is the primary key; otherwise parseLong throws. An
     * empty string deletes nothing.
     */
    public void deleteNote(String imGroupId) {
        YXGroupInfoDao yxGroupInfoDao = openReadableDb().getYXGroupInfoDao();
        if (!imGroupId.isEmpty()) {
            yxGroupInfoDao.deleteByKey(Long.parseLong(imGroupId));
        }
    }

    /**
     * Rows whose Extended1 column equals the argument. Returns null when the database is not ready
     * and an empty list when nothing matches.
     */
    public List  getIsMute(String imRemind) {
        if (openReadableDb() == null) {
            return null;
        }
        return openReadableDb().getYXGroupInfoDao().queryBuilder()
                .where(YXGroupInfoDao.Properties.Extended1.eq(imRemind)).list();
    }
}
