/*
 * Maps BookRecordEntity objects to and from the SQLite table "Record" for greenDAO. createTable,
 * the Properties ordinals, the bind indexes and the cursor offsets all use one column order: bind
 * index = ordinal + 1, cursor column = offset + ordinal. Inserts bind every non-null field and
 * leave _id unbound when null. After the insert, updateKeyAfterInsert writes the row id back into
 * the entity. Reads turn NULL columns into null for text fields and 0 for numeric ones. Adding a
 * column means changing the DDL, Properties, both bindValues methods, both readEntity methods and
 * the entity constructor together.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.baidu.bdreader.bdnetdisk.database.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Record".
 */
public class BookRecordEntityDao extends AbstractDao<BookRecordEntity, Long> {

    /**
     * Table name, also used to build the ALTER TABLE statement that adds the offset-format column
     * to existing tables.
     */
    public static final String TABLENAME = "Record";

    /**
     * 创建表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. The defaults (time 0, version 2,
        // type 0, Fr 3, offset flag 0) apply only to rows inserted without those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"Record\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: _id
                "\"BookId\" TEXT," + // 1: pmBookId
                "\"Uid\" TEXT," + // 2: pmRecordOwnUid
                "\"RecordTitle\" TEXT," + // 3: pmRecordTitle
                "\"Recorddetail\" TEXT," + // 4: pmRecordDetail
                "\"RecordStart\" TEXT," + // 5: pmRecordStartPosition
                "\"RecordEnd\" TEXT," + // 6: pmRecordEndPosition
                "\"RecordTime\" INTEGER DEFAULT 0," + // 7: pmRecordTime
                "\"recordVersion\" INTEGER DEFAULT 2," + // 8: pmRecordVersion
                "\"BookType\" INTEGER DEFAULT 0," + // 9: pmBookType
                "\"Fr\" INTEGER DEFAULT 3," + // 10: pmFr
                "\"FrInfo\" TEXT," + // 11: pmFrInfo
                "\"isNotOldOneFileOffsetData\" INTEGER DEFAULT 0);"); // 12: isNotOldOneFileOffsetData
    }

    /**
     * 表的新增列，不能加NOT NULL
     */
    public static final String ADD_DOC_IS_NOT_OLD_ONEFILEOFFSET_DATA =
            "ALTER TABLE " + TABLENAME + " ADD COLUMN " + BookRecordEntityDao.Properties.IsNotOldOneFileOffsetData.columnName + " INTEGER DEFAULT 0";

