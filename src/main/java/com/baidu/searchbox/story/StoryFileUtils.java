/*
 * File helpers for reading text books. They read a range of a text file, keep a per-book cache
 * file in the app's files directory named by the MD5 of the source file's name, append text or raw
 * byte ranges to that cache, and count decoded characters. Character sets come from
 * SelectionFunction.getFileCharset for the path in question. I/O failures are logged or ignored
 * rather than thrown, so callers see them only as empty results, zero counts or an unchanged
 * cache.
 */
package com.baidu.searchbox.story;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.txt.model.TxtContentModel;
import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.common.runtime.AppRuntime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StoryFileUtils {

    /*
    * 把String 内容写到sd/xxx.txt文件中
    * */
    public static void saveTextToSdcard(String text, String fileName) {
        // Any existing file with that name is deleted first, so the text replaces it rather than
        // extending it; FileWriter uses the platform default charset.
        String path = "/sdcard/";
        File file = new File(path + fileName + ".txt");
        if (file.exists()) {
            file.delete();
        }
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null only when the source file is missing; the returned cache file may not exist
     * yet. Its name depends on the source file's name alone, not its directory.
     */
    public static File getHashedCacheFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        String fileNameMd5 = getFileNameMd5(file);
        String cacheFilePath = AppRuntime.getAppContext().getFilesDir()
                .getAbsolutePath() + "/" + fileNameMd5;
        file = new File(cacheFilePath);

        return file;
    }

    /**
     * 传入文件的路径,文件开始位置,文件读取长度, 并且返回读取出来的string
     */
    public static String readTxtContent(String filepath, int offset, int length) {
        SelectionFunction function = SelectionFunction.getInstance();
        // The charset found for this path is handed to TxtContentModel, which does the reading
        // from offset.
        String charset = function.getFileCharset(AppRuntime.getAppContext(), filepath);

        TxtContentModel model = new TxtContentModel(filepath, charset);
        String chapterContent = model.readContent(offset, length, false);

        return chapterContent;
    }

    /**
     * 把章节内容追加到缓存文件的末尾
     */
    public static void appendToCache(String filepath, String chapterContent) {
        // The source file must exist; otherwise no cache path is derived and nothing is written.
        File cacheFile = StoryFileUtils.getHashedCacheFile(filepath);
        if (cacheFile == null) {
            return;
        }

        if (TextUtils.isEmpty(chapterContent)) {
            return;
        }

        SelectionFunction function = SelectionFunction.getInstance();
        String mFilePath = cacheFile.getPath();
        // The charset is looked up for the cache file's path, not the source's, and is used to
        // encode the text before appending.
        String charset = function.getFileCharset(AppRuntime.getAppContext(), mFilePath);
        FileOutputStream fos = null;
        try {
            // true opens the file in append mode, so each call adds to the end and earlier
            // chapters are kept.
            fos = new FileOutputStream(cacheFile, true);
            fos.write(chapterContent.getBytes(charset));
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    /**
     * 从原始文件的 offset 位置开始复制内容,追加到缓存文件中
     *
     * @param length   需要复制的字节数
     */
    public static void copyPartialToCache(String filepath, int offset, int length) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        File originFile = new File(filepath);
        if (!originFile.exists()) {
            return;
        }

        // Append mode below means repeated calls stack the copied ranges in call order.
        File cacheFile = StoryFileUtils.getHashedCacheFile(filepath);

        byte[] buf = new byte[BUFFER_SIZE];

        int readed = 0;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            //从原始的文件中复制内容到缓存文件中
            fis = new FileInputStream(originFile);
            fos = new FileOutputStream(cacheFile, true);

            // Moves the read position offset bytes into the source.
            fis.skip(offset);
            SelectionFunction function = SelectionFunction.getInstance();

            String charset = function.getFileCharset(AppRuntime.getAppContext(), filepath);

            //缓存文件需要copy出来的字节数为 length, 不需要把所有的都复制出来
            int copied = 0;
            // Reads are limited so that no more than length bytes are copied. For example, with
            // length 5000 and a large enough file, two reads copy 5000 bytes.
            while (copied < length) {
                readed = fis.read(buf, 0, Math.min(BUFFER_SIZE, length - copied));
                // A source shorter than offset + length ends the copy early at end of file.
                if (readed == -1) {
                    break;
                }
                fos.write(buf, 0, readed);
                fos.flush();
                copied += readed;
            }
        } catch (Exception e) {
            // 复制失败时忽略
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Buffer size used both for copying bytes and for counting characters.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Only the file's name is hashed, so the result is the same in any directory; returns null for
     * a null file or an empty name.
     */
    public static String getFileNameMd5(File file) {
        if (file == null || TextUtils.isEmpty(file.getName())) {
            return null;
        }
        return getMd5(file.getName());
    }

    public static String getMd5(String s) {
        if (s == null) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f'};

        // getBytes uses the platform default charset, so non-ASCII names hash according to that
        // default.
        byte[] btInput = s.getBytes();
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            // An MD5 digest is 16 bytes, which gives a 32-character lowercase hex string.
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Shifting widens the byte to int with sign extension, so the mask keeps only the
                // high nibble. Example: byte 0xC3 is -61, and (-61 >>> 4) & 0xf is 12, which gives
                // 'c'; 0xC3 & 0xf is 3, which gives '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取文件字符大小
     * @return 文件字符大小
     */
    public static int countCharacters(String filePath) {
        // Counts characters decoded with the file's charset, not bytes, so a multibyte encoding
        // gives fewer than file.length(). Returns 0 for a missing or empty file and on any read or
        // decode error.
        File file = new File(filePath);
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        BufferedReader in = null;
        int charNumber = 0;
        if (!file.exists()) {
            return 0;
        }
        try {
            fis = new FileInputStream(file);
            bis = new BufferedInputStream(fis);
            // An empty file skips the charset lookup and reading, so the count stays 0.
            if (file.length() > 0) {//空文件返回0
                SelectionFunction function = SelectionFunction.getInstance();
                String charsetName = function.getFileCharset(AppRuntime.getAppContext(), filePath);
                in = new BufferedReader(new InputStreamReader(bis, charsetName));
                char[] buffer = new char[BUFFER_SIZE];
                int read = 0;
                while ((read = in.read(buffer)) != -1) {
                    charNumber += read;
                }
            }
        } catch (Exception e) {
            BdLog.printStackTrace(e);
            return 0;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                BdLog.printStackTrace(e);
            }
        }
        return charNumber;
    }
}
