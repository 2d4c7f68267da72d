/*
 * String constants naming the keys under which download progress is recorded (block, file, piece
 * and offset points, downloaded size, md5), along with smooth-play details such as play path,
 * duration, old file name and whether the SDK downloads. The constant's value is the stored key
 * text, so changing a value makes lookups miss entries written under the old text.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8config;

/**
 * m3u8相关key
 */
public class M3u8ConfigKey {

    private static final String TAG = "M3u8ConfigKey";

    /**
     * md5
     */
    public static final String m3u8Md5Key = "m3u8file_md5";

    /**
     * 记录整个过程块写入point
     */
    public static final String m3u8BlockPointKey = "m3u8file_block_point";

    /**
     * 记录过程中文件写入point
     */
    public static final String m3u8FilePointKey = "m3u8file_file_point";

    /**
     * 记录过程中片写入point
     */
    public static final String m3u8PiecePointKey = "m3u8file_piece_point";
    /**
     * 记录过程中偏移写入point
     */
    public static final String m3u8OffsetPointKey = "m3u8file_offset_point";

    /**
     * 已下载的文件大小
     */
    public static final String m3u8DownloadFileSizeKey = "m3u8file_download_file_size";

    /**
     * 播放路径
     */
    public static final String smoothVideoPlayPathKey = "smooth_video_playpath";

    /**
     * 视频时长
     */
    public static final String smoothVideoDurationKey = "smooth_video_duration";

    /**
     * 智能播放原文件名
     */
    public static final String smoothVideoOldFileNameKey = "smooth_video_oldfilename";

    /**
     * 智能播放是否走SDK下载
     */
    public static final String isSmoothVideoDownloadBySdkKey = "is_smooth_video_download_by_sdk";


}
