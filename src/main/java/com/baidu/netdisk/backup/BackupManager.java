/*
 * Holds the process-wide result codes of one-tap backup and passes video-compression progress on
 * to registered listeners. One lazily created instance keeps a combined last code plus separate
 * primary and secondary codes. setErrorCode writes the combined code on every call and the typed
 * code only when the type matches, and the three failure checks compare those stored codes against
 * SchedulerCompleteCode values. Compression progress goes from setVideoCompressPercent through
 * notifyCompressPercent to each ICompressListener. The listener list is guarded by the instance's
 * own monitor.
 */
package com.baidu.netdisk.backup;

import com.baidu.netdisk.backup.scheduler.SchedulerCompleteCode;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.log.Logger2;

import java.util.ArrayList;

/**
 * 一键备份错误码管理
 */
public class BackupManager {

    private volatile static BackupManager instance;

    /**
     * All three codes start at -1, which matches no value any check tests. So isError,
     * isPrimaryFailed and isSecondaryFailed all return false until setErrorCode has run.
     */
    private int primaryErrorCode = -1;
    private int secondaryErrorCode = -1;
    private int errorCode = -1;

    /**
     * Read and changed only inside synchronized(this). addCompressListener keeps nulls and
     * duplicates out.
     */
    private ArrayList<ICompressListener> compressListeners = new ArrayList<>();
    /**
     * DEFAULT is a code value tested by the primary and secondary checks. TYPE_PRIMARY and
     * TYPE_SECONDARY choose which typed code setErrorCode also updates.
     */
    public static final int DEFAULT = 0;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    private BackupManager() {
    }

    /**
     * Creates the single instance on first use with double-checked locking. The outer null test
     * skips the lock once the volatile field is set, and the inner test keeps two racing callers
     * from both constructing one.
     */
    public static BackupManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new BackupManager();
                }
            }
        }
        return instance;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getPrimaryErrorCode() {
        return primaryErrorCode;
    }

    public int getSecondaryErrorCode() {
        return secondaryErrorCode;
    }

    /**
     * Any other type, such as DEFAULT, updates only the combined code. For example,
     * setErrorCode(NO_NETWORK, TYPE_SECONDARY) sets the secondary and combined codes to 5 and
     * leaves the primary code unchanged.
     */
    public void setErrorCode(int errorCode, int type) {
        if(type==TYPE_PRIMARY){
            this.primaryErrorCode = errorCode;
        }else if(type==TYPE_SECONDARY){
            this.secondaryErrorCode = errorCode;
        }
        this.errorCode = errorCode;
        Logger2.d("BackUploadHelper", "mErrorCode : ......." + errorCode);
    }

    /**
     * Reads only the combined code, that is, the result of the latest setErrorCode call of any
     * type. Codes not listed here, including SESSION_EXPIRED and PAUSED, return false.
     */
    public boolean isError() {
        return errorCode == SchedulerCompleteCode.TIMEOUT ||
                errorCode == SchedulerCompleteCode.QUOTA_EXCEEDED ||
                errorCode == SchedulerCompleteCode.NO_SDCARD ||
                errorCode == SchedulerCompleteCode.ERROR ||
                errorCode == SchedulerCompleteCode.CANCELLED ||
                errorCode == SchedulerCompleteCode.NO_NETWORK ||
                errorCode == SchedulerCompleteCode.SERVER_BUSY ||
                errorCode == SchedulerCompleteCode.UPLOAD_LIMITED;
    }

    /**
     * Unlike isError, this also counts SESSION_EXPIRED and DEFAULT, and it looks only at the code
     * last set with TYPE_PRIMARY.
     */
    public boolean isPrimaryFailed() {
        return primaryErrorCode == SchedulerCompleteCode.TIMEOUT ||
                primaryErrorCode == SchedulerCompleteCode.QUOTA_EXCEEDED ||
                primaryErrorCode == SchedulerCompleteCode.NO_SDCARD ||
                primaryErrorCode == SchedulerCompleteCode.ERROR ||
                primaryErrorCode == SchedulerCompleteCode.CANCELLED ||
                primaryErrorCode == SchedulerCompleteCode.NO_NETWORK ||
                primaryErrorCode == SchedulerCompleteCode.SERVER_BUSY ||
                primaryErrorCode == SchedulerCompleteCode.UPLOAD_LIMITED ||
                primaryErrorCode == SchedulerCompleteCode.SESSION_EXPIRED ||
                primaryErrorCode == DEFAULT;
    }

    /**
     * Tests the same set of codes as isPrimaryFailed, against the code last set with
     * TYPE_SECONDARY.
     */
    public boolean isSecondaryFailed() {
        return secondaryErrorCode == SchedulerCompleteCode.TIMEOUT ||
                secondaryErrorCode == SchedulerCompleteCode.QUOTA_EXCEEDED ||
                secondaryErrorCode == SchedulerCompleteCode.NO_SDCARD ||
                secondaryErrorCode == SchedulerCompleteCode.ERROR ||
                secondaryErrorCode == SchedulerCompleteCode.CANCELLED ||
                secondaryErrorCode == SchedulerCompleteCode.NO_NETWORK ||
                secondaryErrorCode == SchedulerCompleteCode.SERVER_BUSY ||
                secondaryErrorCode == SchedulerCompleteCode.UPLOAD_LIMITED ||
                secondaryErrorCode == SchedulerCompleteCode.SESSION_EXPIRED ||
                secondaryErrorCode == DEFAULT;
    }

    //设置视频压缩进度
    public void setVideoCompressPercent(final int progress) {
        Logger2.d("BackUploadHelper", "BackUploadHelper setVideoCompressPercent : " + progress);
        notifyCompressPercent(progress);
    }

    /**
     * Ignores null and any listener already present by equals, so registering twice does not
     * produce double callbacks.
     */
    public void addCompressListener(ICompressListener listener) {
        synchronized (this) {
            if (listener != null && !compressListeners.contains(listener)) {
                compressListeners.add(listener);
            }
        }
    }

    public void removeCompressListener(ICompressListener listener) {
        synchronized (this) {
            if (listener != null) {
                compressListeners.remove(listener);
            }
        }
    }

    /**
     * Calls every listener on the caller's thread while holding the lock, so a slow listener
     * delays add and remove calls from other threads.
     */
    public void notifyCompressPercent(final int percent) {
        synchronized (this) {
            int size = compressListeners.size();
            for (int i = 0; i < size; i++) {
                ICompressListener iCompressListener = compressListeners.get(i);
                if (iCompressListener != null) {
                    iCompressListener.onCompressPercentChanged(percent);
                }
            }
        }
    }
}
