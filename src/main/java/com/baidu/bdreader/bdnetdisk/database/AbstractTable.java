/*
 * Base for a wrapper around one table. Its constructor fetches the database registered in
 * DBManager under the subclass's name, obtains the subclass's DAO from that session and starts an
 * async session. The abstract methods run before subclass field initializers, so they must return
 * constants. If no database is returned, mDao and asyncSession stay null.
 */
package com.baidu.bdreader.bdnetdisk.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncSession;

/**
 * @description: 表抽象，一个表代表一个dao
 */
public abstract class AbstractTable<T, K> {
    /**
     * 该表关联的数据库名称
     */
    protected abstract String indicateRelyOnDb();

    /**
     * 该表关联的dao类
     */
    protected abstract Class indicateRelyOnDao();

    /**
     * 依赖的数据库连接
     */
    protected DBManager.DB mDb;

    /**
     * 异步会话
     */
    protected AsyncSession asyncSession;

    protected AbstractDao<T, K> mDao;

    public AbstractTable() {
        mDb = DBManager.getInstance().get(indicateRelyOnDb());
        if (mDb != null) {
            mDao = mDb.session.getRealDao(indicateRelyOnDao());
            //异步操作
            asyncSession = mDb.session.startAsyncSession();
        }
    }

}
