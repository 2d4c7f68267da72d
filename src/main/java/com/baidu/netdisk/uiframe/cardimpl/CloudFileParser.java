/*
 * Builds CloudFile objects from the current row of a cursor, using the column positions held by a
 * CloudFileCursorUtil. getCloudFile creates an empty file and delegates to fillFromCursor.
 * fillFromCursor copies each present column into the matching field and skips columns whose index
 * is negative. The id and owner fall back to other sources when their main column is missing. The
 * cursor must already be on a row, because the parser never moves it.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.uiframe.UiFrameConstants;

/**
 *
 * 文件解析类
 */

public class CloudFileParser implements IFileParser {
    /**
     * Column positions resolved once and reused for every row read through this parser.
     */
    private CloudFileCursorUtil columns;

    public CloudFileParser(CloudFileCursorUtil columns) {
        this.columns = columns;
    }

    @Override
    public CloudFile getCloudFile(Cursor cursor) {
        CloudFile cloudFile = new CloudFile();
        fillFromCursor(cursor, cloudFile);
        return cloudFile;
    }

    @Override
    public void fillFromCursor(Cursor cursor, CloudFile cloudFile) {
        // Each read is guarded by index >= 0, so an absent column leaves the field as it was. When
        // fillFromCursor is called on a reused object, earlier values in those fields survive.
        if (columns.getFileNameIndex() >= 0) {
            cloudFile.filename = cursor.getString(columns.getFileNameIndex());
        }
        if (columns.getIsDirIndex() >= 0) {
            cloudFile.isDir = cursor.getInt(columns.getIsDirIndex());
        }
        if (columns.getServerPathIndex() >= 0) {
            cloudFile.path = cursor.getString(columns.getServerPathIndex());
        }
        if (columns.getParentPathIndex() >= 0) {
            // The parent is a new CloudFile built from the parent path string alone.
            cloudFile.setParent(new CloudFile(cursor.getString(columns.getParentPathIndex())));
        }

        if (columns.getFileSizeIndex() >= 0) {
            cloudFile.size = cursor.getLong(columns.getFileSizeIndex());
        }
        // The id comes from fid if that column exists, otherwise from fs_id. If fid exists but is
        // empty, fs_id is not tried. For fid 12345 the id becomes 12345. For abc, parseLong
        // throws, the error is logged, id keeps its prior value, and the remaining fields still
        // load.
        try {
            // 没有fid列时改用fs_id列作为id
            if (columns.getFidIndex() >= 0) {
                String fid = cursor.getString(columns.getFidIndex());
                if (!TextUtils.isEmpty(fid)) {
                    cloudFile.id = Long.parseLong(fid);
                }
            } else if (columns.getFsIdIndex() >= 0) {
                String fid = cursor.getString(columns.getFsIdIndex());
                if (!TextUtils.isEmpty(fid)) {
                    cloudFile.id = Long.parseLong(fid);
                }
            }
        } catch (NumberFormatException e) {
            Logger2.d(UiFrameConstants.TAG,"CloudFileParserHelper 解析id时转化数字错误");
        }

        if (columns.getFileCategoryIndex() >= 0) {
            cloudFile.category = cursor.getInt(columns.getFileCategoryIndex());
        }
        if (columns.getFilePropertyIndex() >= 0) {
            cloudFile.property = cursor.getInt(columns.getFilePropertyIndex());
        }
        if (columns.getFileMd5Index() >= 0) {
            cloudFile.md5 = cursor.getString(columns.getFileMd5Index());
        }
        if (columns.getServerCtimeIndex() >= 0) {
            cloudFile.serverCTime = cursor.getLong(columns.getServerCtimeIndex());
        }
        if (columns.getServerMtimeIndex() >= 0) {
            cloudFile.serverMTime = cursor.getLong(columns.getServerMtimeIndex());
        }
        if (columns.getClientCtimeIndex() >= 0) {
            cloudFile.localCTime = cursor.getLong(columns.getClientCtimeIndex());
        }
        if (columns.getClientMtimeIndex() >= 0) {
            cloudFile.localMTime = cursor.getLong(columns.getClientMtimeIndex());
        }
        //mFileStatus对应cursor中的state字段
        if (columns.getStateIndex() >= 0) {
            cloudFile.mFileStatus = cursor.getInt(columns.getStateIndex());
        }
        int isMySharedIndex = columns.getMySharedRootDirectoryIndex();
        int isCollectIndex = columns.getFileIsCollectionIndex();
        // Both flags are true only for a stored 1. A missing column or any other value gives
        // false, and both are written on every call.
        cloudFile.setMySharedRootDirectory(isMySharedIndex >= 0 && cursor.getInt(isMySharedIndex) == 1);
        cloudFile.setIsCollectionFile(isCollectIndex >= 0 && cursor.getInt(isCollectIndex) == 1);
        int ownerUkIndex = columns.getOwnerUkIndex();
        // The owner is taken from the owner_uk column first. Without that column, it is the
        // current account's uk when isMySharedDirectory is true, or the first value parsed from
        // the path when isSharedToMeDirectory is true. Otherwise the owner is left unchanged.
        if (ownerUkIndex >= 0) {
            cloudFile.setOwnerUK(cursor.getLong(ownerUkIndex));
        } else if (cloudFile.isMySharedDirectory()) {
            cloudFile.setOwnerUK(AccountUtils.getInstance().getUk());
        } else if (cloudFile.isSharedToMeDirectory()) {
            cloudFile.setOwnerUK(ShareDirectoryContract.Directories.parseShareIds(cloudFile.path).first);
        }
        int groupIdIndex = columns.getGroupIdIndex();
        if (groupIdIndex >= 0) {
            cloudFile.mGid = cursor.getLong(groupIdIndex);
        }
        int imageStatusIndex = columns.getImageStatusIndex();
        if (imageStatusIndex >= 0) {
            // The image is marked ready only when the status equals 1. An absent column leaves the
            // flag unchanged.
            cloudFile.setImageReady(cursor.getInt(imageStatusIndex) == 1);
        }
    }
}