    /**
     * 删表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Record\"";
        db.execSQL(sql);
    }

    /**
     * Properties of entity BookRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in the DDL.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property PmBookId = new Property(1, String.class, "pmBookId", false, "BookId");
        public final static Property PmRecordOwnUid = new Property(2, String.class, "pmRecordOwnUid", false, "Uid");
        public final static Property PmRecordTitle = new Property(3, String.class, "pmRecordTitle", false, "RecordTitle");
        public final static Property PmRecordDetail = new Property(4, String.class, "pmRecordDetail", false, "Recorddetail");
        public final static Property PmRecordStartPosition = new Property(5, String.class, "pmRecordStartPosition", false, "RecordStart");
        public final static Property PmRecordEndPosition = new Property(6, String.class, "pmRecordEndPosition", false, "RecordEnd");
        /**
         * Declared Integer, while the entity field and the DDL column hold a long value.
         */
        public final static Property PmRecordTime = new Property(7, Integer.class, "pmRecordTime", false, "RecordTime");
        public final static Property PmRecordVersion = new Property(8, Integer.class, "pmRecordVersion", false, "recordVersion");
        public final static Property PmBookType = new Property(9, Integer.class, "pmBookType", false, "BookType");
        public final static Property PmFr = new Property(10, Integer.class, "pmFr", false, "Fr");
        public final static Property PmFrInfo = new Property(11, String.class, "pmFrInfo", false, "FrInfo");
        /**
         * Its columnName feeds ADD_DOC_IS_NOT_OLD_ONEFILEOFFSET_DATA, so renaming it changes the
         * upgrade statement.
         */
        public final static Property IsNotOldOneFileOffsetData = new Property(12, Integer.class, "isNotOldOneFileOffsetData", false, "isNotOldOneFileOffsetData");
    }


    /**
     * Plain DAO built from a config alone.
     */
    public BookRecordEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * DAO tied to a session.
     */
    public BookRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, BookRecordEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. A field
        // skipped below as null is then written as NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null _id leaves index 1 unbound, so AUTOINCREMENT picks the key on insert.
        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String pmBookId = entity.pmBookId;
        if (pmBookId != null) {
            stmt.bindString(2, pmBookId);
        }

        String pmRecordOwnUid = entity.pmRecordOwnUid;
        if (pmRecordOwnUid != null) {
            stmt.bindString(3, pmRecordOwnUid);
        }

        String pmRecordTitle = entity.pmRecordTitle;
        if (pmRecordTitle != null) {
            stmt.bindString(4, pmRecordTitle);
        }

        String pmRecordDetail = entity.pmRecordDetail;
        if (pmRecordDetail != null) {
            stmt.bindString(5, pmRecordDetail);
        }

        String pmRecordStartPosition = entity.pmRecordStartPosition;
        if (pmRecordStartPosition != null) {
            stmt.bindString(6, pmRecordStartPosition);
        }

        String pmRecordEndPosition = entity.pmRecordEndPosition;
        if (pmRecordEndPosition != null) {
            stmt.bindString(7, pmRecordEndPosition);
        }

        // The primitive long is boxed here and is never null, so the time is always bound; the
        // same holds for the int fields below.
        Long pmRecordTime = entity.pmRecordTime;
        if (pmRecordTime != null) {
            stmt.bindLong(8, pmRecordTime);
        }

        Integer pmRecordVersion = entity.pmRecordVersion;
        if (pmRecordVersion != null) {
            stmt.bindLong(9, pmRecordVersion);
        }

        Integer pmBookType = entity.pmBookType;
        if (pmBookType != null) {
            stmt.bindLong(10, pmBookType);
        }

        Integer pmFr = entity.pmFr;
        if (pmFr != null) {
            stmt.bindLong(11, pmFr);
        }

        String pmFrInfo = entity.pmFrInfo;
        if (pmFrInfo != null) {
            stmt.bindString(12, pmFrInfo);
        }

        Integer isNotOldOneFileOffsetData = entity.isNotOldOneFileOffsetData;
        if (isNotOldOneFileOffsetData != null) {
            stmt.bindLong(13, isNotOldOneFileOffsetData);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BookRecordEntity entity) {
        // Same binding as the DatabaseStatement variant, for the platform SQLiteStatement; both
        // must stay in step with the column order.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String pmBookId = entity.pmBookId;
        if (pmBookId != null) {
            stmt.bindString(2, pmBookId);
        }

        String pmRecordOwnUid = entity.pmRecordOwnUid;
        if (pmRecordOwnUid != null) {
            stmt.bindString(3, pmRecordOwnUid);
        }

        String pmRecordTitle = entity.pmRecordTitle;
        if (pmRecordTitle != null) {
            stmt.bindString(4, pmRecordTitle);
        }

        String pmRecordDetail = entity.pmRecordDetail;
        if (pmRecordDetail != null) {
            stmt.bindString(5, pmRecordDetail);
        }

        String pmRecordStartPosition = entity.pmRecordStartPosition;
        if (pmRecordStartPosition != null) {
            stmt.bindString(6, pmRecordStartPosition);
        }

        String pmRecordEndPosition = entity.pmRecordEndPosition;
        if (pmRecordEndPosition != null) {
            stmt.bindString(7, pmRecordEndPosition);
        }

        Long pmRecordTime = entity.pmRecordTime;
        if (pmRecordTime != null) {
            stmt.bindLong(8, pmRecordTime);
        }

        Integer pmRecordVersion = entity.pmRecordVersion;
        if (pmRecordVersion != null) {
            stmt.bindLong(9, pmRecordVersion);
        }

        Integer pmBookType = entity.pmBookType;
        if (pmBookType != null) {
            stmt.bindLong(10, pmBookType);
        }

        Integer pmFr = entity.pmFr;
        if (pmFr != null) {
            stmt.bindLong(11, pmFr);
        }

        String pmFrInfo = entity.pmFrInfo;
        if (pmFrInfo != null) {
            stmt.bindString(12, pmFrInfo);
        }

        Integer isNotOldOneFileOffsetData = entity.isNotOldOneFileOffsetData;
        if (isNotOldOneFileOffsetData != null) {
            stmt.bindLong(13, isNotOldOneFileOffsetData);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key column sits at offset + 0; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookRecordEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the row starting at offset. NULL text columns become null and
        // NULL numeric ones become 0, so a row whose recordVersion is NULL reads back as version
        // 0, not the table default 2.
        BookRecordEntity entity = new BookRecordEntity( //
                cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pmBookId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pmRecordOwnUid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pmRecordTitle
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pmRecordDetail
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pmRecordStartPosition
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pmRecordEndPosition
                cursor.isNull(offset + 7) ? 0L : cursor.getLong(offset + 7), // pmRecordTime
                cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8), // pmRecordVersion
                cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9), // pmBookType
                cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10), // pmFr
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pmFrInfo
                cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12)); // isNotOldOneFileOffsetData
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BookRecordEntity entity, int offset) {
        // Refreshes an existing entity in place with the same NULL-to-default rules. A NULL key
        // becomes 0L here, so hasKey then reports true.
        entity._id = cursor.isNull(offset + 0) ? 0L : cursor.getLong(offset + 0);
        entity.pmBookId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.pmRecordOwnUid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.pmRecordTitle = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.pmRecordDetail = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.pmRecordStartPosition = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.pmRecordEndPosition = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.pmRecordTime = cursor.isNull(offset + 7) ? 0 : cursor.getLong(offset + 7);
        entity.pmRecordVersion = cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8);
        entity.pmBookType = cursor.isNull(offset + 9) ? 0 : cursor.getInt(offset + 9);
        entity.pmFr = cursor.isNull(offset + 10) ? 0 : cursor.getInt(offset + 10);
        entity.pmFrInfo = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.isNotOldOneFileOffsetData = cursor.isNull(offset + 12) ? 0 : cursor.getInt(offset + 12);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BookRecordEntity entity, long rowId) {
        // Stores the SQLite row id in the entity so later updates and deletes find the row.
        entity._id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BookRecordEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity._id;
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean hasKey(BookRecordEntity entity) {
        // Decides between insert with a generated key and use of the existing key.
        return entity._id != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Entities may be updated in place after loading.
        return true;
    }

}
