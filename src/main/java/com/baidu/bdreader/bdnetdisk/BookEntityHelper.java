/*
 * Static helpers that work out facts about a BookEntity from its pmBookPath: its format, whether
 * it exists on disk, its byte size and its text encoding. They also copy reading progress from one
 * entity to another. All format checks go through getExtendName, which prefers the extension in
 * the file path and falls back to pmBookExtName only when the path is empty. Every helper accepts
 * a null entity and returns a fixed value instead of throwing.
 */
package com.baidu.bdreader.bdnetdisk;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.epub.model.encoding.EncodeUtils;
import com.baidu.bdreader.bdnetdisk.epub.model.encoding.IEncoding;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class BookEntityHelper {

    /**
     * 书籍是否存在
     * 
     * @param bookEntity
     * @return
     */
    public static boolean isBookFileExist(BookEntity bookEntity) {
        // A null entity or an empty path reports true here, not false.
        if (isPathEmpty(bookEntity)) {
            return true;
        }

        String bookPath = "";
        // For any format other than epub or txt the path stays empty, so FileUtils is asked about
        // File("").
        if (isEpub(bookEntity) || isTxt(bookEntity)) {
            bookPath = bookEntity.pmBookPath;
        }

        File file = new File(bookPath);

        return FileUtils.isFileExist(file);
    }

    /**
     * 书籍路径是否为空
     * 
     * @param bookEntity
     * @return
     */
    public static boolean isPathEmpty(BookEntity bookEntity) {
        if (bookEntity == null) {
            return true;
        }
        return TextUtils.isEmpty(bookEntity.pmBookPath);
    }

    /**
     * 是否是 epub 格式书籍
     * 
     * @param bookEntity
     * @return
     */
    public static boolean isEpub(BookEntity bookEntity) {
        if (bookEntity == null) {
            return false;
        }
        return "epub".equals(getExtendName(bookEntity));
    }

    /**
     * 是否是 txt 格式书籍
     * 
     * @param bookEntity
     * @return
     */
    public static boolean isTxt(BookEntity bookEntity) {
        if (bookEntity == null) {
            return false;
        }
        return "txt".equals(getExtendName(bookEntity));
    }

    /**
     * 获取书籍格式
     * 
     * @param bookEntity
     * @return
     */
    public static String getExtendName(BookEntity bookEntity) {
        if (bookEntity == null) {
            return "";
        }

        String strExt = "";
        // Example: "/sdcard/Book.EPUB" gives "epub", and a path with no dot gives "". Lowercasing
        // lets the literal comparisons in isEpub and isTxt match any letter case.
        if (!TextUtils.isEmpty(bookEntity.pmBookPath)) {
            String pmBookPath = bookEntity.pmBookPath;
            if (!TextUtils.isEmpty(pmBookPath)) {
                int nPos = pmBookPath.lastIndexOf('.');
                if (nPos != -1) {
                    strExt = pmBookPath.substring(nPos + 1).toLowerCase(Locale.CHINESE).intern();
                }
            }
        } else {
            // This may be null when pmBookExtName is unset; isEpub and isTxt call equals on the
            // literal, so null simply matches neither format.
            strExt = bookEntity.pmBookExtName;
        }

        return strExt;
    }

    /**
     * 获取书籍大小
     * 
     * @param bookEntity
     * @return
     */
    public static int getBookSize(BookEntity bookEntity) {
        if (bookEntity == null) {
            return 0;
        }

        if (TextUtils.isEmpty(bookEntity.pmBookPath)) {
            return 0;
        }
        File bookFile = new File(bookEntity.pmBookPath);
        // File.length() is 0 for a missing file; the long result is narrowed to int.
        return (int) bookFile.length();
    }

    /**
     * 获取编码
     * 
     * @param bookEntity
     * @return
     */
    public static String getBookEncoding(BookEntity bookEntity) {
        // GBK is kept when the path is empty, when the file cannot be opened or read, or when
        // detection yields no name.
        String encoding = "GBK";
        if (bookEntity == null) {
            return encoding;
        }

        if (TextUtils.isEmpty(bookEntity.pmBookPath)) {
            return encoding;
        }
        RandomAccessFile fRead = null;
        try {
            fRead = new RandomAccessFile(bookEntity.pmBookPath, "r");
            byte[] head = new byte[512];
            // Only the first 512 bytes feed detection; for shorter files the rest of the buffer
            // stays zero.
            fRead.read(head);
            IEncoding detectEncoder = EncodeUtils.detectEncoder(head);
            if (detectEncoder != null) {
                encoding = detectEncoder.getEncodingName();
            }
            if (TextUtils.isEmpty(encoding)) {
                encoding = "GBK";
            }
        } catch (Exception e) {
            // do nothing
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } finally {
            if (fRead != null) {
                try {
                    fRead.close();
                } catch (IOException e) {
                    // do nothing
                }
            }
        }

        return encoding;
    }

    /**
     * 复制阅读进度
     * 
     * @param source
     * @param target
     */
    public static void copyReadPercentage(BookEntity source, BookEntity target) {
        if (source == null || target == null) {
            return;
        }
        // Only these four progress fields are copied; the target's path, name and other fields
        // stay as they were.
        target.pmBookReadPercentage = source.pmBookReadPercentage;
        target.pmBookReadPagePercentage = source.pmBookReadPagePercentage;
        target.pmBookReadPosition = source.pmBookReadPosition;
        target.pmBookReadTime = source.pmBookReadTime;
    }
}
