/*
 * Serves a per-account SQLite store through a ContentProvider: safe-box files, search results,
 * user info and card-package data (card list, types, images and per-kind card details). Each
 * insert, update, delete or query first checks that the account value carried in the URI equals
 * the current getBduss value. It then opens the database lazily through getOpenHelper and maps the
 * URI to an int code with URI_MATCHER. buildSimpleSelection or buildExpandedSelection turns that
 * code into a table name plus filters. Writes to file rows add a file_sort_name derived from
 * file_name, writes end in notifyUri, and a CLOSE_DATABASE update drops the helper so the next
 * call reopens it.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SortNameConverter;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.cardpackage.storge.CardPackageContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;

/**
 * One helper lives in the instance field mOpenHelper, but it is guarded by a static lock, so
 * creation and closing are serialized across every instance of the class.
 */
public class SecondPwdContentProvider extends BaseContentProvider {

    private static final String TAG = "SecondPwdContentProvider";

    /**
     * Match codes returned by URI_MATCHER, grouped by hundreds: 1xx control and user info, 2xx
     * safe-box files, 3xx search, 4xx card list, 5xx card types, 6xx card details by kind (even
     * codes for a whole table, odd codes for one card id) and 7xx card images.
     */
    private static final int CLOSE_DATABASE = 100;

    private static final int USERINFO = 101;

    public static final int FILES = 200;

    public static final int FILES_SERVERPATH = 201;

    public static final int FILES_CATEGORY_FILES = 202;

    public static final int FILES_DIRECTORY_FILES = 203;

    public static final int FILES_DIRECTORY = 204;

    public static final int FILES_FSID = 205;

    public static final int SEARCH = 300;

    public static final int LOCAL_SEARCH = 301;

    public static final int CARD_PACKAGE_CARDS = 400;

    public static final int CARD_PACKAGE_TYPES = 500;

    public static final int ID_LICENSES = 600;

    public static final int ID_LICENSE_CARD = 601;

    public static final int DRIVER_LICENSES = 602;

    public static final int DRIVER_LICENSE_CARD = 603;

    public static final int DRIVING_LICENSES = 604;

    public static final int DRIVING_LICENSE_CARD = 605;

    public static final int SOCIAL_SECURITY_CARDS = 606;

    public static final int SOCIAL_SECURITY_CARD_ONE = 607;

    public static final int PASSPORTS = 608;

    public static final int PASSPORT_CARD = 609;

    public static final int HK_MACAO_PASSES = 610;

    public static final int HK_MACAO_PASS_CARD = 611;

    public static final int PROPERTY_OWNERSHIP_CERTIFICATIONS = 612;

    public static final int PROPERTY_OWNERSHIP_CERTIFICATION_CARD = 613;

    public static final int REAL_ESTATE_CERTIFICATIONS = 614;

    public static final int REAL_ESTATE_CERTIFICATION_CARD = 615;

    public static final int CARD_PACKAGE_IMAGES = 700;

    public static final int CARD_PACKAGE_IMAGE_CARD = 701;

    /**
     * Shared by getOpenHelper and close so that a helper is never created and closed at the same
     * time.
     */
    private static final Object GET_HELPER_LOCK = new Object();

    /**
     * Built once when the class loads; every operation reads this matcher, and a URI that matches
     * no pattern yields UriMatcher.NO_MATCH (-1).
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    /**
     * Volatile so the unlocked first read in getOpenHelper sees a helper that another thread
     * published inside the lock, or the null that close wrote.
     */
    private volatile DatabaseOpenHelper mOpenHelper;

    /*
     * 获取配置UriMatcher
     */
    public static UriMatcher buildUriMatcher() {
        // In these patterns "#" accepts one segment made only of digits and "*" accepts any single
        // segment.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = SecondPwdContract.CONTENT_AUTHORITY;
        // This code only has an effect through onUpdate; onQuery and onDelete pass it to a
        // selection builder, which throws for it.
        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, "user_info", USERINFO);
        matcher.addURI(authority, "safeboxfiles/files", FILES);
        // For safeboxfiles/files/fsid/12345 the path segments are safeboxfiles, files, fsid and
        // 12345, which is why buildExpandedSelection reads index 3 as the id.
        matcher.addURI(authority, "safeboxfiles/files/fsid/*", FILES_FSID);
        matcher.addURI(authority, "safeboxfiles/files/serverpath/*", FILES_SERVERPATH);
        // The category segment must be numeric, so safeboxfiles/files/category/abc/files matches
        // nothing and falls to NO_MATCH.
        matcher.addURI(authority, "safeboxfiles/files/category/#/files", FILES_CATEGORY_FILES);
        matcher.addURI(authority, "safeboxfiles/files/directory/*/files", FILES_DIRECTORY_FILES);
        matcher.addURI(authority, "safeboxfiles/files/directory/*/", FILES_DIRECTORY);

