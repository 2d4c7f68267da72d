/*
 * Works out where compressed copies of files are written, and checks whether the volume holding a
 * source file has enough free room. Output goes under a compress/ folder on the secondary storage
 * if the input lives there, otherwise on the default storage. A subfolder named by md5Hex of the
 * input's parent path keeps same-named files from different folders apart. The folder is created
 * on demand, and null is returned if that fails.
 */
package com.baidu.netdisk.compress;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.crypto.FileNameUtils;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.utils.FileSpaceUtils.StorageUtils;
import com.baidu.netdisk.utils.FileUtils2;

import java.io.File;

/**
 * 提供服务，生产压缩后的输出文件
 */
public class CompressHelper {
    private static final String TAG = "CompressHelper";

    /**
     * Only used to get the DeviceStorageManager instance in each method.
     */
    private final Context mContext;
    public CompressHelper(final Context context) {
        mContext = context;
    }

    /**
     * 为任务创建需要存成的文件
     *
     * @param inputFile
     *            需要进行压缩的文件,要进行一些类型的分析
     */
    public File getCompressFile(final File inputFile) {
        final File destParent;
        String outputDir;
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(mContext);
        // The root is picked from the input's own location, so the copy is written to the same
        // volume as its source.
        if (deviceStorageManager.isSecondaryStoragePath(inputFile.getAbsolutePath())) {
            outputDir = StorageUtils.getDirPath(deviceStorageManager.getSecondaryStoragePath()) + "compress/";
        } else {
            outputDir = StorageUtils.getDirPath(deviceStorageManager.getDefaultStoragePath()) + "compress/";
        }
        String parent = inputFile.getParent();
        // A bare file name with no parent skips the hash folder and lands directly in compress/.
        if (!TextUtils.isEmpty(parent)) {
            outputDir = outputDir + FileNameUtils.md5Hex(parent) + "/";
        }
        destParent = new File(outputDir);

        if (!destParent.exists()) {
            // A failed mkdirs yields null, so callers must check for null before writing to the
            // result.
            if (!destParent.mkdirs()) {
                return null;
            }
        }

        // Keeps the input's file name unchanged. A file already at that path is not checked or
        // removed here.
        return new File(destParent, inputFile.getName());
    }

    /**
     * 为任务创建需要存成的文件
     *
     * @param inputFile
     *            需要进行压缩的文件,要进行一些类型的分析
     */
    public File getCompressMp4File(final File inputFile) {
        final File destParent;
        String outputDir;
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(mContext);
        if (deviceStorageManager.isSecondaryStoragePath(inputFile.getAbsolutePath())) {
            outputDir = StorageUtils.getDirPath(deviceStorageManager.getSecondaryStoragePath()) + "compress/";
        } else {
            outputDir = StorageUtils.getDirPath(deviceStorageManager.getDefaultStoragePath()) + "compress/";
        }
        String parent = inputFile.getParent();
        if (!TextUtils.isEmpty(parent)) {
            outputDir = outputDir + FileNameUtils.md5Hex(parent) + "/";
        }
        destParent = new File(outputDir);

        if (!destParent.exists()) {
            if (!destParent.mkdirs()) {
                return null;
            }
        }
        // Forces an mp4 extension on the output name. For example, clip.mov becomes clip.mp4,
        // while a name already ending in mp4 is kept as it is.
        String tempCompressName = inputFile.getName();
        if(!FileUtils2.getExtensionWithoutDot(tempCompressName).equals("mp4")){
            tempCompressName = FileUtils2.getFileNameWithoutExtension(tempCompressName)+".mp4";
            Logger2.d(TAG, "tempCompressName:" + tempCompressName);
        }
        return new File(destParent, tempCompressName);
    }

    /**
     * Extra bytes the task is expected to need; isSpaceInsufficient adds this to its fixed
     * reserve.
     */
    private long estimateRequiredSpace(final CompressTask task) {
        long totalSpaceNeed = 0;
        return totalSpaceNeed;
    }

    /**
     * 主要占用内部存储的情况比较多,内置存储空间检测
     *
     * @param task
     *            压缩的任务情况
     */
    public boolean isSpaceInsufficient(final CompressTask task) {
        long spaceAvailable;
        DeviceStorageManager deviceStorageManager = DeviceStorageManager.getInstance(mContext);
        // Measures the volume of the task's original path, which is the same volume
        // getCompressFile writes to for that input.
        if (deviceStorageManager.isSecondaryStoragePath(task.getOriginalPath())) {
            spaceAvailable = StorageUtils.getAvailableSpace(deviceStorageManager.getSecondaryStoragePath());
        } else {
            spaceAvailable = StorageUtils.getAvailableSpace(deviceStorageManager.getDefaultStoragePath());
        }
        // Fixed reserve of 4 * 1024 * 1024 = 4,194,304 bytes. For example, with 3,000,000 bytes
        // free the reserve alone exceeds the free space, so true is returned.
        int guardUpSpace = 4 * 1024 * 1024;
        Logger2.d(TAG, "availableSpace:" + spaceAvailable);
        return guardUpSpace + estimateRequiredSpace(task) > spaceAvailable;
    }
}
