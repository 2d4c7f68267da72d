/*
 * Caches the column positions of a video file cursor so rows can be read by index instead of by a
 * name lookup each time. Each index starts at -1 and stays -1 when the cursor has no column of
 * that name, which is how readers tell that a column is absent. The constructor resolves the fixed
 * names, and fromCursor adds the duration column afterwards through its setter, so only instances
 * built through fromCursor carry a duration index.
 */
package com.baidu.netdisk.ui.preview.video.cursor;

import android.database.Cursor;

public class VideoColumnIndexes {

    // 文件名
    private int serverFilenameIndex = -1;

    // 是否为目录
    private int isDirIndex = -1;

    // 路径
    private int pathIndex = -1;

    // 文件大小
    private int sizeIndex = -1;

    // 文件的fsid
    private int fsidIndex = -1;

    // 文件类型
    private int categoryIndex = -1;

    // 文件MD5
    private int md5Index = -1;

    // 服务器创建时间
    private int serverCTimeIndex = -1;

    // 服务器修改时间
    private int serverMTimeIndex = -1;

    // 本地创建时间
    private int localCTimeIndex = -1;

    // 本地修改时间
    private int localMTimeIndex = -1;

    // 视频时长
    private int durationIndex = -1;

    // 视频另一个id
    private int altFsidIndex = -1;

    // 标记文件的状态
    private int fileStatusIndex = -1;

    // 缩略图url
    private int thumbnailUrlIndex = -1;

    /**
     * Built this way, the duration index remains -1 until setDurationIndex is called.
     */
    public VideoColumnIndexes(Cursor cursor) {
        initIndexes(cursor);
    }

    /**
     * Names must match the cursor's projection exactly, because getColumnIndex returns -1 for any
     * name it doesn't find; for example, a cursor projecting only path and size leaves every other
     * index at -1.
     */
    private void initIndexes(Cursor c) {
        serverFilenameIndex = c.getColumnIndex("server_filename");
        isDirIndex = c.getColumnIndex("is_dir");
        pathIndex = c.getColumnIndex("path");
        sizeIndex = c.getColumnIndex("size");
        fsidIndex = c.getColumnIndex("fsid");
        categoryIndex = c.getColumnIndex("category");
        md5Index = c.getColumnIndex("md5");
        serverCTimeIndex = c.getColumnIndex("server_ctime");
        serverMTimeIndex = c.getColumnIndex("server_mtime");
        localCTimeIndex = c.getColumnIndex("local_ctime");
        localMTimeIndex = c.getColumnIndex("local_mtime");
        fileStatusIndex = c.getColumnIndex("file_status");
        thumbnailUrlIndex = c.getColumnIndex("thumbnail_url");
    }

    public void setDurationIndex(int durationIndex) {
        this.durationIndex = durationIndex;
    }

    public int getServerFilenameIndex() {
        return serverFilenameIndex;
    }

    public int getIsDirIndex() {
        return isDirIndex;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public int getSizeIndex() {
        return sizeIndex;
    }

    public int getFsidIndex() {
        return fsidIndex;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public int getMd5Index() {
        return md5Index;
    }

    public int getServerCTimeIndex() {
        return serverCTimeIndex;
    }

    public int getServerMTimeIndex() {
        return serverMTimeIndex;
    }

    public int getLocalCTimeIndex() {
        return localCTimeIndex;
    }

    public int getLocalMTimeIndex() {
        return localMTimeIndex;
    }

    public int getDurationIndex() {
        return durationIndex;
    }

    public int getAltFsidIndex() {
        return altFsidIndex;
    }

    public int getFileStatusIndex() {
        return fileStatusIndex;
    }

    public int getThumbnailUrlIndex() {
        return thumbnailUrlIndex;
    }

    /**
     * Resolves the shared names in the constructor, then duration. The indexes describe this
     * cursor's column layout and must not be reused on a cursor with a different projection.
     */
    public static VideoColumnIndexes fromCursor(Cursor cursor) {
        VideoColumnIndexes indexes = new VideoColumnIndexes(cursor);
        indexes.setDurationIndex(cursor.getColumnIndex("duration"));
        return indexes;
    }
}