        matcher.addURI(authority, "safeboxfiles/search", SEARCH);
        // LOCAL_SEARCH is handled only in buildExpandedSelection, so it can be queried, while
        // update and delete reach buildSimpleSelection and throw UnsupportedOperationException for
        // it.
        matcher.addURI(authority, "safeboxfiles/search/local_search", LOCAL_SEARCH);

        matcher.addURI(authority, "cardpackage/cards", CARD_PACKAGE_CARDS);
        matcher.addURI(authority, "cardpackage/types", CARD_PACKAGE_TYPES);
        matcher.addURI(authority, "cardpackage/id_licenses", ID_LICENSES);
        // Each card-detail kind has a table-wide pattern plus a cardid/# pattern whose numeric id
        // later becomes a card_id filter.
        matcher.addURI(authority, "cardpackage/id_licenses/cardid/#",
                ID_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/driver_licenses",
                DRIVER_LICENSES);
        matcher.addURI(authority, "cardpackage/driver_licenses/cardid/#",
                DRIVER_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/driving_licenses",
                DRIVING_LICENSES);
        matcher.addURI(authority, "cardpackage/driving_licenses/cardid/#",
                DRIVING_LICENSE_CARD);
        matcher.addURI(authority, "cardpackage/social_security_cards",
                SOCIAL_SECURITY_CARDS);
        matcher.addURI(authority, "cardpackage/social_security_cards/cardid/#",
                SOCIAL_SECURITY_CARD_ONE);
        matcher.addURI(authority, "cardpackage/passports",
                PASSPORTS);
        matcher.addURI(authority, "cardpackage/passports/cardid/#",
                PASSPORT_CARD);
        matcher.addURI(authority, "cardpackage/HK_Macao_passes", HK_MACAO_PASSES);
        matcher.addURI(authority, "cardpackage/HK_Macao_passes/cardid/#",
                HK_MACAO_PASS_CARD);
        matcher.addURI(authority, "cardpackage/property_ownership_certifications",
                PROPERTY_OWNERSHIP_CERTIFICATIONS);
        matcher.addURI(authority, "cardpackage/property_ownership_certifications/cardid/#",
                PROPERTY_OWNERSHIP_CERTIFICATION_CARD);
        matcher.addURI(authority, "cardpackage/real_estate_certifications",
                REAL_ESTATE_CERTIFICATIONS);
        matcher.addURI(authority, "cardpackage/real_estate_certifications/cardid/#",
                REAL_ESTATE_CERTIFICATION_CARD);
        matcher.addURI(authority, "cardpackage/images", CARD_PACKAGE_IMAGES);
        // Two numeric segments, image type then card id, become the type and card_id filters in
        // both selection builders.
        matcher.addURI(authority, "cardpackage/images/type/#/cardid/#", CARD_PACKAGE_IMAGE_CARD);

