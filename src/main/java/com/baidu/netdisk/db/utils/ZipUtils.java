/*
 * Extracts the entries of a zip archive into a target folder, optionally only those whose names a
 * ZipFileFilter accepts, and returns that folder. Each chosen entry is resolved against the
 * folder, skipped if its canonical path falls outside it, created as a directory, or copied into a
 * file through a buffer. At most one entry stream and one output stream are open at a time. The
 * finally block closes whatever is still open and then the archive, so an IOException thrown
 * mid-way still releases every handle before it propagates.
 */
package com.baidu.netdisk.db.utils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip工具类，用于解压缩zip格式压缩的文件。
 */
public class ZipUtils {
    private static final String TAG = "ZipUtils";
    /**
     * A 1 MiB copy buffer; a new one is allocated for each file entry copied.
     */
    private static final int BUFF_SIZE = 1024 * 1024;

    /**
     * 指定解压缩的文件名过滤器。
     */
    public interface ZipFileFilter {
        /**
         * Receives the entry name exactly as stored in the archive, including any folder prefix.
         */
        boolean accept(String name);
    }

    /**
     * 解压缩一个文件。
     *
     * @param zipFile   要解压缩的文件
     * @param folderPath 解压缩后文件的目录
     * @param filter    文件名过滤器，为null时解压全部条目
     */
    public static File unzipFile(File zipFile, String folderPath, ZipFileFilter filter) throws IOException {
        OutputStream os = null;
        InputStream is = null;
        ZipFile zFile = null;
        File desDir = new File(folderPath);
        Logger2.d(TAG, " DP DBG priority upZipFile folderPath:" + folderPath);
        // The destination folder is created up front so its canonical path can be resolved for the
        // containment check below.
        if (!desDir.exists()) {
            desDir.mkdirs();
        }

        try {
            zFile = new ZipFile(zipFile);
            // Entries are visited in archive order; a directory entry that comes after files
            // inside it still works because parents are created on demand.
            for (Enumeration<?> entries = zFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // A null filter accepts every entry.
                if (filter == null || filter.accept(entry.getName())) {
                    is = zFile.getInputStream(entry);
                    // The path is built by plain concatenation, so names such as "../x" are only
                    // caught by the canonical check that follows.
                    String filePath = folderPath + File.separator
                            + entry.getName();
                    File file = new File(filePath);
                    // 跳过会写到目标目录之外的条目
                    String destPath = desDir.getCanonicalPath() + File.separator;
                    // The trailing separator makes the prefix exact. For example, with folder
                    // /data/out, the entry "../evil" resolves to /data/evil and is skipped;
                    // /data/out2/x is also skipped; and an entry resolving to /data/out itself is
                    // skipped because it lacks the separator.
                    if (!file.getCanonicalPath().startsWith(destPath)) {
                        is.close();
                        is = null;
                        continue;
                    }
                    // Only a path that does not exist yet gets its parents created and, for files,
                    // an empty file; an existing regular file is kept and overwritten below.
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }

                        // A directory entry only creates the folder and copies no data; its opened
                        // stream is closed before moving on.
                        if (entry.isDirectory()) {
                            file.mkdir();
                            is.close();
                            is = null;
                            continue;
                        }
                        file.createNewFile();
                    }
                    // FileOutputStream truncates the file, so any previous content is replaced by
                    // the entry's bytes.
                    if (!file.isDirectory()) {
                        os = new FileOutputStream(file);
                        byte[] buf = new byte[BUFF_SIZE];
                        int len;
                        // read returns -1 at the end of the entry, which ends the loop.
                        while ((len = is.read(buf)) > 0) {
                            os.write(buf, 0, len);
                        }
                        if (is != null) {
                            is.close();
                            is = null;
                        }
                        os.close();
                        os = null;
                    } else {
                        // An existing directory copies nothing either; its stream is closed too.
                        is.close();
                        is = null;
                    }
                }
            }

            // The returned folder is the same File built from folderPath, whether or not any entry
            // was written.
            return desDir;
        } finally {
            // Each close has its own try, so a failure closing one stream is logged and the others
            // are still closed.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger2.e(TAG, "", e);
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                Logger2.e(TAG, "", e1);
            }
            try {
                if (zFile != null) {
                    zFile.close();
                }
            } catch (IOException e2) {
                Logger2.e(TAG, "", e2);
            }
        }
    }
}
