/*
 * Keeps a name-to-DB registry of greenDAO masters and sessions. A name is first registered with a
 * helper class path, and the first get(name) creates the helper by reflection, opens the database
 * and caches a DaoMaster and DaoSession. A helper can also be registered and opened at once
 * through setDatabase(SQLiteOpenHelper). close() releases every helper and master but keeps the
 * entries, so a later get reopens them.
 */
package com.baidu.bdreader.bdnetdisk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.bdreader.BDReaderOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @description: 数据库管理
 */
public class DBManager {

    /**
     * 阅读器数据库名称
     */
    public static final String DATABASE_NAME_READER = "reader";

    /**
     * 数据库映射
     */
    private Map<String, DB> dbs;

    /**
     * Plain HashMap; get, close and both setDatabase methods are synchronized.
     */
    private DBManager() {
        dbs = new HashMap<String, DB>();
    }

    private static class Holder {
        /**
         * The holder class is initialised on the first getInstance call, and class loading makes
         * that creation happen once across threads.
         */
        private static DBManager instance = new DBManager();
    }


    public static DBManager getInstance() {
        return Holder.instance;
    }

    /**
     * 注册映射关系
     */
    public synchronized void setDatabase(String dbname, String helperClassPath) {
        // Only records the helper class path; nothing is opened until get(dbname). A second
        // registration under the same name is ignored.
        DB db = dbs.get(dbname);
        if (db == null) {
            db = new DB();
            db.sqliteOpenHelperPath = helperClassPath;
            dbs.put(dbname, db);
        }
    }

    /**
     * 注册接管映射
     */
    public synchronized void setDatabase(SQLiteOpenHelper __helper) {
        // Keyed by the helper's own database name. The database is opened immediately instead of
        // on the first lookup.
        DB db = dbs.get(__helper.getDatabaseName());
        if (db == null) {
            get(__helper);
        }
    }

    /**
     * 通过数据库名称字符串获取数据库 client
     * 1、字符串转类
     * 2、根据类名实例化对象
     */
    @SuppressWarnings("unchecked")
    public synchronized DB get(final String dbname) {
        DB db = dbs.get(dbname);
        // An entry that is already open is returned as it is.
        if (db != null && db.master != null) {
            return db;
        }
        // An unregistered name yields null.
        if (db == null) {
            return db;
        }
        try {
            DaoMaster master;
            DaoSession session;
            SQLiteDatabase sqlDb = null;
            SQLiteOpenHelper sqlHelper = null;
            Class<OpenHelperable> helperable = OpenHelperable.class;
            // 类名转类
            Class<SQLiteOpenHelper> helperClass = (Class<SQLiteOpenHelper>) Class.forName(db.sqliteOpenHelperPath);
            // An OpenHelperable helper must have a static getInstance(Context), and its database
            // is opened through the reference-counted openDatabase. Any other helper class needs a
            // public no-argument constructor.
            if (helperable.isAssignableFrom(helperClass)) {
                // 获取类中静态方法getInstance
                sqlHelper = (SQLiteOpenHelper) helperClass.getMethod("getInstance", Context.class).invoke(null, BDReaderOpenHelper.mContext);
                sqlDb = ((OpenHelperable) sqlHelper).openDatabase();
            } else {
                // 实例化对象
                sqlHelper = helperClass.newInstance();// 使用的getWriteabledatabase
                sqlDb = sqlHelper.getWritableDatabase();
            }
            // The schema version given to DaoMaster is read from the opened database.
            master = new DaoMaster(sqlDb, sqlDb.getVersion());
            session = master.newSession();
            // A fresh DB replaces the registered entry and carries sqliteOpenHelperPath over;
            // on any failure null is returned and the registered entry is kept.
            String helperClassPath = db.sqliteOpenHelperPath;
            db = new DB();
            db.sqliteOpenHelperPath = helperClassPath;
            db.master = master;
            db.session = session;
            db.helper = sqlHelper;
            dbs.put(dbname, db);
        } catch (Exception e) {
            //数据库打开失败
            e.printStackTrace();
            return null;
        }
        return db;
    }

    /**
     * 通过 SQLiteOpenHelper 获取数据库client
     */
    private synchronized DB get(SQLiteOpenHelper db) {
        // Any failure while opening is swallowed: null is returned and nothing is stored under the
        // name.
        DB dbs = null;
        try {
            SQLiteDatabase sqlDb;
            if (db instanceof OpenHelperable) {
                sqlDb = ((OpenHelperable) db).openDatabase();
            } else {
                sqlDb = db.getWritableDatabase();
            }
            DaoMaster master = new DaoMaster(sqlDb, sqlDb.getVersion());
            DaoSession session = master.newSession();
            dbs = new DB();
            dbs.master = master;
            dbs.session = session;
            dbs.helper = db;
            this.dbs.put(db.getDatabaseName(), dbs);
        } catch (Exception e) {
            //数据库打开失败
        }
        return dbs;
    }

    /**
     * 关闭数据库连接
     */
    public synchronized void close() {
        // Entries stay in the map with master set to null, which makes the next get(name) take the
        // reopen path.
        if (dbs != null) {
            Set<Map.Entry<String, DB>> set = dbs.entrySet();
            for (Map.Entry<String, DB> entry : set) {
                DB db = entry.getValue();
                if (db == null) {
                    continue;
                }
                // For OpenHelperable closeDatabase only closes once its open count reaches zero;
                // the helper reference is then dropped so it is released only once.
                if (db.helper != null) {
                    if (db.helper instanceof OpenHelperable) {
                        ((OpenHelperable) db.helper).closeDatabase();
                        db.helper = null;
                    } else {
                        try {
                            db.helper.close();
                            db.helper = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (db.master != null) {
                    // Identity scopes are cleared before the master is dropped, so no cached
                    // entities remain reachable through old DAO configs.
                    db.master.clear();
                    db.master = null;
                    db.session = null;
                }
            }
        }
    }


    /**
     * Public mutable holder; master and session are null while the database is closed.
     */
    public class DB {
        public String sqliteOpenHelperPath;
        public DaoMaster master;
        public DaoSession session;
        public SQLiteOpenHelper helper;
    }


}
