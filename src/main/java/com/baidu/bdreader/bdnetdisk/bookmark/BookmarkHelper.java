/*
 * Helpers for the bookmark package. They convert between stored BookRecordEntity rows and
 * WKBookmark objects and sort bookmark lists. They also intersect two bookmark lists and build a
 * text-book position from content. loadBdjsonPage hands a cached or raw file's text to a listener.
 * isContains and intersectBookmarkList share the lock on BookmarkHelper.class, and the lock is
 * reentrant, so intersect can call isContains while holding it.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import com.baidu.bdreader.bdnetdisk.util.ResUtils;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 书签辅助类
 */
public class BookmarkHelper {
    private static final String TAG = "NetdiskNovel/BookmarkHelper";

    /**
     * 实体类对象转WKbookmark对象
     */
    public static WKBookmark bookRecordEntity2WKBookmark(BookRecordEntity record) {
        // A null record or unparsable detail string both yield null, so callers must check the
        // result.
        if (record == null) {
            return null;
        }
        // The detail string carries the bookmark's own fields; the metadata the string lacks is
        // copied from the record columns below.
        WKBookmark bookmark = WKBookmark.parseBookmark(record.pmRecordDetail);
        if (bookmark == null) {
            return null;
        }
        bookmark.mDate = record.pmRecordTime;
        bookmark.mVersion = record.pmRecordVersion;
        bookmark.mFr=record.pmFr;
        bookmark.mFrInfo=record.pmFrInfo;
        bookmark.isNotOldData=record.isNotOldOneFileOffsetData;
        return bookmark;
    }

    /**
     * WKbookmark对象转成实体类对象
     */
    public static BookRecordEntity wkBookmark2BookRecordEntity(WKBookmark bm) {
        // The new entity has no _id, so saving it inserts a row; owner uid, title and end position
        // stay null.
        BookRecordEntity bookRecordEntity = new BookRecordEntity();
        bookRecordEntity.pmBookId = ResUtils.getDocIdByUri(bm.getBookUri());
        // 0 is the BD JSON book type.
        bookRecordEntity.pmBookType = 0;
        // The detail is stored as toString() so that bookRecordEntity2WKBookmark can rebuild it
        // with parseBookmark.
        bookRecordEntity.pmRecordDetail = bm.toString();
        bookRecordEntity.pmRecordStartPosition = bm.getPosition().toString();
        bookRecordEntity.pmRecordTime = bm.mDate;
        bookRecordEntity.pmFr = bm.mFr;
        bookRecordEntity.pmFrInfo = bm.mFrInfo;
        bookRecordEntity.pmRecordVersion = bm.mVersion;
        bookRecordEntity.isNotOldOneFileOffsetData = bm.isNotOldData;
        return bookRecordEntity;
    }

    /**
     * 按书签自身的顺序排序
     */
    public static void sortWKBookmarkList(ArrayList<WKBookmark> bookmarks) {
        // Sorts in place by WKBookmark's own compareTo.
        Collections.sort(bookmarks, new Comparator<WKBookmark>() {

            @Override
            public int compare(WKBookmark lhs, WKBookmark rhs) {
                return lhs.compareTo(rhs);
            }
        });
    }


    /**
     * pdf按照位置排序
     */
    public static ArrayList<BookRecordEntity> sortPDFBookmarkList(ArrayList<BookRecordEntity> bookmarks) {
        // Null or empty input returns null, not an empty list.
        if (bookmarks == null || bookmarks.size() == 0) {
            return null;
        }

        Collections.sort(bookmarks, new Comparator<BookRecordEntity>() {

            @Override
            public int compare(BookRecordEntity lhs, BookRecordEntity rhs) {
                // Orders by start position parsed as int, so "12" comes after "9", unlike text
                // order.
                return StringUtils.str2Int(lhs.pmRecordStartPosition) - StringUtils.str2Int(rhs.pmRecordStartPosition);
            }
        });
        return bookmarks;

    }

