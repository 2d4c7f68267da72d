/*
 * Keeps a shelf of novel records, stored through NovelSqlOperator, behind one shared instance per
 * process. It adds books built from several inputs: a NovelRecord, a BookInfo, a JSON-wrapped
 * intent URI, or a JSON array merged against stored rows. It also answers shelf queries, starts a
 * cloud sync, and opens books in a reader. The add paths tag the gid as "pirated" or "legal" in
 * BookSyncState, write the row, set status 1, then notify BookShelfNotifier. The open paths record
 * statistics, send the user to the novel home page when a download status exists for the gid, and
 * set status 0. They then pick a stored record by type and hand a NovelBookInfo to
 * OnlineNovelRecord.startReader. Methods that read cursors close them in finally, swallow
 * exceptions, and return empty or default results.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.discovery.novel.eventbus.NovelSyncCompleteEvent;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.download.core.FileClassifyHelper;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.AdAuthRuleManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.BookStatusRecord;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.BookSyncRequest;
import com.baidu.searchbox.story.net.base.IResponseCallback;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NovelBookShelfManager {

    /**
     * Gates log output and stack traces; ANDing with true leaves it equal to
     * NovelAppContext.DEBUG.
     */
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;
    private static final String TAG = "NovelBookShelfManager";
    /**
     * Holds the application context taken once at construction, so the shared instance never keeps
     * a reference to an Activity passed in by a caller.
     */
    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile NovelBookShelfManager sInstance = null;

    /**
     * Creates the instance lazily with double-checked locking. Only the context from the very
     * first call is used; the argument of every later call is ignored.
     */
    public static NovelBookShelfManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NovelBookShelfManager.class) {
                if (sInstance == null) {
                    sInstance = new NovelBookShelfManager(context);
                }
            }
        }
        return sInstance;
    }

    private NovelBookShelfManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A null record does nothing. The steps run in a fixed order: tag the source, write the row
     * with addBook, set status 1, then notify. Listeners therefore see the row already stored.
     * isUserOperator is passed straight through to addBook.
     */
    public void addBookToShelf(NovelRecord record, boolean isUserOperator) {
        if (DEBUG) Log.i(TAG, "addBookToShelf begin");
        if (record == null) {
            return;
        }
        String sourceFrom = "";
        // The gid alone decides the tag, and BookSyncState keys it by the gid written as a decimal
        // string.
        if (NovelBookBase.isPirated(record.getGId())) {
            sourceFrom = "pirated";
        } else {
            sourceFrom = "legal";
        }
        BookSyncState.setBookSource(record.getGId() + "", sourceFrom);
        NovelSqlOperator.getInstance().addBook(record, isUserOperator, true);
        NovelSqlOperator.getInstance().updateBookStatus(
                record.getGId(), 1);

        // The notifier is taken from AppRuntime's context, not from mContext.
        BookShelfNotifier.getInstance(AppRuntime.getAppContext()).notifyShelfChanged();
    }

    /**
     * Posts NovelSyncCompleteEvent on the event bus. syncWithCloud's request callback posts it
     * both on failure and on a success that carries a non-empty book list.
     */
    public static void notifySyncComplete() {
        EventBusWrapper.post(new NovelSyncCompleteEvent());
    }

    /**
     * Returns at once; results arrive later through the two callbacks passed to
     * BookShelfNetApi.syncBookShelf together with the flag false.
     */
    public void syncWithCloud() {
        // On success with a non-empty list, this callback merges the books into the local database
        // via syncBooksFromServer with -1 and null. A failure is only logged, and only when DEBUG
        // is set.
        IResponseCallback serverResponse = new IResponseCallback() {

            @Override
            public void onFail() {
                if(DEBUG) Log.e(TAG, "Network error!");
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((BookListResponse) response);
            }

            public void handleResponse(BookListResponse response) {
                if(DEBUG) Log.i(TAG, "response success");
                if (response != null && response.bookList != null && response.bookList.size() > 0) {
                    NovelSqlOperator.getInstance().syncBooksFromServer(
                            response.bookList, -1, null);
                }
            }
        };

        // On success with a non-empty list, this callback passes the books to handleCloudBooks and
        // then posts the completion event. On failure it still posts the event, so listeners stop
        // waiting. A successful response with a null or empty list posts nothing.
        IResponseCallback requestCallback = new IResponseCallback() {

            @Override
            public void onFail() {
                NovelLog.e("NovelCloudSync", "Network error!");
                notifySyncComplete();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((BookListResponse) response);
            }

            public void handleResponse(BookListResponse response) {
                if(DEBUG) Log.i(TAG, "response success");
                if (response != null && response.bookList != null && response.bookList.size() > 0) {
                    BookShelfNetApi.handleCloudBooks(response.bookList);
                    notifySyncComplete();
                }
            }
        };
        BookShelfNetApi.syncBookShelf(mContext, serverResponse, requestCallback, false);
    }

    /**
     * Builds one sync item for each record from getSyncBooks, in the same order. Gid and update
     * time go in as decimal strings and the read position as stored.
     */
    public static List<BookSyncRequest.BookSyncItem> buildSyncList(
            Context context) {
        ArrayList<NovelRecord> list = NovelSqlOperator.getInstance().getSyncBooks();
        List<BookSyncRequest.BookSyncItem> lstBooks = new ArrayList<BookSyncRequest.BookSyncItem>();
        for (NovelRecord record : list) {
            BookSyncRequest.BookSyncItem item = new BookSyncRequest.BookSyncItem();
            item.setGid(String.valueOf(record.getGId()));
            item.setUpdateTime(String.valueOf(record.getUpdateTime()));
            item.setReadPosition(record.getReadPosition());
            lstBooks.add(item);
        }
        return lstBooks;
    }

    public void addBook(NovelRecord record) {
        addBookToShelf(record, false);
    }

    /**
     * Shelf membership is read from the stored type. Types 0 and 1 count as on the shelf. Any
     * other type, such as the 2 set by addDownloadedBookToShelf, returns false, and so does a gid
     * with no record.
     */
    public boolean isAddedInBookShelf(long gid) {
        NovelRecord record = NovelSqlOperator.getInstance().queryBook(gid);
        if (record == null) {
            return false;
        } else {
            return record.getType() == 1 || record.getType() == 0;
        }
    }

    /**
     * Returns false when buildBookFromInfo yields null. Otherwise it stores the record with type 2
     * as a user operation, so isAddedInBookShelf reports false for it afterwards.
     */
    public boolean addDownloadedBookToShelf(BookInfo bookInfo) {
        NovelRecord novelBook = buildBookFromInfo(bookInfo);
        if (novelBook == null) {
            return false;
        }
        novelBook.setType(2);
        // getInstance returns this same object here, so this is a call on itself.
        NovelBookShelfManager.getInstance(mContext).addBookToShelf(novelBook, true);
        return true;
    }

    /**
     * Follows the same tag, status 1 and notify sequence as addBookToShelf, but writes with
     * insertBookRecord instead of addBook. Returns false when the BookInfo can't be converted.
     */
    public boolean insertBookInfo(BookInfo bookInfo) {
        NovelRecord record = buildBookFromInfo(bookInfo);
        if (record == null) {
            return false;
        }
        String sourceFrom = "";
        if (NovelBookBase.isPirated(record.getGId())) {
            sourceFrom = "pirated";
        } else {
            sourceFrom = "legal";
        }
        BookSyncState.setBookSource(record.getGId() + "", sourceFrom);
        NovelSqlOperator.getInstance().insertBookRecord(record);
        NovelSqlOperator.getInstance().updateBookStatus(
                record.getGId(), 1);
        BookShelfNotifier.getInstance(AppRuntime.getAppContext()).notifyShelfChanged();
        return true;
    }

    /**
     * Returns null when bookInfo is null or has an empty id, display name or free flag. It also
     * returns null when a book outside the pirated-website branch has no extra info, and when any
     * JSON step throws. The gid comes from safeToLong applied to the id string.
     */
    public NovelRecord buildBookFromInfo(BookInfo bookInfo) {
        NovelRecord novelBook = null;
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getId())
                && !TextUtils.isEmpty(bookInfo.getDisplayName())
                && !TextUtils.isEmpty(bookInfo.getFree())) {
            novelBook = new NovelRecord();
            try {
                novelBook.setGId(NovelUtility
                        .safeToLong(bookInfo.getId()));
                novelBook.setNovelName(bookInfo.getDisplayName());
                novelBook.setFree(bookInfo.getFree());
                // Pirated-website branch: content type 3, with author and logo taken from the
                // website fields. The current chapter title, JS param, website URL and chapter id
                // are packed into the aux JSON under the hijack_ keys. The catalog URL becomes the
                // book source and the current chapter id the last cid.
                if (bookInfo.getPiratedWebsiteReadExp()) {
                    if(bookInfo != null) {
                        novelBook.setContentType(3);
                        novelBook.setAuthor(bookInfo
                                .getPiratedWebsiteAuthor());
                        novelBook.setUrl(bookInfo
                                .getPiratedWebsiteLogo());
                        novelBook.setUnread(true);
                        JSONObject auxJson = new JSONObject();
                        auxJson.put("hijack_current_chapter_title",
                                bookInfo.getCurrentChapterName());
                        auxJson.put("hijack_jsparam",
                                bookInfo.getPiratedWebsiteJsParam());
                        auxJson.put("hijack_website_url",
                                bookInfo.getPiratedWebsiteUrl());
                        auxJson.put("hijack_chapter_id",
                                bookInfo.getCurrentChapterId());
                        novelBook.setAuxInfo(auxJson
                                .toString());
                        novelBook.setNovelName(bookInfo
                                .getDisplayName());
                        novelBook.setBookSrc(bookInfo
                                .getmPiratedWebsiteWebSiteCatalogUrl());
                        novelBook.setLastCid(bookInfo
                                .getCurrentChapterId());

                        // Uconfig is written as the JSON text {"public_status":"1"}.
                        JSONObject uconfigObject = new JSONObject();
                        uconfigObject.put("public_status", "1");
                        novelBook.setUconfig(uconfigObject.toString());
                    }
                } else {
                    // Other branch: extra info is required. The record gets content type 2, and
                    // cpsrc, image and author are read from the extra-info JSON. optString gives
                    // an empty string for a missing key, so absent fields become "" rather than
                    // null. Malformed JSON throws into the catch below.
                    if (TextUtils.isEmpty(bookInfo
                            .getExtraInfo())) {
                        return null;
                    }

                    novelBook.setContentType(2);
                    if (!TextUtils.isEmpty(bookInfo.getExtraInfo())) {
                        JSONObject extraInfoJson = new JSONObject(
                                bookInfo.getExtraInfo());
                        novelBook.setBookSrc(extraInfoJson
                                .optString("cpsrc"));
                        novelBook.setUrl(extraInfoJson
                                .optString("image"));
                        novelBook.setAuthor(extraInfoJson
                                .optString("author"));
                    }
                }
            } catch (JSONException e) {
                // A JSON failure throws away the partly filled record and returns null.
                NovelLog.logException(TAG);
                return null;
            }
        }
        return novelBook;
    }

    /**
     * params must be JSON whose "data" field holds an intent URI string, and the book fields are
     * read from that intent's extras. It then stores a shelf record whose download info is a new
     * download-action intent serialized with toURI. Empty params, a parse failure, empty data or a
     * gid that is not above 0 each end it without storing anything.
     */
    public void addDownloadBook(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        Intent intent = null;
        try {
            JSONObject json = new JSONObject(params);
            String strIntent = json.getString("data");
            if (!TextUtils.isEmpty(strIntent)) {
                // Flag 0 tells Intent.parseUri to read the string as a plain intent URI.
                intent = Intent.parseUri(strIntent, 0);
            }
        } catch (URISyntaxException e1) {
            if (DEBUG) {
                e1.printStackTrace();
            }
        } catch (JSONException e2) {
            if (DEBUG) {
                e2.printStackTrace();
            }
        }
        // Both caught parse failures leave intent null and end here.
        if (intent == null) {
            return;
        }
        String downloadUrl = intent.getStringExtra("download_url");
        String gid = intent.getStringExtra("gid");
        String name = intent.getStringExtra("filename");
        String coverUrl = intent.getStringExtra("cover_url");
        String source = intent.getStringExtra("cpsrc");
        String lastChapter = intent.getStringExtra("newchapter");
        String card = intent.getStringExtra("card");
        String readPositon = intent
                .getStringExtra("position");
        String strProgress = intent.getStringExtra("progress");
        // A gid converting to 0 or less stops the method two steps below, after progress has
        // already been parsed.
        long g = NovelUtility.safeToLong(gid);
        Float progress = null;
        if (!TextUtils.isEmpty(strProgress)) {
            // Float.parseFloat throws NumberFormatException for a non-numeric progress string.
            // This method doesn't catch it, so the exception reaches the caller.
            progress = Float.parseFloat(strProgress);
        }
        if (g <= 0) {
            return;
        }
        // setPackage limits the intent to this app. The intent carries card, download URL and the
        // original gid string for the download action.
        Intent downloadIntent = new Intent(
                "com.baidu.searchbox.action.DOWNLOADSTORY");
        downloadIntent.setPackage(mContext.getPackageName());
        downloadIntent.putExtra("card", card);
        downloadIntent.putExtra("download_url", downloadUrl);
        downloadIntent.putExtra("gid", gid);

        NovelRecord novelBook = new NovelRecord();
        novelBook.setGId(g);
        novelBook.setNovelName(name);
        novelBook.setNewChapter(lastChapter);
        novelBook.setBookSrc(source);
        novelBook.setUrl(coverUrl);
        novelBook.setDownloadInfo(downloadIntent.toURI());
        novelBook.setDownloadId(-1L);
        novelBook.setReadPosition(readPositon);
        novelBook.setProgress(progress);

        // Stored through addBookToShelf as a user operation, so tagging, status 1 and notification
        // all apply.
        NovelBookShelfManager.getInstance(mContext).addBookToShelf(novelBook, true);
    }

    /**
     * Merges a JSON array of books against every stored book by gid. A JSON gid not stored locally
     * is added. A gid stored with type 2 has that local row deleted, and the JSON entry is not
     * inserted for it. Stored books missing from the JSON are left as they are.
     */
    public void syncBooksFromJson(JSONArray json) {
        int length = json.length();
        JSONObject jsonObject;
        ArrayList<NovelRecord> bookcaseList = new ArrayList<NovelRecord>();
        // An element that is not a JSON object throws, is logged and skipped, so bookcaseList can
        // be shorter than the array.
        for (int i = 0; i < length; i++) {
            NovelRecord record = new NovelRecord();
            try {
                jsonObject = json.getJSONObject(i);
                String id = jsonObject.optString("id");
                String coverImage = jsonObject.optString("coverImage");
                String displayName = jsonObject.optString("display_name");
                String directory_id = jsonObject.optString("directory_id");
                // optInt returns 0 for a missing or non-numeric type, and type 0 counts as on the
                // shelf in isAddedInBookShelf.
                int type = jsonObject.optInt("type");
                jsonObject.optInt("goto_last");
                String lastChapterTitle = jsonObject.optString("lastchaptitle");
                String lastChapterId = jsonObject.optString("chapter_id");
                String lastUpdate = jsonObject.optString("lastupdate");

                // Gid and last-update time arrive as strings and are converted with safeToLong.
                long gidL = NovelUtility.safeToLong(id);
                long lastUpdateL = NovelUtility.safeToLong(lastUpdate);
                record.setGId(gidL);
                record.setBookSrc(directory_id);
                record.setNovelName(displayName);
                record.setUrl(coverImage);
                record.setType(type);
                record.setNewChapter(lastChapterTitle);
                record.setLastCid(lastChapterId);
                record.setUpdateTime(lastUpdateL);
                bookcaseList.add(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Filled from the local queryAllBooks cursor, with only gid and type set on each record.
        ArrayList<NovelRecord> remoteList = new ArrayList<NovelRecord>();
        Cursor c = null;
        try {
            c = NovelSqlOperator.getInstance().queryAllBooks();
            // getCount is checked before moveToFirst so the do-while loop never reads from an
            // empty cursor.
            if (c != null && c.getCount() > 0) {
                int gidId = c.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int typeId = c.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                c.moveToFirst();
                do {
                    NovelRecord record = new NovelRecord();
                    Long gid = c.getLong(gidId);
                    int type = c.getInt(typeId);
                    record.setGId(gid);
                    record.setType(type);
                    remoteList.add(record);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // An exception while reading leaves remoteList partly filled. The merge still runs, so
            // every JSON gid that wasn't read counts as new.
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(c);
        }

        ArrayList<NovelRecord> insertList = new ArrayList<NovelRecord>();
        ArrayList<NovelRecord> deleteList = new ArrayList<NovelRecord>();

        // A nested scan with O(n×m) cost. Example: JSON gids [5, 7] against stored {5: type 2, 9:
        // type 1}. Gid 7 is inserted, stored 5 is deleted, and 9 is untouched.
        for (int j = 0; j < bookcaseList.size(); j++) {
            boolean flag = false;
            for (int k = 0; k < remoteList.size(); k++) {
                if (bookcaseList.get(j).getGId() == remoteList.get(k).getGId()) {
                    if (remoteList.get(k).getType() == 2) {
                        deleteList.add(remoteList.get(k));
                    }
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                insertList.add(bookcaseList.get(j));
            }
        }

        // Inserts run before deletes. addBook gets the flags true, true, but unlike addBookToShelf
        // there is no source tag, status update or notification.
        for (NovelRecord record : insertList) {
            NovelSqlOperator.getInstance().addBook(record, true, true);
        }
        for (NovelRecord record : deleteList) {
            NovelSqlOperator.getInstance().deleteBook(record);
        }
    }

    /**
     * Returns true when the shelf cursor has rows. SQLiteFullException also yields true, treating
     * the shelf as non-empty. Other exceptions are not caught here.
     */
    public boolean hasBook() {
        Cursor c = null;
        boolean result = false;
        try {
            c = NovelSqlOperator.getInstance().queryShelfBooks();
            if (c != null && c.getCount() != 0) {
                result = true;
            }
        } catch (SQLiteFullException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            result = true;
        } finally {
            Closeables.closeSafely(c);
        }
        return result;
    }

    /**
     * Returns the distinct shelf gids as decimal strings, most recent read time first. It returns
     * an empty array when there are no rows or on any exception. For a repeated gid, the first
     * row's read time is the one kept.
     */
    public String[] getBookGids() {
        ArrayList<NovelShelfItem> shelfItems = new ArrayList<NovelShelfItem>();
        String[] ids = new String[0];
        Cursor c = null;
        try {
            c = NovelSqlOperator.getInstance().queryShelfBooks();
            if (c != null && c.getCount() > 0) {
                int gidId = c.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int readTimeId = c.getColumnIndex(SearchBoxDownloadTable.bookreadtime
                        .name());
                c.moveToFirst();
                do {
                    boolean isAdded = false;
                    Long gid = c.getLong(gidId);
                    Long readTime = c.getLong(readTimeId);
                    // A linear duplicate check for each row. Example: rows (gid 3, time 100), (4,
                    // 300), (3, 500) give items 3@100 and 4@300, and the result is ["4", "3"].
                    for (int i = 0; i < shelfItems.size(); i++) {
                        if (gid.compareTo(shelfItems.get(i).getGid()) == 0) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        NovelShelfItem shelfItem = new NovelShelfItem();
                        shelfItem.setGid(gid);
                        shelfItem.setReadTime(readTime);
                        shelfItems.add(shelfItem);
                    }
                } while (c.moveToNext());
                // The array is sized after removing duplicates, so its length equals the number of
                // distinct gids.
                ids = new String[shelfItems.size()];
                Collections.sort(shelfItems, mComparator);
                for (int j = 0; j < shelfItems.size(); j++) {
                    ids[j] = String.valueOf(shelfItems.get(j).getGid());
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(c);
        }
        return ids;
    }

    /**
     * One record per shelf row with gid and the lastchapter column (as new chapter), without
     * removing duplicates, unlike getBookGids. The list is empty when there are no rows. An
     * exception partway through returns the rows already read.
     */
    public ArrayList<NovelRecord> getAllBooks() {
        ArrayList<NovelRecord> records = new ArrayList<NovelRecord>();
        Cursor c = null;
        try {
            c = NovelSqlOperator.getInstance().queryShelfBooks();
            if (c != null && c.getCount() > 0) {
                int gidId = c.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int lastChapterId = c.getColumnIndex(SearchBoxDownloadTable.lastchapter
                        .name());
                c.moveToFirst();
                do {
                    // The gid goes from long to string and back through safeToLong.
                    String gId = String.valueOf(c.getLong(gidId));
                    String lastChapter = c.getString(lastChapterId);
                    NovelRecord record = new NovelRecord();
                    record.setGId(NovelUtility.safeToLong(gId));
                    record.setNewChapter(lastChapter);
                    records.add(record);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(c);
        }

        return records;
    }

    /**
     * Opens the book with the given gid in the reader.
     */
    public void startReader(final Context context, final String gid, final boolean addBook) {
        // Passes empty strings for from, defaultCid, name, author and cover, with fromType 0. A
        // gid with no stored record therefore opens with an empty name and author.
        openBook(context, gid, "", 0, "", "", "", "", addBook);
    }

    /**
     * Opens the book with the given gid in the reader, recording where it was opened from.
     */
    public void startReaderFrom(final Context context, final String gid,
            final String from, final int fromType, final String defaultCid, final boolean addBook) {
        // Name, author and cover stay empty, so only stored records supply them.
        openBook(context, gid, from, fromType, defaultCid, "", "", "", addBook);
    }

    public void openBook(final Context context, final String gid, final String from,
            final int fromType, final String defaultCid, final String name, final String author,
            final String coverUrl, final boolean addBook) {

        // Statistics are recorded before the gid is checked, so even an empty gid is counted.
        NovelStatistics.onOpenBook(from, fromType, gid);

        if (TextUtils.isEmpty(gid)) {
            return;
        }
        // When any download status exists for the gid, the home page opens instead of the reader.
        if (showHomeIfDownloading(gid)) {
            return;
        }
        try {
            ArrayList<NovelRecord> books = NovelSqlOperator
                    .getInstance().queryBooksByGid(
                            NovelUtility.safeToLong(gid));
            // Status 0 is written whichever branch follows, even when no record exists for the
            // gid. The add paths write 1.
            NovelSqlOperator.getInstance().updateBookStatus(NovelUtility.safeToLong(gid),
                    0);
            // A single record opens in the reader when its type is 1, and as a local file for any
            // other type.
            if (books != null && books.size() == 1) {
                NovelRecord book = books.get(0);
                int type = book.getType();
                reportFromPage(from);
                if (type == 1) {
                    openNovelReader(context, book, defaultCid, addBook);
                } else {
                    openLocalBook(context, book, defaultCid, addBook);
                }
            } else if (books != null && books.size() > 1) {
                boolean isNovelTypeExist = false;
                for (int i = 0; i < books.size(); i++) {
                    NovelRecord de = books.get(i);
                    int de_type = de.getType();
                    if (de_type == 1) {
                        isNovelTypeExist = true;
                        reportFromPage(from);
                        openNovelReader(context, books.get(i), defaultCid, addBook);
                        break;
                    }
                }
                if (!isNovelTypeExist) {
                    for (int j = 0; j < books.size(); j++) {
                        NovelRecord de = books.get(j);
                        int de_type = de.getType();
                        if (de_type == 0) {
                            reportFromPage(from);
                            openLocalBook(context, books.get(j), defaultCid, addBook);
                            break;
                        }
                    }
                }
            } else {
                // No stored record: a new record with free "0", the caller's name, author and
                // cover opens in the reader.
                reportFromPage(from);
                NovelRecord novelRecord = new NovelRecord();
                novelRecord.setFree("0");
                novelRecord.setGId(NovelUtility.safeToLong(gid));
                novelRecord.setNovelName(name);
                novelRecord.setAuthor(author);
                novelRecord.setUrl(coverUrl);
                openNovelReader(context, novelRecord, defaultCid, addBook);
            }
        } catch (Throwable e) {
            if (DEBUG) {
                Log.d(TAG, "gid not long");
            }
        }
    }

    /**
     * Sets PayFrom only for a non-empty from, but always sends UBC event "14" with JSON {"page":
     * from, "ext": {"membership": …}}. org.json's put with a null value removes the key, so a null
     * from leaves no "page" key.
     */
    private void reportFromPage(String from) {
        if (!TextUtils.isEmpty(from)) {
            PayFrom.setFrom(from);
        }
        JSONObject statisticsJson = new JSONObject();
        try {
            statisticsJson.put("page", from);
            JSONObject extJson = new JSONObject();
            extJson.put("membership", AdAuthRuleManager.getInstance().getMembershipType());
            statisticsJson.put("ext", extJson);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        UbcHolder.getInstance().onEvent("14",
                statisticsJson.toString());
    }

    // Any download record for this gid sends the user to the novel home page instead.
    private boolean showHomeIfDownloading(String strGid) {
        // Every stored download status is scanned, and the first one with a matching gid triggers
        // the redirect.
        ArrayList<BookStatusRecord> downloadFiles = NovelSqlOperator.getInstance().queryDownloadStatuses();
        if (downloadFiles != null && downloadFiles.size() > 0) {
            for (BookStatusRecord downloadFile : downloadFiles) {
                if (NovelUtility.safeToLong(strGid) == downloadFile.getGId()) {
                    Intent aboutIntent = new Intent(mContext,
                            NovelHomeActivity.class);
                    // These extras choose the fragment and the from-params that NovelHomeActivity
                    // opens with.
                    aboutIntent.putExtra("invoke_fragment",
                            "DiscoveryNovelHomeFragment");
                    aboutIntent.putExtra("key_novel_from_params", "0_0");
                    aboutIntent.setPackage(mContext.getPackageName());
                    ActivityUtils.startActivitySafely(
                            mContext, aboutIntent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds reader input for a book opened in the reader. Catalog URL, author, cover and source
     * come from the record, and the last argument is -1L. A null book returns without opening
     * anything.
     */
    private void openNovelReader(Context context, NovelRecord book, String extraParams, boolean addBook) {
        if (book == null) {
            return;
        }
        String gid = String.valueOf(book.getGId());
        String bookName = FileClassifyHelper.getFileNameExcludeExtension(book.getNovelName());
        // Adds a second database query. Example: addBook true and the book stored with type 2 (or
        // not stored) gives openType 2; a book with type 0 or 1 gives 1.
        int openType = addBook && !isAddedInBookShelf(book.getGId()) ? 2 : 1;
        String readPosition = book.getReadPosition();
        String catalogUrl = book.getCatalogUrl();
        String author = book.getAuthor();
        String coverUrl = book.getUrl();
        String sourceFrom = book.getSourceFrom();

        NovelBookInfo bookInfo;
        if (!TextUtils.isEmpty(readPosition)) {
            // A saved read position takes precedence: the defaultCid passed down from openBook
            // arrives here as extraParams and is cleared.
            extraParams = null;
        }

        bookInfo = new NovelBookInfo(gid, bookName, openType, readPosition,
            extraParams, catalogUrl, null, null, author, coverUrl, sourceFrom, -1L);
        bookInfo.setDownloadInfo(book.getDownloadInfo());
        bookInfo.setFree(book.getFree());
        bookInfo.setExtraInfo(bookInfo.getAuxInfo());

        OnlineNovelRecord.getInstance().startReader(context, bookInfo, addBook);
    }

    /**
     * Opens a file-backed book. A null path returns silently. Unmounted external storage, or a
     * path that isn't an existing readable regular file, shows a toast and returns. openType is
     * the record's stored type.
     */
    private void openLocalBook(Context context, NovelBookBase book, String extraParams, boolean addBook) {
        if (book == null) {
            return;
        }
        String filePath = book.getFilePath();
        if (filePath == null) {
            return;
        }
        File novelfile = new File(filePath);

        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (!state.equals("mounted")) {
            UniversalToast
                    .makeText(mContext.getApplicationContext(),
                            R.string.novel_common_no_sdcard)
                    .setDuration(2).showToast();
            return;
        }

        if (!novelfile.exists() || !novelfile.isFile() || !novelfile.canRead()) {
            UniversalToast
                    .makeText(mContext.getApplicationContext(),
                            R.string.novel_init_fail).setDuration(2)
                    .showToast();
            return;
        }
        String gid = String.valueOf(book.getGId());
        String bookName = FileClassifyHelper.getFileNameExcludeExtension(book.getNovelName());
        int openType = book.getType();
        String readPosition = book.getReadPosition();
        // Uri.fromFile builds the URI from the file's absolute path, so bookPath is absolute even
        // for a relative filePath.
        String bookPath = Uri.fromFile(novelfile).getPath();
        long bookSize = book.getBookSize();
        long downloadId = book.getDownloadId();
        String downloadInfo = book.getDownloadInfo();
        NovelBookInfo bookInfo;
        // As in openNovelReader, a stored read position overrides the default chapter id.
        if (!TextUtils.isEmpty(readPosition)) {
            extraParams = null;
        }

        bookInfo = new NovelBookInfo(gid, bookName, openType, readPosition, extraParams, bookPath, bookSize, downloadId);
        bookInfo.setDownloadInfo(downloadInfo);
        bookInfo.setFree(book.getFree());
        bookInfo.setExtraInfo(bookInfo.getAuxInfo());

        OnlineNovelRecord.getInstance().startReader(context, bookInfo, addBook);
    }

    /**
     * Orders items by read time, newest first, using comparisons rather than subtraction of the
     * long values. Equal times return 0, and Collections.sort is stable, so ties keep cursor
     * order.
     */
    Comparator<NovelShelfItem> mComparator = new Comparator<NovelShelfItem>() {
        @Override
        public int compare(NovelShelfItem lhs, NovelShelfItem rhs) {
            return compareItems((NovelShelfItem) lhs, (NovelShelfItem) rhs);
        }

        public int compareItems(NovelShelfItem dlInfo1, NovelShelfItem dlInfo2) {
            if (dlInfo1.getReadTime() > dlInfo2.getReadTime()) {
                return -1;
            } else if (dlInfo1.getReadTime() < dlInfo2.getReadTime()) {
                return +1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Never returns null. With no matching row, or an exception before reading, only aux info is
     * set, to the not-read string. Only the first row of the cursor is read.
     */
    public NovelRecord getBookRecord(final long gid) {
        NovelRecord record = new NovelRecord();
        record.setAuxInfo(mContext
                .getString(R.string.novel_not_read));
        Cursor c = null;
        try {
            c = NovelSqlOperator.getInstance().queryBookCursor(gid);
            if (c != null && c.getCount() > 0) {
                int gidId = c.getColumnIndex(SearchBoxDownloadTable.gid.name());
                int typeId = c.getColumnIndex(SearchBoxDownloadTable.booktype.name());
                int libImageId = c.getColumnIndex(SearchBoxDownloadTable.bookcoverurl
                        .name());
                int bookNameId = c.getColumnIndex(SearchBoxDownloadTable.bookname
                        .name());
                int checkTimeId = c.getColumnIndex(SearchBoxDownloadTable.bookneednewtime
                        .name());
                int remoteLastChapterId = c.getColumnIndex(SearchBoxDownloadTable.booknewchapter
                        .name());
                int updateTimeId = c.getColumnIndex(SearchBoxDownloadTable.bookupdatetime
                        .name());
                int readPositionId = c.getColumnIndex(SearchBoxDownloadTable.viewposition
                        .name());
                int isAddToBookcaseId = c.getColumnIndex(SearchBoxDownloadTable.is_read
                        .name());
                int catalogUrlId = c.getColumnIndex(SearchBoxDownloadTable.booksrc
                        .name());
                int downloadInfoId = c.getColumnIndex(SearchBoxDownloadTable.bookdownloadinfo
                        .name());
                int bookAuthorId = c.getColumnIndex(SearchBoxDownloadTable.bookauthor
                        .name());
                int bookNeednew = c.getColumnIndex(SearchBoxDownloadTable.bookneednew
                        .name());
                int progressId = c.getColumnIndex(SearchBoxDownloadTable.viewprogress.name());
                int localLastChapterId = c.getColumnIndex(SearchBoxDownloadTable.bookcurrentchapter
                        .name());
                int readTimeId = c.getColumnIndex(SearchBoxDownloadTable.bookreadtime
                        .name());
                int accessTimeId = c.getColumnIndex(SearchBoxDownloadTable.bookaccesstime
                        .name());
                int localLastCidId = c.getColumnIndex(SearchBoxDownloadTable.lastcid
                        .name());
                int remoteLastCidId = c.getColumnIndex(SearchBoxDownloadTable.lastchapter
                        .name());
                int attachmentId = c.getColumnIndex(SearchBoxDownloadTable.attachment
                        .name());
                int uidId = c.getColumnIndex(SearchBoxDownloadTable.uid.name());
                int statusId = c.getColumnIndex(SearchBoxDownloadTable.operatestatus
                        .name());
                int operateTimeId = c.getColumnIndex(SearchBoxDownloadTable.operatetime
                        .name());
                int remoteLastCidIdCurrentCid = c.getColumnIndex(SearchBoxDownloadTable.currentcid
                        .name());
                int chapterProgressId = c.getColumnIndex(SearchBoxDownloadTable.chapterprogress.name());
                c.moveToFirst();
                // Later rows for the same gid, if any, are ignored.
                Long gid_exist = c.getLong(gidId);
                int type = c.getInt(typeId);
                String imageUrl = c.getString(libImageId);
                String bookName = c.getString(bookNameId);
                int needCheck = c.getInt(checkTimeId);
                String newLastChapter = c.getString(remoteLastChapterId);
                int is_read = c.getInt(isAddToBookcaseId);
                long fixedBookUpdateTime = c.getLong(updateTimeId);
                String bookSrc = c.getString(catalogUrlId);
                String author = c.getString(bookAuthorId);
                int isNeedNew = c.getInt(bookNeednew);
                int resultNeedNew = isNeedNew;

                record.setGId(gid_exist);
                record.setType(type);
                record.setUrl(imageUrl);
                record.setNovelName(bookName);
                record.setNeedNewTime(needCheck);
                record.setNewChapter(newLastChapter);
                record.setUrl(imageUrl);
                record.setUpdateTime(fixedBookUpdateTime);
                record.setBookSrc(bookSrc);
                record.setReadPosition(c.getString(readPositionId));
                // is_read equal to 1 marks the record as read; any other value, including 0, marks
                // it unread.
                record.setUnread(is_read != 1);
                record.setProgress(c
                        .getFloat(progressId));
                record.setAuthor(author);
                record.setNeedNew(resultNeedNew);
                // Aux info is the read-label string followed by the local current chapter. When
                // that column is null, the not-read string is appended instead, giving read-label
                // plus not-read.
                record.setAuxInfo(
                        mContext.getString(
                                R.string.novel_readed)
                                + (c.getString(localLastChapterId) == null ? mContext
                                        .getString(R.string.novel_not_read) :
                                            c.getString(localLastChapterId))
                );
                record.setReadTime(c.getLong(readTimeId));
                record.setAccessTime(
                        c.getLong(accessTimeId));
                record.setDownloadInfo(c.getString(downloadInfoId));
                record.setLastCid(c.getString(localLastCidId));
                record.setLastChapter(c.getString(remoteLastCidId));
                record.setAttachment(c.getString(attachmentId));
                record.setUid(c.getString(uidId));
                record.setOperateStatus(c.getString(statusId));
                record.setOperateTime(c.getLong(operateTimeId));
                record.setCurrentCid(c.getString(remoteLastCidIdCurrentCid));
                record.setChapterProgress(c.getFloat(chapterProgressId));
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(c);
        }
        return record;
    }
}
