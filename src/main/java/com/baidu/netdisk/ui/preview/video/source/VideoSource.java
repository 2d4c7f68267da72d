package com.baidu.netdisk.ui.preview.video.source;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Video source model.<br>
 */
public class VideoSource {

    /**
     * Media type values 0 and 1 overlap numerically with the SOURCE_ codes below, so the two sets
     * must not be mixed.
     */
    public static final int MEDIA_TYPE_VIDEO = 0;

    public static final int MEDIA_TYPE_AUDIO = 1;

    /**
     * Source category codes run from 0 through 18 with no gaps or repeats.
     */
    public static final int SOURCE_ALL = 0;

    public static final int SOURCE_IMAGE = 1;

    public static final int SOURCE_DOC = 2;

    public static final int SOURCE_VIDEO = 3;

    public static final int SOURCE_MUSIC = 4;

    public static final int SOURCE_APK = 5;

    public static final int SOURCE_ZIP = 6;

    public static final int SOURCE_TORRENT = 7;

    public static final int SOURCE_OTHER = 8;

    public static final int SOURCE_RECYCLE = 9;

    public static final int SOURCE_SHARE = 10;

    public static final int SOURCE_ALBUM = 11;

    public static final int SOURCE_BT = 12;

    public static final int SOURCE_PHOTO = 13;

    public static final int SOURCE_OFFLINE = 14;

    public static final int SOURCE_DATE = 15;

    public static final int SOURCE_NEXT = 16;

    public static final int SOURCE_BACKUP = 17;

    public static final int SOURCE_SEARCH = 18;

    /**
     * Sort-order values for sortOrder. They match the mapping in that field's comment: 0 name, 1
     * time, 2 size.
     */
    public static final int ORDER_NAME = 0;

    public static final int ORDER_TIME = 1;

    public static final int ORDER_SIZE = 2;

    /**
     * 视频资源的类型
     */
    public int type = 0;

    public boolean needRefresh = false;

    /**
     * 数据开始偏移量
     */
    public int startOffset = 0;

    public boolean hasMore;

    /**
     * 排序方式，0：文件名，1：时间，2：大小
     */
    public int sortOrder = 0;

    /**
     * 分享视频对应数据
     */
    public String uk;

    public String fsid;

    public String shareId;

    public String seKey;

    /** Whether a shared link's video is opened (its owner's share) rather than a saved copy. */
    public boolean shareVideo;

    public List<CloudFile> cloudFiles;

    public String localUrl;

    public Cursor mCursor;

    public long fromUk = 0;

    public long toUkOrGid = 0;

    public long msgId = 0;

    public String resolution;

    public String categoryName;

    public Long categoryId;

    public int categoryType;

    public ArrayList<Integer> selectedIndexes;

    /**
     * 转存来源
     */
    public int mTransferSourceType = 1;

    /** Whether the playlist is the list of files given (cloudFiles) rather than a cursor's rows. */
    public boolean isMultiSource;

    /** Where the video was opened from ("3": a list whose rows hold no path). */
    public String fromType;

    /** The position (seconds) the player starts at, as the opener was asked. */
    public int progressInitialized;

}
