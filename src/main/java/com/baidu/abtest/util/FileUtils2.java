/*
 * Static file helpers: reading and writing whole files as UTF-8 text with optional Base64 coding,
 * making directories and empty files, listing a directory's entries through a FileFilter,
 * splitting paths on "/", and deleting files or whole directory trees. The read and write pair use
 * the same Base64 flag, so text written with encode true reads back with decode true. Most
 * failures are logged through AuncelLogger and reported only as null or false.
 */
package com.baidu.abtest.util;

import android.text.TextUtils;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.baidu.abtest.statistic.FileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

    private static final String TAG = "FileUtils";
    /**
     * Separator used by joinPath and getFileName; it is fixed to "/" rather than taken from the
     * platform.
     */
    public static final String PATH_CONNECTOR = "/";

    private FileUtils2() {
        // do nothing here.
    }

    /**
     * 从文件中读取数据流并写道string中，文件不存在或其他情况下返回null
     * 
     * @param saveFile
     *            文件
     * @param decode
     *            是否需要Base64解码
     * @return 返回整个文件的字符串
     */
    public static String readFileToString(File saveFile, boolean decode) {
        if (saveFile == null) {
            return null;
        }
        InputStream is = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            is = new FileInputStream(saveFile);
            // A file with zero available bytes skips the read and falls through to return null, so
            // an empty file and a missing file look the same to callers.
            if (is.available() > 0) {
                if (decode) {
                    // Base64解码
                    is = new Base64InputStream(is, 0);
                }
                int len = 0;
                byte[] b = new byte[1024];
                while ((len = is.read(b)) > 0) {
                    bos.write(b, 0, len);
                }
                byte[] data = bos.toByteArray();
                String s = new String(data, "utf-8");
                // Drops a leading byte order mark so callers parsing the text do not see it as
                // content.
                if (s.startsWith("\ufeff")) {
                    s = s.substring(1);
                }
                return s;
            }
        } catch (FileNotFoundException e) {
            AuncelLogger.w(TAG, "create FileInputStream from saved file FileNotFoundException!", e);
        } catch (IOException e) {
            AuncelLogger.w(TAG, "read FileInputStream from saved file FileNotFoundException!", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    AuncelLogger.w(TAG, "close FileInputStream IOException!", e);
                }
            }
        }
        return null;
    }

    /**
     * 把一个String写入到文件中的操作
     * 
     * @param saveFile
     * @param data
     * @param encode
     */
    public static void writeStringToFile(File saveFile, String data, boolean encode) {
        if (saveFile == null || data == null) {
            return;
        }
        OutputStream os = null;
        try {
            // Opens without append, so any earlier contents are replaced.
            os = new FileOutputStream(saveFile);
            if (encode) {
                // The encoder holds back trailing bytes until close, so the close in the finally
                // block is what completes the Base64 text.
                os = new Base64OutputStream(os, 0);
            }
            os.write(data.getBytes("utf-8"));
            os.flush();
        } catch (FileNotFoundException e) {
            // Failures are only logged; the caller gets no return value to detect them.
            AuncelLogger.w(TAG, "writeAllDataToFile, create OutputStream , FileNotFoundException!", e);
        } catch (IOException e) {
            AuncelLogger.w(TAG, "writeAllDataToFile, write data , IOException!", e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    AuncelLogger.w(TAG, "writeAllDataToFile, close os , IOException!", e);
                }
            }
        }
    }

    /**
     * Returns true when dir ends up as a directory, replacing a plain file of the same name; false
     * if dir is null or that file cannot be deleted.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            // 已经存在的不是文件夹，删除
            if (!dir.isDirectory() && !dir.delete()) {
                return false;
            }
        }
        // 创建文件夹
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Returns true when anything already exists at the path, a directory included, or when an
     * empty file was made; false on null, on losing a creation race, or on IOException.
     */
    public static boolean createFileIfAbsent(File dir) {
        if (dir == null) {
            return false;
        }
        boolean isSuccess = true;
        if (!dir.exists()) {
            try {
                isSuccess = dir.createNewFile();
            } catch (IOException e) {
                AuncelLogger.w(TAG, "create saveFile IOException!", e);
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * 根据文件夹路径，获得文件夹下的所有文件
     * 
     * @param directoryPath
     * @return
     */
    public static List<String> listFilePaths(String directoryPath, FileFilter filter) {

        List<String> list = null;

        // A null or empty path yields null, while a missing or unreadable directory yields an
        // empty list; only direct entries are listed, not the contents of subfolders.
        if (!TextUtils.isEmpty(directoryPath)) {
            list = new ArrayList<String>();

            File temp = new File(directoryPath);
            String[] tempList = temp.list();
            if (tempList != null && tempList.length > 0) {
                for (int i = 0; i < tempList.length; i++) {
                    // The filter sees the bare entry name; a null filter accepts every entry.
                    if (filter == null || filter.accept(tempList[i])) {
                        // Argument order is name first: joinPath("a.txt", "/data/x") gives
                        // "/data/x/a.txt".
                        String fullPathName = joinPath(tempList[i], directoryPath);
                        list.add(fullPathName);
                        AuncelLogger.d(TAG, " File Path: " + fullPathName);
                    } else {
                        continue;
                    }
                }
            }
        }

        return list;
    }

    public static boolean isDirectoryEmpty(String directoryPath, FileFilter filter) {
        List<String> list = listFilePaths(directoryPath, filter);
        // Null from listFilePaths, for a null or empty path, also counts as empty.
        return list == null || list.isEmpty();
    }

    public static String getFileName(String fullPathName) {
        // lastIndexOf gives -1 when there is no "/", so the whole string comes back; "/d/a.txt"
        // gives "a.txt".
        return fullPathName.substring(fullPathName.lastIndexOf(PATH_CONNECTOR) + 1);
    }

    public static String joinPath(String fileName, String directoryPath) {
        return directoryPath + PATH_CONNECTOR + fileName;
    }

    public static String getExtension(String fileName) {
        if (fileName == null) {
            return null;
        }

        int dotIndex = fileName.lastIndexOf(".");

        // Only the last dot counts: "a.b.txt" gives "txt" and "noext" gives an empty string.
        return (dotIndex < 0) ? "" : fileName.substring(dotIndex + 1);
    }

    public static boolean delete(String fullPathName) {
        File file = new File(fullPathName);
        if (!file.exists()) {
            AuncelLogger.d(TAG, "delete :" + fullPathName + " not exist！");
            return false;
        }

        // Anything that is not a plain file goes to the recursive directory delete.
        if (file.isFile()) {
            return deleteFile(fullPathName);
        } else {
            return deleteDirectory(fullPathName);
        }
    }

    /**
     * 根据路径删除指定的文件
     * 
     * @param fileName
     *            要删除的文件名
     * @return 单个文件删除成功返回true
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Returns false for a missing path or a directory, as well as when the delete itself
        // fails.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                AuncelLogger.d(TAG, "delete: " + fileName + " success！");
                return true;
            } else {
                AuncelLogger.d(TAG, "delete: " + fileName + " fail！");
                return false;
            }
        } else {
            AuncelLogger.d(TAG, "delete: " + fileName + " not exist！");
            return false;
        }
    }

    /**
     * 删除子文件和目录中的所有文件
     * 
     * @param dirName
     *            目录路径
     * @return 目录删除成功返回true
     */
    public static boolean deleteDirectory(String dirName) {
        boolean flag;

        if (!dirName.endsWith(File.separator)) {
            dirName = dirName + File.separator;
        }
        File dirFile = new File(dirName);

        if (!dirFile.exists() || !dirFile.isDirectory()) {
            AuncelLogger.d(TAG, "delete: " + dirName + " not exist！");
            return false;
        }
        flag = true;

        // Depth-first: each entry is deleted, recursing into subdirectories, and the first failure
        // stops the loop, leaving earlier deletions in place.
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // 删除子文件里的文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else if (files[i].isDirectory()) {// 删除子文件夹
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        } else {
            // A null listing is treated as failure, so the directory itself is kept.
            flag = false;
        }

        if (!flag) {
            AuncelLogger.d(TAG, " delete fail! ");

            return false;
        }

        // 删除当前目录
        if (dirFile.delete()) {
            AuncelLogger.d(TAG, "delete: " + dirName + " success！");
            return true;
        } else {
            return false;
        }
    }

    public static boolean renameToBackup(File parentFile, File originalFile, String filePrefix) {
        // The backup name is prefix, underscore, current milliseconds and ".bak" in parentFile:
        // prefix "cfg" at time 1000 gives "cfg_1000.bak", and on a clash "cfg_1001.bak" is tried
        // once.
        File copyFile = new File(parentFile, filePrefix + "_" + System.currentTimeMillis() + ".bak");
        if (copyFile.exists()) {
            // 可能一下子没有处理完，发生文件重名
            copyFile = new File(parentFile, filePrefix + "_" + (System.currentTimeMillis() + 1) + ".bak");
        }

        // 文件改名
        return originalFile.renameTo(copyFile);
    }
}
