/*
 * Caches the column positions of a file cursor so rows can be read by index instead of looking up
 * column names per row. The constructor resolves each column name once. A column the cursor lacks
 * yields -1, the value every field starts with, and CloudFileParser reads a field only when its
 * index is 0 or more. Setters override single positions, and fromCursor also resolves the duration
 * column, which the constructor leaves at -1. Positions are valid only for cursors with the same
 * projection as the one they came from.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;

/**
 * 云文件游标列索引工具
 */
public class CloudFileCursorUtil {
    /**
     * -1 marks a missing column. Keep it as the absent value, because readers test for >= 0.
     */
    private int fileNameIndex = -1;
    private int isDirIndex = -1;
    private int serverPathIndex = -1;
    private int parentPathIndex = -1;
    private int fileSizeIndex = -1;
    private int fidIndex = -1;
    private int fileCategoryIndex = -1;
    private int filePropertyIndex = -1;
    private int fileMd5Index = -1;
    private int serverCtimeIndex = -1;
    private int serverMtimeIndex = -1;
    private int clientCtimeIndex = -1;
    private int clientMtimeIndex = -1;
    private int mySharedRootDirectoryIndex = -1;
    private int fileIsCollectionIndex = -1;
    private int ownerUkIndex = -1;
    private int groupIdIndex = -1;
    private int imageStatusIndex = -1;
    private int durationIndex = -1;
    private int fsIdIndex = -1;
    /**
     * Bound by bindColumns like the other fields, but it has no setter, so only the cursor sets
     * it.
     */
    private int stateIndex = -1;

    public CloudFileCursorUtil(Cursor cursor) {
        bindColumns(cursor);
    }


    /**
     * getColumnIndex returns -1 for an absent name, so a narrow projection leaves those fields at
     * -1. For example, a projection of file_name then fs_id gives those two fields 0 and 1, and
     * every other field bound here stays at -1.
     */
    private void bindColumns(Cursor cursor) {
        // Names must match the cursor's column names exactly. A mismatch is not reported and
        // simply reads as a missing column.
        fileNameIndex = cursor.getColumnIndex("file_name");
        isDirIndex = cursor.getColumnIndex("isdir");
        serverPathIndex = cursor.getColumnIndex("server_path");
        parentPathIndex = cursor.getColumnIndex("parent_path");
        fileSizeIndex = cursor.getColumnIndex("file_size");
        fidIndex = cursor.getColumnIndex("fid");
        fileCategoryIndex = cursor.getColumnIndex("file_category");
        filePropertyIndex = cursor.getColumnIndex("file_property");
        fileMd5Index = cursor.getColumnIndex("file_md5");
        serverCtimeIndex = cursor.getColumnIndex("server_ctime");
        serverMtimeIndex = cursor.getColumnIndex("server_mtime");
        clientCtimeIndex = cursor.getColumnIndex("client_ctime");
        clientMtimeIndex = cursor.getColumnIndex("client_mtime");
        stateIndex = cursor.getColumnIndex("state");
        mySharedRootDirectoryIndex = cursor.getColumnIndex("is_my_shared_root_directory");
        fileIsCollectionIndex = cursor.getColumnIndex("file_is_collection");
        ownerUkIndex = cursor.getColumnIndex("owner_uk");
        groupIdIndex = cursor.getColumnIndex("group_id");
        imageStatusIndex = cursor.getColumnIndex("image_status");
        fsIdIndex = cursor.getColumnIndex("fs_id");
    }


    /**
     * Each setter changes one position only. Passing -1 makes the parser skip that field.
     */
    public void setFileNameIndex(int fileNameIndex) {
        this.fileNameIndex = fileNameIndex;
    }

    public void setIsDirIndex(int isDirIndex) {
        this.isDirIndex = isDirIndex;
    }

    public void setServerPathIndex(int serverPathIndex) {
        this.serverPathIndex = serverPathIndex;
    }

    public void setParentPathIndex(int parentPathIndex) {
        this.parentPathIndex = parentPathIndex;
    }

    public void setFileSizeIndex(int fileSizeIndex) {
        this.fileSizeIndex = fileSizeIndex;
    }

