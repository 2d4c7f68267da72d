/*
 * DaoMaster over a greenDAO StandardDatabase that wraps the given SQLiteDatabase. DAO configs are
 * registered on demand by DaoSession.getRealDao rather than in the constructor. newSession() uses
 * no identity scope, and clear() empties the identity scope of every registered config.
 */
package com.baidu.bdreader.bdnetdisk.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(SQLiteDatabase db, int version) {
        super(new StandardDatabase(db), version);

    }

    public DaoConfig registerDao(Class<? extends AbstractDao<?, ?>> entityClass) {
        // DaoConfig reads the DAO class's TABLENAME and Properties by reflection. Registering the
        // same class again replaces its earlier config.
        DaoConfig daoConfig = new DaoConfig(db, entityClass);
        this.daoConfigMap.put(entityClass, daoConfig);
        return daoConfig;
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.None, this);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this);
    }

    public void clear() {
        if (daoConfigMap != null) {
            Set<Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig>> set = daoConfigMap
                    .entrySet();
            // Null configs are skipped so that one empty slot does not stop the rest from being
            // cleared.
            for (Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig> map : set) {
                DaoConfig daoConfig = map.getValue();
                if (daoConfig == null) {
                    continue;
                }
                daoConfig.clearIdentityScope();
            }
        }
    }
}
