/*
 * Builds the two greenDAO DAOs for one session over a given database, each from its own copy of
 * the shared DaoConfig, so each session keeps separate identity scopes. It registers them by
 * entity class so the base session can route generic entity calls; clear() empties both scopes.
 */
package com.ralvevo.haoqiu.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig yXUserInfoDaoConfig;
    private final DaoConfig yXGroupInfoDaoConfig;

    private final YXUserInfoDao yXUserInfoDao;
    private final YXGroupInfoDao yXGroupInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning is needed because initIdentityScope sets a scope on the config; without the
        // copy, every session would share one cache.
        yXUserInfoDaoConfig = daoConfigMap.get(YXUserInfoDao.class).clone();
        yXUserInfoDaoConfig.initIdentityScope(type);

        yXGroupInfoDaoConfig = daoConfigMap.get(YXGroupInfoDao.class).clone();
        yXGroupInfoDaoConfig.initIdentityScope(type);

        yXUserInfoDao = new YXUserInfoDao(yXUserInfoDaoConfig, this);
        yXGroupInfoDao = new YXGroupInfoDao(yXGroupInfoDaoConfig, this);

        registerDao(YXUserInfoEntity.class, yXUserInfoDao);
        registerDao(YXGroupInfoEntity.class, yXGroupInfoDao);
    }

    public void clear() {
        yXUserInfoDaoConfig.getIdentityScope().clear();
        yXGroupInfoDaoConfig.getIdentityScope().clear();
    }

    public YXUserInfoDao getYXUserInfoDao() {
        return yXUserInfoDao;
    }

    public YXGroupInfoDao getYXGroupInfoDao() {
        return yXGroupInfoDao;
    }

}
