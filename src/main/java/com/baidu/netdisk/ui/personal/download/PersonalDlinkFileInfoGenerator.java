/*
 * Turns one downloadable item from a share or album into the DownloadFileInfo that starts its
 * download. The local target is the default download directory joined with the item's file name,
 * and an item whose resolved path would leave that directory is rejected. Videos under download
 * type 2 get a SmoothVideoFileInfo addressed by a smooth path built from uk, share id, smooth key,
 * album id and file id. All other items get a DlinkFileInfo that names the share, or the album
 * when the share id is empty. All context values are fixed at construction, so one generator
 * serves one share or album.
 */
package com.baidu.netdisk.ui.personal.download;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.task.model.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.task.process.download.SmoothVideoFileInfo;

import java.io.File;
import java.io.IOException;

/**
 * get FileInfo
 * Download
 */
public class PersonalDlinkFileInfoGenerator implements IFileInfoGenerator {

    private static final String TAG = "PersonalDlinkFileInfoGenerator";
    private Context mContext;
    private String mUk;
    private String mShareId;
    private String mAlbumId;
    private long mDuration;
    private int mDownloadType;
    /**
     * Set only by the constructor that takes it; otherwise null, and the smooth path then gets an
     * empty key.
     */
    private String mSmoothKey;
    private int mFileCategory;
    private boolean mEnableRange = false;
    public PersonalDlinkFileInfoGenerator(Context context, String uk, String shareId, String albumId,
                                          long duration, int downloadType, int fileCategory,
                                          boolean enableRange) {
        mContext = context;
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        mDuration = duration;
        mDownloadType = downloadType;
        mFileCategory = fileCategory;
        mEnableRange = enableRange;
    }

    public PersonalDlinkFileInfoGenerator(Context context, String uk, String shareId, String albumId,
                                          long duration, int downloadType, int fileCategory,
                                          boolean enableRange, String smoothKey) {
        this(context, uk, shareId, albumId, duration, downloadType, fileCategory, enableRange);
        mSmoothKey = smoothKey;
    }

    public PersonalDlinkFileInfoGenerator(Context context, String uk, String shareId,
                                          String albumId, long duration, int downloadType, int fileCategory) {
        // Range support is off for callers using this shorter constructor.
        this(context, uk, shareId, albumId, duration, downloadType, fileCategory, false);
    }

    @Override
    public DownloadFileInfo createFileInfo(IDownloadable fileWrapper) {
        // Callers must handle a null result, which also comes back for a path outside the save
        // directory or an item without a link.
        if (fileWrapper == null) {
            Logger2.d(TAG, "FileInfo generate fileWrapper = null");
            return null;
        }
        DownloadFileInfo fileInfo = null;

        // 默认保存路径
        String defaultSaveDir = DownloadPathConfig.getDefaultDirectory(mContext);
        Logger2.d(TAG, "addDownloadTask::getDefaultSaveDir = " + fileWrapper.getFileId());
        StringBuilder sbPath = new StringBuilder();
        sbPath.append(defaultSaveDir);
        String fileName = fileWrapper.getFileName();
        // A slash is inserted only when the name lacks one: /sdcard/dl plus a.mp4 gives
        // /sdcard/dl/a.mp4, and /a.mp4 is appended as is. A null name is appended as the text
        // null.
        if (fileName != null && !fileName.startsWith("/")) {
            sbPath.append("/");
        }
        sbPath.append(fileName);

        String localPath = sbPath.toString();
        Logger2.d(TAG, "addDownloadTask::localPath = " + localPath);
        Logger2.d(TAG, "addDownloadTask::changeOldDownloadFileName = " + localPath);
        // Names such as ../x that canonicalize outside the save directory are rejected here,
        // before any file info is built.
        if (!isWithinDir(defaultSaveDir, localPath)) {
            Logger2.d(TAG, "addDownloadTask::localPath outside save dir = " + localPath);
            return null;
        }
        // Without a link the block is skipped and null is returned with no log line.
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(fileWrapper.getFileDlink())) {
            String fileId = null;
            // Ids of zero or below leave fileId null, and both file info types receive that null
            // as is.
            if (fileWrapper.getFileId() > 0) {
                fileId = String.valueOf(fileWrapper.getFileId());
            }
            // The smooth path applies only when the download type is 2 and the name is classed as
            // video; other files of a type-2 download go to the dlink branch.
            if (mDownloadType == 2 && FileType.getType(fileWrapper.getFileName(),
                                    false).equals(FileType.VIDEO)) { // 视频走 smooth 路径
                String suffix = CloudP2PPathUtils.getSmoothType(false);
                String smoothPath = CloudP2PPathUtils.getSmoothPath(
                        fileWrapper.getFilePath(), mUk, mShareId, TextUtils.isEmpty(mSmoothKey) ? "" : mSmoothKey,
                         mAlbumId, fileId, suffix);
                Logger2.d(TAG, "M3u8FileInfo::smoothPath = " + smoothPath);

                fileInfo = new SmoothVideoFileInfo(smoothPath, localPath, 0, fileWrapper.getFileDlink(), mUk,
                        mShareId, fileId, mDuration, mFileCategory,
                        fileWrapper.getSize(), fileWrapper.getFilePath(),
                        fileWrapper.getFilePath());
            } else {
                // Type 1 means sid is the share id, type 2 that sid is the album id; e.g. an empty
                // share id with album id 88 gives sid 88 and type 2.
                int type = 0;
                String sid = mShareId;
                if (TextUtils.isEmpty(mShareId)) {
                    type = 2;
                    sid = mAlbumId;
                } else {
                    type = 1;
                }
                fileInfo = new DlinkFileInfo(fileWrapper.getFileDlink(), localPath, fileWrapper.getSize(),
                        fileWrapper.getFilePath(), mUk, sid, fileId, type);
            }

            // Copied for both kinds of file info.
            fileInfo.tkbindId = fileWrapper.getTkbindId();

        }

        return fileInfo;
    }

    /**
     * Canonical paths resolve . and .. before the prefix test. The added separator stops
     * /data/dl2/x from passing for base /data/dl, and it also rejects the base directory itself.
     * An empty base accepts any path, and a canonicalization failure rejects it.
     */
    private static boolean isWithinDir(String baseDir, String path) {
        if (TextUtils.isEmpty(baseDir)) {
            return true;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            Logger2.w(TAG, "isWithinDir", e);
            return false;
        }
    }
}
