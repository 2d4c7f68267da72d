/*
 * Builds one UploadSourceInfo for each accepted Uri, pointing each local file at remoteDir plus
 * its file name, with one conflict policy shared by all entries. When a filter is given, it
 * decides per Uri which files are kept. After the loop it receives the whole Uri list through
 * prepareUpload and is then closed with onFilterDone. Every skip or abort is written both to
 * Logger and to UploadTransferLog. The result is null, not a list, when input is missing or any
 * remote path cannot be built.
 */
package com.baidu.netdisk.transfer.base;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadInfoGenerator implements IUploadInfoGenerator {

    private final List<Uri> uris;
    private final IUploadFilterable uploadFilter;
    private final String remoteDir;
    private final int mConflictStrategy;
    private final boolean forceUpload;

    /**
     * Same as the five-argument form, with forceUpload set to false.
     */
    public UploadInfoGenerator(List<Uri> uris, IUploadFilterable uploadFilter, String remoteDir, int conflictPolicy) {
        this.uris = uris;
        this.uploadFilter = uploadFilter;
        this.remoteDir = remoteDir;
        this.mConflictStrategy = conflictPolicy;
        forceUpload = false;
    }

    /**
     * @param uris           文件uri路径列表
     * @param uploadFilter   IUploadFilterable接口对象
     * @param remoteDir      网盘远程路径
     * @param conflictPolicy 冲突策略
     * @param forceUpload    是否强制上传
     */
    public UploadInfoGenerator(List<Uri> uris, IUploadFilterable uploadFilter, String remoteDir, int conflictPolicy,
                               boolean forceUpload) {
        this.uris = uris;
        this.uploadFilter = uploadFilter;
        this.remoteDir = remoteDir;
        this.mConflictStrategy = conflictPolicy;
        this.forceUpload = forceUpload;
    }

    @Override
    public List<UploadSourceInfo> generateUploadInfos() {
        // A null or empty list yields null rather than an empty list, and the filter is never
        // called.
        if (uris == null || uris.isEmpty()) {
            Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mUris == null " + (uris == null));
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate mUris == null " + (uris == null));
            return null;
        }
        List<UploadSourceInfo> upInfos = new ArrayList<>();
        String remoteUrl;
        for (Uri uri : uris) {

            // The filter is consulted before the null check, so it also receives null entries. A
            // rejected Uri is only skipped, and the loop goes on.
            if (uploadFilter != null) {
                if (!uploadFilter.filter(uri)) {
                    Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate !mFilter.filter(uri)");
                    UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate !mFilter.filter(uri)");
                    continue;
                }
            }

            if (uri == null) {
                Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate uri == null");
                UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate uri == null");
                continue;
            }
            String path = uri.getPath();
            remoteUrl = buildRemotePath(remoteDir, path);
            // An empty remote path ends the whole call with null. This discards entries already
            // built and skips prepareUpload and onFilterDone. It happens when remoteDir is empty,
            // when the Uri has no path, or when PathUtils yields an empty path.
            if (TextUtils.isEmpty(remoteUrl)) {
                Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate remoteUrl isEmpty");
                UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate remoteUrl isEmpty");
                return null;
            }

            UploadSourceInfo info;
            // Files that FileType.isImage accepts get quality 100, and every other file gets 0.
            if (FileType.isImage(path)) {
                info = new UploadSourceInfo(uri.getPath(), remoteUrl, 100, mConflictStrategy);
            } else {
                info = new UploadSourceInfo(uri.getPath(), remoteUrl, 0, mConflictStrategy);
            }

            upInfos.add(info);
        }

        // prepareUpload gets the original uris, including ones the filter rejected or that were
        // null, rather than the built entries. forceUpload is passed as its isSyncUpload flag.
        if (uploadFilter != null) {
            uploadFilter.prepareUpload(uris, remoteDir, mConflictStrategy, forceUpload);
            Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mFilter != null");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate mFilter != null");
            uploadFilter.onFilterDone();
        } else {
            Logger.e("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator generate mFilter == null");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator generate mFilter == null");
        }
        return upInfos;
    }

    /**
     * 生成服务器路径。
     *
     * @param localPath 本地路径
     * @return 服务器路径
     */
    private String buildRemotePath(String remoteDir, String localPath) {
        if (TextUtils.isEmpty(remoteDir) || TextUtils.isEmpty(localPath)) {
            return null;
        }
        String serverName = PathUtils.getFileName(localPath);
        return PathUtils.getFilePath(remoteDir, serverName);
    }
}