    /**
     * newList中是否存在bkmk
     */
    public static boolean isContains(List<WKBookmark> newList, WKBookmark bkmk) {
        // A null list or bookmark counts as not contained.
        if (newList == null || bkmk == null)
            return false;

        // Matching uses WKBookmark.equals.
        synchronized (BookmarkHelper.class) {
            for (WKBookmark newMark : newList) {
                if (bkmk.equals(newMark)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 从originalList中把newList中没有的书签过滤掉
     */
    public static void intersectBookmarkList(List<WKBookmark> originalList, List<WKBookmark> newList) {
        // With either list null, originalList is left unchanged.
        if (originalList == null || newList == null)
            return;

        synchronized (BookmarkHelper.class) {
            // Removes through the iterator so originalList is edited in place without a
            // ConcurrentModificationException. Each entry costs a scan of newList.
            Iterator<WKBookmark> iter = originalList.iterator();
            while (iter.hasNext()) {
                if (!isContains(newList, iter.next()))
                    iter.remove();
            }
        }

    }

    /**
     * 判断是老的book position，还是新的
     */
    public static boolean isOldBookmarkPosition(String pmRecordEndPosition) {
        //超过4段为老格式
        if (pmRecordEndPosition.split(":").length > 4)
            return true;
        else
            return false;
    }

    /**
     * 空实现
     */
    public static void oldPosition2WKBookmark(WKBook book, String pmRecordEndPosition, int pmIsNotOldOneFileOffsetData) {
    }


    /**
     * pi ends as the number of non-blank lines minus one, and ci is the length of the last non-blank line. For
     * example, "ab\ncd" gives pi 1 and ci 2. Empty content gives pi 0 and ci 0.
     */
    public static WKBookmark getTxtReadPositionFromContent(String bookUri, int position, String content) {
        // String.split drops trailing empty strings, so trailing newlines add no lines.
        String[] lines = content.split("\\n");
        int pi = 0;
        String lastLine = "";
        //空行不计入段落数
        for (String line : lines) {
            // A line is blank if nothing remains after trimming whitespace plus ideographic and
            // no-break spaces. The decrement cancels the increment below, so blank lines are not
            // counted.
            if (line.replaceAll("^[\\s\u3000\u00A0\u202F\u205F]*|[\\s\u3000\u00A0\u202F\u205F]*$", "").length() == 0) {
                pi--;
            } else {
                lastLine = line;
            }
            pi++;
        }
        // Turns the count into a zero-based index.
        pi--;
        // Content with no non-blank line would give -1, so pi is clamped to 0.
        if (pi < 0)
            pi = 0;

        //获取ci
        int ci = lastLine.length();

        // Bookmark at the given position, paragraph pi and character ci.
        return new WKBookmark(bookUri, position, pi, ci);
    }

    /**
     * 读取缓存文件。
     */
    public static boolean loadBdjsonPage(String path, int type, ILoadBdjsonListener loadListener) {
        // A missing file returns false and the listener is not called.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        //加载序列化的正文
        if (type == 0) {
            FileInputStream fis = null;
            ObjectInputStream ois = null;
            try {
                // Type 0 expects a file holding one serialized String; a cast failure is not
                // caught by these handlers.
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                String jsonContent = (String) ois.readObject();
                // The listener runs before true is returned. A read failure instead returns false
                // without calling onError.
                loadListener.onLoadCacheComplete(jsonContent);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (Exception e) {

                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {

                    }
                }
            }
            return false;
        } else {
            //读取原始文件内容
            byte content[] = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                int len = 0;
                // Reads the whole file in 1024-byte chunks until read returns no more bytes.
                while ((len = fis.read(content, 0, content.length)) > 0) {
                    baos.write(content, 0, len);
                }
                // The bytes are decoded with the platform default charset.
                loadListener.onLoadComplete(new String(baos.toByteArray()));
                return true;
            } catch (IOException e) {
            } finally {
                try {
                    baos.close();
                    if (fis != null) {
                        fis.close();
                    }
                } catch (Exception e) {
                }
            }

            return false;
        }

    }


    /**
     * Callback for loadBdjsonPage: onLoadCacheComplete for type 0 (serialized text),
     * onLoadComplete for any other type (raw file text).
     */
    public interface ILoadBdjsonListener {
        void onLoadCacheComplete(String content);

        void onLoadComplete(String content);

        void onError();
    }
}
