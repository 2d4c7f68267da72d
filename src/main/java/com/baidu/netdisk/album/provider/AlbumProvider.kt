/*
 * Serves three album tables (albums, album_images and album_local_medias) from one SQLite database
 * opened per space uid. A UriMatcher maps each incoming URI to an integer code, and buildSelection
 * turns that code into a table for query, update and delete. Query, insert, update, bulk insert
 * and batch apply all require the account token carried in the URI to equal the current login
 * token. The database helper is created lazily under a shared lock, and close() drops it, either
 * through the close_database URI or when a batch fails its token check. Writes notify observers of
 * the URI, except on a thread where mThreadInTransaction reads true.
 */
package com.baidu.netdisk.album.provider

import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.db.BaseContentProvider
import com.baidu.netdisk.db.DatabaseChecks
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.SelectionBuilder2
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.torsavio.kotlin.extension.d

class AlbumProvider : BaseContentProvider() {

    /**
     * Null means no database is open: the space uid or login token was empty, or close() ran. The
     * first check in getOpenHelper reads this outside the lock, so the field is volatile to make a
     * helper written inside GET_HELPER_LOCK visible to other threads.
     */
    @Volatile
    private var mOpenHelper: DatabaseOpenHelper? = null

    /**
     * Stays null until attachInfo builds it. Most callers match through ?. and so get a null code
     * before then, which buildSelection turns into no table; onBulkInsert uses !! and relies on
     * attachInfo having run.
     */
    private var mUriMatcher: UriMatcher? = null

    /**
     * super.attachInfo calls onCreate before returning, so the matcher is built only after
     * onCreate. onCreate must therefore not depend on URI matching.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        mUriMatcher = buildUriMatcher()
    }

    /**
     * Each call returns a fresh builder, so where clauses never carry over between calls. The base
     * URI and its day and month summary URIs share a table. For example,
     * album_local_medias/summary/sort_by/day maps to album_local_medias. close_database, the
     * location URI and unmatched URIs return null, and callers then skip the operation.
     */
    private fun buildSelection(uri: Uri?): SelectionBuilder2? {
        return when (mUriMatcher?.match(uri)) {
            UriMatcherFactory.ALBUM_LIST_BASE -> SelectionBuilder2().table("albums")
            UriMatcherFactory.IMAGE_ALBUM_ID_BASE,
            UriMatcherFactory.IMAGE_ALBUM_ID_DAY,
            UriMatcherFactory.IMAGE_ALBUM_ID_MONTH -> {
                SelectionBuilder2().table("album_images")
            }
            UriMatcherFactory.ALBUM_LOCAL_MEDIA_BASE,
            UriMatcherFactory.ALBUM_LOCAL_MEDIA_DAY_SUMMERY,
            UriMatcherFactory.ALBUM_LOCAL_MEDIA_MONTH_SUMMERY -> {
                SelectionBuilder2().table("album_local_medias")
            }
            else -> null
        }
    }

