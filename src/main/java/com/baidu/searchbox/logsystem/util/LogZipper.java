/*
 * Packs a list of files into one zip archive, each under its chosen entry name, copying contents
 * through a 4 KB buffer. Files that cannot be read get no entry. File-not-found errors are
 * swallowed, while other I/O errors reach the caller.
 */
package com.baidu.searchbox.logsystem.util;

import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogZipper {

    /**
     * 合并zip包参数：对应文件和要在zip包中生成的名字
     */
    public static final class LogFileEntry {

        public File mFile;
        public String entryName;

        /**
         * An empty or null name falls back to the file's own name, so new LogFileEntry(f, "") for
         * a file named a.log gives the entry a.log.
         */
        public LogFileEntry(File file, String name) {
            mFile = file;
            if (TextUtils.isEmpty(name)) {
                entryName = mFile.getName();
            } else {
                entryName = name;
            }
        }

        public LogFileEntry(File file) {
            mFile = file;
            entryName = mFile.getName();
        }
    }

    public static void zip(File zipFile, List<LogFileEntry> files) throws IOException {
        // The target file must already exist; otherwise, or with no entries, the method returns
        // without writing anything.
        if (zipFile == null || !zipFile.exists() || files == null || files.size() == 0) {
            return;
        }
        ZipOutputStream zos = null;
        try {
            byte[] zipBuffer = new byte[4096];
            // Opening a FileOutputStream on the existing file truncates it, so its earlier
            // contents are replaced by the new archive.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            zos.setComment(zipFile.getName());
            InputStream in = null;
            for (LogFileEntry fileEntry : files) {
                File file = fileEntry.mFile;
                try {
                    if (file.canRead()) {
                        in = new FileInputStream(file);
                        ZipEntry entry = new ZipEntry(fileEntry.entryName);
                        zos.putNextEntry(entry);
                        int bytesRead;
                        // A 10000-byte file is copied as reads of 4096, 4096 and 1808 bytes, after
                        // which read returns -1.
                        while ((bytesRead = in.read(zipBuffer)) != -1) {
                            zos.write(zipBuffer, 0, bytesRead);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    Closeables.closeSafely(in);
                }
            }

            zos.flush();
        } catch (FileNotFoundException e) {
            if (LogDebugConfig.sDebug) {
                e.printStackTrace();
            }
        } finally {
            Closeables.closeSafely(zos);
        }
    }
}
