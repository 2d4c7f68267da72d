/*
 * Turns a server JSON object describing a book into a NovelRecord, trying a second key when the
 * first is missing for the id, cover and name. While parsing it also pushes two values out of the
 * record: the temporary-free deadline goes to the shelf data manager and the book type goes to
 * BookSyncState, both keyed by the resolved gid. parseBookFromString wraps parseBook for raw JSON
 * text. Both return null for null, empty or malformed input.
 */
package com.baidu.searchbox.discovery.novel.book;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.NovelRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJsonParser {

    private static final String PARAM_TYPE = "type";

    private static final String KEY_NAME = "name";
    private static final String KEY_GID = "gid";
    private static final String KEY_LAST_CHAPTER_TITLE = "lastchaptitle";
    private static final String KEY_LAST_UPDATE = "lastupdate";
    private static final String KEY_COVER_IMAGE = "coverImage";
    private static final String KEY_DOWNLOAD_INFO = "downloadInfo";
    private static final String KEY_TEMP_FREE_DEADLINE = "temp_free_deadline";
    private static final String KEY_IS_FREE = "is_free";
    private static final String KEY_SHOW_SCORE_AVE = "show_score_ave";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TAG_LIST = "tagList";
    private static final String KEY_READ_NUM_NOW = "read_num_now";
    private static final String KEY_BOOK_STATUS = "book_status";

    private static final String KEY_CONTENT_TYPE = "content_type";
    private static final String KEY_BOOK_TYPE = "book_type";

    public static final String KEY_WEB_PARAMS = "web_params";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LOGO = "logo";
    private static final String KEY_AUTHOR = "author";

    /**
     * Builds the record field by field. If an exception is thrown after the NovelRecord is
     * constructed, the partly filled record is still returned; if it is thrown earlier, the result
     * is null.
     */
    public static NovelRecord parseBook(JSONObject json) {
        if (json == null) {
            return null;
        }
        NovelRecord book = null;

        try {
            // A gid of -1 is the signal that sends the lookup to the id key below.
            long gid = NovelUtility.safeToLong(json.optString(KEY_GID));
            String lastchaptitle = json.optString(KEY_LAST_CHAPTER_TITLE);
            long lastchapupdate = json.optLong(KEY_LAST_UPDATE);
            String coverImageUrl = json.optString(KEY_COVER_IMAGE);
            String downloadInfo = json.optString(KEY_DOWNLOAD_INFO);
            // The name stays null unless the name key exists, so the title key can fill it in.
            String name = null;
            if (json.has(KEY_NAME)) {
                name = json.optString(KEY_NAME);
            }

            if (gid == -1 && json.has(KEY_ID)) {
                gid = NovelUtility.safeToLong(json.optString(KEY_ID));
            }

            if (TextUtils.isEmpty(coverImageUrl) && json.has(KEY_LOGO)) {
                coverImageUrl = json.optString(KEY_LOGO);
            }

            if (TextUtils.isEmpty(name) && json.has(KEY_TITLE)) {
                name = json.getString(KEY_TITLE);
            }

            int type = -1;
            if (json.has(PARAM_TYPE)) {
                type = json.optInt(PARAM_TYPE, -1);
            }

            // The deadline is multiplied by 1000, for example 1500 becomes 1500000. A missing or
            // zero value is stored as -1.
            long tempFreeDeadLine = json.optLong(KEY_TEMP_FREE_DEADLINE);
            tempFreeDeadLine = tempFreeDeadLine * 1000;
            if (tempFreeDeadLine == 0) {
                tempFreeDeadLine = -1;
            }
            // This runs before the record exists and even when both gid keys failed, so the shelf
            // manager may receive gid -1 or deadline -1.
            NovelShelfDataManager.getInstance().updateTempFreeDeadline(gid, tempFreeDeadLine);

            book = new NovelRecord(gid, lastchaptitle, lastchapupdate, coverImageUrl);
            if (!TextUtils.isEmpty(name)) {
                book.setNovelName(name);
            }

            // Only an explicit is_free key changes the free flag, which is stored as the string
            // "1" or "0".
            if (json.has(KEY_IS_FREE)) {
                boolean isFreeBookBoolean = json.optBoolean(KEY_IS_FREE);
                book.setFree(isFreeBookBoolean ? "1" : "0");
            }

            // Only types 1 and 2 are applied here, and the content_type read below overwrites this
            // value only when content_type is present.
            if (type == 1
                    || type == 2) {
                book.setContentType(type);
            }
            if (!TextUtils.isEmpty(downloadInfo)) {
                book.setDownloadInfo(downloadInfo);
            }
            if (json.has(KEY_SHOW_SCORE_AVE)) {
                book.setDataSource(json.optString(KEY_SHOW_SCORE_AVE));
            }

            if (json.has(KEY_DESCRIPTION)) {
                book.setDescription(json.optString(KEY_DESCRIPTION));
            }

            // A missing tagList, a non-array value or an empty array leaves the tags untouched.
            // Non-string elements are turned into text by optString.
            if (json.has(KEY_TAG_LIST)) {
                JSONArray tagArray = json.optJSONArray(KEY_TAG_LIST);
                if (tagArray != null) {
                    int length = tagArray.length();
                    if (length > 0) {
                        String[] tagList = new String[length];
                        for (int i = 0; i < length; i++) {
                            tagList[i] = tagArray.optString(i);
                        }
                        book.setTags(tagList);
                    }
                }
            }

            if (json.has(KEY_READ_NUM_NOW)) {
                book.setReaderCount(json.optInt(KEY_READ_NUM_NOW));
            }

            if (json.has(KEY_BOOK_STATUS)) {
                book.setExtraInfo(json.optString(KEY_BOOK_STATUS));
            }
            // optString returns an empty string when the key is absent, so the author is always
            // overwritten.
            book.setAuthor(json.optString(KEY_AUTHOR));
            if (json.has(KEY_CONTENT_TYPE)) {
                book.setContentType(json.optInt(KEY_CONTENT_TYPE));
            }
            // The record's gid is turned into a string key. The book type is an empty string when
            // book_type is absent.
            BookSyncState.setBookType(book.getGId() + "", json.optString(KEY_BOOK_TYPE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return book;
    }

    /**
     * Returns null for empty text, or when the JSON syntax error is caught and printed.
     */
    public static NovelRecord parseBookFromString(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                return parseBook(new JSONObject(string));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
