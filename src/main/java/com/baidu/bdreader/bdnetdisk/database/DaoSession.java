/*
 * Session that creates DAOs lazily. getRealDao first asks greenDAO for a registered DAO. If there
 * is none, it registers a config with the master, gives it the session's identity scope type,
 * constructs the DAO by reflection and caches it in the session for later calls.
 */
package com.baidu.bdreader.bdnetdisk.database;

import java.lang.reflect.Constructor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoMaster master;
    private final IdentityScopeType type;

    public DaoSession(Database db, IdentityScopeType type, DaoMaster master) {
        super(db);
        this.type = type;
        this.master = master;
    }

    @SuppressWarnings("unchecked")
    public synchronized AbstractDao<?, ?> getRealDao(Class<? extends AbstractDao<?, ?>> entityClass) {
        AbstractDao<?, ?> realDao;
        try {
            realDao = super.getDao(entityClass);
        } catch (Exception e) {
            // 如果daoConfigMap中不存在这个类的dao
            try {
                final DaoConfig realDaoConfig = master.registerDao(entityClass);
                // The scope follows the session type, which is None for sessions from
                // newSession().
                realDaoConfig.initIdentityScope(type);
                final Constructor<?> constructor = entityClass.getDeclaredConstructor(DaoConfig.class, DaoSession.class);
                final AbstractDao dao = (AbstractDao) constructor.newInstance(realDaoConfig, this);
                // The DAO is stored under the DAO class itself, the same key super.getDao is asked
                // with, so the next call takes the fast path.
                registerDao(entityClass, dao);
                realDao = dao;
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
        return realDao;
    }
}