    /**
     * Returns null whenever the space uid is empty. A helper is created only when the login token
     * is non-empty, and the token is read again inside the lock so that a logout between the two
     * checks does not open a database. Once created, the same helper is returned, even if the
     * token later empties, until close() clears it.
     */
    override fun getOpenHelper(): DatabaseOpenHelper? {
        val uid = EnterpriseSpaceUtils.spaceUid
        if (TextUtils.isEmpty(uid)) {
            d("uid is empty")
            return null
        }
        val bduss = AccountUtils.getInstance().bduss
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized(GET_HELPER_LOCK) {
                if (mOpenHelper == null && !TextUtils.isEmpty(AccountUtils.getInstance().bduss)) {
                    // With no context the helper stays null and the next call tries again.
                    mOpenHelper = context?.let {
                        AlbumDatabase(it, uid)
                    }
                }
            }
        }
        return mOpenHelper
    }

    /**
     * Returns null when there is no helper, when the URI token differs from the login token, or
     * when the matched case produces no builder. Only the final else branch uses the caller's
     * selection and selectionArgs; every named case builds its own filter.
     */
    override fun onQuery(uri: Uri?, projection: Array<String>?, selection: String?,
                         selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var result: Cursor? = null
        val helper = getOpenHelper()
        if (helper != null) {
            val uid = AlbumContract.getBduss(uri)
            if (checkBduss(uid)) {
                val match = mUriMatcher?.match(uri)
                val db = helper.writableDatabase
                val builder = buildSelection(uri)
                // A missing album_id becomes an empty string. The image cases then still filter on
                // album_id = '', while the local media base case treats it as "no filter".
                val albumId = uri?.getQueryParameter("album_id") ?: ""
                when (match) {
                    UriMatcherFactory.IMAGE_ALBUM_ID_DAY -> {
                        builder?.let {
                            it.where("album_id =?", albumId)?.let {
                                // This differs from the base image case only in the extra
                                // "year,month,day" column list and the two trailing nulls; the
                                // month case below passes "year,month" instead.
                                result = it.query(db, projection, "year,month,day", null, sortOrder, null)
                            }
                        }
                    }
                    UriMatcherFactory.IMAGE_ALBUM_ID_MONTH -> {
                        builder?.let {
                            it.where("album_id =?", albumId)?.let {
                                result = it.query(db, projection, "year,month", null, sortOrder, null)
                            }
                        }
                    }
                    UriMatcherFactory.IMAGE_ALBUM_ID_BASE -> {
                        builder?.let {
                            it.where("album_id =?", albumId)?.let {
                                result = it.query(db, projection, sortOrder)
                            }
                        }
                    }
                    // Runs hand-built SQL that ignores projection, selection and sortOrder;
                    // buildSelection gives no builder for this code anyway.
                    UriMatcherFactory.IMAGE_LOCATION_SYNC -> {
                        result = db.rawQuery(generateQueryLocationInfoSql("album_images"), null)
                    }
                    // For local media, the album_id query parameter is compared against bucket_id.
                    // The sort order is fixed, and the caller's sortOrder is ignored.
                    UriMatcherFactory.ALBUM_LOCAL_MEDIA_DAY_SUMMERY -> {
                        builder?.where("bucket_id =?", albumId)?.let {
                            result = it.query(db, projection, getAlbumLocalSummeryDayGroupOrder(), null, getAlbumLocalSortOrder(), null)
                        }
                    }
                    UriMatcherFactory.ALBUM_LOCAL_MEDIA_MONTH_SUMMERY -> {
                        builder?.where("bucket_id =?", albumId)?.let {
                            result = it.query(db, projection, getAlbumLocalSummeryMonthGroupOrder(), null, getAlbumLocalSortOrder(), null)
                        }
                    }
                    UriMatcherFactory.ALBUM_LOCAL_MEDIA_BASE -> {
                        if (TextUtils.isEmpty(albumId)) {
                            // With no album_id, every row of album_local_medias is returned in the
                            // caller's sort order.
                            builder?.run {
                                result = query(db, projection, sortOrder)
                            }
                        } else {
                            builder?.where("bucket_id =?", albumId)?.let {
                                result = it.query(db, projection, sortOrder)
                            }
                        }
                    }
                    else -> {
                        // Only the albums URI reaches this branch with a non-null builder;
                        // close_database and unmatched URIs end with a null cursor.
                        if (selectionArgs == null) {
                            builder?.let {
                                it.where(selection)?.let {
                                    result = it.query(db, projection, sortOrder)
                                }
                            }
                        } else {
                            builder?.let {
                                it.where(selection, *selectionArgs)?.let {
                                    result = it.query(db, projection, sortOrder)
                                }
                            }
                        }
                    }
                }
                // Registering the query URI lets notify(uri) from a later write to the same URI
                // refresh this cursor.
                if (result != null) {
                    context?.run {
                        result?.setNotificationUri(contentResolver, uri)
                    }
                }
            }
        }
        return result
    }

    /**
     * Inner query: counts rows per year, month, day, country and city, for rows whose date parts
     * are all set. COUNT(city) is 0 when city is NULL, so countcity > 0 drops those groups. A city
     * is kept when at most two groups on the same day, across all countries, have a strictly
     * higher count. With counts 5,4,4,3 the 3 has three higher and is dropped. With 5,4,3,3 both
     * 3s have two higher and are kept. Kept cities are then joined per day and country.
     */
    private fun generateQueryLocationInfoSql(tableName: String): String {//查询照片地址信息
        val innerQueryA = " ("
        val queryInfo = "SELECT year, month, day, country, city, " + " COUNT(city) AS countcity FROM " + tableName +
                " WHERE year IS NOT NULL " +
                " AND month IS NOT NULL " +
                " AND day IS NOT NULL " +
                " GROUP BY year, month, day, country, city"
        val queryB = innerQueryA + queryInfo + ") AS a "
        val queryC = innerQueryA + queryInfo + ") AS b "
        val countCity = "(SELECT COUNT(*) FROM" + queryC + " WHERE a.countcity < b.countcity AND  a.year=b.year and a.month=b.month and a.day=b.day)"
        val querySql = "SELECT year, month, day, country, GROUP_CONCAT(city), countcity " + " FROM(" + queryB + " ) WHERE countcity > 0 AND " + countCity + "<=2 GROUP BY year, month, day, country ORDER BY year, month, day"
        d("generateQueryLocationInfoSql sql = $querySql")
        return querySql
    }

    override fun onInsertNotify(uri: Uri?, values: ContentValues?) {
        notify(uri)
    }

    /**
     * Only the three base URIs insert; any other code returns null. The input uri is returned
     * whether or not the row id was positive, and observers are notified only for a positive row
     * id.
     */
    override fun onInsert(uri: Uri?, values: ContentValues?): Uri? {
        var result = -1L
        val helper = getOpenHelper()
        if (helper != null) {
            val uid = AlbumContract.getBduss(uri)
            if (!checkBduss(uid)) {
                return null
            }
            val db = helper.writableDatabase
            val match = mUriMatcher?.match(uri)
            when (match) {
                UriMatcherFactory.ALBUM_LIST_BASE -> {
                    result = db.insert("albums", null, values)
                }
                UriMatcherFactory.IMAGE_ALBUM_ID_BASE -> {
                    result = db.insert("album_images", null, values)
                }
                UriMatcherFactory.ALBUM_LOCAL_MEDIA_BASE -> {
                    result = db.insert("album_local_medias", null, values)
                }
                else -> {
                    return null
                }
            }
            if (result > 0) {
                notify(uri)
            }
            return uri
        }
        return null
    }

    /**
     * A null or empty URI token always fails, even when the current login token is also empty.
     */
    private fun checkBduss(bduss: String?): Boolean {
        if (!TextUtils.isEmpty(bduss) && bduss == AccountUtils.getInstance().bduss) {
            return true
        }
        return false
    }

    /**
     * Deletes need only a helper; the URI token is not compared here. Observers are notified
     * whenever a helper exists, even if nothing was deleted. -1 is returned when there is no
     * helper or the URI has no table.
     */
    override fun onDelete(uri: Uri?, selection: String?, selectionArgs: Array<String>?): Int {
        val helper = getOpenHelper()
        var result: Int? = null
        if (helper != null) {
            if (selectionArgs == null) {
                val builder = buildSelection(uri)
                builder?.where(selection)?.let {
                    result = it.delete(helper.writableDatabase)
                }
            } else {
                val builder = buildSelection(uri)
                builder?.where(selection, *selectionArgs)?.let {
                    result = it.delete(helper.writableDatabase)
                }
            }
            onDeleteNotify(uri)
        }
        return result ?: -1
    }

    override fun onDeleteNotify(uri: Uri?) {
        notify(uri)
    }

    /**
     * Returns false only for the close_database URI, and only once the matcher exists; with a null
     * matcher every URI yields true.
     */
    override fun onAfterApply(db: SQLiteDatabase?, uri: Uri?): Boolean {
        return mUriMatcher == null || mUriMatcher?.match(uri) != UriMatcherFactory.DELETE_DB_FILE_BASE
    }

    /**
     * Opening the helper early is best-effort: true is returned even when it is still null,
     * because every operation calls getOpenHelper again.
     */
    override fun onCreate(): Boolean {
        getOpenHelper()
        return true
    }

    override fun onUpdate(uri: Uri?, values: ContentValues?,
                          selection: String?, selectionArgs: Array<String>?): Int {
        val match: Int? = mUriMatcher?.match(uri)
        // close_database is handled through update without any token check. It closes the helper,
        // notifies and reports one row, and the next getOpenHelper call reopens the database.
        if (match == UriMatcherFactory.DELETE_DB_FILE_BASE) {
            close()
            d("close db")
            onUpdateNotify(uri, values)
            return 1
        }

        var result: Int? = null
        val helper = getOpenHelper()
        if (helper != null) {
            val uid = AlbumContract.getBduss(uri)
            // On a token mismatch nothing is updated or notified, and -1 is returned.
            if (checkBduss(uid)) {
                if (selectionArgs == null) {
                    val builder = buildSelection(uri)
                    builder?.where(selection)?.let {
                        result = it.update(helper.writableDatabase, values)
                    }
                } else {
                    val builder = buildSelection(uri)
                    builder?.where(selection, *selectionArgs)?.let {
                        result = it.update(helper.writableDatabase, values)
                    }
                }
                onUpdateNotify(uri, values)
            }
        }
        return result ?: -1
    }

    override fun onUpdateNotify(uri: Uri?, values: ContentValues?) {
        notify(uri)
    }

    /**
     * Runs before a batch. A null db only closes the helper. A token mismatch ends any open
     * transaction, which without setTransactionSuccessful rolls it back, then closes the helper
     * and throws so the whole batch is abandoned.
     */
    override fun onBeforeApply(db: SQLiteDatabase?, uri: Uri?) {
        if (db == null) {
            d("db is null")
            close()
        } else {
            val uid = AlbumContract.getBduss(uri)
            if (!checkBduss(uid)) {
                d("bduss is invalid")
                if (db.inTransaction()) {
                    db.endTransaction()
                }
                close()
                throw OperationApplicationException("user is logout")
            }
        }
    }

    /**
     * Notifies with syncToNetwork false. Skipping notification while mThreadInTransaction reads
     * true keeps a batch from notifying once per operation.
     */
    private fun notify(uri: Uri?) {
        if (!mThreadInTransaction.get() && uri != null) {
            val resolver = context?.run {
                this.contentResolver
            }
            resolver?.notifyChange(uri, null, false)
        }
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Uses the same lock as creation, so a close cannot interleave with getOpenHelper's locked
     * block. The next getOpenHelper call creates a new helper.
     */
    private fun close() {
        synchronized(GET_HELPER_LOCK) {
            mOpenHelper?.close()
            mOpenHelper = null
        }
    }

    /**
     * Writes every row in one INSERT statement. Only the first ContentValues is checked for
     * emptiness. Only IllegalStateException is caught here; other exceptions from execSQL reach
     * the caller.
     */
    override fun onBulkInsert(uri: Uri, values: Array<out ContentValues>?): Int {
        val helper = getOpenHelper()
        val uid = AlbumContract.getBduss(uri)
        if (helper != null && checkBduss(uid)) {
            try {
                val db = helper.writableDatabase
                // -2 means the database is not ready, and -1 means bad input, a failed account
                // check or a failed write. 0 means the statement was issued, even when the URI
                // matched no case and nothing was inserted.
                if (!DatabaseChecks.isDatabaseReady(db)) {
                    return -2
                }
                if (db == null) {
                    return -1
                }
                if (values == null || values.isEmpty()) {
                    return -1
                }
                if (DatabaseChecks.isEmpty(values[0])) {
                    return -1
                }
                val match = mUriMatcher!!.match(uri)
                when (match) {
                    UriMatcherFactory.IMAGE_ALBUM_ID_BASE -> {
                        db.execSQL(buildInsertImageStatement(values))
                    }
                    UriMatcherFactory.ALBUM_LOCAL_MEDIA_BASE -> {
                        db.execSQL(buildInsertAlbumLocalMediaStatement(values))
                    }
                    else -> {
                    }
                }
            } catch (exception: IllegalStateException) {
                d("bulk insert failed: $exception")
                return -1
            }
            // Observers are notified even when the URI matched neither insert case.
            onInsertNotify(uri, null)
            return 0
        }
        return -1
    }

    /**
     * These codes are the values the matcher returns. close_database uses 0, so it stays distinct
     * from UriMatcher.NO_MATCH, which is -1.
     */
    companion object UriMatcherFactory {
        private const val ALBUM_LIST_BASE = 1
        private const val IMAGE_ALBUM_ID_BASE = 2
        private const val IMAGE_ALBUM_ID_DAY = 3
        private const val IMAGE_ALBUM_ID_MONTH = 4
        private const val IMAGE_LOCATION_SYNC = 5
        private const val ALBUM_LOCAL_MEDIA_BASE = 6
        private const val ALBUM_LOCAL_MEDIA_DAY_SUMMERY = 7
        private const val ALBUM_LOCAL_MEDIA_MONTH_SUMMERY = 8

        private const val DELETE_DB_FILE_BASE = 0

        /**
         * Image summary paths start with album_image/album_images, not album_images. For example,
         * the path album_local_medias/summary/sort_by/month matches code 8, and any other path
         * returns NO_MATCH.
         */
        private fun buildUriMatcher(): UriMatcher {
            val matcher = UriMatcher(UriMatcher.NO_MATCH)
            val authority = AlbumContract.contentAuthority
            matcher.addURI(authority, "close_database",
                    DELETE_DB_FILE_BASE)
            matcher.addURI(authority, "albums",
                    ALBUM_LIST_BASE)
            matcher.addURI(authority, "album_images",
                    IMAGE_ALBUM_ID_BASE)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/day",
                    IMAGE_ALBUM_ID_DAY)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/month",
                    IMAGE_ALBUM_ID_MONTH)
            matcher.addURI(authority, "album_image/album_images/summary/sort_by/location",
                    IMAGE_LOCATION_SYNC)
            matcher.addURI(authority, "album_local_medias",
                    ALBUM_LOCAL_MEDIA_BASE)
            matcher.addURI(authority, "album_local_medias/summary/sort_by/day",
                    ALBUM_LOCAL_MEDIA_DAY_SUMMERY)
            matcher.addURI(authority, "album_local_medias/summary/sort_by/month",
                    ALBUM_LOCAL_MEDIA_MONTH_SUMMERY)
            return matcher
        }

        /**
         * Lives in the companion, so every provider instance in the process shares one lock.
         */
        private val GET_HELPER_LOCK: Any = Any()
    }

    /**
     * Column order in this list must match the per-row value order below. Optional text columns
     * are escaped, with NULL written when absent, and they must hold String values for the cast to
     * succeed. FS_ID and FILE_MD5 pass through a string template, so a missing value becomes the
     * quoted text 'null'. Numeric columns are appended raw, so a missing value becomes the bare
     * word null, which SQLite reads as NULL.
     */
    private fun buildInsertImageStatement(values: Array<out ContentValues>): String {
        val insertSql = StringBuilder()
        insertSql.append("INSERT INTO ").append("album_images").append(" (")
                .append(AlbumContract.AlbumColumns.FS_ID).append(",")
                .append("country").append(",")
                .append("province").append(",")
                .append("city").append(",")
                .append("district").append(",")
                .append("street").append(",")
                .append("album_id").append(",")
                .append("year").append(",")
                .append("month").append(",")
                .append("day").append(",")
                .append("ctimte").append(",")
                .append("date_taken").append(",")
                .append("latitude").append(",")
                .append("longitude").append(",")
                .append("image_width").append(",")
                .append("image_height").append(",")
                .append(AlbumContract.AlbumColumns.CLIENT_CTIME).append(",")
                .append(AlbumContract.AlbumColumns.CLIENT_MTIME).append(",")
                .append(AlbumContract.AlbumColumns.FILE_MD5).append(",")
                .append(AlbumContract.AlbumColumns.FILE_NAME).append(",")
                .append(AlbumContract.AlbumColumns.SERVER_CTIME).append(",")
                .append(AlbumContract.AlbumColumns.SERVER_MTIME).append(",")
                .append(AlbumContract.AlbumColumns.SERVER_PATH).append(",")
                .append(AlbumContract.AlbumColumns.FILE_SIZE).append(",")
                .append(AlbumContract.AlbumColumns.PARENT_PATH).append(",")
                .append(AlbumContract.AlbumColumns.FILE_CATEGORY).append(",")
                .append(AlbumContract.AlbumColumns.DURATION).append(",")
                .append("image_orientation").append(",")
                .append("face_info").append(",")
                .append("fgid")
                .append(") VALUES ")
        for ((i, value) in values.withIndex()) {
            insertSql.append("(").append(DatabaseUtils.sqlEscapeString("${value[AlbumContract.AlbumColumns.FS_ID]}")).append(",")
            value["country"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["province"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["city"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["district"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["street"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",").append(value["album_id"]).append(",")
                    .append(value["year"]).append(",")
                    .append(value["month"]).append(",")
                    .append(value["day"]).append(",")
                    .append(value["ctimte"]).append(",")
                    .append(value["date_taken"]).append(",")
                    .append(value["latitude"]).append(",")
                    .append(value["longitude"]).append(",")
                    .append(value["image_width"]).append(",")
                    .append(value["image_height"]).append(",")
                    .append(value[AlbumContract.AlbumColumns.CLIENT_CTIME]).append(",")
                    .append(value[AlbumContract.AlbumColumns.CLIENT_MTIME]).append(",")
                    .append(DatabaseUtils.sqlEscapeString("${value[AlbumContract.AlbumColumns.FILE_MD5]}")).append(",")
            value[AlbumContract.AlbumColumns.FILE_NAME]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
                    .append(value[AlbumContract.AlbumColumns.SERVER_CTIME]).append(",")
                    .append(value[AlbumContract.AlbumColumns.SERVER_MTIME]).append(",")
            value[AlbumContract.AlbumColumns.SERVER_PATH]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
                    .append(value[AlbumContract.AlbumColumns.FILE_SIZE]).append(",")
            value[AlbumContract.AlbumColumns.PARENT_PATH]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
                    .append(value[AlbumContract.AlbumColumns.FILE_CATEGORY]).append(",")
                    .append(value[AlbumContract.AlbumColumns.DURATION]).append(",")
            value["image_orientation"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["face_info"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(",")
            value["fgid"]?.let {
                insertSql.append(DatabaseUtils.sqlEscapeString(it as String?))
            } ?: insertSql.append("NULL")
            insertSql.append(")")
            // Rows are separated by commas with none after the last: three rows get commas after
            // rows 0 and 1.
            if (i != values.size - 1) {
                insertSql.append(",")
            }
        }
        return insertSql.toString()
    }

    /**
     * Builds one multi-row INSERT for album_local_medias, and column order must match the value
     * order below. local_url and thumbnail_url become NULL when empty or not a String.
     * suffix_name, file_name, bucket_id and bucket_display_name are always quoted, so a missing
     * value is stored as the text 'null'. bucket_id is written as text, which matches the
     * bucket_id = ? filter in onQuery.
     */
    private fun buildInsertAlbumLocalMediaStatement(values: Array<out ContentValues>): String {
        val insertSql = StringBuilder()
        insertSql.append("INSERT INTO ").append("album_local_medias").append(" (")
                .append("local_url").append(",")
                .append("file_category").append(",")
                .append("backup_state").append(",")
                .append("thumbnail_url").append(",")
                .append("file_size").append(",")
                .append("tag_id").append(",")
                .append("suffix_name").append(",")
                .append("image_width").append(",")
                .append("image_height").append(",")
                .append("date_taken").append(",")
                .append("duration").append(",")
                .append("day").append(",")
                .append("month").append(",")
                .append("year").append(",")
                .append("client_ctime").append(",")
                .append("file_name").append(",")
                .append("is_optimal").append(",")
                .append("bucket_id").append(",")
                .append("bucket_display_name")
                .append(") VALUES ")

        for ((i, value) in values.withIndex()) {
            insertSql.append("(")
            (value["local_url"] as? String).let {
                if (TextUtils.isEmpty(it)) {
                    insertSql.append("NULL")
                } else {
                    insertSql.append(DatabaseUtils.sqlEscapeString("${value["local_url"]}"))
                }
            }
            insertSql.append(",")

                    .append(value["file_category"]).append(",")

                    .append(value["backup_state"]).append(",")
            (value["thumbnail_url"] as? String).let {
                if (TextUtils.isEmpty(it)) {
                    insertSql.append("NULL")
                } else {
                    insertSql.append(DatabaseUtils.sqlEscapeString("${value["thumbnail_url"]}"))
                }
            }
            insertSql.append(",")
                    .append(value["file_size"]).append(",")

                    .append(value["tag_id"]).append(",")

                    .append(DatabaseUtils.sqlEscapeString("${value["suffix_name"]}")).append(",")

                    .append(value["image_width"]).append(",")

                    .append(value["image_height"]).append(",")

                    .append(value["date_taken"]).append(",")

                    .append(value["duration"]).append(",")

                    .append(value["day"]).append(",")

                    .append(value["month"]).append(",")

                    .append(value["year"]).append(",")

                    .append(value["client_ctime"]).append(",")

                    .append(DatabaseUtils.sqlEscapeString("${value["file_name"]}")).append(",")

                    .append(value["is_optimal"]).append(",")

                    .append(DatabaseUtils.sqlEscapeString("${value["bucket_id"]}")).append(",")

                    .append(DatabaseUtils.sqlEscapeString("${value["bucket_display_name"]}")).append(")")

            if (i != values.size - 1) {
                insertSql.append(",")
            }
        }
        return insertSql.toString()
    }

    /**
     * Sorts newest date_taken first. The CASE is NULL unless date_taken is 0, so it only orders
     * the rows whose date_taken is 0 among themselves. For rows (0, client_ctime 5), (0, 9) and
     * (100, any), the order is 100, then 9, then 5.
     */
    private fun getAlbumLocalSortOrder() = "date_taken DESC ,  CASE WHEN date_taken = 0  THEN client_ctime END DESC"

    /**
     * Passed to the builder for the day summary in the same argument position that the image day
     * query uses for "year,month,day".
     */
    private fun getAlbumLocalSummeryDayGroupOrder() = "year,month,day"

    private fun getAlbumLocalSummeryMonthGroupOrder() = "year,month"
}
