/*
 * Opens a book found on a third-party site in the lite reader, and keeps a process-wide marker of
 * where the reader's book came from. startHijackBook parses the site JSON into a BookInfo and a
 * first ChapterItem, stores both in ReaderDataRepository, marks the source as shelf and then
 * starts the reader. getSourceParam exposes the resulting query suffix. getPiratedField reads one
 * field back from the JSON kept in a record's current chapter.
 */
package com.baidu.searchbox.story.piratedwebsite;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedDialogHelper {
    private static String TAG = "NovelPiratedUtility";

    public static final String TRANS_URL = "https://reader.example/novel/transdk";

    public static final int SOURCE_SHELF_TYPE = 0; //标记阅读器书籍来源--goto书架
    public static final int SOURCE_HIJACK_TYPE = 1; // 标记阅读器书籍来源--goto劫持
    /**
     * Query suffix shared by all callers. It stays null until setSourceType gets 0 or 1, and
     * nothing here resets it.
     */
    private static String sourceParam;
    public static final String SOURCE_SHELF_PARAM = "&source=shelf"; // 标记阅读器打开的是goto书架的book
    public static final String SOURCE_HIJACK_PARAM = "&source=hijack"; // 标记阅读器打开的是goto劫持book

    /**
     * 设置标记阅读器打开的书籍来源
     */
    public static void setSourceType(int type) {
        // Any type other than the two constants leaves the previous suffix unchanged.
        if (type == SOURCE_SHELF_TYPE) {
            sourceParam = SOURCE_SHELF_PARAM;
        } else if (type == SOURCE_HIJACK_TYPE) {
            sourceParam = SOURCE_HIJACK_PARAM;
        }
    }

    /**
     * 获取标记阅读器打开的书籍来源，未设置时为null
     */
    public static String getSourceParam() {
        return sourceParam;
    }

    public static void startHijackBook(long id, String name, String cover, String piratedJson, String originCover) {
        // Both the cover and the site JSON are required; if either is null or empty, nothing is
        // opened.
        if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(piratedJson)) {
            NovelLog.e("startHijackBookFromShelf execute error");
            return;
        }

        BookInfo preBook = ReaderDataRepository.getInstance().getCurrentBookInfo();
        // The ids are compared as text. For example, id 123 against an open book "456" differs, so
        // the JS callback state and scheme callback are cleared and the old reader is told to
        // finish. Reopening the same book keeps its reader.
        if(preBook != null && !TextUtils.isEmpty(preBook.getId()) && !preBook.getId().equals("" + id)) {
            PiratedWebsiteManager.getInstance().resetCallbackState();
            PiratedWebsiteManager.getInstance().setSchemeCallback(null);
            //finish阅读器
            ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("finish_bdreader", null);
        }
        NovelJavaScriptInterface.clickTimeStamp = 0L;
        try {
            JSONObject pirateJson = new JSONObject(piratedJson);
            String nextChapterId = pirateJson.optString("hijack_chapter_id", "");
            String nextChapterTitle = pirateJson.optString("hijack_current_chapter_title", "");
            // Falls back to the book name when the site gives no chapter title.
            if(TextUtils.isEmpty(nextChapterTitle)) {
                nextChapterTitle = name;
            }
            PayFrom.setFrom("novel_hijack");
            PayFrom.setValue("shelf");

            //同时打点："slog":{"page":"shelf"}，标记该书来自于书架
            JSONObject slog = new JSONObject();
            JSONObject logpage = new JSONObject();
            logpage.put("page", "shelf");
            slog.put("slog", logpage);

            // The site URL and JS parameter come from the same JSON and default to empty strings.
            BookInfo bookInfo = new BookInfo(""+id, nextChapterTitle, 2, "1", nextChapterId, -1,
                    null, originCover, cover, "", pirateJson.optString("hijack_website_url", ""), "",
                    pirateJson.optString("hijack_jsparam", ""), slog.toString());

            //当前章节写入阅读器数据
            ChapterItem chapterItem = new ChapterItem();
            chapterItem.setFree("1");
            // The site's chapter id serves as URL, source and cid alike, and the previous, next
            // and catalog links start empty.
            chapterItem.setUrl(nextChapterId);
            chapterItem.setChapterTitle(nextChapterTitle);
            chapterItem.setSource(nextChapterId);
            chapterItem.setCid(nextChapterId);
            chapterItem.setPiratedWebsiteNextUrl("");
            chapterItem.setPiratedWebsitePreUrl("");
            chapterItem.setmPiratedWebsiteCurrentCatalogUrl("");
            chapterItem.setPiratedWebsiteContent("");
            ReaderDataRepository.getInstance().putChapter(NovelUtility.safeToLong(bookInfo.getId()), bookInfo, chapterItem);
            // The source marker, the stored chapter and the book are all put in place before the
            // reader is started below.
            setSourceType(SOURCE_SHELF_TYPE);
            ReaderDataRepository.getInstance().addBook(bookInfo);
            // The resume offset comes from the saved read position for this id.
            bookInfo.setChapterOffset(NovelUtility.getReadPositionByGid(id));
            OnlineNovelRecord.getInstance().startLiteReader(NovelAppContext.getAppContext(), bookInfo, false);
        } catch (JSONException e) {
            // A parse failure only logs the tag, and the reader is not started.
            NovelLog.logError(TAG);
        }
    }

    /**
     * 从盗版网站类型的书籍NovelRecord，获取某字段
     */
    public static String getPiratedField(NovelRecord record, String fieldName) {
        if (record == null || TextUtils.isEmpty(fieldName)) {
            return "";
        }
        // The current-chapter string of such a record holds JSON. An empty string, bad JSON or a
        // missing field all yield "".
        final String chapter = record.getCurrentChapter();
        if (!TextUtils.isEmpty(chapter)) {
            try {
                JSONObject json = new JSONObject(chapter);
                return json.optString(fieldName, "");
            } catch (JSONException e) {
                NovelLog.logError(TAG);
            }
        }
        return "";
    }
}