        return matcher;
    }

    /*
     * 判断帐户的有效性：与当前登录帐户的bduss一致才有效
     */
    private boolean accountValid(String account) {
        // Null or empty account values are rejected before any database work, so a URI built
        // without an account reads nothing and writes nothing.
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        // The value must equal the getBduss value of the currently logged-in account; after an
        // account switch, URIs built for the old account fail here, and the caller gets 0, null or
        // -1 depending on the operation.
        if (!(account.equals(AccountUtils.getInstance().getBduss()))) {
            return false;
        }

        return true;
    }

    /*
     * 关闭SQLite数据库
     */
    private void close() {
        // Taking the same lock as getOpenHelper stops a thread from closing the helper while
        // another is creating it.
        synchronized (GET_HELPER_LOCK) {
            if (null != mOpenHelper) {
                mOpenHelper.close();
                // Clearing the field makes the next getOpenHelper call build a fresh helper rather
                // than reuse the closed one.
                mOpenHelper = null;
            }
        }
    }

    /*
     * 获取SQLite数据库助手(实际就是mOpenHelper)
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        // First, unlocked check; the lock is only taken when no helper exists yet and an account
        // value is present.
        String bduss = AccountUtils.getInstance().getBduss();
        DatabaseOpenHelper helper = mOpenHelper;
        // 首次获取账号会话，如果bduss值为空不创建SQLiteOpenHelper对象
        if (null == helper && !TextUtils.isEmpty(bduss)) {
            // The account value and the field are read again inside the lock, because another
            // thread may have created the helper or logged out between the first check and
            // acquiring the lock.
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (null == mOpenHelper && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new SecondPwdDatabaseHelper(getContext());
                }
                helper = mOpenHelper;
            }
        }
        // Returns null while no account value is available; otherwise it returns the shared
        // helper, which is created at most once until close clears it.
        return helper;
    }

    /*
     * 批量操作前的处理
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // Batch operations need no per-URI preparation here.
        return;
    }

    /*
     * 批量插入
     * 
     * @see
     * com.baidu.netdisk.db.BaseContentProvider#onBulkInsert(android.net.Uri,
     * android.content.ContentValues[])
     */
    @Override
    protected int onBulkInsert(Uri uri, ContentValues[] values) {
        // The account check uses the SecondPwdContract parser here and in onInsert, while delete,
        // update and query use the SafeBoxContract one.
        final String account = SecondPwdContract.getBduss(uri);
        if (!accountValid(account)) {
            return 0;
        }

        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The optional CONFLICT query parameter selects the SQLite conflict algorithm for the
        // whole batch; without it, the batch uses REPLACE.
        final String conflictType = uri.getQueryParameter("CONFLICT");
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
        if (TextUtils.isEmpty(conflictType)) {
            conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            try {
                // The parameter must hold the numeric value of one of SQLiteDatabase's CONFLICT_
                // constants; a number matching none of them just gets no OR clause from
                // appendConflictType.
                conflictAlgorithm = Integer.parseInt(conflictType);
            } catch (NumberFormatException e) {
                Logger2.e(TAG, "ignore", e);
                // A non-numeric parameter such as CONFLICT=replace is logged and becomes
                // CONFLICT_NONE, which yields a plain INSERT with no OR clause.
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
            }
        }

        if (null == db) {
            return 0;
        }

        final int match = URI_MATCHER.match(uri);
        // Only the SEARCH route writes anything; any other URI passes the account and database
        // checks and then inserts nothing.
        switch (match) { // 只有搜索结果支持批量插入
            case SEARCH: {
                try {
                    // 拼成一条语句批量插入
                    db.execSQL(buildInsertSearchResultStatement(values, conflictAlgorithm));
                    // Only the first row is passed, but onInsertNotify ignores the values and
                    // notifies the URI, so there is one change notification per batch.
                    onInsertNotify(uri, values[0]);
                } catch (SQLException e) {
                    Logger2.w(TAG, "bulkInsert", e);
                }
                break;
            }
            default:
                break;
        }
        // The return value is 0 whatever the statement inserted, so callers cannot learn the row
        // count from it.
        return 0;
    }

    /*
     * 插入数据库
     * 
     * @see
     * com.baidu.netdisk.db.BaseContentProvider#onInsert(android.net.Uri,
     * android.content.ContentValues)
     */
    @Override
    protected Uri onInsert(Uri uri, ContentValues values) {
        final String account = SecondPwdContract.getBduss(uri);
        if (!accountValid(account)) {
            return null;
        }

        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        final String conflictType = uri.getQueryParameter("CONFLICT");
        // This starting value only survives a non-numeric CONFLICT parameter; an absent parameter
        // switches to REPLACE just below, and a numeric one replaces it.
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
        if (TextUtils.isEmpty(conflictType)) {
            conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            try {
                conflictAlgorithm = Integer.parseInt(conflictType);
            } catch (NumberFormatException e) {
                // On a parse failure the algorithm stays CONFLICT_NONE, which matches what
                // onBulkInsert sets in the same case.
                Logger2.e(TAG, "ignore", e);
            }
        }

        if (null == db) {
            return null;
        }

        long rowid = 0;
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case USERINFO: {
                // The user_info route uses a plain insert that ignores the CONFLICT parameter, and
                // it returns the request URI even when insert reports -1 for a failed row.
                rowid = db.insert("user_info", null, values);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case FILES_DIRECTORY: {// 插入目录
                // Adds file_sort_name from file_name before the row is written, so the sort column
                // is stored with every directory that has a name.
                tryAddSortName(values);
                rowid = db.insertWithOnConflict("safe_box_file_list",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                // The returned URI is rebuilt from the row's server_path and the account, not
                // copied from the request URI.
                return SafeBoxContract.SafeBoxFiles.buildDirectoryUri(values
                        .getAsString("server_path"), account);
            }
            case SEARCH: {
                rowid = db.insertWithOnConflict("safe_box_search",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case CARD_PACKAGE_CARDS: {
                rowid = db.insertWithOnConflict("card_package_list",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case CARD_PACKAGE_IMAGES: {
                rowid = db.insertWithOnConflict("card_package_image_info",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            // The type and card id in the request URI are not used for the insert; the row's own
            // values decide what is stored.
            case CARD_PACKAGE_IMAGE_CARD: {
                rowid = db.insertWithOnConflict("card_package_image_info",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                // The returned URI comes from the inserted row's type and card_id, so it points at
                // the stored row even if the request URI named another card.
                return CardPackageContract.CardPackageImage.getImageUri(values.getAsInteger("type"),
                        values.getAsLong("card_id"), account);
            }
            case CARD_PACKAGE_TYPES: {
                rowid = db.insertWithOnConflict("card_package_type",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case ID_LICENSES: {
                rowid = db.insertWithOnConflict(
                        "id_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case ID_LICENSE_CARD: {
                rowid = db.insertWithOnConflict(
                        "id_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                // As on every cardid route, the returned URI is built from the card_id in the
                // values together with the account.
                return CardPackageContract.IdLicenseDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case DRIVER_LICENSES: {
                rowid = db.insertWithOnConflict(
                        "driver_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case DRIVER_LICENSE_CARD: {
                rowid = db.insertWithOnConflict(
                        "driver_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.DriverLicenseDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case DRIVING_LICENSES: {
                rowid = db.insertWithOnConflict(
                        "driving_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case DRIVING_LICENSE_CARD: {
                rowid = db.insertWithOnConflict(
                        "driving_license_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.DrivingLicenseDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case SOCIAL_SECURITY_CARDS: {
                rowid = db.insertWithOnConflict(
                        "social_security_card_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case SOCIAL_SECURITY_CARD_ONE: {
                rowid = db.insertWithOnConflict(
                        "social_security_card_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.SocialSecurityCardDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case PASSPORTS: {
                rowid = db.insertWithOnConflict(
                        "passport_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case PASSPORT_CARD: {
                rowid = db.insertWithOnConflict(
                        "passport_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.PassportDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case HK_MACAO_PASSES: {
                rowid = db.insertWithOnConflict(
                        "HK_Macao_pass_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case HK_MACAO_PASS_CARD: {
                rowid = db.insertWithOnConflict(
                        "HK_Macao_pass_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.HKMacaoPassDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case PROPERTY_OWNERSHIP_CERTIFICATIONS: {
                rowid = db.insertWithOnConflict(
                        "property_ownership_certification_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD: {
                rowid = db.insertWithOnConflict(
                        "property_ownership_certification_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.PropertyOwnershipCertificationDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            case REAL_ESTATE_CERTIFICATIONS: {
                rowid = db.insertWithOnConflict(
                        "real_estate_certification_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return uri;
            }
            case REAL_ESTATE_CERTIFICATION_CARD: {
                rowid = db.insertWithOnConflict(
                        "real_estate_certification_detail",
                        null, values, conflictAlgorithm);
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                return CardPackageContract.RealEstateCertificationDetail.getCardUri(
                        values.getAsLong("card_id"), account);
            }
            // Any match not listed, including NO_MATCH (-1) for an unknown URI and file routes
            // such as FILES or FILES_FSID, inserts into safe_box_file_list.
            default: {
                // 其余情况按文件插入
                try {
                    // Sort name first, so the converted name goes into the same insert as the file
                    // row.
                    tryAddSortName(values);
                    rowid = db
                            .insertWithOnConflict("safe_box_file_list",
                                    null, values, conflictAlgorithm);
                } catch (SQLiteDiskIOException e) {
                    // A disk I/O failure is only logged: rowid stays 0, no notification is sent,
                    // and the file URI is still returned.
                    Logger2.e(TAG, "insert match" + match, e);
                }
                if (rowid > 0) {
                    onInsertNotify(uri, values);
                }
                // The result is always a URI built from the row's fid, whether or not the insert
                // succeeded.
                return SafeBoxContract.SafeBoxFiles.buildFileUri(values
                        .getAsString("fid"));
            }
        }
    }

    /*
     * 删除操作
     * 
     * @see
     * com.baidu.netdisk.db.BaseContentProvider#onDelete(android.net.Uri,
     * java.lang.String, java.lang.String[])
     */
    @Override
    protected int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final String account = SafeBoxContract.getBduss(uri);
        if (!accountValid(account)) {
            return -1;
        }

        final int match = URI_MATCHER.match(uri);
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (null == db) {
            return -1;
        }
        int rows = 0;
        // Delete only uses buildSimpleSelection, so matches it lacks, such as FILES_FSID,
        // FILES_SERVERPATH or LOCAL_SEARCH, throw UnsupportedOperationException; any caller
        // selection is added on top of the route's filters.
        rows = buildSimpleSelection(uri, match).where(selection, selectionArgs).delete(db);
        // The notification fires even when no rows were deleted.
        onDeleteNotify(uri);
        return rows;
    }

    /*
     * 更新操作，CLOSE_DATABASE时关闭数据库
     * 
     * @see
     * com.baidu.netdisk.db.BaseContentProvider#onUpdate(android.net.Uri,
     * android.content.ContentValues, java.lang.String, java.lang.String[])
     */
    @Override
    protected int onUpdate(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        final String account = SafeBoxContract.getBduss(uri);
        if (!accountValid(account)) {
            return -1;
        }

        final int match = URI_MATCHER.match(uri);
        // The close request is handled before the database is opened, so it does not create a
        // helper just to close it; it reports 1 as the changed count.
        if (CLOSE_DATABASE == match) {
            close();
            Logger2.d(TAG, "close db");
            // Observers of the close_database URI are told about the close through the usual
            // notify path.
            onUpdateNotify(uri, values);
            return 1;
        }
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (null == db) {
            return -1;
        }
        // 只有文件名更新时，需要更新排序字段
        if (match == FILES || match == FILES_SERVERPATH || match == FILES_CATEGORY_FILES
                || match == FILES_DIRECTORY_FILES || match == FILES_DIRECTORY
                || match == FILES_FSID) {
            // The sort column is recomputed only on file routes, and only when the update carries
            // a non-empty file_name; other updates keep the stored sort name.
            tryAddSortName(values);
        }

        int rows = 0;
        // These four routes exist only in buildExpandedSelection. FILES and FILES_DIRECTORY_FILES
        // get the same filters from either builder, and card and user routes use the simple one.
        final SelectionBuilder2 builder = (match == FILES_SERVERPATH || match == FILES_CATEGORY_FILES
                || match == FILES_DIRECTORY || match == FILES_FSID)
                ? buildExpandedSelection(uri, match) : buildSimpleSelection(uri, match);
        rows = builder.where(selection, selectionArgs).update(db, values);
        // Like delete, update notifies even when zero rows changed.
        onUpdateNotify(uri, values);
        return rows;
    }

    /*
     * 查询
     * 
     * @see
     * com.baidu.netdisk.db.BaseContentProvider#onQuery(android.net.Uri,
     * java.lang.String[], java.lang.String, java.lang.String[],
     * java.lang.String)
     */
    @Override
    protected Cursor onQuery(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final String account = SafeBoxContract.getBduss(uri);

        if (!accountValid(account)) {
            return null;
        }

        // Queries also open the writable database, which is the same handle the write paths use.
        final SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (null == db) {
            return null;
        }

        final int match = URI_MATCHER.match(uri);
        SelectionBuilder2 builder;
        final ContentResolver contentResolver = getContext().getContentResolver();
        // Queries always use the expanded builder, the superset that also covers LOCAL_SEARCH and
        // the per-file routes; CLOSE_DATABASE and unknown URIs throw here.
        builder = buildExpandedSelection(uri, match);
        final Cursor result = builder.where(selection, selectionArgs).query(db, projection,
                sortOrder);
        if (null != result) {
            // Registering the request URI means a later notifyUri on the same URI tells this
            // cursor's observers that its data changed.
            result.setNotificationUri(contentResolver, uri);
        }

        return result;
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Always reports success after a batch; no extra work is done after batch operations.
        return true;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues contentValues) {
        // The content values are not used; only the URI is passed to notifyUri, and the same holds
        // for the update and delete hooks below.
        notifyUri(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues contentValues) {
        notifyUri(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notifyUri(uri);
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened at creation; the database is opened on first use through
        // getOpenHelper, once an account value exists.
        return true;
    }

    /*
     * 构建简单的通过URI match决定的select语句
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int match) {
        // A fresh builder per call, so filters from one request never leak into another.
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case USERINFO: {
                Logger2.d(TAG, "operation user_info_table");
                return builder.table("user_info");
            }
            case SEARCH: {
                Logger2.d(TAG, "operation safe_box_search_table");
                return builder.table("safe_box_search");
            }
            case FILES: {
                return builder.table("safe_box_file_list");
            }
            case FILES_DIRECTORY_FILES: {
                final String path = SafeBoxContract.SafeBoxFiles.getParentPath(uri);
                Logger2.d(TAG, "delete DIRECTORIES_PATH_FILES path:" + path);
                // COLLATE NOCASE makes the parent_path match ignore letter case, so /Docs and
                // /docs select the same children.
                return builder.table("safe_box_file_list").where(
                        "parent_path=? COLLATE NOCASE", path);
            }
            case CARD_PACKAGE_CARDS: {
                Logger2.d(TAG, "operation card_package_list_table");
                return builder.table("card_package_list");
            }
            case CARD_PACKAGE_TYPES: {
                Logger2.d(TAG, "operation card_package_type_table");
                return builder.table("card_package_type");
            }
            case CARD_PACKAGE_IMAGES: {
                return builder.table("card_package_image_info");
            }
            case CARD_PACKAGE_IMAGE_CARD: {
                int type = CardPackageContract.CardPackageImage.parseType(uri);
                long cardId = CardPackageContract.CardPackageImage.parseCardId(uri);
                // Both the type and the card_id filters are stacked on the same builder, so only
                // the image rows for that type and card pair are selected.
                return builder.table("card_package_image_info")
                        .where("type=?", String.valueOf(type))
                        .where("card_id=?", String.valueOf(cardId));
            }
            case ID_LICENSES: {
                return builder.table("id_license_detail");
            }
            case ID_LICENSE_CARD: {
                long cardId = CardPackageContract.IdLicenseDetail.parseCardId(uri);
                return builder.table("id_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case DRIVER_LICENSES: {
                return builder.table("driver_license_detail");
            }
            case DRIVER_LICENSE_CARD: {
                long cardId = CardPackageContract.DriverLicenseDetail.parseCardId(uri);
                return builder.table("driver_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case DRIVING_LICENSES: {
                return builder.table("driving_license_detail");
            }
            case DRIVING_LICENSE_CARD: {
                long cardId = CardPackageContract.DrivingLicenseDetail.parseCardId(uri);
                return builder.table("driving_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case SOCIAL_SECURITY_CARDS: {
                return builder.table("social_security_card_detail");
            }
            case SOCIAL_SECURITY_CARD_ONE: {
                long cardId = CardPackageContract.SocialSecurityCardDetail.parseCardId(uri);
                return builder.table("social_security_card_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case PASSPORTS: {
                return builder.table("passport_detail");
            }
            case PASSPORT_CARD: {
                long cardId = CardPackageContract.PassportDetail.parseCardId(uri);
                return builder.table("passport_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case HK_MACAO_PASSES: {
                return builder.table("HK_Macao_pass_detail");
            }
            case HK_MACAO_PASS_CARD: {
                long cardId = CardPackageContract.PassportDetail.parseCardId(uri);
                return builder.table("HK_Macao_pass_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case PROPERTY_OWNERSHIP_CERTIFICATIONS: {
                return builder.table("property_ownership_certification_detail");
            }
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD: {
                long cardId = CardPackageContract.PropertyOwnershipCertificationDetail
                        .parseCardId(uri);
                return builder.table("property_ownership_certification_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case REAL_ESTATE_CERTIFICATIONS: {
                return builder.table("real_estate_certification_detail");
            }
            case REAL_ESTATE_CERTIFICATION_CARD: {
                long cardId = CardPackageContract.RealEstateCertificationDetail.parseCardId(uri);
                return builder.table("real_estate_certification_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            default:
                // Reached by CLOSE_DATABASE, LOCAL_SEARCH, FILES_SERVERPATH, FILES_CATEGORY_FILES,
                // FILES_DIRECTORY, FILES_FSID and NO_MATCH; the exception propagates to the caller
                // of delete or update.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /*
     * 构建复杂的通过URI match决定的select语句，比如带子句中的(selection = ?)等
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        // Covers every code in buildSimpleSelection except CLOSE_DATABASE, plus the per-file
        // routes and LOCAL_SEARCH.
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
            case USERINFO: {
                Logger2.d(TAG, "query user_info_table");
                return builder.table("user_info");
            }
            case LOCAL_SEARCH: {
                // Local search reads the file list table itself, so the caller's selection
                // supplies the actual search condition.
                return builder.table("safe_box_file_list");
            }
            case SEARCH: {
                Logger2.d(TAG, "query safe_box_search_table");
                return builder.table("safe_box_search");
            }
            case FILES_CATEGORY_FILES: {
                final int category = SafeBoxContract.SafeBoxFiles.getFileCategory(uri);
                // The file_category value comes from the URI, and isdir=0 keeps directories out,
                // so only files in that category are returned.
                return builder.table("safe_box_file_list").where(
                        "file_category=?",
                        String.valueOf(category)).where("isdir=0");
            }
            case FILES_SERVERPATH: {
                final String path = SafeBoxContract.SafeBoxFiles.getPathFromUri(uri);
                Logger2.d(TAG, "query FILES_SERVERPATH path:" + path);
                // Matches the full server path without regard to case.
                return builder.table("safe_box_file_list").where(
                        "server_path=? COLLATE NOCASE", path);
            }
            case FILES_DIRECTORY_FILES: {
                final String path = SafeBoxContract.SafeBoxFiles.getParentPath(uri);
                Logger2.d(TAG, "query DIRECTORIES_PATH_FILES path:" + path);
                return builder.table("safe_box_file_list").where(
                        "parent_path=? COLLATE NOCASE", path);
            }
            case FILES_FSID: {
                // Index 3 is the fourth path segment, the id after safeboxfiles/files/fsid, for
                // example 12345 in safeboxfiles/files/fsid/12345.
                final String fsId = uri.getPathSegments().get(3);
                return builder.table("safe_box_file_list").where(
                        "fid=?", fsId);
            }
            case FILES_DIRECTORY: {
                final String parentPath = SafeBoxContract.SafeBoxFiles.getParentPath(uri);
                Logger2.d(TAG, "query DIRECTORIES_DIRECTORY parentPath:" + parentPath);
                // Same case-insensitive parent match as the directory-files route, narrowed by
                // isdir=1 to subdirectories only.
                return builder.table("safe_box_file_list").where(
                        "parent_path=? COLLATE NOCASE", parentPath)
                        .where("isdir=1");
            }
            case CARD_PACKAGE_CARDS: {
                Logger2.d(TAG, "query card_package_list_table");
                return builder.table("card_package_list");
            }
            case CARD_PACKAGE_TYPES: {
                Logger2.d(TAG, "query card_package_type_table");
                return builder.table("card_package_type");
            }
            case CARD_PACKAGE_IMAGES: {
                return builder.table("card_package_image_info");
            }
            case CARD_PACKAGE_IMAGE_CARD: {
                int type = CardPackageContract.CardPackageImage.parseType(uri);
                long cardId = CardPackageContract.CardPackageImage.parseCardId(uri);
                return builder.table("card_package_image_info")
                        .where("type=?", String.valueOf(type))
                        .where("card_id=?", String.valueOf(cardId));
            }
            case ID_LICENSES: {
                return builder.table("id_license_detail");
            }
            case ID_LICENSE_CARD: {
                long cardId = CardPackageContract.IdLicenseDetail.parseCardId(uri);
                return builder.table("id_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case DRIVER_LICENSES: {
                return builder.table("driver_license_detail");
            }
            case DRIVER_LICENSE_CARD: {
                long cardId = CardPackageContract.DriverLicenseDetail.parseCardId(uri);
                return builder.table("driver_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case DRIVING_LICENSES: {
                return builder.table("driving_license_detail");
            }
            case DRIVING_LICENSE_CARD: {
                long cardId = CardPackageContract.DrivingLicenseDetail.parseCardId(uri);
                return builder.table("driving_license_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case SOCIAL_SECURITY_CARDS: {
                return builder.table("social_security_card_detail");
            }
            case SOCIAL_SECURITY_CARD_ONE: {
                long cardId = CardPackageContract.SocialSecurityCardDetail.parseCardId(uri);
                return builder.table("social_security_card_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case PASSPORTS: {
                return builder.table("passport_detail");
            }
            case PASSPORT_CARD: {
                long cardId = CardPackageContract.PassportDetail.parseCardId(uri);
                return builder.table("passport_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case HK_MACAO_PASSES: {
                return builder.table("HK_Macao_pass_detail");
            }
            case HK_MACAO_PASS_CARD: {
                long cardId = CardPackageContract.PassportDetail.parseCardId(uri);
                return builder.table("HK_Macao_pass_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case PROPERTY_OWNERSHIP_CERTIFICATIONS: {
                return builder.table("property_ownership_certification_detail");
            }
            case PROPERTY_OWNERSHIP_CERTIFICATION_CARD: {
                long cardId = CardPackageContract.PropertyOwnershipCertificationDetail
                        .parseCardId(uri);
                return builder.table("property_ownership_certification_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case REAL_ESTATE_CERTIFICATIONS: {
                return builder.table("real_estate_certification_detail");
            }
            case REAL_ESTATE_CERTIFICATION_CARD: {
                long cardId = CardPackageContract.RealEstateCertificationDetail
                        .parseCardId(uri);
                return builder.table("real_estate_certification_detail").where(
                        "card_id=?",
                        String.valueOf(cardId));
            }
            case FILES:
                return builder.table("safe_box_file_list");
            default:
                // CLOSE_DATABASE and NO_MATCH end here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * 拼接构建插入多条搜索结果的Sql语句
     * 
     * @param values 搜索结果数据
     * @param conflictAlgorithm 插入冲突类型
     * @return 拼接好的Sql语句
     */
    private String buildInsertSearchResultStatement(ContentValues[] values, int conflictAlgorithm) {
        // The statement is assembled as text with each value escaped or written as a literal,
        // because a single multi-row INSERT cannot be run with bound arguments through execSQL.
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT ");
        // For CONFLICT_REPLACE this emits "INSERT OR REPLACE "; for CONFLICT_NONE nothing is
        // added, leaving "INSERT INTO".
        appendConflictType(conflictAlgorithm, sql);
        sql.append("INTO ");
        // Thirteen columns, listed in the same order as the values written in the loop below; the
        // two must stay aligned.
        sql.append("safe_box_search (");
        sql.append("fid");
        sql.append(",");
        sql.append("server_path");
        sql.append(",");
        sql.append("file_name");
        sql.append(",");
        sql.append("isdir");
        sql.append(",");
        sql.append("file_category");
        sql.append(",");
        sql.append("file_property");
        sql.append(",");
        sql.append("parent_path");
        sql.append(",");
        sql.append("file_md5");
        sql.append(",");
        sql.append("file_size");
        sql.append(",");
        sql.append("server_ctime");
        sql.append(",");
        sql.append("server_mtime");
        sql.append(",");
        sql.append("client_ctime");
        sql.append(",");
        sql.append("client_mtime");
        sql.append(") VALUES ");
        // Each ContentValues becomes one parenthesised tuple; keys missing from a row are read as
        // null.
        for (int i = 0; i < values.length; i++) {
            sql.append("(");
            // fsid是一个数字字符串，按字符串转义后写入
            sql.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("fid"))));
            sql.append(",");
            // These text columns are cast to String, so a non-String value under server_path,
            // file_name or parent_path throws ClassCastException while the statement is built.
            sql.append(DatabaseUtils.sqlEscapeString((String)values[i]
                    .get("server_path")));
            sql.append(",");
            sql.append(DatabaseUtils.sqlEscapeString((String)values[i]
                    .get("file_name")));
            sql.append(",");
            // Numbers such as isdir 1 are written bare; other objects are quoted.
            appendLiteral(sql, values[i].get("isdir"));
            sql.append(",");
            appendLiteral(sql, values[i].get("file_category"));
            sql.append(",");
            appendLiteral(sql, values[i].get("file_property"));
            sql.append(",");
            sql.append(DatabaseUtils.sqlEscapeString((String)values[i]
                    .get("parent_path")));
            // FileMD5是字符串，转义后写入
            sql.append(",");
            // The MD5 goes through String.valueOf just as fid does, so a missing one is stored as
            // the text 'null'.
            sql.append(DatabaseUtils.sqlEscapeString(String.valueOf(values[i].get("file_md5"))));
            sql.append(",");
            appendLiteral(sql, values[i].get("file_size"));
            sql.append(",");
            appendLiteral(sql, values[i].get("server_ctime"));
            sql.append(",");
            appendLiteral(sql, values[i].get("server_mtime"));
            sql.append(",");
            appendLiteral(sql, values[i].get("client_ctime"));
            sql.append(",");
            appendLiteral(sql, values[i].get("client_mtime"));
            sql.append(")");
            // 除最后一条项目以外，前面的项目之后都加逗号
            if (i != (values.length - 1)) {
                sql.append(",");
            }
        }

        // For two rows under REPLACE the result reads INSERT OR REPLACE INTO safe_box_search
        // (fid,...,client_mtime) VALUES (...),(...).
        return sql.toString();
    }

    /**
     * 写入一个字段值：空值和数字原样写入，其余按字符串转义后写入
     */
    private void appendLiteral(StringBuilder sql, Object value) {
        // A null appends the word null, which SQLite reads as NULL; Number and Boolean values
        // append their toString text unquoted, for example 1024.
        if (null == value || value instanceof Number || value instanceof Boolean) {
            sql.append(value);
        } else {
            // Everything else is quoted by sqlEscapeString, which doubles inner single quotes, so
            // it's becomes 'it''s'.
            sql.append(DatabaseUtils.sqlEscapeString(value.toString()));
        }
    }

    /**
     * 添加冲突类型
     */
    private void appendConflictType(int conflictAlgorithm, StringBuilder sql) {
        // Maps the five Android conflict constants to SQLite OR clauses; each clause ends with a
        // space so "INTO" can follow directly.
        switch (conflictAlgorithm) {
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                sql.append("OR ROLLBACK ");
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                sql.append("OR ABORT ");
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                sql.append("OR FAIL ");
                break;
            case SQLiteDatabase.CONFLICT_REPLACE:
                sql.append("OR REPLACE ");
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                sql.append("OR IGNORE ");
                break;
            // CONFLICT_NONE and any other number add no clause, giving a plain INSERT.
            default:
                break;
        }
    }

    /**
     * 如果存在file name字段，则在insert和update时，增加排序字段
     */
    private void tryAddSortName(ContentValues values) {
        // Null values are allowed and simply skipped.
        if (null == values) {
            return;
        }
        String fileName = (String)values
                .get("file_name");
        // A missing or empty file_name leaves the values unchanged, so no file_sort_name is
        // written.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        SortNameConverter converter = new SortNameConverter();
        // The converted name is stored next to file_name, overwriting any file_sort_name the
        // caller supplied.
        values.put("file_sort_name",
                converter.convert2(fileName));
    }

    /**
     * 通知
     */
    private void notifyUri(Uri uri) {
        // 事务进行中不通知
        if (mThreadInTransaction.get()) {
            // While the inherited mThreadInTransaction flag is set, notifications are skipped.
            return;
        }
        // A URI carrying is_notify=false is written without notifying; any other value, or no
        // parameter, lets the notification through.
        if (String.valueOf(false).equals(uri.getQueryParameter("is_notify"))) {
            // prevent from notify.
            return;
        }
        // No observer is excluded (null), and syncToNetwork is false, so only local observers of
        // this URI are told of the change.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

}
