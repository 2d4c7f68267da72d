/*
 * Reads single entries out of an EPUB zip. getFileContent returns one entry's text decoded as
 * UTF-8, and getImage hands either the first cover-like image or the first entry ending with a
 * suffix to getBitmap. Each call opens its own ZipFile, scans entries in archive order, stops at
 * the first match and closes streams in finally. Both are static synchronized, so they share the
 * class lock and calls from any thread run one at a time.
 */
package com.baidu.bdreader.bdnetdisk.epub.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * epub解压缩工具类
 *
 * */
public class EpubDataHelper {
    /**
     * Matches names ending in cover or Cover, optional letters, digits or hyphens, then a
     * lowercase png, jpg or jpeg extension. It is used with find(), so text before it is allowed:
     * images/bookcover-1.jpg matches, cover.JPG does not.
     */
    private static final String REGEX_COVER = "[Cc]over[-A-Za-z0-9]*\\.(?:png|jpg|jpeg)$" ;
    /**
     * 构造EpubDataHelper
     *
     * @return EpubDataHelper
     */
    public static EpubDataHelper create() {
        return new EpubDataHelper();
    }

    /**
     * Private so instances come only from create(); all other methods are static.
     */
    private EpubDataHelper() {}

    /**
     * 获取zip中指定条目的文件内容
     *
     * @param bookfile zip文件
     * @param fileUri 条目名
     * @return 文件内容，未找到时返回null
     */
    public synchronized static String getFileContent(File bookfile, String fileUri)
            throws IOException {
        String content = null;
        InputStream input = null;
        BufferedReader reader = null;

        ZipFile zipFile = new ZipFile(bookfile.getAbsolutePath());

        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        try {
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // The match is exact and case-sensitive on the full entry path, so the caller must
                // include any folder prefix.
                if (zipEntry.getName().equals(fileUri)) {

                    input = zipFile.getInputStream(zipEntry);

                    reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                    StringBuilder result = new StringBuilder();
                    String line = null;

                    // readLine drops line terminators and each line gets a '\n', so CRLF text
                    // comes back with '\n' only and a final newline is present for any non-empty
                    // entry. An empty entry yields an empty string and a missing one yields null.
                    while ((line = reader.readLine()) != null) {
                        result.append(line).append('\n');
                    }
                    content = result.toString();
                    break;
                }
            }
        } finally {
            if (input != null) {
                input.close();
            }

            if (reader != null) {
                reader.close();
            }
            zipFile.close();
        }
        return content;
    }

    /**
     * 获取图片内容
     *
     * @param bookfile zip文件全路径
     * @param suffix 图片名后缀，为空时获取封面
     * @param width 解码宽度
     * @param height 解码高度
     * @return Bitmap
     */
    public synchronized static Bitmap getImage(String bookfile, String suffix, int width, int height) throws IOException {
        boolean isGetCover = TextUtils.isEmpty(suffix);
        Bitmap bitmap = null;
        InputStream input = null;

        ZipFile zipFile = new ZipFile(bookfile);

        Enumeration<? extends ZipEntry> entries = zipFile.entries();

        try {
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String uri = zipEntry.getName();
                if (TextUtils.isEmpty(uri)) {
                    continue;
                }
                // An empty suffix selects cover mode. Otherwise the first entry whose name ends
                // with the suffix wins, so suffix 1.png also matches img21.png.
                if (isGetCover) {  //cover
                    Pattern p = Pattern.compile(REGEX_COVER);
                    Matcher m = p.matcher(uri);
                    if (m.find()) {
                        input = zipFile.getInputStream(zipEntry);
                        bitmap = getBitmap(input, width, height);
                        break;
                    }
                } else {  //其他图片
                    if (uri.endsWith(suffix)) {
                        input = zipFile.getInputStream(zipEntry);
                        bitmap = getBitmap(input, width, height);
                        break;
                    }
                }

            }
        } finally {
            if (input != null) {
                input.close();
            }
            zipFile.close();
        }
        return bitmap;
    }

    /**
     * When both sizes are positive, a Rect of those bounds is passed to decodeStream with the
     * stream; if either is zero or below, the plain overload is used. The result is null when the
     * data cannot be decoded.
     */
    private static Bitmap getBitmap(InputStream input, int width, int height) {
        if (width > 0 && height > 0) {
            return BitmapFactory.decodeStream(input, new Rect(0, 0, width, height), null);
        } else {
            return BitmapFactory.decodeStream(input);
        }
    }
}
