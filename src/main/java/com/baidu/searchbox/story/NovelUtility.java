package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.io.Closeables;
import com.baidu.android.util.sp.SharedPrefsWrapper;
import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.config.HostConfig;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity.NovelTabs;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelShelfItem;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.eventbus.NovelAddToShelfEvent;
import com.baidu.searchbox.discovery.novel.guide.NovelNewUserBonusTask;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserSyncTask;
import com.baidu.searchbox.discovery.novel.newuser.ReclaimResult;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.tab.NovelLoginEvent;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.utils.NovelThreadUtils;
import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.account.base.BoxAlertDialog;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.CatalogItem;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.ChapterTextLink;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.data.BookDirectory;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized;
import com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized.CatalogInfo;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.reader.ReaderDataService;
import com.baidu.searchbox.story.reader.ReaderExecutor;
import com.baidu.searchbox.story.reader.ReaderLifecycleDispatcher;
import com.baidu.searchbox.story.reading.NovelReadingState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Has only static members, and the private constructor at the end blocks instantiation. The static
 * fields that change while the app runs are pendingCatalogs, fileLocks and the three trace
 * strings.
 */
public final class NovelUtility {
    public static final String KEY_PAY_SRC = "pay_src_key";
    public static final String TYPE_OFFLINE = "offline";
    public static final String FROM_READER = "reader";
    public static final String SOURCE_ACTIVITY = "activity";
    public static final long DEFAULT_HIJACK_GID = 12345L;
    public static final String ANONYMOUS_UID = "anonymous";
    public static final String KEY_SPECIAL_VERSION_SWITCH = "novel_swtich_special_version";
    public static final String KEY_GID = "gid";
    public static final String KEY_CID = "cid";
    private static final String KEY_TAB_INTRODUCE = "Key_novel_Tab_Introduce";
    public static final String KEY_SIGN_IN_LINK = "key_novel_sign_in_link";

    public static final String KEY_CHAPTER_EXTRAINFO_START_OFFSET = "startoffset";
    public static final String KEY_CHAPTER_EXTRAINFO_END_OFFSET = "endoffset";
    public static final String KEY_PAGE = "page";
    public static final String KEY_FROMACTION = "fromaction";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_TYPE = "type";
    /**
     * Sent as the bdsb_wallet_appid extra when the positive button of showPayDialog opens the pay
     * page.
     */
    public static final String WALLET_APP_ID = "YOUR_WALLET_APP_ID";
    /**
     * Separates the fields of the header line and of every chapter line in the text catalog that
     * writeCatalogInfoFile builds.
     */
    public static final String FIELD_SEPARATOR = ";";

