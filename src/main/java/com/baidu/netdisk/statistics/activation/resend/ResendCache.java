/*
 * Keeps resend items in a log file under a resend directory; each item goes through
 * Rc4Decryptor.encrypt and Base64 and is appended as a comma and a quoted string. write appends to
 * the current file. readAllCaches wraps each file's text into a JSON array, decodes the items and
 * returns them keyed by file name. deleteFromCache takes such a file name and an item, removes the
 * matching encoded entries, and rewrites or deletes the file. The directory, current file and file
 * list are shared by all calls; a null directory leaves writes, reads and deletes doing nothing
 * beyond logging.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.TimeUtils2;
import com.baidu.netdisk.utils.crypto.Base64Util;
import com.baidu.netdisk.utils.crypto.Rc4Decryptor;
import com.baidu.netdisk.utils.storage.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResendCache {
    private static final String TAG = "ResendActive";

    // resend 文件夹名字
    private static final String RESEND_DIR_NAME = "/resend";

    // resend 文件夹
    private File cacheRootDir = null;

    // 当天 resend 文件
    private File currentCacheFile = null;

    // resend 文件列表
    private File[] cacheFiles = null;

    /**
     * Order matters: the current file is built inside cacheRootDir, so the directory must be
     * resolved first.
     */
    public ResendCache(Context context) {
        initRootDir(context);
        initCurrentCacheFile();
    }

    // 初始化 resend 文件夹
    private void initRootDir(Context context) {
        // 尝试取内部存储空间，不成功，使用外部存储空间
        String path;
        // If the internal files path throws, the SD card path is used instead. The directory is
        // created when absent, and if that fails cacheRootDir stays null.
        try {
            path = StorageUtils.getDataFilesPath(context)
                    + RESEND_DIR_NAME;
        } catch (Exception ignore) {
            path = StorageUtils.getSDPath()
                    + RESEND_DIR_NAME;
            KernelLog.e(TAG,
                    "get getDataFilesPath fail. set cache dir value = " + path);
        }

        try {
            File rootDir = new File(path);
            boolean exists = rootDir.exists()
                    || (!rootDir.exists() && (rootDir.mkdirs()));

            cacheRootDir = exists ? rootDir : null;

            KernelLog.i(TAG,
                    "init resend cache root dir = " + (cacheRootDir == null ? " null" : cacheRootDir.getAbsolutePath()));
        } catch (Exception ignore) {
            KernelLog.e(TAG, "list resend cache root dir fail !");
        }

    }

    // 初始化当天文件
    private void initCurrentCacheFile() {
        if (cacheRootDir == null) {
            KernelLog.e(TAG, "init current cache dir fail. root dir is null.");
            return;
        }

        // 拼装，缓存文件，当天
        try {
            // The name is the current time formatted by TimeUtils.formatDate plus .log, fixed at
            // construction, so one instance keeps writing to the same file however long it lives.
            String fileName = TimeUtils.formatDate(TimeUtils2
                    .getTime());

            String filePath = cacheRootDir + "/" + fileName + ".log";
            File file = new File(filePath);
            boolean exist = file.exists()
                    || (!file.exists() && (file.createNewFile()));
            // When the file can't be created, currentCacheFile stays null and write only logs.
            if (exist) {
                currentCacheFile = file;
            }

            KernelLog.i(TAG,
                    "init current cache dir success. file = " + filePath);
        } catch (Exception ignore) {
            KernelLog.e(TAG, "create current resend cacheFile fail !");
        }
    }

    // 读取全部 resend 文件列表
    private File[] loadCacheFiles() {
        try {
            if (cacheRootDir != null && cacheRootDir.isDirectory()) {
                // 列出 resend 文件夹下所有文件
                File[] files = cacheRootDir.listFiles();

                // listFiles gives null on an I/O error or when the path is no directory; returning
                // an empty array lets callers loop without a null check.
                if (files == null) {
                    KernelLog.w(TAG, "cache: load cache file return 0 size, resend root dir is empty.");
                    return new File[0];
                }

                // The listed entry carrying the current file's name is swapped for the in-memory
                // File object, so the list holds the same object that write uses.
                if (currentCacheFile != null && files.length > 0) {
                    int index = -1;
                    for (int i = 0, length = files.length; i < length; i++) {
                        if (files[i].getName().equals(currentCacheFile.getName())) {
                            index = i;
                            break;
                        }
                    }

                    if (index != -1) {
                        // 以内存中文件为准
                        files[index] = currentCacheFile;
                    }
                }

                KernelLog.v(TAG, "cache: load cache file return " +
                        files.length + " size.");

                return files;
            }

            KernelLog.w(TAG, "cache: load cache file fail, resend root dir =" +
                    (cacheRootDir == null ? " null" : cacheRootDir.getAbsolutePath()));

        } catch (Exception ignore) {
            KernelLog.e(TAG, "cache: load cache file error !");
        }

        return new File[0];
    }

    // 写文件
    private void writeCacheFile(File file, String item, boolean appendFile,
                                boolean encode) {
        // A null file falls back to the current cache file; the write is dropped only when that is
        // null too.
        if (file == null) {
            file = currentCacheFile;
            if (file == null) {
                KernelLog.w(TAG, String.format(
                        "cache: write cache [%s] to file error. file is null",
                        item));
                return;
            }
        }

        FileOutputStream fileOutputSteam = null;
        try {
            // 创建文件
            boolean isFileExist = file.exists()
                    || (!file.exists() && (file.createNewFile()));
            if (isFileExist) {

                fileOutputSteam = new FileOutputStream(file, appendFile);

                // 拼装
                StringBuilder builder = new StringBuilder();
                builder.append("");

                // Encoded items are framed as a comma plus a quoted string, so appends build a
                // comma-led list: two writes give ,"A","B", which readFile turns into ["A","B"].
                // Unencoded text is written as given, which is how deleteFromCache rewrites a
                // file.
                if (encode) {
                    // encode
                    if (!TextUtils.isEmpty(item)) {
                        builder.append(",").append("\"").append(encode(item))
                                .append("\"");
                    }
                } else {
                    // not encode
                    String data = item;
                    if (!TextUtils.isEmpty(data)) {
                        builder.append(data);
                    }
                }

                fileOutputSteam.write(builder.toString().getBytes());
                fileOutputSteam.close();
            }

        } catch (Exception e) {
            KernelLog.e(TAG, String.format(
                    "cache: write cache [%s] to file [%s] error. %s", item,
                    file.getAbsolutePath(), e));

        } finally {
            closeQuietly(fileOutputSteam);
        }
    }
    // 写入缓存
    public void write(final String item) {
        // Appends one encoded item to the current file. Items should be JSON object text, because
        // parseCacheList voids a whole file holding any other decoded text.
        writeCacheFile(currentCacheFile, item, true, true);
    }

    // 读取文件，将文件内容拼成 JSONArray 字符串
    private String readFile(File file) {
        if (file == null || !file.exists()) {
            KernelLog.w(TAG, String.format("cache: read from file [%s] fail, file is null or not exist", file == null ? "" : file));
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            // 读取文件
            StringBuilder builder = new StringBuilder();
            fileInputStream = new FileInputStream(file);

            // 读入所有数据
            byte[] temp = new byte[1024];
            int len = fileInputStream.read(temp);
            while (len != -1) {
                builder.append(new String(temp, 0, len));
                len = fileInputStream.read(temp);
            }

            String content;
            // Appended files start with a comma and rewritten ones don't, so a leading comma is
            // dropped when present: ,"A","B" and "A","B" both become ["A","B"], and an empty file
            // becomes [].
            if (builder.indexOf(",") == 0 && builder.length() > 0) {
                content = "[" + builder.substring(1) + "]";
            }else{
                content = "[" + builder.toString() + "]";
            }

            return content;
        } catch (Exception e) {
            KernelLog.e(TAG, String.format(
                    "cache: read from file [%s] error, error = %s", file,
                    e));
        } finally {
            closeQuietly(fileInputStream);
        }
        return null;
    }

    // 读取全部缓存
    public Map<String, List<String>> readAllCaches() {
        // The file list is loaded on first use and then reused by this and deleteFromCache, so
        // files created after that are not seen by this instance.
        if (cacheFiles == null) {
            cacheFiles = loadCacheFiles();
        }

        KernelLog.v(TAG, "cache: read all caches start.");

        Map<String, List<String>> cacheListMap = new HashMap<String, List<String>>();

        // 循环读取each文件
        for (File file : cacheFiles) {
            String fileCache = readFile(file);
            // 解析全部缓存item
            if (fileCache != null) {
                List<String> cacheList = parseCacheList(fileCache);

                // A file with no usable items is deleted, whether it was empty or held a non-JSON
                // item. This can remove the current file, which the next write recreates.
                if (cacheList == null || cacheList.isEmpty()) {
                    try {
                        file.delete();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                }else{
                    // Keys are bare file names, the form deleteFromCache expects as its filePath.
                    cacheListMap.put(file.getName(), cacheList);
                }
            }
        }

        KernelLog.v(TAG, "cache: read all caches end, file number = " +
                cacheListMap.size());

        return cacheListMap;
    }

    // 解析全部缓存 item
    private List<String> parseCacheList(String fileCache) {
        List<String> cacheList = new ArrayList<String>();

        // 解析全部缓存
        if (fileCache == null) {
            return cacheList;
        }

        try {
            JSONArray jsonArray = new JSONArray(fileCache);
            int length = jsonArray.length();

            // 循环解析每一组 item
            for (int i = 0; i < length; i++) {
                // Each entry is cast to String and decoded. A non-string entry or a JSON error
                // ends the loop through the catch below, keeping the items read so far.
                Object object = jsonArray.get(i);
                if (object != null) {
                    // 解密数据
                    String cacheItem = decode((String) object);
                    // 校验格式是否正确，正确，添加入结果，否则清空
                    if (isJsonObject(cacheItem)) {
                        cacheList.add(cacheItem);
                    } else {
                        KernelLog.v(TAG,
                                "cache: 读取缓存 >> 解析每一条 >> 错误，不是 JSON >> 删除文件");
                        return new ArrayList<String>();
                    }
                }
            }
        } catch (Throwable ignore) {
            KernelLog.v(TAG, "cache: 解析异常");
        }

        return cacheList;
    }

    /**
     * check the input string is a json object string
     *
     */
    private boolean isJsonObject(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 从缓存删除指定项
    public void deleteFromCache(String filePath, String deleteItem) {
        // 参数校验
        if (deleteItem == null || filePath == null) {
            // filePath is a file name as returned by readAllCaches, not a full path.
            KernelLog.w(TAG, String.format(
                    "cache: delete from file [%s] fail, delete content = %s ,cacheFiles = %s",
                    filePath, deleteItem, cacheFiles == null ? " null"
                            : cacheFiles));
            return;
        }

        if (cacheFiles == null) {
            cacheFiles = loadCacheFiles();
            if (cacheFiles == null) {
                KernelLog.w(TAG, String.format(
                        "cache: delete from file [%s] fail, delete content = %s ,cacheFiles = %s",
                        filePath, deleteItem, cacheFiles == null ? " null"
                                : cacheFiles));
                return;
            }
        }

        // 先文件名从文件列表匹配对应文件，然后取出全部缓存
        String fileCache = null;
        File cacheFile = null;
        // Only files that still exist are considered. If no name matches, fileCache stays null and
        // nothing is deleted.
        for (File file : cacheFiles) {
            if (file.exists() && file.getName().equals(filePath)) {
                fileCache = readFile(file);
                cacheFile = file;
                break;
            }
        }

        if (fileCache == null) {
            KernelLog.w(TAG, String.format(
                    "cache: delete from file [%s] fail, file content is null.",
                    filePath));
            return;
        }

        // 过滤后的 json
        JSONArray oldJsonArray = new JSONArray();
        // encode 待删item
        String encodeDeleteItem = encode(deleteItem);

        // 拼装
        try {
            // Entries are compared in their stored encoded form, and every equal entry is dropped,
            // so duplicates of the item all go at once.
            JSONArray jsonArray = new JSONArray(fileCache);

            for (int i = 0; i < jsonArray.length(); i++) {
                String data = (String) jsonArray.get(i);
                if (data != null) {
                    // 过滤删除项，添加入 JsonArray
                    if (!data.equals(encodeDeleteItem))
                        oldJsonArray.put(data);
                    // 删除项找到了，不添加入 JsonArray ，不过 DEBUG 包若没有要删除的项，提示
                } else {
                    oldJsonArray.put(data);
                }
            }

            // Equal lengths mean nothing matched. This is only logged in debug builds, and the
            // file is still rewritten unchanged below.
            if (KernelLog.isDebug()) {
                if (oldJsonArray.length() == jsonArray.length()) {
                    KernelLog.w(TAG, "cache: 删除失败，未找到要删除的项." + filePath);
                }
            }

            // 过滤后无缓存，且该“缓存文件”非当前写缓存文件，直接删除该“缓存文件”，不再向其写入
            if (oldJsonArray.length() == 0
                    && (currentCacheFile == null || !filePath.equals(currentCacheFile.getName()))) {
                // 删除该“缓存文件”
                if (cacheFile != null && cacheFile.delete()) {
                    // 删除成功，不再向其写入
                    KernelLog.v(TAG,
                            "cache: all cache has deleted , cache file delete " +
                                    "success.");
                    // The current file is kept even when emptied, since write still appends to it;
                    // any other emptied file is deleted, and the method returns early.
                    return;
                }
            }

            // 过滤后还有缓存，或删除不成功，写入该“缓存文件”，覆盖写
            writeCacheFile(cacheFile, oldJsonArray.length() == 0 ? "" : oldJsonArray.join(","),
                    false, false);

            // The rewrite above runs when items remain, when the file is the current one, or when
            // deletion failed. With append off it truncates the file, then writes the remaining
            // entries comma-joined with no leading comma, or nothing when none remain.
            KernelLog
                    .v(TAG,
                            "cache: delete cache from file finish by rewrite. >> " + filePath);

        } catch (Exception ignore) {
            KernelLog.e(TAG, "cache: delete from resend cache error .");
        }
    }

    // 加密
    private String encode(String data) {
        if (data == null) {
            return null;
        }
        // Encrypts with Rc4Decryptor, then Base64-encodes; deleteFromCache matches stored items
        // against this encoded form.
        return Base64Util.encode(Rc4Decryptor.encrypt(data.getBytes()));
    }

    // 解密
    private String decode(String data) {
        if (data == null) {
            return null;
        }
        // Reverses encode: Base64-decodes, runs Rc4Decryptor.decrypt, then builds a String with
        // the default charset.
        return new String(Rc4Decryptor.decrypt(Base64Util.decode(data)));
    }

    // 关闭流
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Close failures are logged, not thrown, so cleanup in finally blocks does not hide
            // the outcome of the work before it.
            closeable.close();
        } catch (Exception exception) {
            KernelLog.e(TAG, closeable + " close fail ! ");
        }
    }

}
