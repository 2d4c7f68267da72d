/*
 * Keeps one book's paging state in memory: laid-out pages keyed by page number, a list of index
 * ranges that each span a (file, paragraph, char) interval with a page count, and a buffer of raw
 * page JSON for one chapter. JSON from the layout side enters through appendNewSdfPages,
 * appendIndexsPages, changeIndexsPages and storageOneCharpterSdfPages. The lookups then map
 * bookmarks to page numbers or index positions and back, ordering positions with compare. The type
 * given to the constructor decides which paths respond: type 0 enables appendIndexsPages,
 * isSaveSdfValidate, sdfFileIndexOfBookmark and sdfFileIndexOfPage, any other type enables
 * changeIndexsPages(String), and only types 3 and 4 enable the chapter buffer. Page-range checks
 * rely on mMinPageNum and mMaxPageNum, which appendNewSdfPages sets and cleanCache resets.
 */
package com.baidu.bdreader.sdf;

import android.text.TextUtils;

import com.baidu.bdreader.model.WKBookmark;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdfCacheManager {
    /**
     * Span of the page cache: the begin is the start of the first page added while the cache was
     * empty, and the end is the end of the last page of the most recent batch;
     * isValidateBookmarkInCache tests against both.
     */
    WKBookmark mBeginBookmark = null;
    WKBookmark mEndBookmark = null;
    /**
     * Created on the first getOneCharpterSdfJson call and mutated in place afterwards, so a
     * reference taken from the getter keeps following the newest chapter.
     */
    WKBookmark mCurrentCharpterStartBookmark = null;//当前章节的起始书签
    WKBookmark mCurrentCharpterEndBookmark = null;//当前章节的结尾书签

    private String mBookUri = null;
    private Hashtable<Integer, WKSdfPage> mSdfPageCache = null;//本地sdf分页缓存管理
    private int mMinPageNum = 0;//当前缓存SDF分页 最小页码
    private int mMaxPageNum = 0;//当前缓存SDF分页 最大页码

    /**
     * Keys are the entry's position in the appended "data" array (0, 1, 2 ...), and the lookups
     * below walk them from 0 to size minus one in that order.
     */
    private Hashtable<Integer, WKIndexPages> mIndexCaches = null; //缓存索引分页  <索引文件id, wkindexpage>
    /**
     * Sum of pageCount over the index entries added; sdfFileIndexOfPage treats global page numbers
     * as running from 0 to this value minus one.
     */
    private int mAllPageCount = 0;//整本书的页码数量
    private int mCurrentCharpterSdfPageCount = 0;//当前章节的sdf页面数量
    private Hashtable<Integer, Integer> mIndexPageNumCaches = null;//<索引文件id， 索引分页数>

    /**
     * Stays null unless the cache type is 3 or 4, so the chapter methods bail out for other types.
     */
    private ArrayList<String> mOneCharpterSdfPageList = null; //缓存一个章节的sdf分页数据
    private int mCurrentSdfFileIndex = -1;
    /**
     * Gates the methods: 0 for the index-table paths, any non-zero value for
     * changeIndexsPages(String), 3 or 4 for the chapter buffer.
     */
    private int mSdfCacheType = 0;//SDF 缓存类型

    //缓存页码是否为章节首页
    private Hashtable<Integer, Boolean> mChapterBeginPageCache = null;
    /**
     * Indexed by file index; a true entry means a page opening at paragraph 0, word 0 of that file
     * is flagged as a chapter's first page.
     */
    private boolean[] mChapterFileIndexInfo = null;

    /**
     * The hash tables are always created so later code can use them without null checks, while the
     * chapter list exists only for types 3 and 4.
     */
    public SdfCacheManager(String bookUri, int type) {
        mSdfPageCache = new Hashtable<Integer, WKSdfPage>();
        mIndexCaches = new Hashtable<Integer, WKIndexPages>();
        mIndexPageNumCaches = new Hashtable<Integer, Integer>();
        mChapterBeginPageCache = new Hashtable<Integer, Boolean>();

        mBookUri = bookUri;
        mSdfCacheType = type;

        if (type == 4 || type == 3) {
            mOneCharpterSdfPageList = new ArrayList<String>();
        }
    }

    public int getAllPageCount() {
        return mAllPageCount;
    }

    public int getCurrentCharpterSdfPageCount() {
        return mCurrentCharpterSdfPageCount;
    }

    public WKBookmark getCurrentCharpterStartBookmark() {
        return mCurrentCharpterStartBookmark;
    }

    public WKBookmark getCurrentCharpterEndBookmark() {
        return mCurrentCharpterEndBookmark;
    }

    public int getCurrentSdfFileIndex() {
        return mCurrentSdfFileIndex;
    }

    public void setCurrentSdfFileIndex(int index) {
        mCurrentSdfFileIndex = index;
    }

    public void setBookUri(String bookUri) {
        mBookUri = bookUri;
    }

    public void setChapterFileIndexInfo(boolean[] fileIndexs) {
        mChapterFileIndexInfo = fileIndexs;
    }

    public void cleanSdfPageCache() { //清除sdf数据缓存
        if (mSdfPageCache != null) {
            mSdfPageCache.clear();
        }
    }

    public void cleanIndexCache() { //清除索引缓存
        if (mIndexCaches != null) {
            mIndexCaches.clear();
        }
    }

    public void cleanIndexPageNumCache() { //清除索引缓存
        if (mIndexPageNumCaches != null) {
            mIndexPageNumCaches.clear();
        }
    }

    public void cleanOneCharpterSdfCache() { //清除一个章节SDF缓存
        if (mOneCharpterSdfPageList != null) {
            mOneCharpterSdfPageList.clear();
        }
    }

    public void cleanChapterBeginPageCache() { //清除章节首页页码缓存
        if (mChapterBeginPageCache != null) {
            mChapterBeginPageCache.clear();
        }
    }

    /**
     * Leaves the chapter buffer's derived state (chapter bookmarks, chapter page count), the cache
     * type and mChapterFileIndexInfo untouched.
     */
    public void cleanCache() {
        cleanSdfPageCache();
        cleanIndexCache();
        cleanIndexPageNumCache();
        cleanOneCharpterSdfCache();
        cleanChapterBeginPageCache();

        mMaxPageNum = 0;
        mMinPageNum = 0;
        mAllPageCount = 0;
        mCurrentSdfFileIndex = -1;

        mBeginBookmark = null;
        mEndBookmark = null;
    }

    /**
     * Parses {"pages": [...]} with keys bf/bp/bw/bc (start) and ef/ep/ew/ec (end) plus pagenum,
     * stores a WKSdfPage and a chapter-begin flag for each entry, and widens or moves the page
     * range; an empty "pages" array returns true and changes nothing.
     */
    public boolean appendNewSdfPages(String pagesJson, int beginPageNumOffset) { //添加新的sdf分页到缓存中

        if (pagesJson == null || pagesJson.length() == 0) {
            return false;
        }

        try {
            JSONObject jo = new JSONObject(pagesJson);
            JSONArray ja = jo.getJSONArray("pages");
            int length = ja.length();
            for (int i = 0; i < length; ++i) {
                JSONObject object = (JSONObject) ja.opt(i);

                int start_bfileIndex = object.getInt("bf");
                int start_bparagraphIndex = object.getInt("bp");
                int start_bwordIndex = object.getInt("bw");
                int start_bcharindex = object.getInt("bc");
                int end_bfileIndex = object.getInt("ef");
                int end_bparagraphIndex = object.getInt("ep");
                int end_bwordIndex = object.getInt("ew");
                int end_bcharindex = object.getInt("ec");
                // Shifts batch-relative numbers into the cache's numbering, e.g. pagenum 3 with
                // offset 40 is stored as page 43.
                int pageNum = object.getInt("pagenum") + beginPageNumOffset;

                // The size check runs before this batch's first put, so the minimum and begin
                // bookmark are fixed only by the first batch after a clear; later batches keep
                // them.
                if (i == 0 && mSdfPageCache.size() == 0) {
                    mMinPageNum = pageNum;
                    // The bookmark takes the char index "bc" as its third position, not the word
                    // index "bw", matching how the lookups read mWordIndex as a char position.
                    mBeginBookmark = new WKBookmark(mBookUri, start_bfileIndex, start_bparagraphIndex, start_bcharindex);
                }

                // The maximum always follows the last entry of the latest batch, so the range
                // checks assume each batch continues past the previous one.
                if (i == (length - 1)) {
                    mMaxPageNum = pageNum;
                    mEndBookmark = new WKBookmark(mBookUri, end_bfileIndex, end_bparagraphIndex, end_bcharindex);
                }

                WKSdfPage page = new WKSdfPage(pageNum, start_bfileIndex, start_bparagraphIndex, start_bwordIndex, start_bcharindex,
                        end_bfileIndex, end_bparagraphIndex, end_bwordIndex, end_bcharindex);
                // A repeated page number replaces the earlier page and flag.
                mSdfPageCache.put(pageNum, page);

                //缓存章节首页页码标志位
                if (start_bparagraphIndex == 0 && start_bwordIndex == 0) {
                    // The bounds check lets a file index outside the array, or a missing array,
                    // fall back to false instead of failing.
                    if (mChapterFileIndexInfo != null && start_bfileIndex < mChapterFileIndexInfo.length && mChapterFileIndexInfo[start_bfileIndex] == true) {
                        mChapterBeginPageCache.put(pageNum, true);
                    } else {
                        mChapterBeginPageCache.put(pageNum, false);
                    }
                } else {
                    mChapterBeginPageCache.put(pageNum, false);
                }
            }
        } catch (JSONException e) {
            // Entries stored before the failing one stay in the cache, and min/max may already
            // have been updated.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Parses {"data": [...]} into index ranges; each entry adds its pageCount to mAllPageCount,
     * which only cleanCache resets, so appending the same data twice doubles the total.
     */
    public boolean appendIndexsPages(String indexJson) { //添加索引分页
        if (mSdfCacheType != 0) {
            return false;
        }

        try {
            JSONObject jo = new JSONObject(indexJson);
            JSONArray ja = jo.getJSONArray("data");
            int length = ja.length();
            for (int i = 0; i < length; ++i) {
                JSONObject object = ja.optJSONObject(i);
                // A skipped entry still uses up its position, leaving no key at that number in
                // either table.
                if (object == null) {
                    continue;
                }

                int pageCount = object.getInt("pageCount");
                int fileIndex = object.getInt("fileIndex");
                int startParagraphIndex = object.getInt("paragraphIndex");
                int startWordIndex = object.getInt("wordIndex");

                int endFileIndex = object.getInt("endFileIndex");
                int endParagraphIndex = object.getInt("endParagraphIndex");
                int endWordIndex = object.getInt("endWordIndex");

                WKIndexPages indexPage = new WKIndexPages(pageCount, fileIndex, startParagraphIndex, startWordIndex,
                        endFileIndex, endParagraphIndex, endWordIndex);

                // Both tables share the key, so the position found by one lookup can be used in
                // the other.
                mIndexCaches.put(i, indexPage);
                mIndexPageNumCaches.put(i, pageCount);

                mAllPageCount += pageCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    //sdf文件保存的数据是否有效
    public boolean isSaveSdfValidate(String jsonString) {
        // Only type 0 reads the "ready" flag; a parse failure or missing key also yields false.
        if (mSdfCacheType != 0) {
            return false;
        }

        boolean isReady = false;
        try {
            JSONObject jo = new JSONObject(jsonString);
            isReady = jo.optBoolean("ready", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReady;
    }

    /**
     * Collapses a {"pages": [...]} batch into one span from the first page's start (bf/bp/bc) to
     * the last page's end (ef/ep/ec) and appends it to the last index entry as pageCount = number
     * of pages.
     */
    public boolean changeIndexsPages(String pagesJson) { //模拟索引插入或更新改变相应索引数据
        if (mSdfCacheType == 0) {
            return false;
        }

        if (pagesJson == null || pagesJson.length() == 0) {
            return false;
        }

        try {
            JSONObject joSdfPages = new JSONObject(pagesJson);
            JSONArray jaSdfPages = joSdfPages.getJSONArray("pages");
            int length = jaSdfPages.length();
            if (length <= 0) {
                return false;
            }

            JSONObject objBeginPage = (JSONObject) jaSdfPages.opt(0);
            int start_bfileIndex = objBeginPage.getInt("bf");
            int start_bparagraphIndex = objBeginPage.getInt("bp");
            int start_bcharindex = objBeginPage.getInt("bc");
            WKBookmark beginBookmark = new WKBookmark(mBookUri, start_bfileIndex, start_bparagraphIndex, start_bcharindex);

            JSONObject objEndPage = (JSONObject) jaSdfPages.opt(length - 1);
            int end_bfileIndex = objEndPage.getInt("ef");
            int end_bparagraphIndex = objEndPage.getInt("ep");
            int end_bcharindex = objEndPage.getInt("ec");
            WKBookmark endBookmark = new WKBookmark(mBookUri, end_bfileIndex, end_bparagraphIndex, end_bcharindex);

            // The overload's result is ignored, so this returns true after any successful parse,
            // including when the overload just created the first entry.
            changeIndexsPages(beginBookmark, endBookmark, length, false);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Grows the last index entry by pageCount and moves one of its edges: isInsert moves the start
     * to beginBookmark, otherwise the end moves to endBookmark.
     */
    public boolean changeIndexsPages(WKBookmark beginBookmark, WKBookmark endBookmark, int pageCount,
                                     boolean isInsert) { //更新最后一个索引page
        int lastIndexPageNum = mIndexCaches.size() - 1;
        // With no entries yet, a new entry 0 is created from both bookmarks, mAllPageCount is set
        // rather than added to, and false signals that nothing was extended.
        if (lastIndexPageNum < 0) {
            //如果还没有索引 生成一个
            WKIndexPages indexPages = new WKIndexPages(pageCount, beginBookmark.mFileIndex, beginBookmark.mParagraphIndex, beginBookmark.mWordIndex,
                    endBookmark.mFileIndex, endBookmark.mParagraphIndex, endBookmark.mWordIndex);
            mIndexCaches.put(0, indexPages);
            mIndexPageNumCaches.put(0, indexPages.pageCount);

            mAllPageCount = pageCount;

            return false;
        }

        WKIndexPages lastIndexPages = mIndexCaches.get(lastIndexPageNum);
        // For example, a last entry of 10 pages extended by 5 becomes 15, and mAllPageCount grows
        // by the same 5.
        lastIndexPages.pageCount += pageCount;
        if (isInsert) {
            lastIndexPages.startFileIndex = beginBookmark.mFileIndex;
            lastIndexPages.startParagraphIndex = beginBookmark.mParagraphIndex;
            lastIndexPages.startWordIndex = beginBookmark.mWordIndex;
        } else {
            lastIndexPages.endFileIndex = endBookmark.mFileIndex;
            lastIndexPages.endParagraphIndex = endBookmark.mParagraphIndex;
            lastIndexPages.endWordIndex = endBookmark.mWordIndex;
        }

        mAllPageCount += pageCount;

        //插入替换
        mIndexCaches.remove(lastIndexPageNum);
        // The mutated entry is stored back under the same key and its count is mirrored into
        // mIndexPageNumCaches so sdfFileIndexOfPage sees the new size.
        mIndexCaches.put(lastIndexPageNum, lastIndexPages);

        mIndexPageNumCaches.remove(lastIndexPageNum);
        mIndexPageNumCaches.put(lastIndexPageNum, lastIndexPages.pageCount);

        return true;
    }


    /**
     * Inclusive range check against the cached span; before any page is appended both bounds are
     * 0, so page 0 passes even with an empty cache.
     */
    public boolean isValidatePageNumInSdfFile(int pageNum) {

        if (pageNum < mMinPageNum) {
            return false;
        }

        if (pageNum > mMaxPageNum) {
            return false;
        }

        return true;
    }

    /**
     * Returns null outside the cached range, on an empty cache, or for a number inside the range
     * that has no stored page.
     */
    public WKSdfPage getSdfPage(int pageNum) {

        if ((mSdfPageCache == null) || (mSdfPageCache.size() == 0) || (pageNum < mMinPageNum) || (pageNum > mMaxPageNum)) {
            return null;
        }

        return mSdfPageCache.get(pageNum);
    }

    /**
     * Returns the flag appendNewSdfPages recorded for this page, or false outside the cached
     * range.
     */
    public boolean getChapterBeginPageState(int pageNum) { //查看章节首页index 页码
        if ((mChapterBeginPageCache == null) || (mChapterBeginPageCache.size() == 0) || (pageNum < mMinPageNum) || (pageNum > mMaxPageNum)) {
            return false;
        }

        return mChapterBeginPageCache.get(pageNum);
    }

    /**
     * Scans from pageNum itself, forward when direction is true and backward otherwise, and
     * returns the first page flagged as a chapter start, or -1; e.g. with range 0 to 10 and a flag
     * on page 4, (2, true) checks 2, 3, 4 and returns 4.
     */
    public int getNextChapterBeginPageState(int pageNum, boolean direction) { //查看章节首页index 页码
        int ret = -1;
        if ((mChapterBeginPageCache == null) || (mChapterBeginPageCache.size() == 0) || (pageNum < mMinPageNum) || (pageNum > mMaxPageNum)) {
            return ret;
        }

        //查找方向
        if (direction) {
            //v+
            while (pageNum < mMaxPageNum) {
                // The forward loop stops before mMaxPageNum and the backward loop before
                // mMinPageNum, so the far boundary page itself is never examined.
                if (mChapterBeginPageCache.get(pageNum)) {
                    ret = pageNum;
                    break;
                }
                pageNum++;
            }
        } else {
            //v-
            while (pageNum > mMinPageNum) {
                if (mChapterBeginPageCache.get(pageNum)) {
                    ret = pageNum;
                    break;
                }
                pageNum--;
            }
        }

        return ret;
    }

    /**
     * Builds the same start bookmark as startBookMarkOfPage; null when getSdfPage finds no page.
     */
    public WKBookmark bookMarkOfPage(int pageNum) {
        WKSdfPage page = getSdfPage(pageNum);
        WKBookmark bookmark = null;

        if (page != null) {
            bookmark = new WKBookmark(mBookUri, page.startFileIndex, page.startParagraphIndex, page.startCharIndex);
        }

        return bookmark;
    }

    /**
     * Uses the page's end file, paragraph and char indexes; null when the page is outside the
     * cache.
     */
    public WKBookmark endBookMarkOfPage(int pageNum) {
        WKSdfPage page = getSdfPage(pageNum);
        WKBookmark bookmark = null;

        if (page != null) {
            bookmark = new WKBookmark(mBookUri, page.endFileIndex, page.endParagraphIndex, page.endCharIndex);
        }

        return bookmark;
    }

    public WKBookmark startBookMarkOfPage(int pageNum) {
        WKSdfPage page = getSdfPage(pageNum);
        WKBookmark bookmark = null;

        if (page != null) {
            bookmark = new WKBookmark(mBookUri, page.startFileIndex, page.startParagraphIndex, page.startCharIndex);
        }

        return bookmark;
    }

    /**
     * Returns -1 unless the bookmark belongs to this book and lies between the first page's start
     * and the last page's end, then binary-searches page numbers assuming every number from min to
     * max is present.
     */
    public int screenIndexOfBookmark(WKBookmark bookmark) { //使用二分查找 法 确定 书签所在页码
        if (bookmark == null || mSdfPageCache == null || mSdfPageCache.size() == 0 || TextUtils.isEmpty(bookmark.getBookUri()) || !bookmark.getBookUri().equals(mBookUri)) {
            return -1;
        }

        int fileIndex = bookmark.mFileIndex;
        int paragraphIndex = bookmark.mParagraphIndex;
        // The bookmark's mWordIndex is compared against the pages' char indexes throughout this
        // search.
        int charIndex = bookmark.mWordIndex;
        int beginPageNum = mMinPageNum;
        int endPageNum = mMaxPageNum;
        // Guards a maximum below the minimum, so the search falls back to the single first page.
        if (endPageNum < beginPageNum) {
            endPageNum = beginPageNum;
        }
        WKSdfPage wkPage = null;

        // Rejects bookmarks before the first cached page's start, checking file, then paragraph,
        // then char.
        wkPage = mSdfPageCache.get(beginPageNum);
        if (wkPage == null || wkPage.startFileIndex > fileIndex) {
            return -1;
        } else if ((wkPage.startFileIndex == fileIndex) && (wkPage.startParagraphIndex > paragraphIndex)) {
            return -1;
        } else if ((wkPage.startFileIndex == fileIndex) && (wkPage.startParagraphIndex == paragraphIndex) && (wkPage.startCharIndex > charIndex)) {
            return -1;
        }

        // Rejects bookmarks after the last cached page's end using the same file, paragraph, char
        // order.
        wkPage = mSdfPageCache.get(endPageNum);
        if (wkPage == null || wkPage.endFileIndex < fileIndex) {
            return -1;
        } else if ((wkPage.endFileIndex == fileIndex) && (wkPage.endParagraphIndex < paragraphIndex)) {
            return -1;
        } else if ((wkPage.endFileIndex == fileIndex) && (wkPage.endParagraphIndex == paragraphIndex) && (wkPage.endCharIndex < charIndex)) {
            return -1;
        }

        while (beginPageNum <= endPageNum) {
            // With two pages left, the midpoint would equal beginPageNum and the begin = mid step
            // could loop forever, so the second page's start decides directly: before it means the
            // first page, otherwise the second.
            if (endPageNum == (beginPageNum + 1)) {
                WKSdfPage wkPage2 = mSdfPageCache.get(endPageNum);

                if (wkPage2 == null) {
                    return -1;
                }

                int ret = compare(fileIndex, paragraphIndex, charIndex, wkPage2.startFileIndex, wkPage2.startParagraphIndex, wkPage2.startCharIndex);
                if (ret < 0) {
                    return beginPageNum;
                } else {
                    return endPageNum;
                }

            } else if (endPageNum == beginPageNum) {
                return beginPageNum;
            } else {
                // Example: range 0 to 10 with the bookmark inside page 7: mid 5 is before it so
                // begin becomes 5; mid 7 is before it so begin becomes 7; mid 8 is after it so end
                // becomes 7; begin equals end and 7 is returned.
                int midPageNum = (beginPageNum + endPageNum) / 2;

                wkPage = mSdfPageCache.get(midPageNum);

                if (wkPage == null) {
                    return -1;
                }

                int wfileIndex = wkPage.startFileIndex;
                int wparagraphIndex = wkPage.startParagraphIndex;
                int wcharIndex = wkPage.startCharIndex;
                if (compare(fileIndex, paragraphIndex, charIndex, wfileIndex, wparagraphIndex, wcharIndex) == 1) { //book > cacheIndex
                    // The bookmark is after this page's start but may still lie inside this page,
                    // so mid stays in the range rather than becoming mid + 1.
                    beginPageNum = midPageNum;
                } else if (compare(fileIndex, paragraphIndex, charIndex, wfileIndex, wparagraphIndex, wcharIndex) == -1) { //book < cacheIndex
                    // The bookmark is before this page's start, so it must lie on an earlier page.
                    endPageNum = midPageNum - 1;
                } else {
                    //fileIndex == cacheIndex
                    return midPageNum;
                }
            }

        }


        return -1;
    }

    /**
     * Linear scan of the index ranges by position, returning the first whose start and end both
     * enclose the bookmark (both ends inclusive).
     */
    public int sdfFileIndexOfBookmark(WKBookmark bookmark) {
        if (mSdfCacheType != 0) {
            return -1;
        }

        if (bookmark == null || mIndexCaches == null || mIndexCaches.size() == 0 || TextUtils.isEmpty(bookmark.getBookUri()) || !bookmark.getBookUri().equals(mBookUri)) {
            return -1;
        }

        int fileIndex = bookmark.mFileIndex;
        int paragraphIndex = bookmark.mParagraphIndex;
        int charIndex = bookmark.mWordIndex;

        WKIndexPages indexPages = null;
        for (int i = 0; i < mIndexCaches.size(); ++i) {
            indexPages = mIndexCaches.get(i);
            if (indexPages == null) {
                continue;
            }

            int startfileIndex = indexPages.startFileIndex;
            int startparagraphIndex = indexPages.startParagraphIndex;
            int startcharIndex = indexPages.startWordIndex;
            int endfileIndex = indexPages.endFileIndex;
            int endparagraphIndex = indexPages.endParagraphIndex;
            int endcharIndex = indexPages.endWordIndex;

            // The first condition means start <= bookmark; when a range starts after the bookmark
            // the scan stops with -1, since ranges are expected in ascending order, while a range
            // that ends too early just moves on to the next.
            if ((startfileIndex < fileIndex) || ((startfileIndex == fileIndex) && (startparagraphIndex < paragraphIndex)) ||
                    ((startfileIndex == fileIndex) && (startparagraphIndex == paragraphIndex) && (startcharIndex < charIndex) ||
                            ((startfileIndex == fileIndex) && (startparagraphIndex == paragraphIndex) && (startcharIndex == charIndex)))) {

                //满足当前起始index 小于 要求结束index
                if (((endfileIndex > fileIndex)) ||
                        ((endfileIndex == fileIndex) && (endparagraphIndex > paragraphIndex)) ||
                        ((endfileIndex == fileIndex) && (endparagraphIndex == paragraphIndex) && (endcharIndex > charIndex)) ||
                        ((endfileIndex == fileIndex) && (endparagraphIndex == paragraphIndex) && (endcharIndex == charIndex))) {

                    //满足当前结束index 大于 要求开始index
                    //满足此规则 在此区间内
                    return i;
                }
            } else {
                //所要求的相对位置 没有满足当前区间 后面的区间就不要在遍历了
                return -1;
            }
        }

        return -1;
    }

    /**
     * Maps a global page number to an index position by accumulating page counts; numbers below 0
     * or at or above mAllPageCount return -1.
     */
    public int sdfFileIndexOfPage(int pageNum) {
        if (mSdfCacheType != 0) {
            return -1;
        }

        if (mIndexPageNumCaches == null || mIndexPageNumCaches.size() == 0) {
            return -1;
        }

        if (pageNum < 0) {
            return -1;
        }

        if (pageNum >= mAllPageCount) {
            return -1;
        }

        Integer indexPageInfo = null;
        int startPageNum = 0;
        // For counts 10, 20, 5 (total 35), page 25 is past 10 after position 0 but below 30 after
        // position 1, so 1 is returned; a missing key ends the walk with -1.
        for (int i = 0; i < mIndexPageNumCaches.size(); ++i) {
            indexPageInfo = mIndexPageNumCaches.get(i);
            if (indexPageInfo == null) {
                return -1;
            }

            startPageNum += indexPageInfo.intValue(); //当前index文件的结束页index
            if (pageNum < startPageNum) {
                //当前页码 小于当前范围 在区间内
                return i;
            }
        }

        return -1;
    }

    /**
     * Stores the raw string unparsed; validation waits until getOneCharpterSdfJson.
     */
    public boolean storageOneCharpterSdfPages(String pagesJson) { //缓存一个章节的sdf分页数据 新加入的sdf分页文件
        if (mSdfCacheType != 4 && mSdfCacheType != 3) {
            return false;
        }

        if (mOneCharpterSdfPageList == null) {
            return false;
        }

        //将sdf分页数据存入list 之后再组成一个完整的sdf文件
        mOneCharpterSdfPageList.add(pagesJson);

        return true;
    }

    /**
     * Merges every buffered batch into one {"pages": [...]} string renumbered from 0, recording
     * the chapter page count and start/end bookmarks, then empties the buffer.
     */
    public String getOneCharpterSdfJson() { //获取一个章节的sdf分页数据 源数据 （手动获取） 还要计算一个章节的sdf page数、一个章节的起始BM等
        JSONObject sdfJo = new JSONObject();
        JSONArray pagesJa = new JSONArray();
        String sdfJson = null;

        // The count is zeroed before the type check, so even a rejected call leaves it at 0.
        mCurrentCharpterSdfPageCount = 0; //清零

        if (mSdfCacheType != 4 && mSdfCacheType != 3) {
            return null;
        }

        if (mOneCharpterSdfPageList == null || mOneCharpterSdfPageList.size() <= 0) {
            return null;
        }

        int startPage = 0;
        for (int i = 0; i < mOneCharpterSdfPageList.size(); ++i) {
            try {
                String json = mOneCharpterSdfPageList.get(i);
                JSONObject jo = new JSONObject(json);
                JSONArray ja = jo.getJSONArray("pages");
                int length = ja.length();
                if (length <= 0) {
                    continue;
                }

                for (int j = 0; j < length; ++j) {
                    JSONObject object = (JSONObject) ja.get(j);
                    int pageNum = object.getInt("pagenum");

                    // The first page of the first batch fixes the base; if that batch is empty or
                    // unparsable the base stays 0 and numbers are kept unchanged.
                    if (i == 0 && j == 0) {
                        startPage = pageNum;
                    }
                    // Example: base 120 turns pages 120, 121 into 0, 1, and a following batch's
                    // 122 into 2.
                    object.put("pagenum", pageNum - startPage);
                    pagesJa.put(object);
                    mCurrentCharpterSdfPageCount++;
                }
            } catch (Exception e) {
                // A batch that fails midway keeps the pages already moved into the merged array
                // and skips the rest.
                e.printStackTrace();
            }
        }
        // Returning here leaves the buffered strings in place for a later call.
        if (pagesJa.length() <= 0) { //最终没有数据 直接返回
            return null;
        }


        try {
            if (pagesJa.length() > 0) {
                //起始BM
                JSONObject beginPage = (JSONObject) pagesJa.get(0);
                // Chapter bookmarks take file, paragraph and char ("bc"/"ec") from the first and
                // last merged pages.
                if (mCurrentCharpterStartBookmark == null) {
                    mCurrentCharpterStartBookmark = new WKBookmark(mBookUri, beginPage.getInt("bf"), beginPage.getInt("bp"), beginPage.getInt("bc"));
                } else {
                    mCurrentCharpterStartBookmark.mFileIndex = beginPage.getInt("bf");
                    mCurrentCharpterStartBookmark.mParagraphIndex = beginPage.getInt("bp");
                    mCurrentCharpterStartBookmark.mWordIndex = beginPage.getInt("bc");
                }

                //结束BM
                JSONObject endPage = (JSONObject) pagesJa.get(pagesJa.length() - 1);
                if (mCurrentCharpterEndBookmark == null) {
                    mCurrentCharpterEndBookmark = new WKBookmark(mBookUri, endPage.getInt("ef"), endPage.getInt("ep"), endPage.getInt("ec"));
                } else {
                    mCurrentCharpterEndBookmark.mFileIndex = endPage.getInt("ef");
                    mCurrentCharpterEndBookmark.mParagraphIndex = endPage.getInt("ep");
                    mCurrentCharpterEndBookmark.mWordIndex = endPage.getInt("ec");
                }

                // Added only after both bookmarks are read, so a failure while reading them yields
                // a string without "pages".
                sdfJo.put("pages", pagesJa);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sdfJson = sdfJo.toString();
        // The buffer is cleared only after a merged result has been built.
        cleanOneCharpterSdfCache();
        return sdfJson;
    }

    /**
     * Checks only file indexes against each index range, inclusive at both ends, ignoring
     * paragraph and char.
     */
    public boolean haveCacheSpecialFile(int fileIndex) {  // 判断 某一个文件 目前是否 处于缓存中
        if (mIndexCaches == null || mIndexCaches.size() == 0) {
            return false;
        }

        WKIndexPages indexPages = null;
        for (int i = 0; i < mIndexCaches.size(); ++i) {
            indexPages = mIndexCaches.get(i);
            if (indexPages == null) {
                continue;
            }

            int startFileIndex = indexPages.startFileIndex;
            int endFileIndex = indexPages.endFileIndex;

            if (startFileIndex <= fileIndex && fileIndex <= endFileIndex) {
                return true;
            }
        }

        return false;
    }

    public int getSdfCacheBeginFileIndex() { //缓存sdf内容 起始文件index
        if (mSdfPageCache == null || mSdfPageCache.size() == 0) {
            return -1;
        }

        // Reads the minimum and maximum cached page keys; a missing page at either end returns
        // -1.
        WKSdfPage sdfPage = mSdfPageCache.get(mMinPageNum);
        if (sdfPage == null) {
            return -1;
        }

        return sdfPage.startFileIndex;
    }

    /**
     * Mirrors getSdfCacheBeginFileIndex but reads the end file of the page at mMaxPageNum.
     */
    public int getSdfCacheEndFileIndex() { //缓存sdf内容 结束文件index
        if (mSdfPageCache == null || mSdfPageCache.size() == 0) {
            return -1;
        }


        WKSdfPage sdfPage = mSdfPageCache.get(mMaxPageNum);
        if (sdfPage == null) {
            return -1;
        }

        return sdfPage.endFileIndex;
    }

    /**
     * Inclusive check of the bookmark against mBeginBookmark and mEndBookmark using compare.
     */
    public boolean isValidateBookmarkInCache(WKBookmark bookmark) { //该书签 是否 在缓存范围内
        if ((mSdfPageCache == null) || (mSdfPageCache.size() == 0) || (mBeginBookmark == null) || (mEndBookmark == null)) {
            return false;
        }

        int fileIndex1 = bookmark.mFileIndex;
        int paragraphIndex1 = bookmark.mParagraphIndex;
        int charIndex1 = bookmark.mWordIndex;

        int fileIndex2 = mBeginBookmark.mFileIndex;
        int paragraphIndex2 = mBeginBookmark.mParagraphIndex;
        int charIndex2 = mBeginBookmark.mWordIndex;
        if (compare(fileIndex1, paragraphIndex1, charIndex1, fileIndex2, paragraphIndex2, charIndex2) == -1) { //bookmark < begin bookmark 小于缓存范围
            return false;
        }

        int fileIndex3 = mEndBookmark.mFileIndex;
        int paragraphIndex3 = mEndBookmark.mParagraphIndex;
        int charIndex3 = mEndBookmark.mWordIndex;

        // A bookmark equal to the end bookmark compares as 0 and is still accepted.
        if (compare(fileIndex1, paragraphIndex1, charIndex1, fileIndex3, paragraphIndex3, charIndex3) == 1) {
            return false;
        }

        return true;
    }

    /**
     * Number of index entries, which is the upper bound the position-based lookups walk to.
     */
    public int getSdfFileCount() {
        if (mIndexCaches != null) {
            return mIndexCaches.size();
        }

        return 0;
    }

    /**
     * Orders positions by file, then paragraph, then char, returning -1, 0 or 1; e.g. (2,5,0)
     * against (2,3,9) returns 1 because the paragraph decides before the char.
     */
    public int compare(int fileIndex1, int paragraphIndex1, int charIndex1, int fileIndex2, int paragraphIndex2, int charIndex2) { //比较bookmark
        if (fileIndex1 == fileIndex2 && paragraphIndex1 == paragraphIndex2 && charIndex1 == charIndex2) {
            return 0;
        } else if (fileIndex1 < fileIndex2) { //book < cacheIndex
            return -1;
        } else if (fileIndex1 <= fileIndex2 && paragraphIndex1 < paragraphIndex2) { //book < cacheIndex
            return -1;
        } else if (fileIndex1 <= fileIndex2 && paragraphIndex1 <= paragraphIndex2 && charIndex1 < charIndex2) { //book < cacheIndex
            return -1;
        }

        return 1; // book > cacheIndex
    }
}
