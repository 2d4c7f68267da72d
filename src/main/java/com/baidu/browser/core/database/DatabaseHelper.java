/*
 * Opens one SQLite file through SQLiteOpenHelper and is where operations and queries reach the
 * database. Schema creation and upgrades are handed to the IDbVersionManager that DbManager holds
 * under the same file name. createTable turns the BdTable and BdDbColumn annotations on a model
 * class into CREATE TABLE and CREATE INDEX statements. Writes go through executeOperation, which
 * shares one lazily opened writable handle cached in writableDb. Reads open a readable handle per
 * call, either on the caller's thread or on a new thread for the async forms. Failures are logged
 * and turned into null, -1 or a silent return rather than thrown, except during create and
 * upgrade.
 */
package com.baidu.browser.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.browser.core.database.annotation.BdDbColumn;
import com.baidu.browser.core.database.annotation.BdTable;
import com.baidu.browser.core.database.callback.DbQueryCallBack;
import com.baidu.browser.core.database.callback.DbQueryCountCallBack;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DatabaseHelper extends SQLiteOpenHelper {

    private int version = 0;
    private String mFileName;
    private Context mContext;

    /**
     * Cached by openWritableDb and reused by every executeOperation; it stays null while opening
     * fails, so the next call tries again.
     */
    private SQLiteDatabase writableDb = null;

    public DatabaseHelper(String fileName, Context context, int version) {
        super(context, fileName, null, version);
        // Called before the fields below are set, so an override of enableWriteAheadLogging cannot
        // rely on mFileName or mContext yet.
        this.enableWriteAheadLogging();
        this.version = version;
        mFileName = fileName;
        mContext = context;
    }

    protected void enableWriteAheadLogging() {
        // setWriteAheadLoggingEnabled exists from API 16, so older devices keep the default
        // journal mode.
        if (Build.VERSION.SDK_INT >= 16) {
            this.setWriteAheadLoggingEnabled(true);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The version info is looked up by file name; a file with nothing registered in DbManager
        // gets no tables, though the helper still records the new version.
        final DbVersionInfo item = DbManager.getInstance().getVersionInfo(mFileName);
        if (item != null) {
            // Exceptions are logged and rethrown, so SQLiteOpenHelper rolls back and does not
            // record the new version when the schema step fails.
            try {
                // The manager receives item.version, the registered version, not the constructor's
                // version argument.
                item.versionManager.onCreate(item.version, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        final DbVersionInfo item = DbManager.getInstance().getVersionInfo(mFileName);
        if (item != null) {
            // As in onCreate, a failed upgrade is logged and rethrown, so the new version number
            // is not stored.
            try {
                item.versionManager.onUpgrade(oldVersion, newVersion, db, mFileName);
            } catch (Exception e) {
                Log.d("database", " open exception: error: " + e);
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Opening a file whose stored version is higher than the requested one fails here; through
        // openWritableDb that failure is caught, writableDb stays null and executeOperation
        // returns without doing anything.
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to "
                + newVersion);

    }

    /**
     * Runs one write on the shared writable handle by dispatching on the operation's concrete
     * class; the count or row id that executeOnDb returns is dropped, and a DbOperation of any
     * other class is ignored.
     */
    void executeOperation(DbOperation operation) {
        if (operation == null) {
            return;
        }

        try {
            SQLiteDatabase db = openWritableDb();

            // Null means opening failed, see openWritableDb.
            if (db == null) {
                return;
            }

            if (operation instanceof DeleteOperation) {
                ((DeleteOperation) operation).executeOnDb(db);
            } else if (operation instanceof InsertOperation) {
                ((InsertOperation) operation).executeOnDb(db);
            } else if (operation instanceof UpdateOperation) {
                ((UpdateOperation) operation).executeOnDb(db);
            } else if (operation instanceof ReplaceOperation) {
                ((ReplaceOperation) operation).executeOnDb(db);
            }
        } catch (Exception e) {
            // Exceptions from the operation are only logged, so the caller gets no signal.
            Log.d("BdDbOperator", "::open Exception:" + e);
        }
    }

    /**
     * Synchronized so concurrent callers share one handle and the first open is not entered twice;
     * catching Error as well keeps a failed open from escaping, and the result is then null.
     */
    synchronized SQLiteDatabase openWritableDb() {

        try {
            if (writableDb == null) {
                writableDb = getWritableDatabase();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return writableDb;
    }

    /**
     * 创建表
     */
    void createTable(Class<? extends BdDbDataModel> model, SQLiteDatabase db) {
        // Builds one CREATE TABLE IF NOT EXISTS statement from the model's annotations, then its
        // indexes. Example: table t with an INTEGER field id marked primaryKey and autoIncrement
        // and a TEXT field title marked notNull, neither nullable, gives CREATE TABLE IF NOT
        // EXISTS t (id INTEGER PRIMARY KEY AUTOINCREMENT , title TEXT NOT NULL  );
        try {
            StringBuilder createSqlBuilder = new StringBuilder();
            BdTable tabelAnnotation = DbManager.getInstance().getTableAnnotation(model);

            // Without a table name nothing is built or run.
            if (tabelAnnotation == null || TextUtils.isEmpty(tabelAnnotation.name())) {
                return;
            }

            // Filled while walking the fields and used once the table exists: single-column
            // indexes, the columns and name of a composite primary key, and named multi-column
            // index groups.
            Vector<Pair<String, String>> needCreatIndexes = new Vector<Pair<String, String>>();
            Vector<String> indexGroupsKeys = new Vector<String>();
            String indexGroupsName = null;
            HashMap<String, Vector<String>> indexGroups = new HashMap<String, Vector<String>>();

            createSqlBuilder.append("CREATE TABLE IF NOT EXISTS ");
            createSqlBuilder.append(tabelAnnotation.name());
            createSqlBuilder.append(" (");

            Field[] fields = model.getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    BdDbColumn columnAnnotation = fields[i].getAnnotation(BdDbColumn.class);
                    // Fields without a column annotation, name or type are not columns and are
                    // skipped.
                    if (columnAnnotation == null || TextUtils.isEmpty(columnAnnotation.name())
                            || columnAnnotation.type() == null) {
                        continue;
                    }

                    String type = typeToSql(columnAnnotation.type());

                    createSqlBuilder.append(columnAnnotation.name());
                    createSqlBuilder.append(" ");
                    createSqlBuilder.append(type);
                    createSqlBuilder.append(" ");

                    if (columnAnnotation.primaryKey()) {
                        createSqlBuilder.append("PRIMARY KEY ");
                        if (columnAnnotation.autoIncrement()) {
                            createSqlBuilder.append("AUTOINCREMENT ");
                        }
                    }

                    if (columnAnnotation.notNull()) {
                        createSqlBuilder.append("NOT NULL ");
                    }
                    if (columnAnnotation.unique()) {
                        createSqlBuilder.append("UNIQUE ");
                    }
                    if (columnAnnotation.nullable()) {
                        // For a nullable TEXT column the defaultValue text goes into the SQL as
                        // is, so it must already be a valid SQL literal such as a quoted string.
                        if (type.equals("TEXT")) {
                            if (columnAnnotation.defaultValue() != null) {
                                createSqlBuilder.append("DEFAULT ");
                                createSqlBuilder.append(columnAnnotation.defaultValue());
                                createSqlBuilder.append(" ");
                            }
                        } else if (type.equals("INTEGER") || type.equals("LONG")
                                || type.equals("FLOAT")) {
                            createSqlBuilder.append("DEFAULT ");
                            createSqlBuilder.append(columnAnnotation.length());
                            createSqlBuilder.append(" ");
                        }
                    }

                    createSqlBuilder.append(", ");

                    //记录一次statment中多条执行的信息
                    if (columnAnnotation.indexed()) {
                        // An indexed column gets its own index only when check is non-empty; the
                        // check value becomes the index name, see createIndexes.
                        if (columnAnnotation.check() != null && !columnAnnotation.check().equals("")) {
                            needCreatIndexes.add(new Pair<String, String>(columnAnnotation.name(),
                                    columnAnnotation.check()));
                        }
                    }

                    // Each name in indexes puts this column into that group; columns join a group
                    // in the order the fields are visited, which sets the column order of the
                    // group index.
                    if (columnAnnotation.indexes() != null) {
                        for (int j = 0; j < columnAnnotation.indexes().length; j++) {
                            Vector<String> indexVector = indexGroups
                                    .get(columnAnnotation.indexes()[j]);
                            if (indexVector != null) {
                                indexVector.add(columnAnnotation.name());
                            } else {
                                indexVector = new Vector<String>();
                                indexVector.add(columnAnnotation.name());
                                indexGroups.put(columnAnnotation.indexes()[j], indexVector);
                            }
                        }
                    }

                    //多主键
                    if (columnAnnotation.foreignKey() != null
                            && !columnAnnotation.foreignKey().equals("")) {
                        // Every column with a non-empty foreignKey joins one table-level PRIMARY
                        // KEY; the constraint takes the name from the last such column seen.
                        indexGroupsKeys.add(columnAnnotation.name());
                        indexGroupsName = columnAnnotation.foreignKey();
                    }
                }

                // Removes the comma of the last column entry and keeps the spaces around it. If no
                // field qualified, it removes the space before the opening parenthesis instead,
                // the statement ends up as t(); and execSQL throws, which the outer catch logs.
                createSqlBuilder.delete(createSqlBuilder.length() - 2, createSqlBuilder.length() - 1);
                //多列唯一约束
                if (tabelAnnotation.columns() != null && tabelAnnotation.columns().length > 0) {
                    // The names for this multi-column UNIQUE come from BdTable as written and are
                    // not checked against the fields.
                    String columns[] = tabelAnnotation.columns();

                    createSqlBuilder.append(", UNIQUE (");
                    for (int i = 0; i < columns.length; i++) {
                        createSqlBuilder.append(columns[i]);
                        if (i < columns.length - 1) {
                            createSqlBuilder.append(", ");
                        }
                    }
                    createSqlBuilder.append(")");
                }
                //多主键
                if (indexGroupsName != null && !indexGroupsName.equals("")
                        && indexGroupsKeys.size() > 0) {
                    createSqlBuilder.append(", CONSTRAINT ");
                    createSqlBuilder.append(indexGroupsName);
                    createSqlBuilder.append(" PRIMARY KEY (");
                    for (int i = 0; i < indexGroupsKeys.size(); i++) {
                        createSqlBuilder.append(indexGroupsKeys.get(i));
                        if (i < indexGroupsKeys.size() - 1) {
                            createSqlBuilder.append(", ");
                        }
                    }
                    createSqlBuilder.append(")");
                }

                createSqlBuilder.append(");");
            }
            Log.d("wgnDbExcute: ", createSqlBuilder.toString());
            // A caller already holding a database, such as one inside onCreate or onUpgrade,
            // passes it in; only a null db falls back to the shared handle, since asking for it
            // while the helper is still opening would re-enter getWritableDatabase.
            if (db == null) {
                db = openWritableDb();
            }
            if (db == null) {
                return;
            }
            db.execSQL(createSqlBuilder.toString());

            //创建一次statement中多条执行的索引
            createIndexes(needCreatIndexes, tabelAnnotation.name(), db);
            // Indexes are created only after the table exists; each statement has its own try, so
            // one failing index does not stop the rest.
            createGroupIndexes(indexGroups, tabelAnnotation.name(), db);
        } catch (Exception e) {
            Log.d("BdDbOperator", "::creatTable:" + e);
        }
    }

    /**
     * Creates one single-column index per pair, named by the pair's second value, on the column in
     * its first value.
     */
    private void createIndexes(Vector<Pair<String, String>> needCreatIndexes, String tableName,
            SQLiteDatabase db) {
        for (Iterator<Pair<String, String>> it = needCreatIndexes.iterator(); it.hasNext();) {
            Pair<String, String> itemPair = it.next();

            String sql = "CREATE INDEX IF NOT EXISTS " + itemPair.second + " ON " + tableName
                    + " (" + itemPair.first + ");";
            try {
                Log.d("wgnDbExcute: ", sql);
                db.execSQL(sql);
            } catch (Exception e) {
                Log.d("BdDbOperator", "::creatIndex:" + e);
            }
        }

    }

    private void createGroupIndexes(HashMap<String, Vector<String>> indexGroups, String tableName,
            SQLiteDatabase db) {
        // HashMap order, so group indexes are made in no fixed order; group g holding columns a
        // and b gives CREATE INDEX IF NOT EXISTS g ON t (a, b);
        for (String groupName : indexGroups.keySet()) {
            Vector<String> groups = indexGroups.get(groupName);
            if (groupName == null || groups == null) {
                continue;
            }

            StringBuilder createSqlBuilder = new StringBuilder();
            createSqlBuilder.append("CREATE INDEX IF NOT EXISTS ");
            createSqlBuilder.append(groupName);
            createSqlBuilder.append(" ON ");
            createSqlBuilder.append(tableName);
            createSqlBuilder.append(" (");

            for (int i = 0; i < groups.size(); i++) {
                createSqlBuilder.append(groups.elementAt(i));
                if (i < groups.size() - 1) {
                    createSqlBuilder.append(", ");
                }
            }
            createSqlBuilder.append(");");

            try {
                Log.d("wgnDbExcute: ", createSqlBuilder.toString());
                db.execSQL(createSqlBuilder.toString());
            } catch (Exception e) {
                Log.d("BdDbOperator", "::creatIndexGroups:" + e);
            }

        }

    }

    /**
     * 根据Annotation中{@link BdDbColumn.TYPE}定义的类型作映射
     */
    private String typeToSql(BdDbColumn.TYPE type) {
        // SHORT, LONG and FLOAT are written as their own names, which SQLite accepts as type
        // names, and any enum value not listed maps to TEXT; createTable filters out a null type,
        // which this switch would reject.
        String typeString;

        switch (type) {
        case INTEGER:
            typeString = "INTEGER";
            break;

        case LONG:
            typeString = "LONG";
            break;

        case SHORT:
            typeString = "SHORT";
            break;

        case FLOAT:
            typeString = "FLOAT";
            break;

        case BLOB:
            typeString = "BLOB";
            break;

        default:
            typeString = "TEXT";
            break;
        }

        return typeString;
    }

    <T extends BdDbDataModel> List<T> queryList(SelectQuery query) {
        // The query runs on the caller's thread; null on any failure must be told apart from an
        // empty list.
        try {
            SQLiteDatabase db = getReadableDatabase();
            return query.queryOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
        }

        return null;
    }

    /**
     * Returns -1 on failure so it cannot be mistaken for a real count of zero.
     */
    long count(SelectQuery query) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            return query.countOnDb(db);
        } catch (Exception e) {
            Log.d("database", " open exception: error: " + e);
        }

        return -1;
    }

    /**
     * Starts a new thread per call, so asyncQueryOnDb drives the callback off the caller's thread;
     * if opening fails, the catch here only logs and does not call the callback.
     */
    void queryAsync(final DbQueryCallBack callback, final SelectQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();
                    query.asyncQueryOnDb(db, callback);
                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }

            }
        }).start();
    }

    /**
     * Same threading as queryAsync, but runs countAsyncOnDb with the count callback.
     */
    void queryListAsync(final DbQueryCountCallBack countCallback, final SelectQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase db = getReadableDatabase();
                    query.countAsyncOnDb(db, countCallback);
                } catch (Exception e) {
                    Log.d("database", " open exception: error: " + e);
                }

            }
        }).start();
    }
}
