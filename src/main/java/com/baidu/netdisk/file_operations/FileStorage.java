/*
 * Resolves storage locations for the app, preferring the external files directory and falling back
 * to the parent of the internal files directory, and creates named subfolders under an app folder
 * there. New internal folders are chmodded up to that app folder through a shell. The class also
 * probes writability with a throttled test-file check, reads filesystem space through StatFs, sums
 * sizes recursively and formats byte counts. It copies, moves and deletes files with buffered
 * streams. Its only shared mutable state is the static write-check cache, which is read and
 * written without locking.
 */
package com.baidu.netdisk.file_operations;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileStorage {
    // ============= 公共常量 =============
    public static final String TEST_FILE_NAME = "testFile";
    /**
     * Window during which isDirWritable returns its previous result without touching the disk: 10
     * seconds.
     */
    public static final long WRITE_CHECK_INTERVAL_MS = 10 * 1000L;

    // ============= 内部常量 =============
    private static final String APP_DIR_NAME = "/BaiduNote";
    /**
     * Mode passed to chmod for new internal folders and by setDefaultPermission: owner
     * read/write/execute, group and others read/execute.
     */
    private static final String DEFAULT_PERMISSION = "755";

     // 写检查缓存
     private static long lastWriteCheckTime = 0;
     private static boolean lastWriteCheckResult = false;

     // 外部根目录（不为空时直接使用）
     private static String externalDirCache = null;

    /**
     * Each of these four wrappers passes a fixed name to getAppSubDir, so they share its creation
     * and chmod side effects.
     */
    public static String getImageDir(Context ctx) {
        return getAppSubDir(ctx, "img");
    }

    public static String getCropDir(Context ctx) {
        return getAppSubDir(ctx, "crop");
    }

    public static String getAudioDir(Context ctx) {
        return getAppSubDir(ctx, "audio");
    }

    public static String getDbDir(Context ctx) {
        return getAppSubDir(ctx, "db");
    }

    /**
     * @param ctx 上下文
     * @param subDirName 子目录名称
     * @return 完整路径
     */

    public static String getAppSubDir(Context ctx, String subDirName) {
         // The result is the root, a separator, the app folder, another separator and subDirName.
         // The root comes from getStorageRoot, or from the internal root if that returns null, and
         // null is returned when neither is available. The folder is created only when missing,
         // and chmod runs only on that first creation and only for paths under the internal root.
         String middle = APP_DIR_NAME + File.separator + subDirName;

         String fullPath = null;

         //外部目录
         String externalDir = getStorageRoot(ctx);
         if (externalDir != null) {
             fullPath = externalDir + File.separator + middle;
         } else {
             //内部文件夹
             fullPath = getInternalRoot(ctx);
             if (fullPath != null) {
                 fullPath = fullPath + File.separator + middle;
             }
         }

         // 如果路径存在 且目录不存在，创建目录
         if (fullPath != null) {
             File dir = new File(fullPath);
             if (!dir.exists()) {
                 dir.mkdirs();
                 // 如果是内部存储，设置权限
                 if (isInternalPath(ctx, fullPath)) {
                     // Stop directory for the upward chmod walk, so ancestors above the app folder
                     // keep their modes.
                     String rootInternalDir = getInternalRoot(ctx) + File.separator + APP_DIR_NAME;
                     setPermissionUpTo(fullPath, rootInternalDir);
                 }
             }

         }
         return fullPath;
    }

    public static String getStorageRoot(Context ctx) {
        String extDir = getExternalRoot(ctx);
        // Returns the external files directory when usable, otherwise the internal root, or null
        // when neither is available.
        return extDir != null ? extDir : getInternalRoot(ctx);
    }

    public static String getExternalRoot(Context ctx) {
        // 如果已有外部根目录，直接返回
        if (externalDirCache != null) {
            return externalDirCache;
        }

        // External storage is used only while mounted read-write and only when the app's external
        // files directory already exists.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFilesDir = ctx.getExternalFilesDir(null);
            if (externalFilesDir != null && externalFilesDir.exists()) {
                File dir = new File(externalFilesDir.getAbsolutePath());
                if (dir.exists() || dir.mkdirs()) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static String getInternalRoot(Context ctx) {
        // The parent of getFilesDir() is the app's private data directory; null is returned when
        // the files directory does not exist.
        File dataDir = ctx.getFilesDir();
        if (dataDir.exists()) {
            return dataDir.getParent();
        }
        return null;
    }

    public static String getDatabasesDir(Context ctx) {
        // Yields the internal root plus "databases", without checking or creating that directory.
        String rootDir = getInternalRoot(ctx);
        if (rootDir == null) return null;

        return new StringBuilder(rootDir).append(File.separator).append("databases").toString();
    }

    public static boolean isInternalPath(Context ctx, String path) {
        String internalRoot = getInternalRoot(ctx);
        // This is a plain string prefix test against the internal root; a null path or a missing
        // internal root gives false.
        return path != null && internalRoot != null && path.startsWith(internalRoot);
    }

    public static boolean isSpaceLow(String path, long reserveSize) {
        // A null path reports false, meaning not low.
        if (path == null) return false;
        StatFs stat = new StatFs(path);
        // The cast makes the multiplication 64-bit: 4096-byte blocks times 1,000,000 free blocks
        // is 4,096,000,000, beyond int range.
        long available = (long) stat.getBlockSize() * stat.getAvailableBlocks();
        return available < reserveSize;
    }

    /**
     * 检查目录是否可写，通过尝试创建 testFile 文件进行判断
     * （路径不以分隔符结尾时，取其父目录）
     *
     * @param dirPath
     * 目录路径
     * @return boolean
     */
    public static boolean isDirWritable(String dirPath) {
        // Null or blank input is rejected before the cache is consulted.
        if (dirPath == null || dirPath.trim().length() == 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Within 10 s of the last probe the cached result is returned, even for a different
        // directory. The timestamp is set before probing, so a failing probe is cached too.
        if (now - lastWriteCheckTime < WRITE_CHECK_INTERVAL_MS) {
            return lastWriteCheckResult;
        }
        lastWriteCheckTime = now;

        File file = null;
        try {
            // With a trailing separator the test file goes inside dirPath ("/a/b/" gives
            // "/a/b/testFile"). Otherwise the last segment is dropped ("/a/b/c" gives
            // "/a/b/testFile"). A path with no separator makes substring throw, which the catch
            // turns into false.
            String filePath = dirPath.endsWith(File.separator) ? dirPath + TEST_FILE_NAME : dirPath.substring(0, dirPath.lastIndexOf(File.separator)) + File.separator + TEST_FILE_NAME;
            file = new File(filePath);

            // A leftover test file is deleted instead of created, and either success counts as
            // writable; finally removes any file still present.
            if (file.exists()) {
                lastWriteCheckResult = file.delete();
            } else {
                lastWriteCheckResult = file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            lastWriteCheckResult = false;
        } finally {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        return lastWriteCheckResult;
    }

    public static void runChmod(String path, String mode) {
        try {
            // The command runs through a shell, so busybox chmod runs when plain chmod fails.
            // The mode and path reach it as the shell's arguments $1 and $2, each one word that
            // the shell does not read as code. The process is waited on and released, but its
            // exit code is not read.
            String command = "chmod \"$1\" \"$2\" || busybox chmod \"$1\" \"$2\"";
            // The extra "sh" argument fills $0, which is why mode and path land in $1 and $2.
            Process process = Runtime.getRuntime().exec(new String[] {"sh", "-c", command, "sh", mode, path});
            try {
                // Closing stdin first gives the shell end of input. The finally block closes the
                // streams and destroys the process even if waitFor is interrupted.
                process.getOutputStream().close();
                process.waitFor();
            } finally {
                process.getInputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDefaultPermission(String path) {
        // Sets the default mode on this one path only, with no parent walk.
        runChmod(path, DEFAULT_PERMISSION);
    }

    public static void setPermissionUpTo(String startPath, String stopDir) {
        // Applies the default mode to startPath and to its ancestors that still contain stopDir.
        setPermissionWithParents(startPath, DEFAULT_PERMISSION, stopDir);
    }

    /**
     * With a null or blank stopDir, every ancestor up to the filesystem root is chmodded.
     */
    public static void setPermissionWithParents(String startPath, String permission, String stopDir) {
        try {
            runChmod(startPath, permission);

            File stopFile = (stopDir != null && stopDir.trim().length() > 0) ? new File(stopDir) : null;
            File current = new File(startPath).getParentFile();

            while (current != null) {
                // This is a substring test on absolute paths. For example, start "/d/app/f/sub"
                // with stop "/d/app" chmods "/d/app/f" and "/d/app", then halts at "/d", which no
                // longer contains "/d/app".
                boolean shouldApply = (stopFile == null) || current.getAbsolutePath().contains(stopFile.getAbsolutePath());
                if (!shouldApply) break;

                runChmod(current.getAbsolutePath(), permission);
                current = current.getParentFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将文件大小格式化为数值字符串（不带单位） （1:以 1024为一个单位进行换算，大于900时自动提升单位） （2:格式化后小于1取2位小数部分 （3:小于100取二位小数；大于等于100，取整数部分
     *
     * @param bytes
     *            原始字节数
     * @return 格式化后的字符串，如 "12.34" 或 "500"
     */
    public static String formatSize(long bytes) {
        // The value is divided by 1024 at most five times, each time only while it exceeds 900.
        // For example, 1,500,000 bytes becomes 1464.84, then 1.43, giving "1.43", and 950 bytes
        // gives 0.93.
        float size = bytes;
        if (size > 900) {
            size = size / 1024;
        }
        if (size > 900) {
            size = size / 1024;
        }
        if (size > 900) {
            size = size / 1024;
        }
        if (size > 900) {
            size = size / 1024;
        }
        if (size > 900) {
            size = size / 1024;
        }

        // Values below 100 print with two decimals and larger ones with none, so 500 bytes gives
        // "500". String.format uses the default locale, so the decimal mark can be a comma.
        if (size < 1) {
            return String.format("%.2f", size);
        } else if (size < 10) {
            return String.format("%.2f", size);
        } else if (size < 100) {
            return String.format("%.2f", size);
        } else {
            return String.format("%.0f", size);
        }
    }

    public static long getAvailableSize(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        // blockSize is a long, so this product is computed in 64 bits.
        return blockSize * stat.getAvailableBlocks();
    }

    public static long getUsedSize(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        // Used space is total blocks minus blocks available to the app, so blocks reserved for
        // root count as used.
        return blockSize * (stat.getBlockCount() - stat.getAvailableBlocks());
    }

    public static long getTotalSize(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        return blockSize * stat.getBlockCount();
    }

    public static long getFileSize(File path) {
        // Missing paths give 0. A directory sums its descendants recursively, and a directory
        // whose listFiles returns null adds 0.
        if (!path.exists()) {
            return 0;
        }
        if (path.isFile()) { //如果是文件 则直接返回文件字节大小
            return path.length();
        } else {            // 递归列出其下所有文件
            long fileSize = 0;
            File[] files = path.listFiles(); //判断是否有子目录 以便递归
            if (files != null) {
                for (File file : files) {
                    fileSize += getFileSize(file);
                }
            }
            return fileSize;
        }
    }

    public static long getPathSize(String path) {
        return getFileSize(new File(path));
    }

    public static void copyFile(String src, String dst) throws Exception {
        // Any IOException while opening or copying is rethrown as a plain Exception with no
        // message or cause. dst is created or truncated by FileOutputStream, and both streams are
        // closed in finally.
        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                is = new FileInputStream(src);
            } catch (IOException e) {
                throw new Exception();
            }
            try {
                os = new BufferedOutputStream(new FileOutputStream(dst));
            } catch (IOException e) {
                throw new Exception();
            }

            byte[] buffer = new byte[2048];

            int numRead = 0;
            try {
                while ((numRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, numRead);
                }
                // Closing inside the try flushes the buffer, so a flush failure surfaces as the
                // thrown Exception and not only in finally.
                os.close();
            } catch (IOException e) {
                throw new Exception();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void writeStreamToFile(InputStream is, File file) throws Exception {
        // The caller's input stream is read to its end and then closed here, so the caller must
        // not reuse it; close errors are silently ignored.
        OutputStream os = null;
        try {
            try {
                os = new BufferedOutputStream(new FileOutputStream(file));
            } catch (IOException e) {
                throw new Exception();
            }

            byte[] buffer = new byte[2048];

            int numRead = 0;
            try {
                while ((numRead = is.read(buffer)) != -1) {
                    os.write(buffer, 0, numRead);
                }
                os.close();
            } catch (IOException e) {
                throw new Exception();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ex) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public static void deleteRecursively(File dir) {
        // Children are deleted before their directory, since File.delete fails on a non-empty
        // directory; each delete failure is ignored.
        if (!dir.exists()) {
            return;
        }

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }
        dir.delete();
    }

    /**
     * 文件删除
     */
    public static boolean deleteFile(String filePath) {
        // Returns true whenever no exception is thrown, including when the file was absent or
        // delete returned false.
        try {
            File file = new File(filePath);
            if(file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void deletePath(String path) throws Exception {
        // A file is deleted directly and a directory through deleteDirectory; a missing path does
        // nothing.
        File pathFile = new File(path);
        if (pathFile.exists()) {
            if (pathFile.isDirectory()) {
                deleteDirectory(pathFile);
            } else {
                pathFile.delete();
            }
        }
    }

    private static void deleteDirectory(File dir) {
        // Uses the same depth-first order as deleteRecursively, but a directory whose listing is
        // null is left in place without a delete attempt.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
        }
        dir.delete();
    }

    /**
     * Rebuilds the tree of fileName under targetFolder, moving each file by copy-then-delete;
     * source directories themselves stay behind. If fileName cannot be listed, only targetFolder
     * is created.
     */
    public static void moveFiles(String fileName, String targetFolder) {
        try {
            File targetDir = new File(targetFolder);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
            File oldFile = new File(fileName);
            File[] files = oldFile.listFiles();
            if (files == null) {
                return;
            }
            for(File file : files) {
                if (file.isDirectory()) {
                    moveFiles(file.getAbsolutePath(), targetFolder+File.separator+file.getName());
                } else {
                    moveFile(file, new File(targetFolder+File.separator+file.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean moveFile(File sourceFile, File targetFile) {
        // Copies with an 8024-byte buffer and deletes the source only after the flush succeeds. On
        // any failure it returns false and keeps the source, while the target may hold a partial
        // copy.
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        boolean success = false;
        try {
            // 新建文件输入流并对它进行缓冲
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));

            // 新建文件输出流并对它进行缓冲
            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            // 缓冲数组
            byte[] b = new byte[8024];
            int len = 0;
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            // 刷新此缓冲的输出流
            outBuff.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭流
            try {
                if (inBuff != null)
                    inBuff.close();
            } catch (Exception ex) {

            }
            try {
                if (outBuff != null)
                    outBuff.close();
            } catch (Exception ex) {
            }
            try {
                // 如果移动成功，删除原文件
                if (success)
                    sourceFile.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    // 判断是否是 workspace 文件（以 "/_pcs_.workspace" 开头）
    private static String WORKSPACE_PREFIX = "/_pcs_" + ".workspace";

    public static boolean isWorkspaceFile(String path) {
        if (path == null) {
            return false;
        }
        // Only paths starting exactly with the prefix match, so a relative path never counts.
        return path.startsWith(WORKSPACE_PREFIX);
    }

    public static String formatSizeWithUnit(long bytes) {
        // Returns only the unit name, using the same thresholds as formatSize so the two results
        // pair up; for example, 1,500,000 bytes gives "MB" here and "1.43" there.
        float size = bytes;
        String unit = "B";

        if (size > 900) {
            size = size / 1024;
            unit = "KB";
        }
        if (size > 900) {
            size = size / 1024;
            unit = "MB";
        }
        if (size > 900) {
            size = size / 1024;
            unit = "GB";
        }
        if (size > 900) {
            size = size / 1024;
            unit = "TB";
        }
        if (size > 900) {
            unit = "PB";
        }

        return unit;
    }
}
