/*
 * Maps WKBookmark objects to rows of the BookmarkSync table through greenDAO. DatabaseHelper calls
 * the static createTable and dropTable. bindValues writes an entity's fields into a prepared
 * insert or update statement in column order. The readEntity methods turn a cursor row back into
 * an entity, and updateKeyAfterInsert stores the generated row id. The ordinal of each Property,
 * the column position in CREATE TABLE, the cursor offset and the bind index minus one all name the
 * same column, so all four must change together.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.baidu.bdreader.bdnetdisk.database.DaoSession;
import com.baidu.bdreader.model.WKBookmark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BookmarkSync".
*/
public class WKBookmarkDao extends AbstractDao<WKBookmark, Long> {

    public static final String TABLENAME = "BookmarkSync";

    /**
     * Properties of entity WKBookmark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, used as the cursor offset; the
         * bind index is ordinal + 1, so Id (0) binds at 1 and IsNotOldData (10) binds at 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_ID");
        public final static Property MUid = new Property(1, String.class, "mUid", false, "USER_ID");
        public final static Property MBookId = new Property(2, String.class, "mBookId", false, "BOOK_ID");
        public final static Property MStartPosition = new Property(3, String.class, "mStartPosition", false, "BOOK_MARK_START_POSITION");
        public final static Property MFileIndex = new Property(4, int.class, "mFileIndex", false, "BOOK_MARK_FI");
        public final static Property MParagraphIndex = new Property(5, int.class, "mParagraphIndex", false, "BOOK_MARK_PI");
        public final static Property MWordIndex = new Property(6, int.class, "mWordIndex", false, "BOOK_MARK_CI");
        public final static Property MDate = new Property(7, String.class, "mDate", false, "DATE");
        public final static Property MVersion = new Property(8, int.class, "mVersion", false, "BOOKMARK_VERSION");
        public final static Property MStatus = new Property(9, int.class, "mStatus", false, "ACTION");
        public final static Property IsNotOldData = new Property(10, int.class, "isNotOldData", false, "isNotOldData");
    }


    public WKBookmarkDao(DaoConfig config) {
        super(config);
    }

    public WKBookmarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, as DatabaseHelper.onCreate passes it, running this on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the integer columns matches their int getters, which always yield a value.
        // isNotOldData defaults to 0 for rows inserted without naming that column.
        db.execSQL("CREATE TABLE " + constraint + "\"BookmarkSync\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: mUid
                "\"BOOK_ID\" TEXT," + // 2: mBookId
                "\"BOOK_MARK_START_POSITION\" TEXT," + // 3: mStartPosition
                "\"BOOK_MARK_FI\" INTEGER NOT NULL ," + // 4: mFileIndex
                "\"BOOK_MARK_PI\" INTEGER NOT NULL ," + // 5: mParagraphIndex
                "\"BOOK_MARK_CI\" INTEGER NOT NULL ," + // 6: mWordIndex
                "\"DATE\" TEXT," + // 7: mDate
                "\"BOOKMARK_VERSION\" INTEGER NOT NULL ," + // 8: mVersion
                "\"ACTION\" INTEGER NOT NULL ,\"isNotOldData\" INTEGER DEFAULT 0 );"); // 9: mStatus, 10: isNotOldData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BookmarkSync\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WKBookmark entity) {
        // Statements are reused across entities, and a null field skips its bind call. Clearing
        // first turns a skipped slot into SQL NULL instead of leaving the previous entity's value.
        // A null id therefore leaves _ID NULL, and SQLite assigns the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mUid = entity.getMUid();
        if (mUid != null) {
            stmt.bindString(2, mUid);
        }

        String mBookId = entity.getMBookId();
        if (mBookId != null) {
            stmt.bindString(3, mBookId);
        }

        String mStartPosition = entity.getMStartPosition();
        if (mStartPosition != null) {
            stmt.bindString(4, mStartPosition);
        }
        stmt.bindLong(5, entity.getMFileIndex());
        stmt.bindLong(6, entity.getMParagraphIndex());
        stmt.bindLong(7, entity.getMWordIndex());

        // The date is stored as its text form through string concatenation, so a value of 42 binds
        // as "42".
        stmt.bindString(8, entity.getMDate() + "");
        stmt.bindLong(9, entity.getMVersion());
        stmt.bindLong(10, entity.getMStatus());
        stmt.bindLong(11, entity.getIsNotOldData());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WKBookmark entity) {
        // Mirrors the DatabaseStatement overload bind for bind; a column change must be made in
        // both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mUid = entity.getMUid();
        if (mUid != null) {
            stmt.bindString(2, mUid);
        }

        String mBookId = entity.getMBookId();
        if (mBookId != null) {
            stmt.bindString(3, mBookId);
        }

        String mStartPosition = entity.getMStartPosition();
        if (mStartPosition != null) {
            stmt.bindString(4, mStartPosition);
        }
        stmt.bindLong(5, entity.getMFileIndex());
        stmt.bindLong(6, entity.getMParagraphIndex());
        stmt.bindLong(7, entity.getMWordIndex());

        stmt.bindString(8, entity.getMDate() + "");
        stmt.bindLong(9, entity.getMVersion());
        stmt.bindLong(10, entity.getMStatus());
        stmt.bindLong(11, entity.getIsNotOldData());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _ID column at offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WKBookmark readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals. offset lets greenDAO read this
        // entity from a row whose columns start later, as in joined queries.
        WKBookmark entity = new WKBookmark( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mUid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mBookId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mStartPosition
                cursor.getInt(offset + 4), // mFileIndex
                cursor.getInt(offset + 5), // mParagraphIndex
                cursor.getInt(offset + 6), // mWordIndex
                cursor.getString(offset + 7), // mDate
                cursor.getInt(offset + 8), // mVersion
                cursor.getInt(offset + 9), cursor.getInt(offset + 10) // mStatus, isNotOldData
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WKBookmark entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMStartPosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMFileIndex(cursor.getInt(offset + 4));
        entity.setMParagraphIndex(cursor.getInt(offset + 5));
        entity.setMWordIndex(cursor.getInt(offset + 6));
        // Long.valueOf parses the DATE text, so stored text that is not a decimal integer throws
        // NumberFormatException.
        entity.setMDate(Long.valueOf(cursor.getString(offset + 7)));
        entity.setMVersion(cursor.getInt(offset + 8));
        entity.setMStatus(cursor.getInt(offset + 9));
        entity.setMStatus(cursor.getInt(offset + 9));
        entity.setIsNotOldData(cursor.getInt(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WKBookmark entity, long rowId) {
        // The SQLite row id of the insert becomes the entity's id, so the entity can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(WKBookmark entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WKBookmark entity) {
        // An entity with a null id counts as not yet stored; greenDAO's save uses this to choose
        // insert over update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities mutable, so greenDAO may write the generated key and refreshed fields
        // into them.
        return true;
    }

}