    public void setFidIndex(int fidIndex) {
        this.fidIndex = fidIndex;
    }

    public void setFileCategoryIndex(int fileCategoryIndex) {
        this.fileCategoryIndex = fileCategoryIndex;
    }

    public void setFilePropertyIndex(int filePropertyIndex) {
        this.filePropertyIndex = filePropertyIndex;
    }

    public void setFileMd5Index(int fileMd5Index) {
        this.fileMd5Index = fileMd5Index;
    }

    public void setServerCtimeIndex(int serverCtimeIndex) {
        this.serverCtimeIndex = serverCtimeIndex;
    }

    public void setServerMtimeIndex(int serverMtimeIndex) {
        this.serverMtimeIndex = serverMtimeIndex;
    }

    public void setClientCtimeIndex(int clientCtimeIndex) {
        this.clientCtimeIndex = clientCtimeIndex;
    }

    public void setClientMtimeIndex(int clientMtimeIndex) {
        this.clientMtimeIndex = clientMtimeIndex;
    }

    public void setMySharedRootDirectoryIndex(int mySharedRootDirectoryIndex) {
        this.mySharedRootDirectoryIndex = mySharedRootDirectoryIndex;
    }

    public void setFileIsCollectionIndex(int fileIsCollectionIndex) {
        this.fileIsCollectionIndex = fileIsCollectionIndex;
    }

    public void setOwnerUkIndex(int ownerUkIndex) {
        this.ownerUkIndex = ownerUkIndex;
    }

    public void setGroupIdIndex(int groupIdIndex) {
        this.groupIdIndex = groupIdIndex;
    }

    public void setImageStatusIndex(int imageStatusIndex) {
        this.imageStatusIndex = imageStatusIndex;
    }

    /**
     * This setter is the only way durationIndex gets a value; fromCursor uses it.
     */
    public void setDurationIndex(int durationIndex) {
        this.durationIndex = durationIndex;
    }

    public void setFsIdIndex(int fsIdIndex) {
        this.fsIdIndex = fsIdIndex;
    }

    public int getFileNameIndex() {
        return fileNameIndex;
    }

    public int getIsDirIndex() {
        return isDirIndex;
    }

    public int getServerPathIndex() {
        return serverPathIndex;
    }

    public int getParentPathIndex() {
        return parentPathIndex;
    }

    public int getFileSizeIndex() {
        return fileSizeIndex;
    }

    public int getFidIndex() {
        return fidIndex;
    }

    public int getFileCategoryIndex() {
        return fileCategoryIndex;
    }

    public int getFilePropertyIndex() {
        return filePropertyIndex;
    }

    public int getFileMd5Index() {
        return fileMd5Index;
    }

    public int getServerCtimeIndex() {
        return serverCtimeIndex;
    }

    public int getServerMtimeIndex() {
        return serverMtimeIndex;
    }

    public int getClientCtimeIndex() {
        return clientCtimeIndex;
    }

    public int getClientMtimeIndex() {
        return clientMtimeIndex;
    }

    public int getMySharedRootDirectoryIndex() {
        return mySharedRootDirectoryIndex;
    }

    public int getFileIsCollectionIndex() {
        return fileIsCollectionIndex;
    }

    public int getOwnerUkIndex() {
        return ownerUkIndex;
    }

    public int getGroupIdIndex() {
        return groupIdIndex;
    }

    public int getImageStatusIndex() {
        return imageStatusIndex;
    }

    public int getDurationIndex() {
        return durationIndex;
    }

    public int getFsIdIndex() {
        return fsIdIndex;
    }

    public int getStateIndex() {
        return stateIndex;
    }

    /**
     * Use this instead of the constructor when the duration position is also wanted.
     */
    public static CloudFileCursorUtil fromCursor(Cursor cursor) {
        CloudFileCursorUtil cursorUtil = new CloudFileCursorUtil(cursor);
        // Looked up after bindColumns. On a cursor without a duration column it stays -1.
        cursorUtil.setDurationIndex(cursor.getColumnIndex("duration"));
        return cursorUtil;
    }

}