    /**
     * Returns the value stored under key in a JSON object string. The result is "" when either
     * argument is empty, when the text is not valid JSON, or when the key is absent.
     */
    public static String parseChapterExtraInfo(String extraInfo, String key) {
        String value = "";
        if (!TextUtils.isEmpty(extraInfo) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject extraInfo2 = new JSONObject(extraInfo);
                // getString throws JSONException for a missing key, so that case also falls into
                // the catch and leaves value as "".
                value = extraInfo2.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Stores the name in the default shared preferences of the application context, so any Context
     * works as the argument.
     */
    public static void saveUserName(Context context, String username) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor prefsEditor = prefs.edit();
        if (username != null) {
            prefsEditor.putString(KEY_NOVEL_USER_NAME, username);
        }
        // commit runs even when username is null. In that case nothing was put, so the stored name
        // stays as it was.
        prefsEditor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Returns null when no name has ever been saved.
        return prefs.getString(KEY_NOVEL_USER_NAME, null);
    }

    /**
     * Builds a JSON object string from two parallel arrays, pairing keys[i] with values[i]. It
     * returns "" when either array is null, when the lengths differ, or when put throws. For
     * example, keys {"cid","free"} and values {"7","1"} give {"cid":"7","free":"1"}.
     */
    public static String buildJsonFromPairs(String[] keys, String[] values) {
        if (keys == null || values == null || keys.length != values.length) {
            return "";
        }
        try {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < keys.length; ++i) {
                // A repeated key keeps only its last value. On the platform's org.json, a null
                // value removes the key, so null chapter fields simply leave their keys out of the
                // output.
                obj.put(keys[i], values[i]);
            }
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Modes read by buildCatalogByMode. MODE_NEW takes the online list as-is, MODE_REPLACE splices
     * it onto the local list, and MODE_APPEND copies known offsets from the local list into the
     * online list.
     */
    public static final int MODE_NEW = 0;
    public static final int MODE_REPLACE = 1;
    public static final int MODE_APPEND = 2;
    private static String TAG = "NovelUtility";
    /**
     * Gates the debug logging here and the debug dump made in writeCatalogOrganized.
     */
    public static final boolean DEBUG = NovelAppContext.DEBUG;
    private static final String JSON_KEY_BOOKID = "bookid";
    public static final String KEY_NAME = "name";
    public static final String TYPE_ONLINE = "online";

    public static final String KEY_CATALOG_CID = "cid";

    public static final String KEY_DATA_FILE_NAME = "datafilename";

    /**
     * The three trace parts that getTraceLog joins. They are public, static and unsynchronized, so
     * whoever sets them must set all three before the log is read.
     */
    public static String traceFirst;
    public static String traceSecond;
    public static String traceThird;

    public static final String SP_NOVEL_NAME = "sp_novel";
    public static final String KEY_FONT_LEVEL = "sp_font_level";

    /**
     * Catalogs parked by gid between putPendingCatalog and takePendingCatalog. Taking a catalog
     * also removes it, so each stored catalog can be taken once.
     */
    public static final Map<Long, BookDirectory> pendingCatalogs = new HashMap<Long, BookDirectory>();

    /**
     * One read-write lock per book id, created on first use by any catalog read or write. Nothing
     * in this class removes entries, so the same lock object serves a book id for the life of the
     * process.
     */
    private static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<String, ReentrantReadWriteLock>();
    /**
     * Guards fileLocks. The map is a HashMap and is not thread-safe, so every lookup and
     * insert must hold this monitor.
     */
    private static final Object fileLockGuard = new Object();
    public static final String KEY_OFFLINE_NUM = "offlinenum";
    public static final String KEY_URL = "url";
    public static final String KEY_FREE = "free";
    public static final String KEY_ENCRYPT = "encrypt";
    public static final String KEY_IS_CONTENT_AD = "is_content_ad";
    public static final String KEY_IS_LIMIT_FREE = "is_limit_free";

    private static final String KEY_NOVEL_USER_NAME = "key_novel_user_name";
    public static final String KEY_SIGN_STATUS = "key_novel_sign_status";
    public static final String KEY_SIGN_DATE = "key_novel_sign_date";
    public static final String KEY_SIGN_ACCOUNT = "key_novel_sign_account";
    public static final String KEY_SWITCH_SIGN_INTRODUCE = "key_novel_switch_sign_introduce";
    public static final String KEY_SIGN_INFO = "key_novel_sign_info";

    public static final String ACTION_NOTIFY_NOVEL_TAB = "com.baidu.channel.novel.notifynoveltab";
    public static final String KEY_RTN_CODE = "rtnCode";
    public static final String RTN_CODE_NORMAL = "100";
    public static final String RTN_CODE_ALT = "101";

    /**
     * Returns the protobuf catalog file inside the book's cache directory. As a side effect it
     * creates that directory when it is missing.
     */
    public static File getBookDirectoryFile(String bookId) {
        File file = new File(NovelUtility.getNovelCacheDirPath(bookId));
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is used exactly as spelled here. Readers and writers in this class all
        // reach the file through this method, so changing the spelling would orphan files that
        // already exist.
        return new File(file, "bookdriectory.pb");
    }

    /**
     * Returns the text catalog file menu-<bookId>.txt in the book's cache directory, creating the
     * directory first if needed.
     */
    public static File getMenuFile(String bookId) {
        File file = new File(NovelUtility.getNovelCacheDirPath(bookId));
        if (!file.exists()) {
            file.mkdirs();
        }
        Date time = new Date();
        return new File(file, "menu-" + bookId + ".txt");
    }

    public static File getBookCacheDir(String bookId) {
        File file = new File(NovelUtility.getNovelCacheDirPath(bookId));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Picks the book's cache directory. The internal cache path is used if <cache>/bookId already
     * exists. Otherwise the external path is used if <external>/bookId exists. When neither
     * exists, or the internal base path is empty, it falls back to <internal cache>/bookId. For
     * example, if only the external folder for book 42 exists, it returns <external>/42.
     */
    public static String getNovelCacheDirPath(String bookId) {
        String dirPath = ClickThrottle.getCacheDirPath("download_novel_cache");
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath + File.separator + bookId);
            if (dir.exists()) {
                return dirPath + File.separator + bookId;
            } else {
                String pathSD = ClickThrottle.getExternalDirPath("/baidu/searchbox/download_novel_cache");
                if (!TextUtils.isEmpty(pathSD)) {
                    File dir2 = new File(pathSD + File.separator + bookId);
                    if (dir2.exists()) {
                        return pathSD + File.separator + bookId;
                    }
                }
            }
        }
        // Fallback used for new books, so a book never downloaded before gets its directory in the
        // internal cache.
        return ClickThrottle.getCacheDirPath("download_novel_cache")
                + File.separator + bookId;
    }

    /**
     * Converts every chapter of a directory into a protobuf CatalogInfo builder tagged with uid.
     * It returns null for a null catalog. With mode false, a chapter whose start or end offset is
     * non-zero is typed 2; every other chapter is typed 1.
     */
    public static List<CatalogInfo.Builder> buildCatalogInfoList(BookDirectory catalog, String uid, boolean mode) {
        List<CatalogInfo.Builder> ret = new LinkedList<CatalogInfo.Builder>();
        if (null == catalog) {
            return null;
        }
        List<ChapterItem> tempList = catalog.getChapterItems();
        for (int i = 0; i < tempList.size(); i++) {
            ChapterItem item = tempList.get(i);
            int offsetStart = item.getOffsetStart();
            int offsetEnd = item.getOffsetEnd();
            int chapterType = 1;

            // When mode is true, chapterType stays 1 whatever the offsets are. For example,
            // offsets 0/0 give type 1 in both modes, and 10/200 give type 2 only when mode is
            // false.
            if (!mode) {
                if (offsetStart != 0 || offsetEnd != 0) {
                    chapterType = 2;
                }
            }

            CatalogInfo.Builder info = CatalogInfo.newBuilder();
            info.setUid(uid);
            info.setChapterName(item.getChapterTitle());
            info.setCid(item.getCid());
            info.setChapterType(chapterType);
            info.setOffsetStart(offsetStart);
            info.setOffsetEnd(offsetEnd);
            info.setSourceUrl(item.getSourceUrl());
            info.setFree(item.getFree());
            info.setEncrypt(item.getEncrypt());
            info.setUpdateTime(item.getUpdateTime());
            info.setPurchase(item.getPurchase());
            ret.add(info);
        }
        return ret;
    }

    /**
     * Wraps a chapter list into a new BookDirectory that uses the current uid ("" when logged out)
     * and the given stable flag and extra info.
     */
    public static BookDirectory createCatalogInfo(List<ChapterItem> tempList,
                                                    boolean suffixOnly,
                                                    boolean isStable,
                                                    boolean prefixOnly,
                                                    String extraInfo) {
        BookDirectory directory = new BookDirectory();
        directory.setChapterItems(tempList);

        directory.setUid(LoginUtils.getUid(NovelAppContext.getAppContext(), ""));
        directory.setStable(isStable);
        directory.setExtraInfo(extraInfo);
        // offlineNum is set to the full chapter count only for a whole-catalog load. When
        // suffixOnly or prefixOnly is set, offlineNum keeps whatever default a new BookDirectory
        // has.
        if (!suffixOnly && !prefixOnly) {
            directory.setOfflineNum(directory.getChapterItems().size());
        }
        return directory;
    }

    /**
     * Splices new chapters onto the local catalog's list and returns a new directory, or null when
     * the local data does not line up with oldChapterId. The list returned by
     * catalogInfoList.getChapterItems() is the one that gets trimmed and extended. A null
     * catalogInfoList throws here; writeCatalogWithMode catches that and returns false.
     */
    public static BookDirectory mergeCatalogInfoList(int appendMode,
                                                 BookDirectory catalogInfoList,
                                                 List<ChapterItem> itemList,
                                                 String oldChapterId,
                                                 boolean prefixOnly,
                                                 boolean suffixOnly,
                                                 boolean isStable,
                                                 String extraInfo) {
        List<ChapterItem> tempList = catalogInfoList.getChapterItems();
        // An empty or missing local list cannot anchor a merge, so the result is null.
        if (tempList == null || tempList.size() == 0)
            return null;
        BookDirectory directory = new BookDirectory();
        int size = tempList.size();
        // Prefix mode scans from the end for the last chapter whose cid equals oldChapterId. If
        // none is found, pos ends at -1, nothing is trimmed, and all of itemList is appended after
        // the whole local list.
        if (prefixOnly) {
            int pos = size - 1;
            ChapterItem oldChapterItem = null;
            while (pos >= 0) {
                oldChapterItem = tempList.get(pos);
                if (oldChapterItem != null && TextUtils.equals(oldChapterId, oldChapterItem.getCid())) {
                    break;
                }
                pos--;
            }
            if (pos >= 0 && oldChapterItem != null) {
                // offlineNum becomes pos + 1 only when the anchor chapter is typed 2. Otherwise it
                // keeps the value a new BookDirectory starts with.
                if (oldChapterItem.getChapterType() == 2) {
                    directory.setOfflineNum(pos + 1);
                }
                // Removes every entry after the anchor. Example: list [a,b,c,d] with oldChapterId
                // b gives pos 1, so indexes 3 and 2 are removed, leaving [a,b] before the append.
                while (--size > pos) {
                    tempList.remove(size);
                }
            }
            directory.setChapterItems(tempList);
            if (DEBUG) Log.d(TAG, "devuser addAllCatalogInfoList 1111 tempList size " + tempList.size());
        } else if (suffixOnly) {
            int pos = size - 1;
            if (TextUtils.equals(oldChapterId, tempList.get(pos).getCid())) {
                directory.setChapterItems(tempList);
                if (DEBUG) Log.d(TAG, "devuser addAllCatalogInfoList 22222 itemList size " + tempList.size());
                directory.setOfflineNum(catalogInfoList.getOfflineNum());
            } else {
                return null;
            }
        } else {
            // Default mode anchors at the offlineNum-th chapter. For example, offlineNum 3 and
            // size 5 with index 2 matching oldChapterId removes indexes 4 and 3, then appends. An
            // offlineNum above size is also rejected with null.
            int pos = catalogInfoList.getOfflineNum();
            if (pos > 0 && pos <= size) {
                // An offlineNum of 0 has no entry at offlineNum-1, so it counts as a mismatch.
                if (TextUtils.equals(tempList.get(pos - 1).getCid(), oldChapterId)) {
                    int i = size - 1;
                    while (i >= pos) {
                        tempList.remove(i--);
                    }
                    directory.setChapterItems(tempList);
                    if (DEBUG) Log.d(TAG, "devuser addAllCatalogInfoList 3333 tempList size " + tempList.size());
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        // The new chapters always go after the surviving local ones, whichever branch ran.
        tempList.addAll(itemList);
        directory.setChapterItems(tempList);

        directory.setUid(LoginUtils.getUid(NovelAppContext.getAppContext(), ""));
        directory.setStable(isStable);
        directory.setExtraInfo(extraInfo);
        // In default mode offlineNum becomes the merged size. For example, 3 kept chapters plus 4
        // new ones give 7.
        if (!suffixOnly && !prefixOnly) {
            directory.setOfflineNum(tempList.size());
        }
        return directory;
    }

    /**
     * In MODE_APPEND, copies stored byte ranges from old chapters onto matching new chapters that
     * have no range yet, and marks those new chapters type 2. It changes newCatalogItemList's
     * items and returns nothing. Any other mode, or an empty or null old list, leaves the new
     * items untouched.
     */
    public static void mergeCatalogItems(int appendMode,
                                         List<ChapterItem> oldCatalogItemList,
                                         List<ChapterItem> newCatalogItemList) {
        if (appendMode != MODE_APPEND)
            return;

        if (oldCatalogItemList == null || oldCatalogItemList.size() == 0)
            return;

        if (DEBUG) Log.d(TAG, "mergeCatalog appendMod " + appendMode);
        // Keys old chapters by cid. If a cid appears twice in the old list, the later entry wins.
        Map<String, ChapterItem> oldItemsMap = new HashMap<String, ChapterItem>();
        for (ChapterItem oldItem : oldCatalogItemList) {
            oldItemsMap.put(oldItem.getCid(), oldItem);
        }

        for (ChapterItem newItem : newCatalogItemList) {
            // remove rather than get, so an old chapter is matched by at most one new chapter even
            // if the new list repeats a cid.
            ChapterItem oldItem = oldItemsMap.remove(newItem.getCid());

            // A new item is left as it is when there is no old item for its cid, when the old
            // range is not valid (start < 0 or end <= 0), or when the new item already has a
            // non-zero range. Only the last branch copies offsets.
            if (oldItem == null) {
                // discard
            } else if (oldItem.getOffsetStart() < 0 || oldItem.getOffsetEnd() <= 0) {
                //discard
            } else if (newItem.getOffsetStart() != 0 || newItem.getOffsetEnd() != 0) {
                // discard
            } else {
                boolean ret = true;

                // 章节变成不免费
                if (oldItem.getFree().equals("1") && newItem.getFree().equals("0")) {
                    // A chapter that changed from free "1" to paid "0" keeps no local range unless
                    // the new item reports a purchase other than 0. Its stored text then no longer
                    // counts as usable.
                    if (newItem.getPurchase() == 0) {
                        ret = false;
                    }
                }
                if (ret) {
                    // update
                    if (DEBUG) Log.d(TAG, "update item [ cid = "+oldItem.getCid()+" , offsetStart = " + oldItem.getOffsetStart() + " , offsetEnd = " + oldItem.getOffsetEnd() + "]");
                    // Example: old cid 9 with 100/450 and new cid 9 with 0/0, free stays "1". The
                    // new item becomes 100/450, type 2.
                    newItem.setOffsetStart(oldItem.getOffsetStart());
                    newItem.setOffsetEnd(oldItem.getOffsetEnd());
                    newItem.setChapterType(2);
                }
            }
        }
    }
    /**
     * Writes a protobuf catalog to the book's catalog file under the book's write lock. It returns
     * false for a null catalog, a null or empty bookId, or any exception during the write.
     */
    public static boolean writeCatalogOrganized(com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized catalog, String bookId) {
        boolean ret = true;
        if (catalog == null || bookId == null || bookId.equals("")) {
            return false;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            // Find-or-create happens under one monitor. That way a second writer cannot
            // create a different lock for the same bookId between the lookup and the put.
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                writeLock = rrwl.writeLock();
            }
            // The write lock is taken after fileLockGuard is released, so a thread that blocks
            // here does not hold up other books' lock lookups.
            writeLock.lock();
            if (DEBUG) Log.d(TAG, "[writeBookDirectory] write CatalogOrganized directory to txt file ");
            // In debug builds the text dump is written first, while the write lock is held, to
            // getMenuFile's path.
            if (DEBUG) writeCatalogDebugText(catalog, bookId);
            // The inner finally closes the stream before the outer finally releases the lock, so
            // no other thread can open the file while this stream is still open.
            FileOutputStream file = new FileOutputStream(getBookDirectoryFile(bookId));
            try {
                catalog.writeTo(file);
            } finally {
                Closeables.closeSafely(file);
            }
        } catch (Exception e) {
            ret = false;
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return ret;
    }

    /**
     * Saves a BookDirectory as the text catalog under the book's write lock. It returns false for
     * null or empty input, or when writeCatalogInfoFile throws.
     */
    public static boolean saveCatalogInfo(BookDirectory catalog, String bookId) {
        boolean ret = true;
        if (catalog == null || bookId == null || bookId.equals("")) {
            return false;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                writeLock = rrwl.writeLock();
            }
            writeLock.lock();
            // writeCatalogInfoFile turns I/O failures into RuntimeException, which lands in the
            // catch below and becomes false.
            writeCatalogInfoFile(catalog, bookId);
        } catch (Exception e) {
            ret = false;
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return ret;
    }

    /**
     * Writes a readable table of the protobuf catalog: a header row, then one row per chapter
     * numbered from 1. It takes no lock, and I/O errors are only logged.
     */
    public static void writeCatalogDebugText(com.baidu.searchbox.story.data.CatalogOrganizedProto.CatalogOrganized catalog, String bookId) {

        try {
            FileOutputStream file = new FileOutputStream(getMenuFile(bookId));
            String spliter = " ";
            int i = 1;
            StringBuffer sb = new StringBuffer();
            sb.append(" index ");
            sb.append(spliter);
            sb.append("    cid     ");
            sb.append(spliter);
            sb.append(" free ");
            sb.append(spliter);
            sb.append(" purchase ");
            sb.append(spliter);
            sb.append("   OffsetStart  ");
            sb.append(spliter);
            sb.append("   OffsetEnd  ");
            sb.append(spliter);
            sb.append("   chapterName  ");
            sb.append("  ");
            sb.append(" lastCid ");
            file.write(sb.toString().getBytes());
            for (CatalogInfo item : catalog.getCatalogInfoListList()) {
                // The separator is written before each data row, so the file ends without a
                // trailing line break.
                file.write(System.getProperty("line.separator").getBytes());
                sb.delete(0, sb.length());
                // The header names a lastCid column, but each row ends after the chapter name and
                // two spaces.
                sb.append(i++).append("    ").append(item.getCid()).append(spliter).append(item.getFree()).append(spliter).append(item.getPurchase()).append(spliter).append(item.getOffsetStart()).append(spliter).append(item.getOffsetEnd()).append(spliter).append(item.getChapterName()).append("  ");
                file.write(sb.toString().getBytes());
                file.flush();
            }
            file.close();
        } catch (FileNotFoundException e) {
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole file as UTF-8 text, or returns null on any failure. The buffer is sized from
     * file.length(), which is narrowed to int.
     */
    public static String readFileToString(File file) {
        byte[] data_ret = new byte[Long.valueOf(file.length()).intValue()];
        try {
            FileInputStream file_in = null;
            file_in = new FileInputStream(file);
            // One read call is trusted to fill the buffer. If it returns fewer bytes, the unread
            // tail stays as zero bytes in the decoded string.
            file_in.read(data_ret);
            file_in.close();
            String res = new String(data_ret, "UTF-8");
            return res;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the text catalog. First comes a header line with bookId, name, offlineNum, last
     * chapter, stable flag, free, uid and extraInfo. Then comes one line per chapter with cid,
     * title, start, end, free, update time, purchase, encrypt, url, data path and chapter type,
     * all joined by FIELD_SEPARATOR.
     */
    public static void writeCatalogInfoFile(BookDirectory catalog, String bookId) {
        FileOutputStream file = null;
        try {
            {
                file = new FileOutputStream(getMenuFile(bookId));
                StringBuilder sb = new StringBuilder();

                // Example header: book 42 named N with offlineNum 3, last chapter L, stable, free
                // 1, uid u and extra {} gives 42;N;3;L;true;1;u;{}. Null values are written as the
                // text null.
                sb.append(bookId).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getNovelName()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getOfflineNum()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getLastChapter()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.isStable()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getFree()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getUid()).append(NovelUtility.FIELD_SEPARATOR)
                        .append(catalog.getExtraInfo());
                List<ChapterItem> tempList = catalog.getChapterItems();
                for (ChapterItem item : tempList) {
                    // The line separator comes from the system property, so the text file uses the
                    // platform's line ending.
                    sb.append(System.getProperty("line.separator"));
                    sb.append(item.getCid()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getChapterTitle()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getOffsetStart()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getOffsetEnd()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getFree()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getUpdateTime()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getPurchase()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getEncrypt()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getUrl()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getDataPath()).append(NovelUtility.FIELD_SEPARATOR)
                    .append(item.getChapterType());
                }
                file.write(sb.toString().getBytes());
                file.flush();
            }
        } catch (FileNotFoundException e) {
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
            // Failures are rethrown unchecked, so callers that hold a lock learn about them
            // through their generic catch.
            throw new RuntimeException(e);
        } catch (IOException e) {
            if (DEBUG) Log.e(TAG, "error message : " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks how an online catalog becomes the catalog to store. It returns null for an unknown
     * mode or when the needed online list is null. An empty local catalog is passed on as a null
     * list, so MODE_APPEND then copies nothing.
     */
    public static BookDirectory buildCatalogByMode(BookDirectory localCatalog, String bookId, String filter_cid, BookDirectory onlineCatalog, int mode, boolean suffix, boolean stable, boolean prefix) {
        BookDirectory catalog = null;
        List<ChapterItem> localCatalogList = null;
        if (localCatalog == null || localCatalog.getChapterItems() == null || (localCatalog.getChapterItems().size() <= 0)) {
            localCatalogList = null;
        } else {
            localCatalogList = localCatalog.getChapterItems();
        }
        // onlineCatalog must not be null here; getChapterItems is called on it before any mode
        // check.
        List<ChapterItem> onlineCatalogList = onlineCatalog.getChapterItems();
        if (mode == MODE_NEW) {
            if (onlineCatalogList == null) return null;
            // MODE_NEW ignores local data completely. For example, suffix=false and prefix=false
            // with 50 online chapters gives offlineNum 50.
            catalog = NovelUtility.createCatalogInfo(onlineCatalogList, suffix, stable, prefix, onlineCatalog.getExtraInfo());

        } else if (MODE_REPLACE == mode) {
            // MODE_REPLACE passes the full localCatalog, which may be null, and lets
            // mergeCatalogInfoList decide whether the splice lines up.
            catalog = NovelUtility.mergeCatalogInfoList(mode, localCatalog, onlineCatalogList, filter_cid, prefix, suffix, stable, onlineCatalog.getExtraInfo());
        } else if (MODE_APPEND == mode) {
            if (onlineCatalogList == null) return null;
            // The local offsets are copied into the online items first, and only then is the
            // directory built from the online list.
            NovelUtility.mergeCatalogItems(mode, localCatalogList, onlineCatalogList);
            catalog = NovelUtility.createCatalogInfo(onlineCatalogList, suffix, stable, prefix, onlineCatalog.getExtraInfo());
        }
        return catalog;
    }

    /**
     * Loads the local catalog, merges the online one by mode, and rewrites the text file, all
     * under the book's write lock. It returns false when the result is empty or when any step
     * throws, and true only after the file was written.
     */
    public static boolean writeCatalogWithMode(String bookId, String filter_cid, String filterTitle, BookDirectory onlineCatalog, int mode, boolean suffix, boolean stable, boolean prefix) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                writeLock = rrwl.writeLock();
            }
            writeLock.lock();
            // loadCatalogInfo takes the same book's read lock. ReentrantReadWriteLock lets the
            // thread that holds the write lock also take the read lock, so this nested call does
            // not deadlock.
            BookDirectory localCatalog = NovelUtility.loadCatalogInfo(bookId);
            BookDirectory catalog = buildCatalogByMode(localCatalog, bookId, filter_cid, onlineCatalog, mode, suffix, stable, prefix);

            // An empty merge result is never written, so a failed merge leaves the existing file
            // unchanged.
            if (catalog == null || catalog.getChapterItems() == null || catalog.getChapterItems().size() == 0) {
                return false;
            }
            NovelUtility.writeCatalogInfoFile(catalog, bookId);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return true;
    }

    /**
     * True when start >= 0 and end > 0. Example: 0/120 is valid, and 5/0 or -1/40 are not.
     */
    public static boolean hasValidChapterRangeItem(ChapterItem item) {
        return item.getOffsetStart() >= 0 && item.getOffsetEnd() > 0 ? true : false;
    }

    /**
     * Compares the uid a record was saved under with the current login. It returns false when both
     * sides are anonymous (not logged in, and originUid null or "") or when the uids are equal;
     * every other case is true. For example, logged out with originUid "u1" gives true.
     */
    public static boolean hasSwitchedAccount(String originUid, Context context) {
        String currentUid = null;
        if (LoginUtils.hasLogined(context)) {
            currentUid = LoginUtils.getAccount(context).getUid();
        }

        boolean ret = false;

        if ((currentUid == null && (originUid == null || originUid.equals(""))) || (currentUid != null && currentUid.equals(originUid))) {
            ret = false;
        } else {
            ret = true;
        }
        if (DEBUG) Log.d(TAG, "hasSwitchAccount currentUid "+currentUid+" ,uid "+originUid+" ret "+ret);
        return ret;
    }

    /**
     * Same as writeCatalogWithMode with prefix fixed to false.
     */
    public static boolean writeCatalogWithModeDefault(String bookId, String filter_cid, String filterTitle, BookDirectory onlineCatalog, int mode, boolean suffix, boolean stable) {
        return NovelUtility.writeCatalogWithMode(bookId, filter_cid, filterTitle, onlineCatalog, mode, suffix, stable, false);
    }

    /**
     * Under the book's write lock, trims the protobuf catalog so it ends at lastCid. An empty
     * lastCid deletes the file instead. It returns false if the file is missing or any read, parse
     * or write fails.
     */
    public static boolean removeCatalogItemsAfter(String bookId, String lastCid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                writeLock = rrwl.writeLock();
            }
            writeLock.lock();
            if (TextUtils.isEmpty(lastCid)) {
                File catalogFile = getBookDirectoryFile(bookId);
                if (catalogFile != null && catalogFile.exists()) {
                    catalogFile.delete();
                }
            } else {
                FileInputStream in = new FileInputStream(getBookDirectoryFile(bookId));
                CatalogOrganized catalog;
                try {
                    catalog = CatalogOrganized.parseFrom(in);
                } finally {
                    Closeables.closeSafely(in);
                }
                // Lists taken from a protobuf message are read-only, so a mutable copy is made
                // before removing entries.
                List<CatalogInfo> catalogInfoListList = new ArrayList<CatalogInfo>(catalog.getCatalogInfoListList());

                if (catalogInfoListList == null) {
                    return true;
                }
                int size = catalogInfoListList.size();
                int startRemoveIndex = size;
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(catalogInfoListList.get(i).getCid(), lastCid)) {
                        startRemoveIndex = i;
                        break;
                    }
                }

                // If lastCid is not found, the file is left as it is and the result is still true.
                // Example: cids [a,b,c,d] with lastCid b removes indexes 3 and 2 and writes back
                // [a,b].
                if (startRemoveIndex != size) {
                    for (int i = size - 1; i > startRemoveIndex; i--) {
                        catalogInfoListList.remove(i);
                    }
                    FileOutputStream out = new FileOutputStream(getBookDirectoryFile(bookId));
                    try {
                        // toBuilder keeps every non-list field of the catalog and swaps in only
                        // the trimmed chapter list.
                        catalog.toBuilder().clearCatalogInfoList().addAllCatalogInfoList(catalogInfoListList).build().writeTo(out);
                    } finally {
                        Closeables.closeSafely(out);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return true;
    }

    /**
     * Deletes the book's protobuf catalog file under its write lock. There is no catch block, so
     * an unchecked exception reaches the caller after the lock is released.
     */
    public static void deleteCatalogFile(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                writeLock = rrwl.writeLock();
            }
            writeLock.lock();
            File catalogFile = getBookDirectoryFile(bookId);
            if (catalogFile != null && catalogFile.exists()) {
                catalogFile.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }
    /**
     * Reads the protobuf catalog under the book's read lock and converts it into chapter items. It
     * returns null when the file is missing or unreadable.
     */
    public static List<ChapterItem> readCatalogItems(String bookId) {
        ReentrantReadWriteLock.ReadLock readLock = null;
        List<ChapterItem> ret = null;
        CatalogOrganized catalog = null;
        try {
            File catalogFile;
            // The lock is looked up under the guard and taken after it. An exists() result of
            // false returns null, and the finally block still releases the read lock.
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                readLock = rrwl.readLock();
            }
            readLock.lock();

            catalogFile = getBookDirectoryFile(bookId);
            if (catalogFile != null && catalogFile.exists()) {
            } else {
                return null;
            }
            FileInputStream file_in = null;
            file_in = new FileInputStream(catalogFile);
            try {
                catalog = CatalogOrganized.parseFrom(file_in);
            } finally {
                Closeables.closeSafely(file_in);
            }
            List<CatalogInfo> infoList = catalog.getCatalogInfoListList();
            ret = new ArrayList<ChapterItem>();
            // Only title, cid, offsets, encrypt and free are always copied; update time and
            // purchase are copied only when the message has them. Url, data path and chapter type
            // stay at the ChapterItem defaults.
            for (CatalogInfo info : infoList) {
                ChapterItem item = new ChapterItem();
                item.setChapterTitle(info.getChapterName());
                item.setCid(info.getCid());
                item.setOffsetStart(info.getOffsetStart());
                item.setOffsetEnd(info.getOffsetEnd());
                item.setEncrypt(info.getEncrypt());
                item.setFree(info.getFree());
                if (info.hasUpdateTime()) {
                    item.setUpdateTime(info.getUpdateTime());
                }
                if (info.hasPurchase()) {
                    item.setPurchase(info.getPurchase());
                }
                ret.add(item);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return ret;
    }
    /**
     * Builds a reader Catalog from a BookDirectory with per-chapter JSON extras. It returns null
     * for a null directory or an empty chapter list. The uid and mode parameters are not used.
     */
    public static Catalog toCatalog(BookDirectory catalogInfo, String uid, boolean mode) {
        if (null == catalogInfo) {
            return null;
        }
        if (DEBUG) Log.d(TAG, "transferCatalog CatalogOrganized START");
        List<ChapterItem> itemList = catalogInfo.getChapterItems();
        if (itemList == null || itemList.size() <= 0) {
            return null;
        }
        // Example: offlineNum 3 gives the catalog-level extra {"offlinenum":"3"}.
        String extra = NovelUtility.buildJsonFromPairs(new String[] {
                        NovelUtility.KEY_OFFLINE_NUM
                       },
                      new String[]{
                        String.valueOf(catalogInfo.getOfflineNum())
                      });

        Catalog catalog = new Catalog(catalogInfo.getId(), catalogInfo.isStable(), extra);

        for (ChapterItem item : itemList) {
            // Each chapter's extra carries cid, offsets as strings, data file name, url, free and
            // encrypt. Keys whose values are null are left out by buildJsonFromPairs.
            extra = NovelUtility.buildJsonFromPairs(
                    new String[]{KEY_CID, KEY_CHAPTER_EXTRAINFO_START_OFFSET, KEY_CHAPTER_EXTRAINFO_END_OFFSET, KEY_DATA_FILE_NAME, KEY_URL, KEY_FREE, KEY_ENCRYPT},
                    new String[]{item.getCid(), String.valueOf(item.getOffsetStart()), String.valueOf(item.getOffsetEnd()), item.getDataPath(), item.getUrl(), item.getFree(), item.getEncrypt()});
            CatalogItem catalogItem = new CatalogItem(item.getCid(), item.getChapterTitle(), extra, item.getChapterType(), item.getFree());
            catalogItem.setUpdateTime(item.getUpdateTime());
            catalogItem.setPurchase(item.getPurchase());
            catalog.addItem(catalogItem);
        }
        catalog.setUid(catalogInfo.getUid());
        if (itemList.size() > 0) {
            // lastCid is the cid of the last chapter in list order.
            catalog.setLastCid(itemList.get(itemList.size() - 1).getCid());
            if (DEBUG) Log.d(TAG, "transferCatalog CatalogOrganized END");
            return catalog;
        } else {
            return null;
        }
    }
    /**
     * Builds a reader Catalog whose chapters carry a ChapterExtra object rather than a JSON
     * string, and records how long the conversion took. It returns null for a null directory or
     * one with no chapters.
     */
    public static com.baidu.searchbox.reader.Catalog catalogOrganizedToInfo(BookDirectory catalogInfo) {
        long start = System.currentTimeMillis();
        if (catalogInfo == null || catalogInfo.getChapterItems().size() == 0) {
            return null;
        }
        if (DEBUG) Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");

        List<ChapterItem> itemList = catalogInfo.getChapterItems();
        String id = catalogInfo.getId();
        Catalog catalog = new Catalog(id, catalogInfo.isStable(), null);

        catalog.setOfflineNum(catalogInfo.getOfflineNum());
        CatalogItem item;
        for (ChapterItem inputItem : itemList) {
            item = toCatalogItem(inputItem);
            catalog.addItem(item);
        }
        long duration = System.currentTimeMillis() - start;
        // The elapsed milliseconds are sent as a duration statistic tagged with the book id.
        NovelStatistics2.recordDuration("start_reader_s3", "transfer_file2catalog", duration+"", id, "");
        if (DEBUG) Log.d("ReaderStart", "transferCatalog  --->" + (System.currentTimeMillis() - start));

        catalog.setUid(catalogInfo.getUid());

        if (itemList.size() > 0) {
            catalog.setLastCid(itemList.get(itemList.size() - 1).getCid());
            if (DEBUG) Log.d(TAG, "transferCatalog FileCatalogInfo END");
            return catalog;
        } else {
            return null;
        }
    }

    /**
     * Converts one chapter for catalogOrganizedToInfo. The JSON extra holds only sourceUrl, and
     * the offsets go into ChapterExtra as decimal strings.
     */
    private static CatalogItem toCatalogItem(ChapterItem item) {
        String extra = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceUrl", item.getSourceUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        extra = jsonObject.toString();
        CatalogItem catalogItem = new CatalogItem(item.getCid(), item.getChapterTitle(), extra);
        catalogItem.setChapterExtra(new ChapterExtra(item.getCid(),
                                                    String.valueOf(item.getOffsetStart()),
                                                    String.valueOf(item.getOffsetEnd()),
                                                    item.getDataPath(),
                                                    item.getUrl(),
                                                    item.getEncrypt(),
                                                    null));
        catalogItem.setFree(item.getFree());
        catalogItem.setUpdateTime(item.getUpdateTime());
        catalogItem.setPurchase(item.getPurchase());

        catalogItem.setPiratedWebsiteNextUrl(item.getPiratedWebsiteNextUrl());
        catalogItem.setPiratedWebsitePreUrl(item.getPiratedWebsitePreUrl());
        catalogItem.setPiratedWebsiteCurrentCatalogUrl(item.getmPiratedWebsiteCurrentCatalogUrl());
        catalogItem.setPiratedWebsiteContent(item.getPiratedWebsiteContent());

        return catalogItem;
    }

    /**
     * Loads a book's catalog, preferring the text file when its offlineNum is positive. Otherwise
     * it falls back to the protobuf result, and as a last resort returns the text result, which
     * may be null or have offlineNum 0. Any exception gives null.
     */
    public static BookDirectory loadCatalogInfo(String bookId) {
        BookDirectory ret2 = null;
        // The protobuf file is read first, under its own read lock that is released on return,
        // before this method takes the lock for the text file.
        ret2 = loadCatalogInfoFromFile(bookId);
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File f;
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                readLock = rrwl.readLock();
            }
            readLock.lock();
            f = getMenuFile(bookId);
            if (f == null || !f.exists()) {
                return ret2;
            }

            BookDirectory ret = BookDirectory.fromFile(f);
            // Trace: text offlineNum 5 returns the text catalog. Text offlineNum 0 with a protobuf
            // result returns the protobuf one. With no protobuf result, the text one is returned
            // anyway.
            if (ret != null && ret.getOfflineNum() > 0) {
                return ret;
            } else if (ret2 != null) {
                return ret2;
            } else {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return null;
    }

    /**
     * Reads the protobuf catalog file into a BookDirectory under the book's read lock. It returns
     * null when the file is missing, when it is unreadable, or when it was just deleted for being
     * unusable.
     */
    public static BookDirectory loadCatalogInfoFromFile(String bookId) {
        CatalogOrganized catalog = null;
        ReentrantReadWriteLock.ReadLock readLock = null;
        try {
            File catalogFile;
            synchronized (fileLockGuard) {
                ReentrantReadWriteLock rrwl = fileLocks.get(bookId);
                if (rrwl == null) {
                    rrwl = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, rrwl);
                }
                readLock = rrwl.readLock();
            }
            readLock.lock();

            catalogFile = getBookDirectoryFile(bookId);
            if (catalogFile != null && catalogFile.exists()) {

            } else {
                return null;
            }
            FileInputStream file_in = null;
            file_in = new FileInputStream(catalogFile);
            try {
                catalog = CatalogOrganized.parseFrom(file_in);
            } finally {
                Closeables.closeSafely(file_in);
            }
            // A catalog is treated as unusable, and its file is deleted, when parsing yields
            // nothing, when it has no chapters, or when the first chapter's end offset is 0.
            if (catalog == null) {
                catalogFile.delete();
            } else {
                List<CatalogInfo> list = catalog.getCatalogInfoListList();
                if (list.size() <= 0) {
                    catalogFile.delete();
                    return null;
                } else if (list.get(0).getOffsetEnd() == 0) {
                    catalogFile.delete();
                    return null;
                } else {
                    return catalogOrganizedToDirectory(catalog);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (readLock != null) {
                readLock.unlock();
            }
        }
        return null;
    }

    /**
     * Copies every field of the protobuf catalog and of each chapter into a BookDirectory. The
     * free value is converted with String.valueOf, and lastCid is set only when there is at least
     * one chapter.
     */
    private static BookDirectory catalogOrganizedToDirectory(CatalogOrganized catalogOrganized) {
        if (catalogOrganized == null)
            return null;
        BookDirectory catalog = new BookDirectory();
        catalog.setId(catalogOrganized.getId());
        catalog.setNovelName(catalogOrganized.getNovelName());
        catalog.setOfflineNum(catalogOrganized.getOfflineNum());
        catalog.setLastChapter(catalogOrganized.getLastChapter());
        catalog.setStable(catalogOrganized.getIsStable());
        catalog.setFree(String.valueOf(catalogOrganized.getFree()));
        catalog.setUid(catalogOrganized.getUid());
        catalog.setExtraInfo(catalogOrganized.getExtraInfo());

        List<ChapterItem> itemList = new LinkedList<ChapterItem>();
        List<CatalogInfo> list = catalogOrganized.getCatalogInfoListList();
        for (CatalogInfo catalogInfo : list) {
            ChapterItem item = new ChapterItem();
            item.setCid(catalogInfo.getCid());
            item.setChapterTitle(catalogInfo.getChapterName());
            item.setOffsetStart(catalogInfo.getOffsetStart());
            item.setOffsetEnd(catalogInfo.getOffsetEnd());
            item.setFree(catalogInfo.getFree());
            item.setUpdateTime(catalogInfo.getUpdateTime());
            item.setPurchase(catalogInfo.getPurchase());
            item.setEncrypt(catalogInfo.getEncrypt());
            item.setUrl(catalogInfo.getUrl());
            item.setDataPath(catalogInfo.getDataPath());
            item.setChapterType(catalogInfo.getChapterType());
            itemList.add(item);
        }
        catalog.setChapterItems(itemList);
        if (itemList.size() > 0) {
            catalog.setLastCid(itemList.get(itemList.size() - 1).getCid());
        }
        return catalog;
    }

    /**
     * True only when the path that NovelDiffUtility.getGidDirectory gives for the gid exists and
     * is a directory.
     */
    public static boolean hasBookDirectory(long gId) {
        String path = NovelDiffUtility.getGidDirectory(gId);
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    /**
     * Same check on external storage. It returns false without touching the disk when external
     * storage is not available.
     */
    public static boolean hasBookDirectoryInSd(long gId) {
        if (NovelThreadUtils.isExternalStorageAvailable()) {
            String path = NovelDiffUtility.getExternalGidDirectory(gId);
            File file = new File(path);
            return file.exists() && file.isDirectory();
        }
        return false;
    }

    /**
     * True only when the file at path exists and the database has no extra info for downloadID.
     * Empty arguments give false.
     */
    public static boolean isDownloadFileUnrecorded(Context context, String path, String downloadID) {
        boolean bRet = false;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(downloadID)) {
            return bRet;
        }
        File file = new File(path);
        boolean isExitFile = file.exists();
        String strExtraInfo = NovelSqlOperator.getInstance().queryExtraInfoByDownloadID(downloadID);
        boolean isEmptyExtraInfo = TextUtils.isEmpty(strExtraInfo);
        if (isExitFile && isEmptyExtraInfo) {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Parses the chapter's string offsets and requires end > start >= 0. A missing extra or an
     * unparsable offset gives false. This is stricter than hasValidChapterRangeItem: 5/5 fails
     * here but passes there.
     */
    public static boolean hasValidChapterRange(Chapter chapter) {
        boolean bRet = false;
        if (null != chapter && null != chapter.getChapterExtra()) {
            String strOffsetStart = chapter.getChapterExtra().getContentStartOffset();
            String strOffsetEnd = chapter.getChapterExtra().getContentEndOffset();
            int offsetStart = 0;
            int offsetEnd = 0;
            try {
                offsetStart = Integer.parseInt(strOffsetStart);
                offsetEnd = Integer.parseInt(strOffsetEnd);
            } catch (Exception e) {
                e.printStackTrace();
                return bRet;
            }
            if (offsetEnd > offsetStart && offsetStart >= 0) {
                bRet = true;
            }
        }
        return bRet;
    }
    /**
     * Reads the whole file and, when asked, decrypts it. Empty arguments or a missing, directory
     * or empty file give null. The range argument is only checked for being non-empty.
     */
    public static String readFileContent(String filePath, String range, boolean decryptContent) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(range)) {
            return null;
        }

        FileInputStream fin = null;
        File txtFile = new File(filePath);
        if (!txtFile.exists() || txtFile.isDirectory() || txtFile.length() <= 0) {
            return null;
        }
        try {
            fin = new FileInputStream(txtFile);
            // The buffer is sized from the file length, and one read call is expected to fill it.
            // The plain path decodes only the len bytes actually read.
            byte[] data = new byte[(int) txtFile.length()];
            int len = fin.read(data);
            String content;
            if (decryptContent) {
                content = decryptBytesToString(data);
            } else {
                content = new String(data, 0, len, "UTF-8");
            }
            return content;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(fin);
        }
        return null;

    }

    /**
     * Returns the bytes from offsetStart to offsetEnd inclusive as UTF-8, decrypted if encrypt is
     * set. It returns null for empty or unparsable offsets, for end < start, for a negative start,
     * or for a missing file.
     */
    public static String readFileRange(String filePath, String offsetStartStr, String offsetEndStr, boolean encrypt) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(offsetStartStr) || TextUtils.isEmpty(offsetEndStr)) {
            return null;
        }

        int offsetStart = -1;
        int offsetEnd = -1;

        try {
            offsetStart = Integer.parseInt(offsetStartStr);
            offsetEnd = Integer.parseInt(offsetEndStr);
            if (offsetEnd < offsetStart || offsetStart < 0) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        RandomAccessFile raf = null;
        File txtFile = new File(filePath);
        if (!txtFile.exists()) {
            return null;
        }
        try {
            // The +1 makes the end inclusive. For example, 10/19 reads 10 bytes starting at byte
            // 10, and fewer if the file ends first.
            byte[] buff = new byte[offsetEnd - offsetStart + 1];

            raf = new RandomAccessFile(txtFile, "r");
            raf.seek(offsetStart);
            int readedLength = raf.read(buff);
            // A start at or past the end of the file makes read return -1, which gives "" rather
            // than null.
            if (readedLength <= 0) {
                return "";
            }
            String cipherText = new String(buff, 0, readedLength, "UTF-8");
            if (encrypt) {
                cipherText = decryptBytesToString(buff);
            }
            return cipherText;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeSafely(raf);
        }
        return null;
    }

    public static void putPendingCatalog(long gid, BookDirectory catalog) {
        pendingCatalogs.put(gid, catalog);
    }

    /**
     * Returns null when nothing was parked for gid. The entry is removed either way, so a second
     * call also gets null.
     */
    public static BookDirectory takePendingCatalog(Long gid) {
        BookDirectory catalog = pendingCatalogs.get(gid);
        pendingCatalogs.remove(gid);
        return catalog;
    }

    /**
     * Returns the last chapter's cid, or null when there are no chapters or the last entry is
     * null. catalogInfo itself must not be null.
     */
    public static String getLastChapterCid(BookDirectory catalogInfo) {
        List<ChapterItem> chapterItems = catalogInfo.getChapterItems();
        if ((chapterItems != null) && (chapterItems.size() > 0)) {
            ChapterItem chapterItem = catalogInfo.getChapterItems().get(chapterItems.size() - 1);
            if (chapterItem != null) {
                return chapterItem.getCid();
            }
        }
        return null;
    }

    public static String getLastChapterTitle(BookDirectory catalogInfo) {
        List<ChapterItem> chapterItems = catalogInfo.getChapterItems();
        if ((chapterItems != null) && (chapterItems.size() > 0)) {
            ChapterItem chapterItem = catalogInfo.getChapterItems().get(chapterItems.size() - 1);
            if (chapterItem != null) {
                return chapterItem.getChapterTitle();
            }
        }
        return null;
    }

    /**
     * Trace: arguments (g, c, f) go to buildEncodedParams4(g, "", c, f), then to
     * buildEncodedParams(g, "", c, f, "", ""). That stores g under gid, c under source, f under
     * extra and "" under cid.
     */
    public static String buildEncodedParams3(String gid, String cid, String fromAction) {
        return buildEncodedParams4(gid, "", cid, fromAction);
    }

    public static String buildEncodedParams4(String cid, String cName, String gid, String fromAction) {
        return buildEncodedParams(cid, cName, gid, fromAction, "", "");
    }

    public static String buildEncodedParams5(String cid, String cName, String gid, String fromAction, String webdata) {
        return buildEncodedParams(cid, cName, gid, fromAction, webdata, "");
    }

    /**
     * Passes its six arguments straight through in order: gid, cid, source, extra, webdata,
     * startChapterId.
     */
    public static String buildEncodedParams6(String gid, String cid, String source, String extra, String webdata, String startChapterId) {
       return buildEncodedParams(gid, cid, source, extra, webdata, startChapterId);
    }


    /**
     * The JSON keys follow argument position, not the parameter names. The first argument goes
     * under gid, the second under cid, the third under source, the fourth under extra, the fifth
     * under webdata and the sixth under autobuy. A null second argument becomes "".
     */
    private static String buildEncodedParams(String cid, String cName, String gid, String fromAction, String webdata, String startChapterId) {
        if (cName == null) {
            cName = "";
        }

        JSONObject nidJson = new JSONObject();
        try {
            nidJson.put("gid", cid);
            nidJson.put("source", gid);
            nidJson.put("extra", fromAction);
            nidJson.put("cid", cName);
            nidJson.put("webdata", webdata);
            nidJson.put("autobuy", startChapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text is URL-encoded so it can be used as one query parameter value.
        return URLEncoder.encode(nidJson.toString());
    }

    /**
     * Logged-in users go straight to the personal page with the request URL. Everyone else goes to
     * the login screen with request code 1001 and a source tag. Both intents get
     * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context works.
     */
    public static void openNovelPersonalPage(Context context) {
        if (LoginUtils.hasLogined(context)) {
            Intent intent = new Intent(context, DiscoveryNovelPersonalActivity.class);

            String entryUrl = NovelRequestConfig.getPersonalPageUrl();

            intent.putExtra("key_request_url", entryUrl);
            intent.putExtra("key_need_params", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1001);
            intent.putExtra("LOGIN_SOURCE", "novel_personal");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static byte[] encryptWithNative(String passwd, String content) {
        return NativeBds.ae(passwd, content);
    }

    /**
     * Decrypts bytes with the native routine and a fixed key constant and decodes them as UTF-8.
     * It returns "" for null input or any failure, so callers cannot tell an empty plaintext from
     * an error.
     */
    public static String decryptBytesToString(byte[] data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] plainText = NativeBds.dae("YOUR_NOVEL_CONTENT_KEY", data);
            String content = new String(plainText, "utf-8");
            return content;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }

        }
        return "";
    }

    /**
     * Hex-decodes the text and then decrypts it. Empty input gives "". The original text is
     * returned when hex decoding yields null or throws. A decryption failure still gives ""
     * through decryptBytesToString.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] cipherText = ClickThrottle.decodeHex(text.toCharArray());
            if (cipherText == null) {
                return text;
            }
            String content = decryptBytesToString(cipherText);
            return content;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Shows the pay dialog. The negative button closes the calling activity unless from is
     * FROM_READER. The positive button opens the pay page with the encoded book and chapter data
     * and always closes the activity.
     */
    public static void showPayDialog(final Activity activity, int msgId, final String gid, final String chapId, final String from) {

        new BoxAlertDialog.Builder(activity).setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!TextUtils.equals(from, FROM_READER)) {
                           activity.finish();
                        }
                    }
                }).setPositiveButton(R.string.pay_dialog_positive_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent lightIntent = new Intent(activity.getApplicationContext(), NovelPayActivity.class);
                UrlProcessor urlProcessor = UrlProcessor.getInstance(activity.getApplicationContext());
                // The data parameter is built with buildEncodedParams4(gid, chapId, from, ""), so
                // gid ends up under gid, chapId under cid and from under source.
                String startUrl = urlProcessor.addParam(NovelRequestConfig.getPayPageUrl(),
                                    "data",
                                            buildEncodedParams4(String.valueOf(gid), chapId, from, ""));
                lightIntent.putExtra("bdsb_light_start_url", startUrl);
                lightIntent.putExtra("bdsb_append_param", true);
                lightIntent.putExtra("bdsb_wallet_appid", WALLET_APP_ID);
                lightIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(lightIntent);
                activity.finish();
            }
        }).setTitle(R.string.pay_dialog_title).setMessage(msgId)
                .show(SkinManager.isNightMode() ? false : true);
    }

    public static void showPayDialogDefault(Activity activity, int msgId, String gid, String from) {
        showPayDialog(activity, msgId, gid, "", from);
    }

    /**
     * The switch defaults to true when it has never been stored.
     */
    public static boolean isSpecialVersionEnabled(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean novelSwtich = sp.getBoolean(
                NovelUtility.KEY_SPECIAL_VERSION_SWITCH, true);
        if (NovelUtility.DEBUG) {
            Log.v("NovelUtility",
                    "NovelUtility getNovelSwitchInClouds novelSwtich:"
                            + novelSwtich);
        }
        return novelSwtich;
    }

    public static boolean getTabIntroduceShown() {
        SharedPrefsWrapper prefs = new SharedPrefsWrapper("");
        // The flag defaults to true, so the introduction counts as pending until
        // setTabIntroduceShown(false) is called.
        return prefs.getBoolean(KEY_TAB_INTRODUCE, true);
    }

    public static void setTabIntroduceShown(boolean isToBeShown) {
        SharedPrefsWrapper prefs = new SharedPrefsWrapper("");
        prefs.putBoolean(KEY_TAB_INTRODUCE, isToBeShown);
    }

    public static String getSignInLink() {
        SharedPrefsWrapper prefs = new SharedPrefsWrapper("");
        return prefs.getString(KEY_SIGN_IN_LINK, "");
    }

    public static void setSignInLink(String link) {
        SharedPrefsWrapper prefs = new SharedPrefsWrapper("");
        prefs.putString(KEY_SIGN_IN_LINK, link);
    }

    /**
     * Returns the stored sign status only when the stored sign date equals today's date in
     * yyyyMMdd form; otherwise it returns -1.
     */
    public static int getTodaySignStatus(Context context) {
        int status = -1;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String lastSignDate = sp.getString(KEY_SIGN_DATE, "");
        // The date uses the device's default time zone. For example, a sign saved yesterday gives
        // -1 today even if a status is stored.
        String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        if (TextUtils.equals(lastSignDate, currentDate)) {
            status = sp.getInt(KEY_SIGN_STATUS, -1);
        }

        return status;
    }

    /**
     * Removes a book in three steps: the database row (with clearing), the catalog file, and the
     * book's reading record. Negative gids are ignored.
     */
    public static void removeNovelFromShelf(Context context, long gid) {
        final boolean isClear = true;
        if (gid < 0) {
            return;
        }
        NovelSqlOperator.getInstance().deleteBook(isClear, gid);
        NovelUtility.deleteCatalogFile(String.valueOf(gid));
        NovelSqlOperator.getInstance().deleteBookRecord(gid);
    }

    /**
     * The preference value is a JSON array of {"account": uid, "showguide": bool} objects. This
     * returns the flag of the first entry that matches the current uid, and false when there is no
     * data, no match or the JSON is bad.
     */
    public static boolean hasShownGuide(Context context, String Key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(Key, "");
        boolean showGuide = false;
        if (!TextUtils.isEmpty(json)) {
            String uid = LoginUtils.getUid(context, null);

            try {
                JSONArray novelSignAccounts = new JSONArray(json);
                JSONObject account;
                for (int index = 0; index < novelSignAccounts.length(); index++) {
                    account = novelSignAccounts.getJSONObject(index);

                    String tempUid = account.getString("account");
                    if (TextUtils.equals(uid, tempUid)) {
                        showGuide = account.getBoolean("showguide");
                        break;
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

        }
        return showGuide;
    }

    /**
     * Sets showguide on every entry that matches the current uid and rewrites the array. If
     * nothing is stored yet, it writes nothing and adds no entry; addAccountEntry is what creates
     * entries.
     */
    public static void setShowGuide(Context context, String Key, boolean Value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(Key, "");
        String uid = LoginUtils.getUid(context, null);
        JSONArray jsonArray = new JSONArray();

        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray novelSignAccounts = new JSONArray(json);
                JSONObject novelSignAccount;
                for (int index = 0; index < novelSignAccounts.length(); index++) {
                    novelSignAccount = novelSignAccounts.getJSONObject(index);
                    String tempUid = novelSignAccount.getString("account");

                    if (TextUtils.equals(uid, tempUid)) {
                        novelSignAccount.put("showguide", Value);
                    }
                    jsonArray.put(novelSignAccount);
                }
                SharedPreferences.Editor prefsEditor = sp.edit();
                prefsEditor.putString(Key, jsonArray.toString());
                prefsEditor.commit();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the stored JSON array has an entry whose account equals the current uid. Bad JSON
     * counts as absent.
     */
    public static boolean hasAccountInArray(Context context, String Key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String novelSignAccountArray = sp.getString(Key, "");
        boolean exit = false;

        if (!TextUtils.isEmpty(novelSignAccountArray)) {
            String uid = LoginUtils.getUid(context, null);

            try {
                JSONArray novelSignAccounts = new JSONArray(novelSignAccountArray);
                JSONObject account;
                for (int index = 0; index < novelSignAccounts.length(); index++) {
                    account = novelSignAccounts.getJSONObject(index);
                    String tempUid = account.getString("account");
                    if (TextUtils.equals(uid, tempUid)) {
                        exit = true;
                        break;
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return exit;
    }

    /**
     * Appends {"account": uid, "showguide": false} when the current uid is not in the stored
     * array, then rewrites the array. Existing entries, including duplicates, are kept in order.
     */
    public static void addAccountEntry(Context context, String Key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String json = sp.getString(Key, "");
        String uid = LoginUtils.getUid(context, null);
        JSONArray jsonArray = new JSONArray();
        try {
            boolean exit = false;
            if (!TextUtils.isEmpty(json)) {
                JSONArray novelSignAccounts = new JSONArray(json);
                for (int index = 0; index < novelSignAccounts.length(); index++) {
                    JSONObject novelSignAccount = novelSignAccounts.getJSONObject(index);
                    String tempUid = novelSignAccount.getString("account");
                    if (TextUtils.equals(uid, tempUid)) {
                        exit = true;
                    }
                    jsonArray.put(novelSignAccount);
                }
            }
            if (!exit) {
                // add a new uid entry
                JSONObject newAccount = new JSONObject();
                newAccount.put("account", uid);
                newAccount.put("showguide", false);
                jsonArray.put(newAccount);
            }

            SharedPreferences.Editor prefsEditor = sp.edit();

            prefsEditor.putString(Key, jsonArray.toString());
            prefsEditor.commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * novelSignAccounts is the JSON text itself, not a preference key. The result is "" when there
     * is no uid or the JSON is bad, "0" when the text is empty or the uid is absent, and otherwise
     * the matching entry's status string.
     */
    public static String getAccountStatus(Context context, String novelSignAccounts) {
        String status = "";
        String uid = LoginUtils.getUid(context, null);
        if (TextUtils.isEmpty(uid)) {
            return status;
        }

        JSONArray jsonArray = null;
        try {
            // the key is null
            if (TextUtils.isEmpty(novelSignAccounts)) {
                status = "0";
            } else {
                // the key is not null
                jsonArray = new JSONArray(novelSignAccounts);
                int length = jsonArray.length();
                JSONObject jsonObject;
                boolean exit = false;

                for (int index = 0; index < length; index++) {
                    jsonObject = jsonArray.getJSONObject(index);
                    String tempUid = jsonObject.getString("account");
                    if (TextUtils.equals(uid, tempUid)) {
                        status = jsonObject.getString("status");
                        exit = true;
                        break;
                    }
                }
                if (!exit) {
                    status = "0";
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            status = "";
        }
        return status;
    }

    /**
     * Returns the auto-buy value stored for the book, or null when not logged in or when gid is
     * negative.
     */
    public static String getAutoBuyStatus(long gid) {
        String cid = null;

        if (!LoginUtils.hasLogined(NovelAppContext.getAppContext()) || gid < 0) {
            return cid;
        }

        cid = NovelSqlOperator.getInstance().queryAutoBuyStatus(gid);

        return cid;
    }

    /**
     * Returns a new JSON array text in which every entry for the current uid has its status set to
     * signStatus, and a new entry is appended when there was none. It returns the input unchanged
     * when there is no uid, and "" on bad JSON.
     */
    public static String updateAccountStatus(Context context, String novelSignAccounts, String signStatus) {
        JSONArray jsonArray;
        String uid = LoginUtils.getUid(context, null);
        if (TextUtils.isEmpty(uid)) {
            return novelSignAccounts;
        }

        try {
            jsonArray = new JSONArray();

            JSONObject jsonObject;
            boolean exit = false;

            if (!TextUtils.isEmpty(novelSignAccounts)) {
                JSONArray oldArray = new JSONArray(novelSignAccounts);
                int length = oldArray.length();
                String tempUid = "";
                for (int index = 0; index < length; index++) {
                    jsonObject = oldArray.getJSONObject(index);
                    tempUid = jsonObject.getString("account");
                    if (TextUtils.equals(uid, tempUid)) {
                        jsonObject.put("status", signStatus);
                        exit = true;
                    }
                    jsonArray.put(jsonObject);
                }
            }
            if (!exit) {
                jsonObject = new JSONObject();
                jsonObject.put("account", uid);
                jsonObject.put("status", signStatus);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
        return jsonArray.toString();
    }

    /**
     * Parses str as a long and returns its absolute value. Empty or unparsable input gives -1. For
     * example, "-42" gives 42. Long.MIN_VALUE stays negative, because Math.abs overflows back to
     * itself.
     */
    public static long safeToLong(String str) {
        long value = -1;

        if (!TextUtils.isEmpty(str)) {
            try {
                value = Math.abs(Long.valueOf(str));
            } catch (NumberFormatException e) {
                NovelLog.logError(TAG);
            }
        }
        return value;
    }

    /**
     * Orders shelf items by last access time, newest first. Equal times compare as 0, so the sort
     * keeps their relative order.
     */
    static Comparator<NovelShelfItem> mComparator = new Comparator<NovelShelfItem>() {
        public int compare(NovelShelfItem o1, NovelShelfItem o2) {
            NovelShelfItem n1 = (NovelShelfItem) o1;
            NovelShelfItem n2 = (NovelShelfItem) o2;
            if (n1.getLastAccessTime() > n2.getLastAccessTime()) {
                return -1;
            } else if (n1.getLastAccessTime() < n2.getLastAccessTime()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Builds the shelf JSON: tab commands plus a shelf_books array of merged, deduplicated and
     * sorted items. shelf_books is left out when there are no items, and any throwable gives null.
     */
    public static String buildShelfJson(Context context) {
        ArrayList<NovelShelfItem> itemList = new ArrayList<NovelShelfItem>();
        try {
            ArrayList<NovelShelfItem> localShelfList = loadOfflineShelfItems(context);
            ArrayList<NovelShelfItem> downloadStatusList = loadDownloadShelfItems(context);
            HashMap<Long , NovelShelfItem> gidMap = new HashMap<Long , NovelShelfItem>();

            if (localShelfList != null && localShelfList.size() > 0) {
                // Offline records are merged first, so on a tie in dedupeByGid the offline item is
                // the one already in the map.
                gidMap = dedupeByGid(context, gidMap, localShelfList);
            }

            if (downloadStatusList != null && downloadStatusList.size() > 0) {
                gidMap = dedupeByGid(context, gidMap, downloadStatusList);
            }

            for (Map.Entry<Long, NovelShelfItem> entry : gidMap.entrySet()) {
                itemList.add(entry.getValue());
            }

            // The HashMap does not keep order, so this sort sets the final order, newest access
            // first.
            Collections.sort(itemList, mComparator);

            JSONObject root = new JSONObject();

            String tabCommand = buildTabCommand(NovelTabs.BOOKSHELF, "feednovelna_shelf");
            String more = buildTabCommand(NovelTabs.MALE, "feednovelna_shelf");
            root.putOpt("shelf_cmd", tabCommand);
            root.putOpt("more_cmd", more);

            if (itemList.size() > 0) {
                JSONArray array = new JSONArray();

                for (NovelShelfItem item : itemList) {
                    JSONObject obj = new JSONObject();

                    obj.putOpt("title", item.getBookName());
                    obj.putOpt("gid", String.valueOf(item.getGid()));
                    obj.putOpt("cover", item.getUrl());
                    obj.putOpt("is_offline", item.isOffline());
                    // Content type 1 opens through the bookshelf command. Every other type opens
                    // the detail page.
                    if (item.getContentType() == 1) {
                        obj.putOpt("cmd", buildBookshelfCommand(String.valueOf(item.getGid()), "feednovelna_shelf"));
                    } else {
                        obj.putOpt("cmd", buildDetailCommand(String.valueOf(item.getGid()), "feednovelna_shelf"));
                    }

                    if (!TextUtils.isEmpty(item.getLastReadChapter())) {
                        obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_hasread));
                        if (item.getContentType() != 3) {
                            obj.putOpt("desc2", item.getLastReadChapter());
                        } else {
                            // For content type 3, the last-read field holds JSON, and the chapter
                            // title is taken from hijack_current_chapter_title. A parse failure
                            // leaves desc2 as "".
                            String hiJackUrl = item.getLastReadChapter();
                            String currentChapter = "";
                            try {
                                JSONObject hiJackJson = new JSONObject(hiJackUrl);
                                currentChapter = hiJackJson.optString("hijack_current_chapter_title", "");
                            } catch (Exception e) {

                            }
                            obj.putOpt("desc2", currentChapter);
                        }
                    } else {
                        if (item.getContentType() == 1) {
                            obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_noread));
                            obj.putOpt("desc2", context.getResources().getString(R.string.novel_feed_tab_shelf_go_content));
                        } else {
                            obj.putOpt("desc1", context.getResources().getString(R.string.novel_feed_tab_shelf_from_third));
                            obj.putOpt("desc2", context.getResources().getString(R.string.novel_feed_tab_shelf_go_third));
                        }
                    }

                    array.put(obj);
                }
                root.putOpt("shelf_books", array);
            }
            return root.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Merges items into gidMap keyed by gid and ignores gids <= 0. When a gid repeats, the loser's
     * download id is queued for deletion in the background, and the possibly updated map is
     * returned.
     */
    private static HashMap<Long, NovelShelfItem> dedupeByGid(Context context, HashMap<Long, NovelShelfItem> gidMap, ArrayList<NovelShelfItem> itemList) {
        final HashMap<Long, Long> delDownloadIds = new HashMap<Long, Long>();
        for (NovelShelfItem item : itemList) {
            long gid = item.getGid();
            if (gid > 0) {
                if (!gidMap.containsKey(gid)) {
                    gidMap.put(gid, item);
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "has same gid item need del");
                    }
                    long needDelDownloadId = item.getDownloadId();
                    // The new item replaces the held one when compareBookPriority returns -1 (held
                    // priority lower). On a tie, it also replaces it when compareDownloadIdSign
                    // returns -1. Example: held priority 2 and new 5 gives -1, so the new item
                    // wins and the held item's download id is deleted.
                    int comparisonChapter = compareBookPriority(gidMap.get(gid).getPriority(), item.getPriority());

                    if (comparisonChapter == 0) {
                        int comparisonDownloadSign = compareDownloadIdSign(gidMap.get(gid).getDownloadId(), item.getDownloadId());
                        if (comparisonDownloadSign == -1) {
                            needDelDownloadId = gidMap.get(gid).getDownloadId();
                            gidMap.remove(gid);
                            gidMap.put(gid, item);
                        }
                    } else if (comparisonChapter == -1) {
                        needDelDownloadId = gidMap.get(gid).getDownloadId();
                        gidMap.remove(gid);
                        gidMap.put(gid, item);
                    }

                    // Either the new item's id (when it lost) or the replaced item's id is queued.
                    // If one gid repeats several times, only the last loser's id is kept in this
                    // map.
                    delDownloadIds.put(gid, needDelDownloadId);
                }
            }
        }

        // The cleanup only runs when something was queued. The database deletions run off the
        // calling thread.
        if (delDownloadIds != null && !delDownloadIds.isEmpty() && delDownloadIds.keySet().iterator().hasNext()) {
            ElasticTaskExecutor.postTask(new Runnable() {
                @Override
                public void run() {
                    Long delDownloadIdTemp;
                    for (Long gid : delDownloadIds.keySet()) {
                        delDownloadIdTemp = delDownloadIds.get(gid);
                        NovelSqlOperator.getInstance().deleteDuplicateBook(gid, delDownloadIdTemp);
                        // The duplicate book row is always deleted, but the download itself only
                        // for ids >= 0.
                        if (delDownloadIdTemp >= 0) { // 删除现有下载
                            NovelSqlOperator.getInstance().deleteDownload(false, delDownloadIdTemp);
                        }
                        if (DEBUG) {
                            Log.d(TAG, "del same gid item success gid = " + gid + " downloadId = " + delDownloadIdTemp);
                        }
                    }
                }
            }, "delSameGidNovelItems", 1);
        }

        return gidMap;
    }

    /**
     * Loads shelf records from the database, drops any whose gid also appears in the
     * deleted-novels list, and wraps the rest as shelf items. The shelf flag is true when it
     * equals 1, and the download flag when downloadId > 0.
     */
    private static ArrayList<NovelShelfItem> loadOfflineShelfItems(Context context) {
        ArrayList<NovelRecord> records = NovelSqlOperator.getInstance().queryShelfNovels();
        ArrayList<NovelRecord> deletedRecords = NovelSqlOperator.getInstance().queryDeletedNovels();
        ArrayList<NovelRecord> recordsTemp = new ArrayList<NovelRecord>();
        for (int i = 0; i < records.size(); i++) {
            long gid = (records.get(i)).getGId();

            boolean isRemove = false;
            if (deletedRecords != null) {

                for (int index = 0; index < deletedRecords.size(); index++) {
                    if (gid == (deletedRecords.get(index)).getGId()) {
                        isRemove = true;
                    }
                }
            }
            if (!isRemove) {
                recordsTemp.add(records.get(i));
            }
        }
        records = recordsTemp;

        ArrayList<NovelShelfItem> shelfRecords = new ArrayList<NovelShelfItem>();

        for (NovelRecord record : records) {
            String url = record.getUrl();
            String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
            long gid = record.getGId();
            long downloadId = record.getDownloadId();
            long lastAccessTime = record.getLastAccessTime();
            int isShelf = record.getShelfFlag();
            int novelType = record.getType();
            int contentType = record.getContentType();
            long lastReadTime = record.getLastReadTime();
            NovelShelfItem shelfItem = new NovelShelfItem(url, name, record.getAuthor(), null, null, (isShelf == 1), gid, downloadId, lastAccessTime, 0, downloadId > 0 ? true : false, -1, novelType, lastReadTime);
            shelfItem.setContentType(contentType);
            shelfItem.setLatestChapter(record.getLatestChapter());
            shelfItem.setLastReadTime(lastReadTime);
            shelfRecords.add(shelfItem);
        }

        return shelfRecords;
    }

    /**
     * Wraps download-status records as shelf items with content type 1. Items with gid <= 0 are
     * dropped.
     */
    private static ArrayList<NovelShelfItem> loadDownloadShelfItems(Context context) {
        ArrayList<BookStatusRecord> bookStatusList = NovelSqlOperator.getInstance().queryDownloadStatusList();
        ArrayList<NovelShelfItem> shelfRecords = new ArrayList<NovelShelfItem>();
        for (BookStatusRecord record : bookStatusList) {
            String url = record.getUrl();
            String name = FileClassifyHelper.getFileNameExcludeExtension(record.getNovelName());
            long gid = record.getGId();
            long downloadId = record.getDownloadId();
            long lastAccessTime = record.getLastAccessTime();
            int novelType = record.getType();
            long lastReadTime = record.getLastReadTime();
            NovelShelfItem shelfItem;
            // Only status 200 can set the download flag, and then only when downloadId >= 0.
            if (record.getStatus() == 200) {
                shelfItem = new NovelShelfItem(url, name, null, null, null, false, gid, downloadId, lastAccessTime, 0, downloadId >= 0 ? true : false, 0, novelType, lastReadTime);
            } else {
                shelfItem = new NovelShelfItem(url, name, null, null, null, false, gid, downloadId, lastAccessTime, 0, false, 0, novelType, lastReadTime);
            }
            shelfItem.setLatestChapter(record.getLatestChapter());
            shelfItem.setLastReadTime(lastReadTime);
            shelfItem.setContentType(1);

            if (shelfItem.getGid() > 0) {
                shelfRecords.add(shelfItem);
            }
        }

        return shelfRecords;
    }

    /**
     * Maps a tab code string to a tab. Empty, null or unknown codes give BOOKSHELF. This mirrors
     * codeFromTab, so 1009 maps to FREE.
     */
    public static NovelTabs tabFromCode(String tab) {
        if (TextUtils.isEmpty(tab)) {
            return NovelTabs.BOOKSHELF;
        }

        NovelTabs result = NovelTabs.BOOKSHELF;

        if ("1000".equals(tab)) {
            result = NovelTabs.BOOKSHELF;
        } else if ("1001".equals(tab)) {
            result = NovelTabs.MALE;
        } else if ("1002".equals(tab)) {
            result = NovelTabs.FEMALE;
        } else if ("1003".equals(tab)) {
            result = NovelTabs.RANK;
        } else if ("1004".equals(tab)) {
            result = NovelTabs.SORT;
        } else if ("1005".equals(tab)) {
            result = NovelTabs.RECOMMEND;
        } else if ("1009".equals(tab)) {
            result = NovelTabs.FREE;
        }
        return result;
    }


    /**
     * Inverse of tabFromCode. Any tab without a code here gives "1000", the bookshelf code.
     */
    public static String codeFromTab(NovelTabs tab) {
        String result = "1000";

        if (tab == NovelTabs.BOOKSHELF) {
            result = "1000";
        } else if (tab == NovelTabs.MALE) {
            result = "1001";
        } else if (tab == NovelTabs.FEMALE) {
            result = "1002";
        } else if (tab == NovelTabs.RANK) {
            result = "1003";
        } else if (tab == NovelTabs.SORT) {
            result = "1004";
        } else if (tab == NovelTabs.RECOMMEND) {
            result = "1005";
        } else if (tab == NovelTabs.FREE) {
            result = "1009";
        }

        return result;
    }

    public static void openBookshelfTab(String from) {
        Context context = NovelAppContext.getAppContext();
        String command = buildTabCommand(NovelTabs.BOOKSHELF, from);
        NovelAppContext.getHostCallback().invokeCommand(context, command);
    }

    /**
     * Builds the command JSON that opens the novel home on the given tab. The tab code is inserted
     * as an unquoted number, and from is inserted without escaping, so from must not contain
     * quotes, backslashes or semicolons.
     */
    public static String buildTabCommand(NovelTabs tab, String from) {
        String tabText = codeFromTab(tab);
        String cmdTemplate = "{\"mode\":0,\"intent\":\"intent:#Intent;"
            + "action=android.intent.action.MAIN;"
            + "component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;"
            + "S.param={\\\"tab\\\":" + tabText + ", \\\"fromaction\\\":\\\"" + from + "\\\"};"
            + "launchFlags=0x04000000;"
            + "S.invoke_fragment=DiscoveryNovelHomeFragment;"
            + "S.key_novel_from_params=0_0;"
            + "B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}";
        return cmdTemplate;
    }

    /**
     * Builds the command JSON that opens a book's detail page, with gid and from placed in the
     * post data. Like buildTabCommand, the values are spliced in without escaping.
     */
    public static String buildDetailCommand(String gid, String from) {
        String cmdTemplate = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;"
            + "action=com.baidu.searchbox.action.NOVELDETAIL;"
            + "launchFlags=0x10000000;"
            + "S.key_request_url=https://novel.example/boxnovel/detail?boxnovel=boxnovel;"
            + "S.key_request_method=post;"
            + "S.key_request_postdata=data={\\\"fromaction\\\":\\\"" + from + "\\\",\\\"gid\\\":\\\"" + gid + "\\\"};"
            + "S.key_need_params=true;"
            + "S.key_novel_title=书籍详情;"
            + "end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity\",\"min_v\":\"16783629\"}";
            return cmdTemplate;
    }

    /**
     * Builds the command JSON that opens a book by gid. gid and from are intent extras in the
     * intent string and are not escaped.
     */
    public static String buildBookshelfCommand(String gid, String from) {
        String cmdTemplate = "{\"mode\":0,"
                + "\"intent\":\"intent:#Intent;"
                + "action=com.baidu.searchbox.action.VIEW_WITH_GID;"
                + "component=com.baidu.searchbox/.MainActivity;"
                + "S.book_gid=" + gid + ";"
                + "S.fromaction=" + from + ";"
                + "end\","
                + "\"class\":\"com.baidu.searchbox.MainActivity\","
                + "\"min_v\":\"16783629\"}";

        return cmdTemplate;
    }

    /**
     * Returns {"page", "type", "name"} JSON. A null argument leaves its key out.
     */
    public static String buildPageTypeNameJson(String pageId, String pageType, String pageName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_PAGE, pageId);
            jsonObject.put(KEY_TYPE, pageType);
            jsonObject.put(KEY_NAME, pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String getUid() {
        return LoginUtils.getUid(NovelAppContext.getAppContext(), "");
    }

    /**
     * Returns the uid, or ANONYMOUS_UID when there is none, whereas getUid returns "" in that
     * case.
     */
    public static String getAnonymousUid() {
        return LoginUtils.getUid(NovelAppContext.getAppContext(), ANONYMOUS_UID);
    }

    /**
     * Formats the time left until target as hint plus days, hours and minutes. It returns null
     * when one minute or less remains. Under an hour only minutes are shown, and under a day hours
     * and minutes.
     */
    public static String generateTempFreeHint(String hint, long target) {
        Context app = NovelAppContext.getAppContext();
        long remainder = target - System.currentTimeMillis();
        if (remainder <= DateUtils.MINUTE_IN_MILLIS) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // min
        long minute = remainder / DateUtils.MINUTE_IN_MILLIS;
        String minVal = app.getResources().getString(R.string.novel_temp_free_minute);
        if (minute < 60) {
            return builder.append(hint).append(minute).append(minVal).toString();
        }
        //hour
        long hour = minute / 60;
        minute = minute - hour * 60;
        String hourVal = app.getResources().getString(R.string.novel_temp_free_hour);
        if (hour < 24) {
            return builder.append(hint).append(hour).append(hourVal)
                    .append(minute).append(minVal).toString();
        }
        //day
        long day = hour / 24;
        hour = hour - day * 24;
        String dayVal = app.getResources().getString(R.string.novel_temp_free_day);
        return builder.append(hint).append(day).append(dayVal).append(hour).append(hourVal)
                .append(minute).append(minVal).toString();
    }

    /**
     * True only when the reader exists, its flip animation type equals 3, and page scrolling is
     * supported.
     */
    public static boolean isPageScrollAnimation() {
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppContext.getAppContext());
        return readerManager != null && readerManager.getFlipAnimationType() == 3
                && ReaderManager.sSupportPageScroll;
    }
    public static ReaderManagerCallback getReaderManagerCallback() {
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppContext.getAppContext());
        if (readerManager != null) {
            return readerManager.getReaderManagerCallback();
        }
        return null;
    }
    /**
     * Starts the new-user bonus flow. From "feed" the task runs directly. From "detail" the gift
     * is claimed by autoAdoptGift. From anywhere else the task runs only when needShowBonus allows
     * it, bound to the bookid in data when that is positive.
     */
    public static void triggerNewUserBonus(String data, String from) {
        if (TextUtils.equals(from, "feed")) {
            new NovelNewUserBonusTask(from).execute();
        } else if (TextUtils.equals(from, "detail")) {
            autoAdoptGift(NovelAppContext.getAppContext(), false);
        } else {
            if (NovelNewUserBonusTask.needShowBonus()) {
                long gid = 0;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optLong yields 0 for a missing or non-numeric bookid, which selects the task
                    // without a book.
                    gid = jsonObject.optLong(JSON_KEY_BOOKID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                NovelNewUserBonusTask task = null;
                if (gid > 0) {
                    task = new NovelNewUserBonusTask(from, false, gid);
                } else {
                    task = new NovelNewUserBonusTask(from);
                }
                task.execute();
            }
        }
    }

    public static void openLightBrowser(Context context, String param) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);
        intent.putExtra("bdsb_light_start_url", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Opens web addresses in the light browser and hands everything else to the host as a scheme.
     * A null context or empty param only logs.
     */
    public static void openUrl(Context context, String param) {
        if (context != null && !TextUtils.isEmpty(param)) {
            // startsWith("http") already matches https, so the second test never changes the
            // outcome.
            if (param.startsWith("http") || param.startsWith("https")) {
                openLightBrowser(context, param);
            } else {
                NovelAppContext.getHostCallback().openScheme(context, param, true);
            }
        } else {
            NovelLog.d(TAG, "openUrlCompat param is invalid");
        }
    }

    public static void shareNovelBooks(Context context, Set<Long> param) {
        shareNovelBooksWithLogin(context, null, null, param);
    }

    /**
     * Shares books only when logged in. Otherwise it first registers a login listener that shares
     * after a successful login with request code 1005, then starts the login screen with that
     * code.
     */
    public static void shareNovelBooksWithLogin(Context context, String title,
            String desc, Set<Long> param) {
        if (!LoginUtils.hasLogined(context)) {
            registerLoginShare(context, title, desc, param);
            Intent intent = new Intent(context, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1005);
            intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            doShareBooks(context, title, desc, param);
        }
    }

    /**
     * Opens the share page with a data parameter holding fromaction, title, desc and the gids as
     * strings, then unregisters the context from the event bus. That also drops a listener that
     * registerLoginShare added. A null set throws inside the try and is only logged.
     */
    public static void doShareBooks(Context context, String title, String desc, Set<Long> param) {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_FROMACTION, NovelHomeActivity.sFromAction);
            json.put("title", TextUtils.isEmpty(title) ? "" : title);
            json.put("desc", TextUtils.isEmpty(desc) ? "" : desc);
            JSONArray gids = new JSONArray();
            for (Long gid : param) {
                gids.put(String.valueOf(gid));
            }
            json.put("gids", gids);
            String url =  String.format("%s/boxnovel/sharebooks",
                    HostConfig.getNovelHost());
            // The JSON is appended after "?&data=" as is, without URL encoding.
            String params = "?&data=" + json;
            openSecondActivity(context, url, params);
            EventBusWrapper.unregister(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the second-level page with url + params as a GET request. startActivitySafely handles
     * the launch.
     */
    public static void openSecondActivity(Context context, String url, String params) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoveryNovelSecondActivity.class);
        String fullUrl = url + params;
        intent.putExtra("key_request_url", fullUrl);
        intent.putExtra("key_request_method", "get");
        intent.putExtra("key_need_params", true);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Registers a main-thread listener for login events on the context. It shares only for request
     * code 1005 with result code 0; other events are ignored and the listener stays registered.
     */
    public static void registerLoginShare(final Context context, final String title,
                                          final String desc, final Set<Long> param) {
        EventBusWrapper.registerOnMainThread(context, NovelLoginEvent.class, new Action1<NovelLoginEvent>() {
            @Override
            public void call(NovelLoginEvent event) {
                onLoginEvent(event);
            }
            private void onLoginEvent(NovelLoginEvent event) {
                NovelLog.d(TAG, "onLoginEvent");

                if (event != null && event.getRequestCode() == 1005
                        && event.getResultCode() == 0) {
                    doShareBooks(context, title, desc, param);
                }
            }
        });
    }

    /**
     * Runs the host command on the UI thread and always returns true at once, before the command
     * has run. Clicks from the reader tail are counted first.
     */
    public static boolean runInvokeOnUi(final Context context, final String param, String from) {
        if (TextUtils.equals(from, "readertail")) {
            NovelStatHelper.recordReaderTailClick();
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NovelAppContext.getHostCallback().invokeCommand(context, param);
            }
        });
        return true;
    }

    /**
     * Broadcasts {"rtnCode": code} to the novel tab only when the action came from the feed.
     */
    public static void notifyNovelTab(Context context, String code, String fromAction) {
        if (TextUtils.equals(fromAction, "feed")) {
            String rtnCode = buildRtnCodeJson(code);
            ClickThrottle.sendBroadcast(context, ACTION_NOTIFY_NOVEL_TAB, rtnCode);
        }
    }

    public static String buildRtnCodeJson(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_RTN_CODE, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns the gid of the book being read, or -1 when there is no reading state.
     */
    public static long getCurrentNovelGid() {
        NovelReadingState state = NovelReadingState.getInstance();
        if (state != null) {
            return state.getCurrentGid();
        }
        return -1;
    }

    public static String getCurCid() {
        ReaderManager manager = ReaderManager.getInstance(NovelAppContext.getAppContext());
        return manager.getStateByKeyFromReader("cid");
    }

    /**
     * True when the database has the book and its type is 0 or 1. A missing book gives false.
     */
    public static boolean isNovelBook(long gid) {
        NovelRecord book = NovelSqlOperator.getInstance().queryNovelByGid(gid);
        if (book == null) {
            return false;
        } else {
            return book.getType() == 1
                || book.getType() == 0;
        }
    }

    /**
     * Makes sure the reader uses a callback without options. If there is no callback, or the
     * current one is a ReaderManagerCallbackWithOptions, the whole set of reader collaborators is
     * installed anew. If the callback is a ReaderManagerCallbackImpl, only its option bundle is
     * cleared.
     */
    public static void initReaderCallback() {
        Context context = NovelAppContext.getAppContext();
        if (context == null) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(context);
        ReaderManagerCallback callback = readerManager.getReaderManagerCallback();

        if (callback != null) {
            if (callback instanceof ReaderManagerCallbackWithOptions) {
                readerManager = ReaderManager.getInstance(context);
                readerManager.setReaderManagerCallback(new ReaderManagerCallbackImpl(context.getApplicationContext()));
                readerManager.setDataServiceCallback(new DataServiceCallbackImpl(context.getApplicationContext()));
                readerManager.setReaderDataService(new ReaderDataService());
                readerManager.setLiteReaderLifecycle(ReaderLifecycleDispatcher.getInstance());
                readerManager.setHostExecutor(new ReaderExecutor());
                readerManager.setShowSendReportWithFailedPage(true);
                readerManager.setSaveNovelDirectoryData(false);

                StatisticManager.getInstance().setListener(new StatisticListener(context.getApplicationContext()));

            } else if (callback instanceof ReaderManagerCallbackImpl) {
                ((ReaderManagerCallbackImpl) callback).setOptionBundle(null);
            }
        } else {
            readerManager = ReaderManager.getInstance(context);
            readerManager.setReaderManagerCallback(new ReaderManagerCallbackImpl(context.getApplicationContext()));
            readerManager.setDataServiceCallback(new DataServiceCallbackImpl(context.getApplicationContext()));
            readerManager.setReaderDataService(new ReaderDataService());
            readerManager.setLiteReaderLifecycle(ReaderLifecycleDispatcher.getInstance());
            readerManager.setHostExecutor(new ReaderExecutor());
            readerManager.setShowSendReportWithFailedPage(true);
            readerManager.setSaveNovelDirectoryData(false);
            StatisticManager.getInstance().setListener(new StatisticListener(context.getApplicationContext()));
        }


    }

    /**
     * Opposite of initReaderCallback. An existing ReaderManagerCallbackWithOptions only gets the
     * new bundle. Any other callback, or none, is replaced by a new options callback together with
     * a fresh set of reader collaborators.
     */
    public static void initReaderCallbackWithBundle(Bundle optionBundle) {
        Context context = NovelAppContext.getAppContext();
        if (null == context) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(context);
        ReaderManagerCallback callback = readerManager.getReaderManagerCallback();
        if (callback instanceof ReaderManagerCallbackWithOptions) {
            ((ReaderManagerCallbackWithOptions) callback).setOptionBundle(optionBundle);
        } else {
            readerManager = ReaderManager.getInstance(context);
            readerManager.setReaderManagerCallback(new ReaderManagerCallbackWithOptions(context.getApplicationContext(), optionBundle));
            readerManager.setDataServiceCallback(new DataServiceCallbackImpl(context.getApplicationContext()));
            readerManager.setReaderDataService(new ReaderDataService());
            readerManager.setLiteReaderLifecycle(ReaderLifecycleDispatcher.getInstance());
            readerManager.setHostExecutor(new ReaderExecutor());
            readerManager.setShowSendReportWithFailedPage(true);
            readerManager.setSaveNovelDirectoryData(false);
            StatisticManager.getInstance().setListener(new StatisticListener(context.getApplicationContext()));
        }
    }

    public static void postAddToShelf(NovelRecord record, String from) {
        NovelAddToShelfEvent event = new NovelAddToShelfEvent(record, from);
        // Posts the add-to-shelf event on the event bus; subscribers do the actual work.
        EventBusWrapper.post(event);
    }

    /**
     * Counts rotation 0 or 180 as portrait. The rotation is relative to the display's natural
     * orientation. Older platforms read the deprecated getOrientation, which reports the same
     * rotation value.
     */
    public static boolean isPortrait() {

        Display display = ((WindowManager)NovelAppContext.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            int rotation = display.getRotation();

            return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180);
        } else {
            return (display.getOrientation() == Surface.ROTATION_0 || display.getOrientation() == Surface.ROTATION_180);
        }

    }

    /**
     * Claims the new-user gift on a background task. A logged-in user who has not yet received the
     * bonus syncs it. A logged-out user starts the sync task unless the new-user data was already
     * synced.
     */
    public static void autoAdoptGift(final Context context, final boolean needScrollToGid) {
        // 自动领取礼包

        ElasticTaskExecutor.postTask(new Runnable() {
            @Override
            public void run() {
                if (LoginUtils.hasLogined(NovelAppContext.getAppContext())) {
                    if (NovelNewUserBonusTask.hasReceivedBonus()) {
                        return;
                    }
                    // 拉取礼包
                    NovelNewUserManager.getInstance().syncBonus("gift", new NovelNewUserManager.SyncSuccessCallback() {
                        @Override
                        public void onSuccess(ReclaimResult result) {
                            if (result == null) {
                                return;
                            }

                            // Only state 1 counts as success. It marks the bonus received before
                            // showing the share dialog, so a repeat call returns early.
                            if (result.state == 1) {
                                NovelNewUserBonusTask.setBonusReceived();
                                BonusPreviewManager.showSucShareDlg(result.mShareInfo);
                            } else {
                                return;
                            }

                            // Scrolling the shelf needs a positive current gid. Otherwise the
                            // callback ends after the dialog.
                            if (needScrollToGid) {
                                long scrollGid = NovelUtility.getCurrentNovelGid();
                                if (scrollGid <= 0) {
                                    return;
                                }

                                NovelShelfDataManager datamanager = NovelShelfDataManager.getInstance();

                                datamanager.scrollToBook(context, scrollGid, true);
                            }
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                } else {
                    if (BookSyncState.isNewUserSynced()) {
                        return;
                    }
                    new NovelNewUserSyncTask(true).execute();
                }
            }
        },"autoAdopt", 2);

    }

    // Shows a toast for the pending reward video status, then resets it
    public static void showVideoToast(Context context) {
        String videoStatus = BookSyncState.getVideoStatus();
        if (TextUtils.isEmpty(videoStatus)) {
            return;
        }

        String toastText = null;
        switch (videoStatus) {
            case "not_complete":
                toastText = context.getString(R.string.novel_video_not_complete);
                break;
            case "complete":
                toastText = context.getString(R.string.novel_video_complete);
                break;
            case "reward_not_complete":
                toastText = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
        }

        if (!TextUtils.isEmpty(toastText)) {
            UniversalToast.makeText(context, toastText).showToast();
        }
        // The status is reset even when no toast was shown, including unknown values, so each
        // status shows at most one toast.
        BookSyncState.setVideoStatus("unclick");
    }

    /**
     * Flattens a JSON object into a map of strings. Nested objects and arrays become their JSON
     * text, and a JSON null becomes the text null. Invalid JSON gives null.
     */
    public static HashMap<String, String> parseJsonToMap(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            HashMap<String, String> map = new HashMap<String, String>();
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = String.valueOf(iter.next());
                String value = jsonObject.get(key).toString();
                map.put(key, value);
            }
            return map;
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Builds a reader Chapter from fetched content, keeping the original chapter's free flag. The
     * title is trimmed and the content decoded only when both are present and the title is not
     * blank; otherwise the raw values go through unchanged.
     */
    public static Chapter buildChapterFromGroup(Chapter chapter, com.baidu.searchbox.story.data.ChapterContent chapterContent) {
        String free = chapter.getFree();
        String chapTitle = chapterContent.getTitle();
        String chapContent = chapterContent.getContent();
        if (!TextUtils.isEmpty(chapTitle) && !TextUtils.isEmpty(chapTitle.trim()) && !TextUtils.isEmpty(chapContent)) {
            chapTitle = chapTitle.trim();
            chapContent = decode(chapContent);
            // Decoded content always ends with CRLF. For example, "text" becomes "text\r\n".
            if (!chapContent.endsWith("\r\n")) {
                chapContent += "\r\n";
            }
        }

        String extrasJson = "";
        try {
            // The extras mark the chapter as not using the native cache and carry cid and status
            // code, with the code stored as a string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("use_native_cache", false);
            jsonObject.put("cid", chapterContent.getCid());
            jsonObject.put("status_code", String.valueOf(chapterContent.getStatus()));
            extrasJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Chapter chapterInfo = new Chapter(chapterContent.getCid(), chapTitle,
                chapContent,
                extrasJson,
                chapterContent.getStatus(),
                chapterContent.getExtraInfo());
        chapterInfo.setFree(free);

        // for the piratedWebsite
        if (!TextUtils.isEmpty(chapterContent.getPiratedWebsiteNextUrl())) {
            chapterInfo.setPiratedWebsiteNextUrl(chapterContent.getPiratedWebsiteNextUrl());
        }
        if (!TextUtils.isEmpty(chapterContent.getPiratedWebsitePreUrl())) {
            chapterInfo.setPiratedWebsitePreUrl(chapterContent.getPiratedWebsitePreUrl());
        }
        if (!TextUtils.isEmpty(chapterContent.getPiratedWebsitePreUrl())) {
            chapterInfo.setPiratedWebsitePreUrl(chapterContent.getPiratedWebsitePreUrl());
        }
        if (!TextUtils.isEmpty(chapterContent.getPiratedWebsiteCurrentCatalogUrl())) {
            chapterInfo.setmPiratedWebsiteCurrentCatalogUrl(chapterContent.getPiratedWebsiteCurrentCatalogUrl());
        }
        // build text link
        com.baidu.searchbox.story.data.ChapterContent.TextLinkInfo textLinkInfo = chapterContent.getTextLinkInfo();
        // A text link is attached only when it has text. Picture and URL fields may be empty.
        if (textLinkInfo != null) {
            if (!TextUtils.isEmpty(textLinkInfo.text)) {
                ChapterTextLink chapterTextLink = new ChapterTextLink(textLinkInfo.text,
                        textLinkInfo.pic, textLinkInfo.androidUrl, textLinkInfo.picNight);
                chapterInfo.setChapterTextLink(chapterTextLink);
            }
        }

        return chapterInfo;
    }

    /**
     * Returns a javascript: URL that calls callback with
     * {"status":"0","message":"success","data":{"hasWatched":...}}. For example, cb with true
     * gives javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}). It
     * returns "" if building the JSON fails.
     */
    public static String buildJsCallback(String callback, boolean hasWatched) {
        JSONObject callbackJson = new JSONObject();
        String result = "";
        try {
            callbackJson.put("status", "0");
            callbackJson.put("message", "success");
            JSONObject dataJs = new JSONObject();
            dataJs.put("hasWatched", hasWatched);
            callbackJson.put("data", dataJs);
            result = "javascript:" + callback + "(" + callbackJson + ")";

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns the part of the stored read position after the first underscore, or "" when the book
     * is not a NovelRecord or has no position.
     */
    public static String getReadPositionByGid(long gid) {
        NovelBookBase book = NovelSqlOperator.getInstance().queryBookByGid(String.valueOf(gid));
        if (!(book instanceof NovelRecord)) {
            return "";
        }

        NovelRecord novel = (NovelRecord) book;

        if (novel != null && !TextUtils.isEmpty(novel.getReadPosition())) {
            String readPos = novel.getReadPosition();
            // indexOf returns -1 when there is no underscore, so index becomes 0 and the whole
            // string is returned. Examples: "12_345" gives "345", "abc" gives "abc", and "abc_"
            // gives "" because index equals the length.
            int index = readPos.indexOf("_") + 1;
            if (index >= 0 && index < readPos.length()) {
                return readPos.substring(index, readPos.length());
            }
        }

        return "";
    }

    /**
     * Same as getReadPositionByGid, but takes the book id as a string.
     */
    public static String getReadPosition(String bookId) {
        NovelBookBase book = NovelSqlOperator.getInstance().queryBookByGid(bookId);
        if (!(book instanceof NovelRecord)) {
            return "";
        }
        NovelRecord novel = (NovelRecord) book;

        if (novel != null && !TextUtils.isEmpty(novel.getReadPosition())) {
            String readPos = novel.getReadPosition();
            int index = readPos.indexOf("_") + 1;
            if (index >= 0 && index < readPos.length()) {
                return readPos.substring(index, readPos.length());
            }
        }

        return "";
    }

    /**
     * Opens a book from the JSON in params["param"]. This removes "param" from the caller's map.
     */
    public static void handleParamMap(Context context, HashMap<String, String> params, boolean isBackToListWhenFree) {
        if (params != null && params.size() > 0) {
            String param = params.remove("param");
            try {
                JSONObject jsonObject = new JSONObject(param != null ? param : "");
                String gid = jsonObject.optString("gid");
                String name = jsonObject.optString("name");
                String author = jsonObject.optString("author");
                String image = jsonObject.optString("image");
                String flag = jsonObject.optString("flag");
                int chapterFlag = 0;
                String currentCid = jsonObject.optString("cid");
                String slog = jsonObject.optString("slog");
                // slog must be valid JSON. If it is missing or invalid, a JSONException skips
                // openBook and is only logged. fromAction uses page and falls back to fromaction.
                JSONObject jsonObjectSlog = new JSONObject(slog);
                String fromAction = jsonObjectSlog.optString("page");
                if (TextUtils.isEmpty(fromAction)) {
                    fromAction = jsonObjectSlog.optString("fromaction");
                }
                try {
                    // A non-numeric flag leaves chapterFlag at 0.
                    chapterFlag = Integer.parseInt(flag);
                } catch (Exception e) {
                    NovelLog.printStackTrace(e);
                }
                if (!TextUtils.isEmpty(gid)) {
                    NovelBookShelfManager.getInstance(NovelAppContext.getAppContext()).openBook(context,
                            gid,
                            fromAction,
                            chapterFlag,
                            currentCid,
                            name,
                            author,
                            image,
                            isBackToListWhenFree);
                }
            } catch (JSONException e) {
                NovelLog.logError(TAG);
            }
        }
    }

    /**
     * Builds an intent for a novel web page. The values come from the JSON in params["param"],
     * which is read without removing it, or else from flat keys that are removed from the map. An
     * empty url or an unknown pagetype gives null.
     */
    public static Intent buildIntentFromParams(Context context, HashMap<String, String> params) {
        if (params != null && params.size() > 0) {
            String url = "";
            String postData = "";
            String title = "";
            String needParams = "";
            String pageType = "";
            String method = "";
            String param = params.get("param");

            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    if(param != null) {
                        url = jsonObject.optString("url");
                        method = jsonObject.optString("method");
                        postData = jsonObject.optString("args");
                        title = jsonObject.optString("title");
                        needParams = jsonObject.optString("needParams");
                        pageType = jsonObject.optString("pagetype");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                url = params.remove("url");
                method = params.remove("method");
                postData = params.remove("args");
                title = params.remove("title");
                needParams = params.remove("needParams");
                pageType = params.remove("pagetype");
            }

            if (TextUtils.isEmpty(url)) {
                return null;
            }

            boolean showParams = TextUtils.equals(needParams, "1");
            Intent intent = null;
            // pagetype "0" opens the second-level page, "1" the detail page and "3" the special
            // page; anything else gives null.
            if (TextUtils.equals(pageType, "0")) {
                intent = new Intent(context, DiscoveryNovelSecondActivity.class);
            } else if (TextUtils.equals(pageType, "1")) {
                intent = new Intent(context, DiscoveryNovelDetailActivity.class);
            } else if (TextUtils.equals(pageType, "3")) {
                intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
            } else {
                return null;
            }

            intent.putExtra("key_request_url", url);
            intent.putExtra("key_request_method", method);
            intent.putExtra("key_request_postdata", postData);
            intent.putExtra("key_novel_title", title);
            intent.putExtra("key_need_params", showParams);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            return intent;
        } else {
            return null;
        }
    }


    /**
     * Lists live activities by reading private fields of the platform's ActivityThread through
     * reflection. Any failure ends the loop and returns what was collected so far, possibly an
     * empty list.
     */
    @SuppressWarnings("unchecked")
    public static List<Activity> getAliveActivities() {
        List<Activity> activities = new ArrayList<Activity>();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map<Object, Object> activities2 = (Map<Object, Object>) activitiesField.get(activityThread);
            for (Map.Entry<Object, Object> entry : activities2.entrySet()) {
                Object record = entry.getValue();
                Class<?> classRecord = record.getClass();
                Field activityField = classRecord.getDeclaredField("activity");
                activityField.setAccessible(true);
                activities.add((Activity) activityField.get(record));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return activities;

    }

    /**
     * Joins the three trace parts with underscores, for example a_b_c, or returns null if any part
     * is empty.
     */
    public static String getTraceLog() {
        if (TextUtils.isEmpty(traceFirst) || TextUtils.isEmpty(traceSecond) || TextUtils.isEmpty(traceThird)) {
            return null;
        }
        return new StringBuilder().append(traceFirst).append("_").append(traceSecond)
                .append("_").append(traceThird).toString();
    }

    //字体设置
    public static void setFontLevel(int fontLevel) {
        // apply writes asynchronously, so getFontLevel in the same process already sees the new
        // value.
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(SP_NOVEL_NAME, 0);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putInt(KEY_FONT_LEVEL, fontLevel);
                editor.apply();
            }
        }
    }

    /**
     * Returns 0 when no level has been saved, and -1 when the preferences cannot be opened.
     */
    public static int getFontLevel() {
        Context context = NovelAppContext.getAppContext();
        SharedPreferences sp = context.getSharedPreferences(SP_NOVEL_NAME, 0);
        if (sp == null) {
            return -1;
        }
        return sp.getInt(KEY_FONT_LEVEL, 0);
    }

    /**
     * @return true if intent is available, otherwise false
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        //through PackageManager#queryIntentActivities() to get the activities list
        final PackageManager packageManager = context.getPackageManager();
        //MATCH_DEFAULT_ONLY flag describe that the intent can be resolved to an Activity component
        List<ResolveInfo> listApps = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        // The intent is available when at least one activity resolves for it under the
        // default-only match.
        return listApps.size() > 0;
    }

    // Returns -2 if either priority is -1, otherwise the sign of (old - new)
    private static int compareBookPriority(int DipriorityChapter, int newDipriorityChapter) {

        if (DipriorityChapter == -1 || newDipriorityChapter == -1) {
            return -2;
        }

        // Example: old 3 and new 5 give -1, which makes dedupeByGid keep the new item; old 5 and
        // new 3 give 1, which keeps the old one.
        if (DipriorityChapter > newDipriorityChapter) {

            return 1;
        } else if (DipriorityChapter < newDipriorityChapter) {

            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns 1 when only the old id is positive and -1 when only the new id is positive. Any
     * other mix, including zeros, gives 0. Example: old -1 and new 8 give -1.
     */
    private static int compareDownloadIdSign(long downloadId, long newDownloadId) {

        if (downloadId > 0 && newDownloadId < 0) {
            return 1;
        } else if (downloadId < 0 && newDownloadId > 0) {
            return -1;
        } else {
            return 0;
        }

    }

    public static void noOp(String tag, String msg) { }

    /**
     * Private so the class cannot be instantiated.
     */
    private NovelUtility() { }
}
