/*
 * Helpers for the lite reader's online chapters. They read a status code and source link from
 * chapter extra-info JSON, and locate chapter indexes in the directory held by
 * ReaderBookRepository. They clean chapter text with FILTER_MAP and write it as a UTF-8 .txt file
 * named after the chapter id under the temp-files folder, and they rewrite Chinese-numeral chapter
 * titles into Arabic digits. Every member is static and the fields are only constants and the
 * filter table. Directory and book lookups depend on what ReaderBookRepository and the light
 * reader hold when called.
 */
package com.baidu.searchbox.reader.litereader.util;

import android.text.TextUtils;

import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.model.i;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDataUtils {
    /**
     * Returned by checkJumpChapterId when neither the last-chapter jump nor the id search yields
     * an index.
     */
    public static final int CHAPTER_INDEX_START_LOCATION_NOT_FOUND = -1;
    /**
     * Status codes of getPiratedChapterStatus; a status_code read from extra info is returned as
     * parsed, so callers may also see values other than these three.
     */
    public static final int PIRATED_CHATER_STATUS_BOOK_UNSHELVE = -1;
    public static final int PIRATED_CHATER_STATUS_CHAPTER_UNSHELVE = -2;
    public static final int PIRATED_CHATER_STATUS_NORMAL = 0;
    /**
     * Regex and replacement pairs applied in order by prepareContent; the single rule turns three
     * or more spaces before a newline into just the newline, so end followed by four spaces and a
     * newline becomes end and a newline.
     */
    public static String[][] FILTER_MAP = {
            {" {3,}\\n", "\n"},
    };
    /**
     * Shortest first title part that convertChineseChapterToArab will parse, such as the three
     * characters of 第三章.
     */
    public static final int CHAPTER_LEAST_LENGTH = 3;
    public static final String TAG = "BookDataUtils";

    /**
     * Parses the chapter's extra info as JSON and returns status_code as an int; a null chapter
     * gives the chapter-unshelved code, and a JSON parse failure is printed and falls through to
     * the content check below, just like a missing code.
     */
    public static int getPiratedChapterStatus(Chapter chapter) {
        if (chapter == null) {
            return PIRATED_CHATER_STATUS_CHAPTER_UNSHELVE;
        }
        String extraInfo = chapter.getExtraInfo();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extraInfo);
            String status_code = jsonObject.optString("status_code");
            if (!TextUtils.isEmpty(status_code)) {
                int code = Integer.parseInt(status_code);
                return code;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // extra_info 中没有 status_code 时，有章节内容则认为章节正常
        if (!TextUtils.isEmpty(chapter.getContent())) {
            return PIRATED_CHATER_STATUS_NORMAL;
        }
        return PIRATED_CHATER_STATUS_CHAPTER_UNSHELVE;
    }

    /**
     * Returns an empty string when no text model list or directory is loaded, or when the chosen
     * entry or its extra info is missing; optString also yields an empty string when the JSON has
     * no sourceUrl.
     */
    public static String getCurrentBookSourceSiteUrl() {
        ZLTextModelList modelList = ReaderBookRepository.getInstance().getTextModelList();
        if (modelList == null) {
            return "";
        }
        g bookDirectory = modelList.getBookDirectory();
        if (bookDirectory == null) {
            return "";
        }
        String sourceUrl = "";

        Book book = ReaderBookRepository.getInstance().getBook();
        /**
         * 从第一章节拿sourceUrl, 如果是盗版站书籍, 则从当前章节拿sourceUrl
         */
        LiteReaderActivity lightReader = ReaderUtility.getLightReader();
        LiteReaderView reader = null;
        if(lightReader != null) {
            reader = lightReader.getLiteReaderView();
        }
        // All three must hold for the current-chapter branch; without a light reader view the
        // first entry is used even for a pirated-site book.
        if(reader != null  && book != null && book.getPiratedWebsiteReadExp()) {
            int currentTextPageChapterIndex = reader.getCurrentTextPageChapterIndex();
            g.a_2 entry = bookDirectory.a(currentTextPageChapterIndex);
            if (entry == null) {
                return sourceUrl;
            }
            sourceUrl = entry.c();
        } else {
            g.a_2 entry = bookDirectory.a(0);
            if (entry == null) {
                return sourceUrl;
            }
            String extraInfo = entry.b();
            if (TextUtils.isEmpty(extraInfo)) {
                return sourceUrl;
            }
            try {
                JSONObject jsonObject = new JSONObject(extraInfo);
                sourceUrl = jsonObject.optString("sourceUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return sourceUrl;
    }

    /**
     * True only when chapter equals one less than bookDirectory.c(); with no model list or
     * directory loaded the answer is false.
     */
    public static boolean isEndChapter(int chapter) {
        ZLTextModelList modelList = ReaderBookRepository.getInstance().getTextModelList();
        if (modelList == null) {
            return false;
        }
        g bookDirectory = modelList.getBookDirectory();
        if (bookDirectory == null) {
            return false;
        }
        return chapter == bookDirectory.c() - 1;
    }

    /**
     * Feeds each pair's result into the next pair and stops early once a step yields empty or
     * null; empty content or a null map returns content unchanged.
     */
    public static String prepareContent(String content, String[][] filterMap) {
        if (!TextUtils.isEmpty(content) && filterMap != null) {
            String result = content;

            for (int i = 0, length = filterMap.length; i < length; i++) {
                result = prepareContent(result, filterMap[i][0], filterMap[i][1]);
                if (TextUtils.isEmpty(result)) {
                    break;
                }
            }
            return result;
        } else {
            return content;
        }
    }

    /**
     * Returns null, not the input, when content or regular is empty or to is null; otherwise
     * replaceAll treats regular as a regular expression and to as a replacement string in which
     * dollar signs and backslashes are special.
     */
    public static String prepareContent(String content, String regular, String to) {
        return !TextUtils.isEmpty(content) && !TextUtils.isEmpty(regular) && to != null ? content.replaceAll(regular, to) : null;
    }

    /**
     * Hashes the key's bytes in the platform default charset and renders the digest as an unsigned
     * base-16 number; an empty key, or no MD5 provider, yields null.
     */
    public static String getMD5String(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String cacheKey = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = key.getBytes();
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            cacheKey = new BigInteger(1, bytes).toString(16);
        } catch (NoSuchAlgorithmException e) {
            ReaderLog.d(TAG, "md5 encode failed!", e);
        }

        return cacheKey;
    }

    /**
     * The argument is used as the base name, so it resolves to the temp-files folder plus the name
     * plus .txt, the same path the write methods use for a chapter id; an absent file is left
     * alone.
     */
    public static void deleteOnlineChapterFileIfExists(String filePath) {
        String file = getOnlineChapterFilePath(filePath);
        File f = new File(file);
        if(f.exists()) {
            f.delete();
        }
    }

    /**
     * With isJumpToLastChapter the index is c() minus one; if that is negative or no jump was
     * asked, entries are scanned for the first whose c() equals nextChapterBean, skipping null
     * entries. E.g. a jump with c() returning 0 gives -1, the scan runs zero times, and -1 is
     * returned.
     */
    public static int checkJumpChapterId(g modelList, String nextChapterBean, boolean isJumpToLastChapter){
        int chapterIdx = CHAPTER_INDEX_START_LOCATION_NOT_FOUND;
        if(modelList != null){
            if(isJumpToLastChapter){
                chapterIdx = modelList.c()-1;
            }
            if(chapterIdx < 0 && !TextUtils.isEmpty(nextChapterBean)) {
                for(int i = 0 ; i <  modelList.c() ; i++) {
                    g.a_2 entry = modelList.a(i);
                    if (entry == null) {
                        continue;
                    }
                    if (nextChapterBean.equals(entry.c())) {
                        chapterIdx = i;
                        break;
                    }
                }
            }
        }
        return chapterIdx;
    }

    public static String getCacheDirectory() {
        return Paths.cacheDirectory();
    }

    public static String getTempDirectory() {
        return Paths.tempBookDirectory();
    }

    /**
     * Creates each directory with its parents only when its path is non-empty and the directory is
     * absent; the mkdirs results are not checked.
     */
    public static void checkAndCreateDirectories() {
        String cacheDirectory = getCacheDirectory();
        String tempDirectory = getTempDirectory();
        if (!TextUtils.isEmpty(cacheDirectory)) {
            File cacheFile = new File(cacheDirectory);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
        }
        if (!TextUtils.isEmpty(tempDirectory)) {
            File tempFile = new File(tempDirectory);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        }
    }

    public static String getOnlineChapterFileFolder(){
        return Paths.TempFilesDirectoryOption().getValue();
    }

    /**
     * E.g. a fileName of 123 gives the temp-files folder, the separator and 123.txt; the folder is
     * not created here.
     */
    public static String getOnlineChapterFilePath(String fileName){
        return Paths.TempFilesDirectoryOption().getValue()+ File.separator + fileName+".txt";
    }

    /**
     * Joins chapterId, the string from i.b(type) and readId with underscores, adding an underscore
     * and ext only when ext is non-empty, so a null or empty ext leaves no trailing underscore.
     */
    public static String getOnlineChapterModelSite(ZLTextModelList.ReadType type, String chapterId, int readId, String ext){
        return chapterId + "_" + i.b(type) + "_" + readId + (TextUtils.isEmpty(ext) ? "" : "_" + ext);
    }


    /**
     * 将章节内容写入本地文件
     */
    private static final int ERROR_NEED_CHECK_STORAGE_FREE_SIZE = -2;
    /**
     * Return codes of both write methods: SUCCESS, ERROR_PARAMS when the title or filtered content
     * is empty, and the storage code when opening or writing the file throws.
     */
    private static final int SUCCESS = 0;
    private static final int ERROR_PARAMS = -1;
    /**
     * Writes the title, a separator of three spaces and a newline, then the filtered content,
     * replacing any earlier file for the chapter; the separator is added after filtering, so
     * FILTER_MAP does not collapse it. The folder is made first because FileOutputStream does not
     * create missing parents.
     */
    public static int writeOnlineChapterContentToFile(String chapterId, String title, String content) {
        content = prepareContent(content, FILTER_MAP);
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            String parentPath = getOnlineChapterFileFolder();
            String path = getOnlineChapterFilePath(chapterId);
            File folder = new File(parentPath);
            if(!folder.exists()){
                folder.mkdirs();
            }
            File file = new File(path);
            OutputStreamWriter fw = null;
            try {
                fw = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
                fw.write(title.toCharArray());
                fw.write("   \n".toCharArray());
                fw.write(content.toCharArray());
                fw.flush();
            }catch (IOException e) {
                ReaderLog.e(TAG, e);
                // Any IOException from opening or writing maps to this code; the finally block
                // still closes the writer first.
                return ERROR_NEED_CHECK_STORAGE_FREE_SIZE;
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        ReaderLog.e(TAG, e);
                    }
                }
            }
            return SUCCESS;
        } else {
            return ERROR_PARAMS;
        }
    }

    /**
     * Slice size in chars, 1,048,576; MAX_TXT_SIZE is 25 slices, 26,214,400 chars, both compared
     * with String.length rather than bytes.
     */
    private static final int buffLength = 1024*1024;
    private static final int MAX_TXT_SIZE = buffLength *25;
    /**
     * Same file layout as writeOnlineChapterContentToFile, but content longer than MAX_TXT_SIZE
     * chars is written in buffLength slices with a flush after each.
     */
    public static int writeOnlineChapterContentToFile2(String chapterId, String title, String content) {
        content = prepareContent(content, FILTER_MAP);
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            String parentPath = getOnlineChapterFileFolder();
            String path = getOnlineChapterFilePath(chapterId);
            File folder = new File(parentPath);
            if(!folder.exists()){
                folder.mkdirs();
            }
            File file = new File(path);
            OutputStreamWriter fw = null;
            try {
                fw = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
                fw.write(title.toCharArray());
                fw.write("   \n".toCharArray());
                int length = content.length();
                if(length > MAX_TXT_SIZE) {
                    // E.g. length 26,214,401: cycleCount 25 covers the first 26,214,400 chars and
                    // the final write adds the one remaining char; when length is an exact
                    // multiple the final substring is empty.
                    int cycleCount = length/buffLength;
                    for(int i = 0 ; i < cycleCount ; i++) {
                        fw.write(content.substring(i*buffLength, (i+1)*buffLength));
                        fw.flush();
                    }

                    fw.write(content.substring(cycleCount*buffLength, length));
                }else {
                    fw.write(content.toCharArray());
                }
                fw.flush();
            }catch (IOException e) {
                ReaderLog.e(TAG, e);
                return ERROR_NEED_CHECK_STORAGE_FREE_SIZE;
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        ReaderLog.e(TAG, e);
                    }
                }
            }
            return SUCCESS;
        } else {
            return ERROR_PARAMS;
        }
    }

    /**
     * Works in place: each non-empty entry has its first literal question mark replaced by a
     * space, so 第三章?开始 can split on the space, then its numeral is converted; empty entries are
     * logged and kept.
     */
    public static void changeChineseToArab(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        int length = list.size();
        String temp;

        for(int i=0; i<length;i++) {
            temp = list.get(i);
            if (TextUtils.isEmpty(temp)) {
                ReaderLog.e(TAG, "chapter info at " + i + " is empty");
                continue;
            }

            try {
                temp = temp.replaceFirst("\\?", " ");
            } catch (Exception e) {
                e.printStackTrace();
                ReaderLog.e(TAG, "replace ? to space error");
            }
            temp = convertChineseChapterToArab(temp);
            list.set(i, temp);
        }
    }

    /**
     * Parses the numeral between 第 and the last character of the first space-separated part and
     * rebuilds the title as 第, the number, 章, a space and the second part; a title with no space,
     * a first part under three chars, no 第, or a numeral summing to zero comes back unchanged.
     */
    private static String convertChineseChapterToArab(String chapterName) {
        if (TextUtils.isEmpty(chapterName)) {
            ReaderLog.i(TAG, "realChangeChineseToArab: empty chapter");
            return chapterName;
        }

        final String[] units = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        final String[] bigUnits = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        final String[] decimalUnits = {"十", "百", "千", "万", "亿"};
        final String[] bigDecimalUnits = {"拾", "佰", "仟", "万", "亿"};
        String[] temp = chapterName.split(" ");
        if (temp.length < 2) {
            ReaderLog.d(TAG, "temp length < 2");
            return chapterName;
        }

        if (TextUtils.isEmpty(temp[0]) || temp[0].length() < CHAPTER_LEAST_LENGTH) {
            return chapterName;
        }

        int indexStart = temp[0].indexOf("第");
        if (indexStart == -1) {
            return chapterName;
        }

        String realChangeString = "";
        try {
            // Drops 第 and the final character, so 第十二章 yields 十二; if 第 is the last character the
            // end index falls below the start, the exception is caught and the empty string
            // returns the name unchanged.
            realChangeString = temp[0].substring(indexStart + 1, temp[0].length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(realChangeString)) {
            ReaderLog.d(TAG, "realChangeString is empty");
            return chapterName;
        }

        // Splits into single characters; any empty element the split yields is skipped by the
        // check below.
        String[] changTemp = realChangeString.trim().split("");
        int totalNumber = 0;
        int count = changTemp.length;
        for(int i=0; i<count; i++) {
            if (TextUtils.isEmpty(changTemp[i])) {
                continue;
            }
            int tempNumber = 0;
            // A nonzero digit character sets tempNumber and advances i to the unit character that
            // may follow it; a zero does not advance, so the next digit is read; "两" counts as 2.
            for(int j=0; j<10;j++) {
                if (units[j].equals(changTemp[i]) || bigUnits[j].equals(changTemp[i])) {
                    tempNumber = j;
                    if (j != 0) {
                        i++;
                    }
                    break;
                } else if ("两".equals(changTemp[i])) {
                    tempNumber = 2;
                    i++;
                    break;
                }
            }
            // A digit at the end has no unit after it and is added as it stands, like the 二 of 十二.
            if (i >= count) {
                totalNumber += tempNumber;
                break;
            }
            // A unit multiplies the pending digit by 10 to the power j+1, and a leading unit with
            // no digit counts as that power itself. For 十二, 十 adds 10 with a tempNumber of 0, then
            // 二 ends the string and adds 2, giving 12; for 一百零五, 一百 adds 100, 零 adds 0 and 五 adds
            // 5, giving 105.
            for (int j=0; j<5; j++) {
                if (decimalUnits[j].equals(changTemp[i]) || bigDecimalUnits[j].equals(changTemp[i])) {
                    if (totalNumber == 0 && tempNumber == 0) {
                        totalNumber += Math.pow(10, j+1);
                    }
                    tempNumber = (int) (tempNumber * Math.pow(10, j+1));
                    break;
                }
            }
            ReaderLog.i(TAG, "number is: " + tempNumber);
            totalNumber += tempNumber;
        }
        if (totalNumber == 0) {
            return chapterName;
        }
        chapterName = "第" + totalNumber + "章 " + temp[1];
        return chapterName;
    }
}
