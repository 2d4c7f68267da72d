/*
 * Static helpers for local file work on Android: deleting files and directory trees, copying,
 * moving and renaming, writing streams and byte arrays to disk, reading assets and files, and
 * plain string manipulation of paths and extensions. Deletion goes through deleteDirectory, which
 * removes children before the directory itself. copyFile, copyFileToData and saveStreamToFile
 * share a 16 KB read-write loop and report failure by logging through Logger2 and returning false,
 * while copyFileUsingFileStreams and saveFile throw instead. The class holds no mutable fields, so
 * its methods need no call order.
 */
package com.baidu.netdisk.utils.path;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件操作工具包
 */
public class FileUtils2 {

    private static final String TAG = "FileUtils";
    /**
     * Multiplier for buffer sizes: 16 * KB_SIZE gives 16384-byte copy buffers.
     */
    private static final int KB_SIZE = 1024;

    public static final String ROOT = "/";
    /**
     * File.separator, which is "/" on Android; getFileName and getFilePath split and join on it.
     */
    public static final String PATH_CONNECTOR = File.separator;

    /**
     * An empty path returns false without touching the disk; otherwise the result is whatever
     * delete(File) reports.
     */
    public static boolean delete(final String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            return false;
        }

        File file = new File(pathName);
        return delete(file);
    }

    /**
     * File.delete removes a file or only an empty directory, so a non-empty directory yields false
     * here; the outcome is logged with the absolute path.
     */
    public static boolean delete(final File file) {
        if (null == file) {
            return false;
        }
        boolean ret = file.delete();
        Logger2.i(TAG, "delete :" + file.getAbsolutePath() + "|" + ret);
        return ret;
    }

    /**
     *  删除文件
     *
     * @param mFile 要删除的文件(file/dir)
     */
    public static void deleteAll(final File mFile) {
        if (null == mFile) {
            return;
        }

        // Directories go through deleteDirectory(File), which also removes the directory itself;
        // plain files are deleted without the logging that delete(File) adds.
        if (mFile.isDirectory()) {
            FileUtils2.deleteDirectory(mFile);
        } else {
            mFile.delete();
        }
    }

    /**
     * 删除目录下所有文件及目录
     *
     * @param pathName
     *            要删除的完整路径。
     */
    public static void deleteDirectory(final String pathName) {
        // An empty path is a no-op; otherwise the directory and everything under it are removed.
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        File f = new File(pathName);
        deleteDirectory(f, true);
    }

    /**
     * 删除目录下所有文件及目录
     *
     * @param pathName
     *            要删除的路径。
     * @param isDeletePath
     *            是否删除自身
     */
    public static void deleteDirectory(final String pathName, final boolean isDeletePath) {
        // Same as the one-argument form, but isDeletePath false keeps the now-empty directory.
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        File f = new File(pathName);
        deleteDirectory(f, isDeletePath);
    }

    /**
     * 删除目录下所有文件及目录
     *
     * @param dirFile
     *            要删除的路径。
     * @param isDeleteDir
     *            是否同时删除选择的目录。
     */
    public static void deleteDirectory(final File dirFile, final boolean isDeleteDir) {
        // Missing paths and plain files are ignored, so calling this on a file deletes nothing.
        if (null == dirFile || !dirFile.exists() || !dirFile.isDirectory()) {
            return;
        }

        // 是否为空
        if (isEmptyDir(dirFile)) {
            // An empty directory needs no listing; it is removed only when isDeleteDir asks for
            // it.
            if (isDeleteDir && null != dirFile) {
                dirFile.delete();
            }
            return;
        }

        // listFiles returns null on an I/O error; the children are then skipped but the final
        // directory delete is still tried, and it fails if entries remain.
        File[] files = dirFile.listFiles();

        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    delete(files[i]);
                } else {
                    // Subdirectories recurse with isDeleteDir true, so whole subtrees go;
                    // recursion depth equals tree depth.
                    deleteDirectory(files[i]);
                }
            }
        }

        // The directory is deleted last because File.delete only removes an empty directory; if
        // any child survived, this delete fails without notice.
        if (isDeleteDir) {
            dirFile.delete();
        }
    }

    /**
     * 删除目录下所有文件及目录
     *
     * @param path
     *            要删除的完整路径。
     */
    public static void deleteDirectory(final File path) {
        deleteDirectory(path, true);
    }

    /**
     * 删除目录下所有文件,不删除目录。
     *
     * @param pathName
     *            要删除的路径。
     */
    public static void deleteFilesInDirectory(final String pathName) {
        // Empties a directory but keeps it: for "/a" holding file x and directory y/z, x and y
        // (with z) are removed and "/a" stays.
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        File path = new File(pathName);
        if (!path.exists() || !path.isDirectory()) {
            return;
        }

        // 是否为空
        if (isEmptyDir(path)) {
            return;
        }

        File[] tmp = path.listFiles();
        if (tmp == null) {
            return;
        }

        for (File temp : tmp) {
            if (temp.isFile()) {
                delete(temp);
            } else {
                // Subdirectories are removed entirely, themselves included.
                deleteDirectory(temp);
            }
        }
    }

    /**
     * Empty arguments or a missing source give false before any filesystem change.
     */
    public static boolean rename(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File src = new File(from);
        if (!src.exists())
            return false;
        File dst = new File(to);
        // An existing destination of the same kind as the source (file over file, directory over
        // directory) blocks the rename; a file over an existing directory, or the reverse, falls
        // through to renameTo.
        if (dst.exists() && (src.isFile() == dst.isFile() || src.isDirectory() == dst.isDirectory())) {
            return false;
        }
        return src.renameTo(dst);
    }

    /**
     * Copies one regular file; returns true only when every byte was written and both streams were
     * opened.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || dst == null) {
            return false;
        }

        // The source must exist and must not be a directory.
        if (!src.exists() || src.isDirectory()) {
            return false;
        }

        // An existing file is never overwritten; an existing directory at dst passes this check,
        // and opening it with FileOutputStream then fails with FileNotFoundException.
        if (dst.exists() && dst.isFile()) {
            return false;
        }

        File parent = dst.getParentFile();

        // Missing parent directories are created; a failed mkdirs surfaces later as
        // FileNotFoundException when dst is opened.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        FileInputStream ins = null;
        FileOutputStream outs = null;
        try {
            ins = new FileInputStream(src);
            outs = new FileOutputStream(dst);
            // Each read writes exactly the count returned, so the last partial chunk is copied
            // without padding.
            byte[] buffer = new byte[16 * KB_SIZE];
            int length = ins.read(buffer);
            while (length != ( -1)) {
                outs.write(buffer, 0, length);
                length = ins.read(buffer);
            }
            // The return inside try still runs finally, so both streams are closed before true
            // reaches the caller.
            return true;
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e) {
                    Logger2.e(TAG, e.getMessage(), e);
                }
            }
        }
        // Reached only after an exception. outs is non-null only if dst was opened, and so created
        // or truncated, so the partial copy is removed; if opening either stream failed, dst is
        // left untouched.
        if (outs != null) {
            dst.delete();
        }
        return false;
    }

    public static boolean copyFile(String strSrc, String strDest) {

        if (TextUtils.isEmpty(strSrc) || TextUtils.isEmpty(strDest)) {
            return false;
        }

        Logger2.d(TAG, "copy file to " + strSrc + " " + strDest);

        File src = new File(strSrc);
        File dest = new File(strDest);

        return copyFile(src, dest);
    }

    /**
     * 复制文件到应用私有目录
     *
     * @param srcFile 源文件路径
     * @param dstPath 应用私有目录中的文件名
     * @return 是否复制成功
     */
    public static boolean copyFileToData(Context context, String srcFile, String dstPath) {
        // Empty arguments return false without opening anything.
        if (TextUtils.isEmpty(srcFile) || TextUtils.isEmpty(dstPath)) {
            return false;
        }

        Logger2.d(TAG, "copy file to " + srcFile + " " + dstPath);
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(new File(srcFile));
            // openFileOutput with MODE_PRIVATE creates or replaces a file in the app's private
            // files directory; dstPath is a plain file name there, and Android rejects names that
            // contain a path separator.
            fos = context.openFileOutput(dstPath, Context.MODE_PRIVATE);
            byte[] buffer = new byte[16 * KB_SIZE];
            int length = fis.read(buffer);
            while (length != ( -1)) {
                fos.write(buffer, 0, length);
                length = fis.read(buffer);
            }
            return true;
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * 将输入流写入指定路径的文件，并关闭输入流
     */
    public static boolean saveStreamToFile(InputStream in, String dest) {
        // A null stream returns false at once; there is nothing to close.
        if (in == null) {
            return false;
        }
        // The method owns in: it is closed even when dest is empty and nothing is written.
        if (TextUtils.isEmpty(dest)) {
            try {
                in.close();
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
            return false;
        }
        File file = new File(dest);

        File parent = file.getParentFile();
        // Parent directories are created so that new FileOutputStream does not fail on a missing
        // folder.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[16 * KB_SIZE];
            int len = in.read(buffer);
            while (len != ( -1)) {
                fileOutputStream.write(buffer, 0, len);
                len = in.read(buffer);
            }
            return true;
        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            // in is closed first; the nested finally still closes the output file if closing in
            // throws.
            try {
                in.close();
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        Logger2.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
        // Reached only after an exception; the partly written file is left in place.
        return false;
    }

    /**
     * 移动文件
     * @param src 源文件
     * @param dst 目标文件
     * @return 是否移动成功
     */
    public static boolean moveFile(final File src, final File dst) {
        // Copy then delete: the && short-circuit leaves the source untouched when the copy fails,
        // and a source that is already gone still counts as moved. copyFile's rules apply, so
        // directories and existing destination files are refused.
        return copyFile(src, dst) && (src.delete() || !src.exists());
    }

    /**
     * 移动文件
     *
     * @param strSrc 源文件地址
     * @param strDest 目标文件地址
     * @return 是否移动成功
     */
    public static boolean moveFile(final String strSrc, final String strDest) {

        if (TextUtils.isEmpty(strSrc) || TextUtils.isEmpty(strDest)) {
            return false;
        }

        File src = new File(strSrc);
        File dest = new File(strDest);

        return moveFile(src, dest);
    }

    /**
     * An empty path counts as not empty.
     */
    public static boolean isEmptyDir(final String strPath) {
        if (TextUtils.isEmpty(strPath)) {
            return false;
        }
        File f = new File(strPath);
        return isEmptyDir(f);
    }

    /**
     * True only for an existing directory with no entries; a missing path or a plain file gives
     * false.
     */
    public static boolean isEmptyDir(final File dirFile) {
        boolean res = false;
        if (null == dirFile || !dirFile.exists() || !dirFile.isDirectory()) {
            return res;
        }
        File[] tmp = dirFile.listFiles();
        // A null listing, which signals an I/O error, is also treated as empty.
        if (tmp == null || tmp.length <= 0) {
            res = true;
        }
        return res;
    }

    // 得到不带扩展名的文件路径
    public static String getFileNameWithoutExtension(String filePath) {
        // Uses the last dot anywhere in the path, including directory names: "/a.b/c" gives "/a".
        // A null path throws NullPointerException.
        int point = filePath.lastIndexOf(".");
        if (point < 0) {
            return filePath;
        }
        return filePath.substring(0, point);
    }

    public static String getFileName(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        // With no separator, lastIndexOf gives -1 and +1 gives 0, so the whole string is returned;
        // "/x/y.txt" gives "y.txt" and a trailing "/" gives "".
        return filePath.substring(filePath.lastIndexOf(PATH_CONNECTOR) + 1);
    }

    /**
     * 文件是否修改过
     */
    public static boolean isFileChanged(String fileName, long modifyTime) {
        // A null name or a missing file both count as changed.
        if (fileName == null) {
            Logger2.v(TAG, "isFileChanged path == null  return true");
            return true;
        }

        File f = new File(fileName);
        if (!f.exists()) {
            Logger2.v(TAG, "isFileChanged !file.exists()  return true");
            return true;
        }

        long changeTime = f.lastModified();
        Logger2.v(TAG, "isFileChanged modifyTime = " + modifyTime);
        Logger2.v(TAG, "isFileChanged lastModified = " + changeTime);
        // Exact millisecond comparison: any difference, earlier or later, counts as a change.
        if (changeTime != modifyTime) {
            Logger2.v(TAG, "isFileChanged  return true");
            return true;
        } else {
            Logger2.v(TAG, "isFileChanged lastModified == modifyTime return false");
            return false;
        }
    }

    public static boolean isFileExist(String filePath) {
        boolean isExist = false;
        // Exceptions thrown by exists, such as SecurityException, are swallowed and reported as
        // false.
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists())
                    isExist = true;
            }
        } catch (Exception e) {
        }
        return isExist;
    }

    public static String getFileDirectoryWithOutSlash(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String ret = "";
        // "/sdcard/a.txt" gives "/sdcard"; "a.txt" and "/a.txt" both give "".
        int idx = path.lastIndexOf(File.separator);
        if (idx != ( -1)) {
            ret = path.substring(0, idx);
        }
        return ret;
    }

    public static String getFileDirectoryWithOutSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String ret = "";
        // Cuts at the last dot: "/d/f.tar.gz" gives "/d/f.tar". With no dot the result is "", not
        // the input, unlike getFileNameWithoutExtension.
        int idx = path.lastIndexOf('.');
        if (idx != ( -1)) {
            ret = path.substring(0, idx);
        }
        return ret;
    }

    /**文件所在的上级目录*/
    public static String getFileDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String ret = "";
        // Keeps the trailing separator: "/sdcard/a.txt" gives "/sdcard/"; a path without a
        // separator gives "".
        int idx = path.lastIndexOf(File.separator);
        if (idx != ( -1)) {
            ret = path.substring(0, idx + 1);
        }
        return ret;
    }

    public static final String getDirectoryName(final String path, final String defaultName) {
        if (TextUtils.isEmpty(path)) {
            return defaultName;
        }
        // Returns the text after the last separator: "/a/b" gives "b" and "/a/b/" gives ""; a path
        // with no separator gives defaultName.
        int idx = path.lastIndexOf(File.separator);
        String res = defaultName;
        if (idx != ( -1)) {
            res = path.substring(idx + 1);
        }
        return res;
    }

    /**
     *
     * 返回文件的上一层
     *
     * @param filePath 文件路径
     *
     */
    public static String getParentPath(String filePath) {
        // Empty input and the root "/" have no parent and give null.
        if (TextUtils.isEmpty(filePath) || "/".equals(filePath)) {
            return null;
        }

        String ret = null;

        // A single trailing separator is dropped so that "/a/b/" resolves like "/a/b", giving
        // "/a/".
        if (filePath.endsWith(File.separator)) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }
        // 计算文件的上一级路径
        int pointerOfLastSlash = 0;
        int startOfFileUri = 0;
        int pointerOfSlashAfterURI = filePath.lastIndexOf(File.separator);
        int positon = filePath.indexOf(":");
        // When a colon comes before the last separator, everything through the colon is dropped:
        // "file:/x/y" has its colon at 4 and last slash at 7, so substring(5, 8) gives "/x/". A
        // path with no separator gives null.
        if (pointerOfSlashAfterURI != ( -1) && positon != ( -1) && pointerOfSlashAfterURI > positon) {
            startOfFileUri = positon + 1;
            pointerOfLastSlash = pointerOfSlashAfterURI + 1;
            ret = filePath.substring(startOfFileUri, pointerOfLastSlash).trim();
        } else if (pointerOfSlashAfterURI > -1) {
            pointerOfLastSlash = pointerOfSlashAfterURI + 1;
            // Plain path case: "/a/b" keeps up to and including the last slash, giving "/a/".
            ret = filePath.substring(startOfFileUri, pointerOfLastSlash).trim();
        }

        return ret;

    }

    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        int idx = path.lastIndexOf(".");
        // The dot is kept: "x.tar.gz" gives ".gz". No dot gives "", and a dot in a directory name
        // counts, so "/a.b/c" gives ".b/c".
        return idx >= 0 ? path.substring(idx) : "";
    }

    public static String getExtensionWithoutDot(String path) {
        if (path == null) {
            return null;
        }
        int idx = path.lastIndexOf(".");
        // Like getExtension without the dot; a name ending in "." gives "".
        return idx >= 0 ? path.substring(++idx) : "";
    }

    public static String getFileNameSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String ret = "";
        int idx = path.lastIndexOf(File.separator);
        // Only the segment after the last separator is searched, so "/d/a.txt" gives ".txt" while
        // "a.txt" (no separator) and "/d.e/f" both give "".
        if (idx != ( -1)) {
            String name = path.substring(idx + 1);
            idx = name.lastIndexOf(".");
            if (idx < 0) {
                ret = "";
            } else {
                ret = name.substring(idx);
            }
        }
        return ret;
    }

    public static String getFilePath(final String parent, final String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(parent);
        // The separator is added only when parent is non-empty and lacks one: ("/a", "b") and
        // ("/a/", "b") both give "/a/b", and ("", "b") gives "b".
        if (!TextUtils.isEmpty(parent)) {
            if (!parent.endsWith(PATH_CONNECTOR)) {
                sb.append(PATH_CONNECTOR);
            }
        }
        sb.append(fileName);
        return sb.toString();
    }

    /**
     * 去掉路径最后的 /
     */
    public static String getFilePath(final String path) {
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            return path;
        }
        // Only one trailing "/" is removed: "/a/b//" gives "/a/b/". Empty input and the root are
        // returned as is.
        if (path.endsWith("/")) {
            return path.substring(0, path.lastIndexOf("/"));
        } else {
            return path;
        }
    }

    /**
     * 比较两个路径的深度
     *
     * @param pathStr1 文件/目录路径
     * @param pathStr2 文件/目录路径
     * @return int: -1 路径1的层级多，1 路径1的层级不多于路径2，0 长度相同或前缀目录不一致
     */
    public static int comparePathDepth(String pathStr1, String pathStr2) {
        if (TextUtils.isEmpty(pathStr1) || TextUtils.isEmpty(pathStr2)) {
            return 0;
        }

        // Equal string lengths return 0 before any splitting, whatever the content.
        if (pathStr1.length() == pathStr2.length()) {
            return 0;
        }

        int result = 0;
        // split takes a regex; on Android the separator "/" is literal. A leading slash yields an
        // empty first element, and trailing empty elements are dropped.
        String[] dirs1 = pathStr1.split(File.separator);
        String[] dirs2 = pathStr2.split(File.separator);

        int len = 0;
        // -1 means path1 has more segments; 1 covers both fewer and equal counts.
        if (dirs1.length > dirs2.length) {
            len = dirs2.length;
            result = -1;
        } else {
            len = dirs1.length;
            result = 1;
        }

        // The shared leading segments must match: "/a/b/c" against "/a/b" stays -1, while "/a/x"
        // against "/a/b/c" starts at 1 and becomes 0 at "x" versus "b".
        for (int j = 0; j < len; j++) {
            if (!dirs1[j].equals(dirs2[j])) {
                result = 0;
                break;
            }
        }

        return result;
    }

    /**
     * 判断第二个SD卡是否可用
     *
     * @return 第二个SD卡是否可用
     */
    public static boolean isSecondaryStorageAvailable(File file) {
        // The probe file is named after the current time in milliseconds, inside the directory
        // being tested.
        File temp = new File(file, "" + System.currentTimeMillis());
        boolean couldCreateLastFile = true;
        // 创建一个文件，是否创建成功表示SD卡是否可用
        try {
            // The boolean from createNewFile is not checked; only an IOException marks the storage
            // unavailable, and other exceptions propagate.
            temp.createNewFile();
            couldCreateLastFile = true;
        } catch (IOException e) {
            Logger2.d(TAG, "isSecondaryStorageAvailable::IOException e return false");
            couldCreateLastFile = false;
        } finally {
            // The probe is removed in finally whether or not creation worked.
            temp.delete();
        }
        return couldCreateLastFile;
    }
    public static Uri getUri(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Logger2.e("Upload-Module", "【组装上传文件信息】FileUtils getUri fileName isEmpty");
            return null;
        }
        File file = new File(fileName);
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        Logger2.e("Upload-Module", "【组装上传文件信息】FileUtils getUri file == null or !file.exists()");
        return null;
    }

    public static long getSize(File file) {

        if (null == file) {
            return 0;
        }
        // A non-directory returns File.length, which is 0 for a missing path.
        if (!file.isDirectory())
            return file.length();

        // Breadth-first walk with a queue instead of recursion, so deep trees do not grow the call
        // stack.
        LinkedList<File> fileList = new LinkedList<File>();
        File[] files = file.listFiles();
        if (files == null)
            return 0;
        long totalSize = 0;
        for (int i = 0; i < files.length; i++) {

            if (null == files[i]) {
                totalSize += 0;
            } else if (files[i].isDirectory()) {
                fileList.add(files[i]);
            } else {
                totalSize += files[i].length();
            }
        }

        // Each dequeued directory adds its files' lengths and queues its subdirectories; the
        // directory entries themselves add nothing.
        while (!fileList.isEmpty()) {
            File swap = fileList.removeFirst();
            if (null == swap) {
                totalSize += 0;
                continue;
            }
            if (swap.isDirectory()) {

                File[] swapfiles = swap.listFiles();
                if (swapfiles != null) {
                    for (int i = 0; i < swapfiles.length; i++) {
                        if (swapfiles[i] == null) {
                            continue;
                        }
                        if (swapfiles[i].isDirectory()) {
                            fileList.add(swapfiles[i]);
                        } else {
                            totalSize += swapfiles[i].length();
                        }
                    }
                }

            } else {
                totalSize += swap.length();
            }

        }
        return totalSize;
    }

    public static long countFiles(File file) {
        if (null == file) {
            return 0;
        }
        // Counts regular files only: an empty directory gives 0, and so does a missing path, whose
        // listFiles is null.
        if (file.isFile()) {
            return 1;
        }
        long totalFiles = 0;
        File[] files = file.listFiles();
        if (files == null)
            return 0;
        for (int i = 0; i < files.length; i++) {
            totalFiles += countFiles(files[i]);
        }

        return totalFiles;
    }

    /***
     * 将文件的大小转为指定格式（B,KB,MB,GB）
     * @param size : long 要转换的字节数
     * @return ret : String 文件的大小（带单位）
     */
    public static final String formatFileSize(long size) {
        // NumberFormat.getInstance follows the default locale, so the decimal and grouping
        // separators can differ from "." and ","; at most one fraction digit is shown.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes gives 1536 / 1024 = 1.5, formatted as "1.5KB"; 1023 bytes stays on the
            // first branch as "1023B".
            return deleteDecimalNum0((float)size / 1024, nf) + "KB";
        } else if (size < ( 1024 * 1024 * 1024 )) {
            return deleteDecimalNum0((float)size / 1024 / 1024, nf) + "MB";
        } else {
            return deleteDecimalNum0((float)size / 1024 / 1024 / 1024, nf) + "GB";
        }
    }

    // 格式化数值，并去掉结果中 ".0" 及其后的部分
    private static String deleteDecimalNum0(double size, NumberFormat nf) {
        // Only a literal ".0" suffix is stripped, so "3.0" becomes "3"; locales that use another
        // decimal separator are returned unchanged.
        String ret = nf.format(size);
        if (ret.endsWith(".0")) {
            return ret.substring(0, ret.lastIndexOf(".0"));
        }
        return ret;
    }

    /***
     * 移动文件
     *
     * @param oldPath: 原始路径
     * @param newPath: 目标路径
     */
    public static boolean move(String oldPath, String newPath) {
        // Rename-based move that also works for directories; unlike rename, there is no check on
        // an existing destination, so renameTo alone decides.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }
        File oldFile = new File(oldPath);
        if (!oldFile.exists()) {
            return false;
        }
        File newFile = new File(newPath);
        File newParentFile = newFile.getParentFile();
        // Missing parents of the destination are created first so that renameTo has a target
        // folder.
        if ((newParentFile != null) && (!newParentFile.exists())) {
            newParentFile.mkdirs();
        }

        return oldFile.renameTo(newFile);

    }

    /**
     * 把assets中的文件放到指定的path
     * */
    public static void releaseAssetsFile(Context context, String filePathInAssets, String pathInSD) {
        File fullPath = new File(pathInSD);
        // An existing destination is kept as is, so the asset is written only on the first call.
        if (fullPath.exists()) {
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getApplicationContext().getAssets().open(new File(filePathInAssets).getPath());
            if (null != fullPath.getParentFile()) {
                fullPath.getParentFile().mkdirs();
            }
            fullPath.getParentFile().mkdirs();
            os = new FileOutputStream(fullPath);
            byte[] data = new byte[1024];

            int readCount = -1;

            while ((readCount = is.read(data)) != -1) {
                // A zero-length read falls back to a single-byte read, which returns -1 at end of
                // stream or a byte from 0 to 255 that is written.
                if (readCount == 0) {
                    readCount = is.read();
                    if (readCount < 0)
                        break;
                    os.write(readCount);
                } else {
                    os.write(data, 0, readCount);
                }
            }

        } catch (FileNotFoundException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            // A partly written file is removed once the output was opened; otherwise the exists
            // check above would skip it on every later call.
            if (os != null) {
                fullPath.delete();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Logger2.w(TAG, e.getMessage(), e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger2.w(TAG, e.getMessage(), e);
                    return;
                }
            }
        }

    }

    /**
     * Overwrites dest, creates no parent directories, and lets I/O failures reach the caller after
     * both streams are closed in finally.
     */
    public static void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (Throwable e) {
            throw e;
        } finally {
            try {
                if(is != null)
                    is.close();
                if(os != null)
                    os.close();
            } catch (IOException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * 通知media插入新的文件
     */
    public static void notifyMediaInsert(final Context context, final File file) {
        // The broadcast asks the system media scanner to index the file so media apps can find it.
        final Uri uri = Uri.fromFile(file);

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);

        context.sendBroadcast(intent);
    }

    /**
     * <p>
     * 将输入流保存到指定的文件中
     * </p>
     */
    public static void saveFile(File file, InputStream in) throws IOException {

        int bytesRead;
        byte[] buf = new byte[1024];

        // The output file is opened before the try, so if opening throws, the exception propagates
        // and in is not closed here.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            while ((bytesRead = in.read(buf)) != -1) {
                fos.write(buf, 0, bytesRead);
                // The stream is flushed after every 1 KB chunk. Both streams are closed in
                // finally, on success or failure.
                fos.flush();
            }
        } finally {
            try {
                // The nested finally closes fos even when closing in throws.
                in.close();
            } finally {
                fos.close();
            }
        }
    }

    /**
     * <p>
     * 读取Assets文件夹中的文件信息
     * </p>
     *
     * @param context
     *            上下文对象
     * @param fileName
     *            文件名称
     */
    public static String readAssetFile(Context context, String fileName) {

        String content = null;
        InputStream in = null;

        try {

            in = context.getResources().getAssets().open(fileName);
            // available() sizes the buffer as the whole asset, and a single read fills it; the
            // decoded text is trimmed, and null is returned on failure.
            byte[] buf = new byte[in.available()];
            in.read(buf);

            content = new String(buf, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        finally {
            // in is still null when the asset could not be opened.
            IoUtils.closeIO(in);
        }

        return content;
    }

    /***
     * list file in a dir
     * @param dirFile : the dir to be listed;
     * @param isRecursive: get file in the sub dir
     * @return : return file list
     */
    public static List<File> listFilesInDir(File dirFile, boolean isRecursive) {
        List<File> files = new ArrayList<File>();
        // Recursive listing delegates to the one-argument form; otherwise only direct children are
        // returned. A missing path or a non-directory yields an empty list, never null.
        if (isRecursive) {
            return listFilesInDir(dirFile);
        } else if (dirFile != null && FileUtils2.isDir(dirFile)) {
            File[] dirs = dirFile.listFiles();
            if (dirs != null) {
                Collections.addAll(files, dirs);
            }
        }
        return files;
    }

    /***
     * list file in a dir
     * @param dirFile : the dir to be listed;
     * @return : return file list
     */
    public static List<File> listFilesInDir(File dirFile) {
        List<File> list = new ArrayList<>();
        if (dirFile != null && FileUtils2.isDir(dirFile)) {
            File[] children = dirFile.listFiles();
            if (children != null) {
                // Depth-first pre-order: each entry precedes its descendants, for example [x, x/z,
                // y] when listFiles returns x before y; sibling order follows listFiles.
                for (File file : children) {
                    list.add(file);
                    if (file.isDirectory()) {
                        List<File> deeperList = listFilesInDir(file);
                        list.addAll(deeperList);
                    }
                }
            }
        }

        return list;
    }

    /**
     * check if the file is a dir
     */
    public static boolean isDir(File file) {
        // isFileExists rejects null first, so isDirectory is never called on null.
        if (FileUtils2.isFileExists(file) && file.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * check if the file exists
     */
    public static boolean isFileExists(File file) {
        boolean res = false;
        try {
            // Exceptions from exists are swallowed and reported as false.
            if (file != null && file.exists()) {
                res = true;
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * read byte[] from the file
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        try {
            RandomAccessFile rf = new RandomAccessFile(file, "r");
            try {
                // The length is cast to int, so the whole file must fit in one array; any failure,
                // including a missing file, returns null.
                bytes = new byte[(int) rf.length()];
                rf.readFully(bytes);
            } finally {
                rf.close();
            }
        } catch (Exception e) {
            Logger2.e(TAG, "readFile", e);
        }
        return bytes;
    }

    public static void writeBytesToFile(String path, String fileName, byte[] bytes) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            // A missing directory path is created before the temp file is written.
            if (!file.exists()) {
                file.mkdirs();
            }
            File ref = new File(path, fileName);
            // Bytes go to fileName + "_temp" first and are then renamed onto the target, so the
            // target is replaced as a whole rather than written in place.
            File tmpfile = new File(path, fileName + "_temp");
            // The result of createNewFile is not checked; FileOutputStream truncates any leftover
            // temp file anyway.
            tmpfile.createNewFile();
            fos = new FileOutputStream(tmpfile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
            // The rename runs after flush but before the streams are closed in finally. If it
            // fails, an existing target is deleted and the rename is tried once more, and that
            // second result is not checked.
            if (!tmpfile.renameTo(ref)) {
                if(ref.exists())
                    ref.delete();
                tmpfile.renameTo(ref);
            }
        } catch (Exception e) {
            Logger2.e(TAG, "writeBytesToFile", e);
        } finally {
            // The buffered stream is closed before the FileOutputStream it wraps.
            IoUtils.closeIO(bos);
            IoUtils.closeIO(fos);
        }

    }
}
