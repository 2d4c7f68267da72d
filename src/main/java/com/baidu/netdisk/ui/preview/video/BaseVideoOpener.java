/*
 * Opens media in a player plugin from several sources: content-provider queries, in-memory file
 * lists, transfer records, share links and message attachments. Each public entry point fills a
 * new VideoSource with a sortOrder code, a cursor or file list and a start offset. It then either
 * runs a background query or hands the source straight to performOpenPlayer. Query results return
 * to the main thread in handleCursor, which picks the start row per sortOrder before going through
 * openMediaBySource and reportAndOpenSource. performOpenPlayer checks the plugin's install status,
 * and only when the plugin is INSTALLED does it call the subclass's doOpenPlayer.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.VideoLog;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.media.video.playerutil.VideoPlayerUtil;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.recent.cursor2.RecentColumnIndexes;
import com.baidu.netdisk.recent.cursor2.RecentParseHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ui.preview.video.cursor.VideoColumnIndexes;
import com.baidu.netdisk.ui.preview.video.cursor.VideoCursorParser;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSourceParams;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileCursorUtil;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileParser;
import com.baidu.netdisk.uiframe.cardimpl.IFileParser;
import com.baidu.netdisk.util.SortUtils;
import com.baidu.netdisk.util.ToastUtils2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频文件打开接口
 */
public abstract class BaseVideoOpener {
    private static final String TAG = "BaseOpenMediaFileHelper";

    /**
     * These values have two roles: TYPE_SHARE is passed as the type argument, while handleCursor
     * matches TYPE_TRANSMIT and TYPE_GROUP_MESSAGE against VideoSource.sortOrder, so sortOrder 2
     * and 5 get those branches.
     */
    public static final int TYPE_FILE_LIST = 1;
    public static final int TYPE_TRANSMIT = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_MESSAGE = 4;
    public static final int TYPE_GROUP_MESSAGE = 5;

    /**
     * Zero is both the default type and the sortOrder set by openMedia, and sortOrder 0 is the
     * only one for which openMediaAsync records the load time.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * Column names for the MatrixCursor playlists built below; getDisplayName looks up
     * FILE_NAME_COLUMN, SERVER_PATH_COLUMN, DLINK_COLUMN and LOCAL_PATH_COLUMN by name, so
     * renaming a value changes which column it finds.
     */
    public static final String ID_COLUMN = "_id";
    public static final String SERVER_PATH_COLUMN = "serverPath";
    public static final String DLINK_COLUMN = "dlink";
    public static final String UK_COLUMN = "uk";
    public static final String SHARE_ID_COLUMN = "shareId";
    public static final String FILE_NAME_COLUMN = "fileName";
    public static final String ALBUM_ID_COLUMN = "albumId";
    public static final String FS_ID_COLUMN = "fsId";
    public static final String SIZE_COLUMN = "size";
    public static final String SE_KEY_COLUMN = "seKey";
    public static final String RESOLUTION_COLUMN = "resolution";
    public static final String FILE_MD5_COLUMN = "file_md5";
    public static final String SERVER_CTIME_COLUMN = "server_ctime";
    public static final String FROM_UK_COLUMN = "fromUk";
    public static final String TO_UK_OR_GID_COLUMN = "toUkOrGid";
    public static final String MSG_ID_COLUMN = "msgId";
    public static final String TYPE_COLUMN = "type";
    public static final String DURATION_COLUMN = "duration";
    public static final String LOCAL_PATH_COLUMN = "localPath";

    //=====================================================================================================
    // 公共接口
    //=====================================================================================================
    /**
     * 根据云盘列表uri来打开视频文件
     *
     * @param uri      数据库cursor的uri
     */
    public void openMediaByUri(final Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                               String path, IVideoPluginInstallCallbacker callbacker) {
        // Uses sortOrder 0 through openMedia, with no refresh and with reporting on; the path also
        // picks type 1 when isSpecialPath accepts it.
        openMedia(context, uri, projection, selection, selectionArgs, sortOrder, path, false, true, callbacker);
    }

    /**
     * 根据已选择的云盘文件，打开视频
     */
    public void openCloudFileMedia(Context context, CloudFile source, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                                   String path, IVideoPluginInstallCallbacker callbacker) {

        // Goes through openCloudMedia, so the source gets sortOrder 13 and the file list is
        // rebuilt from the query result rather than taken from the caller.
        openCloudMedia(context, source, uri, projection, selection, selectionArgs, sortOrder, path, false, true, callbacker);
    }

    public void openMediaWithoutFile(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, String path, IVideoPluginInstallCallbacker callbacker) {
        // Same route as openCloudFileMedia with no file given, ending in a sortOrder 13 query.
        openCloudMedia(context, null, uri, projection, selection, selectionArgs, sortOrder, path, false, true, callbacker);
    }

    public void openMedia(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                          String sortOrder, String path, boolean needRefresh, boolean needReport, IVideoPluginInstallCallbacker callbacker) {
        // sortOrder 0 leads handleCursor to build the same-folder list for videos and leads
        // getDisplayName to read cursor columns 10 and 9.
        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 0;
        // type becomes 1 for a path that isSpecialPath accepts and 0 otherwise; needReport goes on
        // into openMediaAsync's isFromWifiTransfer slot.
        openMediaAsync(context, uri, projection, selection, selectionArgs, sortOrder, path, videoSource,
                isSpecialPath(path) ? 1 : 0, needRefresh, needReport, callbacker);
    }

    public void openMediaWithType(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                  String sortOrder, String path, boolean needRefresh, boolean needReport, int type, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();

        // type 0 gives sortOrder 18, which handleCursor treats like sortOrder 0; any other type
        // gives 17, which handleCursor does not match, so startOffset keeps whatever VideoSource
        // starts with.
        if (type == 0) {
            videoSource.sortOrder = 18;
        } else {
            videoSource.sortOrder = 17;
        }
        openMediaAsync(context, uri, projection, selection, selectionArgs, sortOrder, path, videoSource,
                isSpecialPath(path) ? 1 : 0, needRefresh, needReport, callbacker);
    }

    public void openCloudMedia(Context context, CloudFile cloudFile, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder, String filePath,
                               boolean needRefresh, boolean needReport, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // With sortOrder 13, handleCursor builds the same-folder list, and getDisplayName reads
        // the title from cloudFiles at startOffset instead of from the cursor.
        videoSource.sortOrder = 13;
        openMediaAsync(context, uri, projection, selection, selectionArgs, sortOrder, filePath, videoSource,
                isSpecialPath(filePath) ? 1 : 0, needRefresh, needReport, callbacker);
    }

    /**
     * Loads every matching file row from the given uri into CloudFile objects, sorted by server
     * file name ascending, and returns an empty list when the query yields nothing.
     */
    public List<CloudFile> queryMediaFiles(Context context, Uri uri, int type) {
        List<CloudFile> cloudFileList = new ArrayList<>();
        AccountUtils.getInstance().getBduss();
        uri.getPathSegments();

        String[] mediaProjection = new String[]{
                "_id", "fsid", "file_status", "is_dir", "size", "server_ctime", "server_mtime", "local_ctime",
                "local_mtime", "path", "server_filename", "md5", "category", "thumbnail_url"};

        String sortOrder = "server_filename ASC";

        String selection;
        // Only rows with status 0 or 1 are kept; type TYPE_DEFAULT filters names by video suffixes
        // and any other value by music suffixes.
        if (type == TYPE_DEFAULT) {
            selection = "(status=1 OR status=0) AND (" + FileType.getFileSelection
                    ("server_filename", FileType.VIDEO_SUFFIX) + " )";
        } else {
            selection = "(status=1 OR status=0) AND (" + FileType.getFileSelection
                    ("server_filename", FileType.MUSIC_SUFFIX) + " )";
        }
        Cursor mediaCursor = null;
        // loadInBackground is called directly here, so the query runs on the calling thread and
        // blocks it until done.
        DatabaseCursorLoader dataLoader = new DatabaseCursorLoader(context, uri, mediaProjection, selection, null, sortOrder);
        mediaCursor = dataLoader.loadInBackground();
        // moveToFirst returns false for an empty cursor, so the parse loop runs only when at least
        // one row exists.
        if (mediaCursor != null && mediaCursor.moveToFirst()) {
            VideoCursorParser parser = new VideoCursorParser(VideoColumnIndexes.fromCursor(mediaCursor));
            do {
                CloudFile cloudFile = parser.getCloudFile(mediaCursor);
                cloudFileList.add(cloudFile);
            } while (mediaCursor.moveToNext());
        }
        // The cursor is closed here because only the parsed CloudFile objects leave this method.
        if (mediaCursor != null) {
            mediaCursor.close();
        }
        return cloudFileList;
    }

    /**
     * 根据播放列表创建cursor并打开视频文件
     */
    public void openMediaList(Context context, List<CloudFile> videoList, boolean isFromWifiTransfer,
            IVideoPluginInstallCallbacker callbacker, int categoryType) {
        openMediaListAt(context, videoList, isFromWifiTransfer, callbacker, categoryType, 0);
    }

    /**
     * 根据播放列表创建cursor并打开视频文件
     */
    public void openMediaListAt(Context context, List<CloudFile> previewFileList, boolean isFromWifiTransfer,
                                IVideoPluginInstallCallbacker callbacker, int categoryType, int mediaIndex) {
        // A null or empty list opens nothing and gives no callback.
        if (previewFileList == null || previewFileList.size() == 0) {
            return;
        }

        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 1;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                FILE_NAME_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                FILE_MD5_COLUMN,
                SERVER_CTIME_COLUMN
        };
        // One row per file, with _id set to the list index; every entry must be non-null because
        // its fields are read without a check.
        MatrixCursor playCursor = new MatrixCursor(projection);
        for (int i = 0; i < previewFileList.size(); ++i) {
            CloudFile file = previewFileList.get(i);
            playCursor.addRow(new Object[]{
                    i,
                    file.getFilePath(),
                    file.filename,
                    file.id,
                    file.size,
                    file.md5,
                    file.serverCTime
            });
        }

        videoSource.mCursor = playCursor;
        videoSource.categoryType = categoryType;
        // mediaIndex becomes the start offset as given, with no range check against the list size.
        videoSource.startOffset = mediaIndex;

        // categoryType is passed on in the type slot and isFromWifiTransfer in the needReport slot.
        reportAndOpenSource(context, videoSource, categoryType,
                false, isFromWifiTransfer, false, callbacker);
    }

    /**
     * 根据播放列表创建cursor并打开视频文件
     */
    public void openMediaListDefault(Context context, List<CloudFile> videoList, boolean isFromWifiTransfer,
            IVideoPluginInstallCallbacker callbacker) {
        openMediaList(context, videoList, isFromWifiTransfer, callbacker, 0);
    }

    public void openMediaFromList(Context context, List<CloudFile> cloudFileList, CloudFile cloudFile,
            IVideoPluginInstallCallbacker callbacker) {
        // A null or empty list is ignored; otherwise sortOrder 17 is used, which getDisplayName
        // resolves from the file name column or else the server path.
        if (cloudFileList != null && cloudFileList.size() != 0) {
            VideoSource videoSource = new VideoSource();
            videoSource.sortOrder = 17;
            openMediaFromCloudFiles(context, cloudFileList, cloudFile, callbacker, videoSource);
        }
    }

    public void openMediaFromListSource(Context context, List<CloudFile> cloudFileList, CloudFile cloudFile,
            IVideoPluginInstallCallbacker callbacker) {
        if (cloudFileList != null && cloudFileList.size() != 0) {
            VideoSource videoSource = new VideoSource();
            // Same flow as openMediaFromList but with sortOrder 1, which getDisplayName treats the
            // same way.
            videoSource.sortOrder = 1;

            openMediaFromCloudFiles(context, cloudFileList, cloudFile, callbacker, videoSource);
        }
    }

    /**
     * Builds a playlist cursor from the list, parses it back into CloudFile objects and starts at
     * the entry whose path equals cloudFile's; cloudFile must be non-null because its path is read
     * unconditionally.
     */
    public void openMediaFromCloudFiles(Context context, List<CloudFile> cloudFileList, CloudFile cloudFile,
            IVideoPluginInstallCallbacker callbacker, VideoSource videoSource) {
        if (cloudFileList == null || cloudFileList.size() == 0) {
            return;
        }

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                FILE_NAME_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                FILE_MD5_COLUMN,
                SERVER_CTIME_COLUMN
        };
        MatrixCursor playCursor = new MatrixCursor(projection);
        for (int i = 0; i < cloudFileList.size(); ++i) {
            CloudFile file = cloudFileList.get(i);
            // Null entries are skipped, but _id keeps the list index, so ids can have gaps; for
            // example, a null at index 1 gives rows with ids 0 and 2.
            if (file != null) {
                playCursor.addRow(new Object[]{
                        i,
                        file.getFilePath(),
                        file.filename,
                        file.id,
                        file.size,
                        file.md5,
                        file.serverCTime
                });
            }
        }

        videoSource.mCursor = playCursor;

        // The rows are parsed back through RecentParseHelper so that cloudFiles holds objects
        // shaped by that parser rather than the caller's instances.
        List<CloudFile> cloudFiles = new ArrayList<>();
        if (videoSource.mCursor != null && videoSource.mCursor.moveToFirst()) {
            RecentParseHelper parser = new RecentParseHelper(RecentColumnIndexes.of(videoSource.mCursor));
            do {
                CloudFile cFile = parser.getCloudFile(videoSource.mCursor);
                cloudFiles.add(cFile);
            } while (videoSource.mCursor.moveToNext());
        }
        videoSource.cloudFiles = cloudFiles;
        // startOffset is the first entry whose path equals cloudFile's path; with no match it
        // keeps the VideoSource default.
        for (int i = 0; i < videoSource.cloudFiles.size(); i++) {
            CloudFile cFile = videoSource.cloudFiles.get(i);
            if (cloudFile.getFilePath().equals(cFile.path)) {
                videoSource.startOffset = i;
                break;
            }
        }
        // The start path, not the list, decides between type 1 and 0; needRefresh is true, and
        // false lands in openSourceInternal's needCall slot.
        openSourceInternal(context, videoSource, isSpecialPath(cloudFile.path) ? 1 : 0, true, false, callbacker);
    }

    /**
     * 根据有序播放列表创建cursor进行播放
     */
    public void openMediaListOrdered(Context context, List<CloudFile> videoList,
            IVideoPluginInstallCallbacker callbacker) {
        // Like openMediaList but with no start offset or category: sortOrder 1, default type,
        // reporting on through openSourceDefault.
        if (videoList == null || videoList.size() == 0) {
            return;
        }

        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 1;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                FILE_NAME_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                FILE_MD5_COLUMN,
                SERVER_CTIME_COLUMN
        };
        MatrixCursor playCursor = new MatrixCursor(projection);
        for (int i = 0; i < videoList.size(); ++i) {
            CloudFile file = videoList.get(i);
            playCursor.addRow(new Object[]{
                    i,
                    file.getFilePath(),
                    file.filename,
                    file.id,
                    file.size,
                    file.md5,
                    file.serverCTime
            });
        }

        videoSource.mCursor = playCursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    /**
     * 以播放列表创建cursor进行播放
     */
    public void openMediaListAsSource(Context context, List<CloudFile> videoList,
            IVideoPluginInstallCallbacker callbacker) {
        if (videoList == null || videoList.size() == 0) {
            return;
        }

        VideoSource videoSource = new VideoSource();
        // sortOrder 16 is read by getDisplayName from the file name column, then from the server
        // path.
        videoSource.sortOrder = 16;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                FILE_NAME_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                FILE_MD5_COLUMN,
                SERVER_CTIME_COLUMN
        };
        MatrixCursor playCursor = new MatrixCursor(projection);
        for (int i = 0; i < videoList.size(); ++i) {
            CloudFile file = videoList.get(i);
            playCursor.addRow(new Object[]{
                    i,
                    file.getFilePath(),
                    file.filename,
                    file.id,
                    file.size,
                    file.md5,
                    file.serverCTime
            });
        }

        videoSource.mCursor = playCursor;

        // Goes straight to performOpenPlayer, so there is no null-context check; type is 4 and
        // refresh, report and call are all off.
        performOpenPlayer(context, videoSource, 4, false, false, false, callbacker);
    }

    public void openMediaByLocalUrl(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                    String sortOrder, String filePath, String localUrl, String transferPath, int transferType,
                                    int transferSourceType, IVideoPluginInstallCallbacker callbacker) {
        VideoSource audioSource = new VideoSource();
        // sortOrder takes the transfer type as given; a value of 2 sends the source through the
        // transmit branch in handleCursor and later through queryCursorAndOpen.
        audioSource.sortOrder = transferType;
        audioSource.localUrl = localUrl;
        // categoryName holds the transfer path; queryCursorAndOpen and getTaskName compare it with
        // "3".
        audioSource.categoryName = transferPath;
        audioSource.mTransferSourceType = transferSourceType;

        // The type is 2 unless the path is special, in which case openMediaWithIndex makes it 1.
        openMediaWithIndex(context, uri, projection, selection, selectionArgs,
                sortOrder, filePath, 2, audioSource, callbacker);
    }

    public void openMediaByTransfer(Context context, String path, String dlink, String fileName, long size,
                                    long fromUk, long toUkOrGid, long msgId, long fsId,
                                    int type, String fileMd5, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // sortOrder 4 makes getDisplayName use the file name column, then the dlink.
        videoSource.sortOrder = 4;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                DLINK_COLUMN,
                FILE_NAME_COLUMN,
                SIZE_COLUMN,
                FROM_UK_COLUMN,
                TO_UK_OR_GID_COLUMN,
                MSG_ID_COLUMN,
                FS_ID_COLUMN,
                TYPE_COLUMN,
                FILE_MD5_COLUMN
        };
        // A single-row cursor, so no start offset is needed; the type parameter fills the row's
        // type column and is separate from the type 3 passed to openSourceWithType.
        MatrixCursor playCursor = new MatrixCursor(projection);
        playCursor.addRow(new Object[]{
                0,
                path,
                dlink,
                fileName,
                size,
                fromUk,
                toUkOrGid,
                msgId,
                fsId,
                type,
                fileMd5
        });

        videoSource.mCursor = playCursor;
        openSourceWithType(context, videoSource, 3, callbacker);
    }

    /**
     * cgId 0 opens through a plain query; any other value first builds the file list synchronously
     * through queryMediaFiles, then runs the same query to open.
     */
    public void openSharedMedia(Context context, int cgId, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                String sortOrder, String filePath, long fromUk, long toUkOrGid, long msgId, int type,
                                IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // sortOrder 5 equals TYPE_GROUP_MESSAGE, so handleCursor treats this source as a group
        // message.
        videoSource.sortOrder = 5;
        videoSource.fromUk = fromUk;
        videoSource.toUkOrGid = toUkOrGid;
        videoSource.msgId = msgId;
        videoSource.type = type;

        if (cgId == 0) {
            openMediaWithIndex(context, uri, projection, selection, selectionArgs, sortOrder, filePath, TYPE_SHARE,
                    videoSource, callbacker);
            return;
        }

        // queryMediaFiles receives cgId as its type, so any nonzero cgId uses the music-suffix
        // selection; this runs on the calling thread.
        List<CloudFile> cloudFiles = queryMediaFiles(context, uri, cgId);
        videoSource.cloudFiles = SortUtils.sortByEmbeddedNumber(cloudFiles);
        videoSource.needRefresh = true;
        // filePath must be non-null here; the start offset is the sorted-list position whose path
        // equals it.
        for (int i = 0; i < videoSource.cloudFiles.size(); i++) {
            CloudFile cFile = videoSource.cloudFiles.get(i);
            if (filePath.equals(cFile.path)) {
                videoSource.startOffset = i;
                break;
            }
        }
        // In handleCursor, a video path makes the background task rebuild cloudFiles and
        // startOffset from the new cursor; otherwise sortOrder 5 skips getMediaIndex and keeps the
        // offset found above.
        openMediaWithIndex(context, uri, projection, selection, selectionArgs, sortOrder, filePath, TYPE_SHARE,
                videoSource, callbacker);
    }

    /**
     * 根据服务器路径、文件大小和文件名打开视频
     */
    public void openMediaBySize(final Context context, String serverPath, long fileSize, String fileName,
            IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // sortOrder 6 with a single row of path, size and name; getDisplayName uses the name, then
        // the path.
        videoSource.sortOrder = 6;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                SIZE_COLUMN,
                FILE_NAME_COLUMN
        };
        MatrixCursor playCursor = new MatrixCursor(projection);
        playCursor.addRow(new Object[]{
                0,
                serverPath,
                fileSize,
                fileName
        });

        videoSource.mCursor = playCursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    public void openShareMedia(Context context, String filePath, String dlink, String uk, String shareId,
                               String fileName, String albumId, String fsId, long fileSize, String seKey,
                               boolean shareVideo, IVideoPluginInstallCallbacker callbacker) {
        // The share identifiers are set both on the source and in the single cursor row, so code
        // that reads either place finds them.
        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 3;
        videoSource.uk = uk;
        videoSource.shareId = shareId;
        videoSource.fsid = fsId;
        videoSource.seKey = seKey;
        videoSource.shareVideo = shareVideo;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                DLINK_COLUMN,
                UK_COLUMN,
                SHARE_ID_COLUMN,
                FILE_NAME_COLUMN,
                ALBUM_ID_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                SE_KEY_COLUMN
        };

        MatrixCursor playCursor = new MatrixCursor(projection);
        playCursor.addRow(new Object[]{
                0,
                filePath,
                dlink,
                uk,
                shareId,
                fileName,
                albumId,
                fsId,
                fileSize,
                seKey
        });

        videoSource.mCursor = playCursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    /**
     * Each params entry becomes one row with _id set to its index; paramsList is read without a
     * null check.
     */
    public void openMediaSourceList(Context context, List<VideoSourceParams> paramsList, String serverPath,
            IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 7;

        String[] projection = new String[]{
                ID_COLUMN,
                SERVER_PATH_COLUMN,
                DLINK_COLUMN,
                UK_COLUMN,
                SHARE_ID_COLUMN,
                FILE_NAME_COLUMN,
                ALBUM_ID_COLUMN,
                FS_ID_COLUMN,
                SIZE_COLUMN,
                SE_KEY_COLUMN,
                DURATION_COLUMN
        };

        MatrixCursor playCursor = new MatrixCursor(projection);
        for (int i = 0; i < paramsList.size(); ++i) {
            VideoSourceParams params = paramsList.get(i);
            playCursor.addRow(new Object[]{
                    i,
                    params.serverPath,
                    params.dlink,
                    params.uk,
                    params.shareId,
                    params.fileName,
                    params.albumId,
                    params.fsId,
                    params.size,
                    params.seKey,
                    params.duration
            });
        }

        // A one-item list starts at 0; longer lists look for serverPath in column 1, which is
        // SERVER_PATH_COLUMN, and fall back to 0 when it is absent.
        if (paramsList.size() == 1) {
            videoSource.startOffset = 0;
        } else {
            videoSource.startOffset = getMediaIndex(playCursor, serverPath, 1);
        }
        videoSource.mCursor = playCursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    //=====================================================================================================
    // 内部实现
    //=====================================================================================================
    protected void openSourceDefault(Context context, VideoSource videoSource,
            IVideoPluginInstallCallbacker callbacker) {
        // Default type, no refresh, and false in the needCall slot; openSourceInternal turns
        // reporting on.
        openSourceInternal(context, videoSource, TYPE_DEFAULT, false, false, callbacker);
    }

    protected void openSourceWithType(Context context, VideoSource videoSource, int type,
            IVideoPluginInstallCallbacker callbacker) {
        openSourceInternal(context, videoSource, type, false, false, callbacker);
    }

    protected void openSourceWithoutCallback(Context context, VideoSource videoSource, boolean needReport) {
        // Calls doOpenPlayer directly, bypassing the plugin-status check and the null-context
        // check that the other paths apply.
        doOpenPlayer(context, videoSource, TYPE_DEFAULT, false, true, needReport);
    }

    protected void openSourceWithFlag(Context context, VideoSource videoSource, boolean needReport,
            IVideoPluginInstallCallbacker callbacker) {
        openSourceInternal(context, videoSource, TYPE_DEFAULT, false, needReport, callbacker);
    }

    /**
     * needReport is always passed as true here, and isFromWifiTransfer is forwarded in the
     * needCall slot of performOpenPlayer.
     */
    protected void openSourceInternal(Context context, VideoSource videoSource, int type, boolean needRefresh,
                                      boolean isFromWifiTransfer, IVideoPluginInstallCallbacker callbacker) {
        // A null context makes this a no-op, with no callback and no toast.
        if (context == null) {
            return;
        }
        performOpenPlayer(context, videoSource, type, needRefresh, true, isFromWifiTransfer, callbacker);
    }

    /**
     * @param needReport  是否需要上报最近浏览。
     */
    protected void reportAndOpenSource(Context context, VideoSource videoSource,
                                int type, boolean needRefresh, boolean needReport, boolean needCall,
                        IVideoPluginInstallCallbacker callbacker){
        Logger2.d("recent_report", "\u6d4f\u89c8\u5a92\u4f53\u6587\u4ef6\uff08\u97f3\u9891/\u89c6\u9891\uff09\uff0c\u5f53\u524d\u4e0a\u62a5\u72b6\u6001\u4e3a\uff1a" + needReport);
        // The log line runs before the null-context check, so a record is written even when
        // nothing opens.
        if (context == null) {
            return;
        }

        performOpenPlayer(context, videoSource, type, needRefresh, needReport, needCall, callbacker);
    }


    /**
     * 通过文件路径到云盘db中查询fsId，再打开视频
     */
    private void queryCursorAndOpen(final Context context, final String filePath, final VideoSource videoSource,
                                    final int type, final boolean needRefresh, final boolean needReport,
                                    final boolean needCall, final IVideoPluginInstallCallbacker callbacker){
        // Resolves the file's fsid from the cloud-file database in the background, then opens the
        // source whatever the lookup gave; an empty path opens nothing.
        if(TextUtils.isEmpty(filePath)){
            return;
        }

        CompatAsyncTask<Object, Void, Cursor> fsIdCursorAsyncTask = new CompatAsyncTask<Object, Void, Cursor>() {

            @Override
            protected Cursor doInBackground(Object[] params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                handleCursor(cursor);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Cursor loadInBackground(Object... params) {
                long start = System.currentTimeMillis();

                Cursor cursor = null;
                try {
                    // When categoryName is "3", the lookup uses a server path derived from the
                    // local file rather than filePath itself.
                    if(TextUtils.equals(videoSource.categoryName, "3")){
                        Logger2.d("recent_report", "transferType M3U8");
                        VideoLog.log("video", "","openMediaBySourceAsync transferType M3U8 queryCloudFileByServerPath");
                        cursor = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss())
                                .queryFileByServerPath(context,
                                        getServerPathFromLocal(context, videoSource.localUrl));
                    }else{
                        VideoLog.log("video", "","openMediaBySourceAsync transferType normal queryCloudFileByPath");
                        // Otherwise the lookup is by filePath, passed as a one-element list.
                        List<String> pathList = new ArrayList<>();
                        pathList.add(filePath);
                        cursor = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss())
                                .queryFileIdsAndPaths(context, pathList);
                    }
                } catch (Exception e) {
                    // Any exception leaves the cursor null, which handleCursor treats as no match.
                    Logger2.w(TAG, "loadInBackground", e);
                    VideoLog.log("video", "","openMediaBySourceAsync loadInBackground Exception: " + e);
                }

                long consuming = System.currentTimeMillis() - start;
                Logger2.w(TAG, "query time consuming:" + consuming);

                if(cursor != null){
                    VideoLog.log("video", "","openMediaBySourceAsync cursor count: " + cursor.getCount());
                }else {
                    VideoLog.log("video", "","openMediaBySourceAsync cursor is null");
                }

                return cursor;
            }

            protected void handleCursor(Cursor cursor) {
                super.onPostExecute(cursor);

                // fsid is overwritten only when exactly one row matches; zero or several rows keep
                // the existing value.
                if(cursor != null && cursor.getCount() == 1){
                    if(cursor.moveToPosition(0)){
                        // Column 0 is read as the fsid; the logs treat columns 1 and 2 as server
                        // path and category.
                        String fsIdFromDB = cursor.getString(0);
                        videoSource.fsid = fsIdFromDB;
                        VideoLog.log("video", "","openMediaBySourceAsync cursor 0 column fsid: " + fsIdFromDB);
                        VideoLog.log("video", "","openMediaBySourceAsync cursor 1 column serverPath: " + cursor.getString(1));
                        VideoLog.log("video", "","openMediaBySourceAsync cursor 2 column category: " + cursor.getString(2));
                    }
                }
                // The cursor is closed here because only the fsid string is kept.
                if (cursor != null) {
                    cursor.close();
                }
                // Opening happens after every lookup, even a failed one, with needCall forced to
                // false.
                reportAndOpenSource(context, videoSource, type, needRefresh,
                        needReport, false, callbacker);
            }

            @Override
            protected void onCancelled() {
            }
        };

        fsIdCursorAsyncTask.execute();
    }

    /**
     * Turns a local download path into a server-relative name by removing the default download
     * directory prefix, then deleting the last dot; any other path gives an empty string.
     */
    protected String getServerPathFromLocal(Context ctx, String localUrl){
        String serverFilename = "";
        if(!TextUtils.isEmpty(localUrl) && localUrl.startsWith(DownloadPathConfig.getDefaultDirectory(ctx))){
            serverFilename = localUrl.substring(DownloadPathConfig.getDefaultDirectory(ctx).length());
            int lastPoint = serverFilename.lastIndexOf(".");
            // The dot is removed only when it sits past index 1 and is not the last character; for
            // example, "/a/movie.m3u8" has its dot at 8, giving "/a/moviem3u8".
            if(lastPoint > 1 && (lastPoint+1) < serverFilename.length()){
                serverFilename = serverFilename.substring(0, lastPoint) + serverFilename.substring(lastPoint+1);
            }
        }
        VideoLog.log("video", "","openMediaBySourceAsync getServerPath, localUrl: " + localUrl + ", result: " + serverFilename);
        return serverFilename;
    }

    /**
     * Single gate before every player launch except openSourceWithoutCallback; being final,
     * subclasses cannot skip the plugin check.
     */
    protected final void performOpenPlayer(Context context, VideoSource videoSource, int type, boolean needRefresh, boolean needReport,
                                           boolean needCall, IVideoPluginInstallCallbacker callbacker) {
        Logger2.d(TAG, "video RF_DBG performOpenPlayer!");

        switch (VideoPlayerUtil.getPluginStatus(context)) {
            case IGNORE:
                // With status IGNORE the callbacker is invoked, so callers must pass a non-null
                // one whenever that status can occur.
                callbacker.onInstallStart();
                break;
            case DOWNLOADING:
                ToastUtils2.showToast(R.string.video_plugin_is_downloading_tip);
                break;
            case UPGRADING:
                ToastUtils2.showToast(R.string.video_plugin_is_upgrading_tip);
                break;
            // Only the INSTALLED status reaches doOpenPlayer; a downloading or upgrading plugin
            // shows a toast and the media is not opened.
            case INSTALLED:
                Logger2.w(TAG, "mMediaIndex:" + videoSource.startOffset);
                Logger2.w(TAG, "mSourceType:" + videoSource.sortOrder);
                if (videoSource.mCursor != null) {
                    Logger2.w(TAG, "mCursor.getCount:" + videoSource.mCursor.getCount());
                    Logger2.w(TAG, "sourceInfo.mCursor.toString:" + videoSource.mCursor.toString());
                }
                doOpenPlayer(context, videoSource, type, needRefresh, needReport, needCall);
                break;
        }
    }

    private void openMediaDefault(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                  String sortOrder, String path, VideoSource videoSource,
                                  IVideoPluginInstallCallbacker callbacker) {
        // Uses type 1 for special paths and TYPE_DEFAULT otherwise, with no refresh and with
        // reporting on.
        openMediaAsync(context, uri, projection, selection, selectionArgs,
                sortOrder, path, videoSource,
                isSpecialPath(path) ? 1 : TYPE_DEFAULT, false, true, callbacker);
    }

    private void openMediaWithIndex(Context context, Uri uri, String[] projection,
                                    String selection, String[] selectionArgs,
                                    String sortOrder, String path,
                                    int type, VideoSource videoSource,
                                    IVideoPluginInstallCallbacker callbacker) {
        // The caller's type is used unless the path is special, in which case type 1 wins.
        openMediaAsync(context, uri, projection, selection, selectionArgs, sortOrder, path, videoSource,
                isSpecialPath(path) ? 1 : type, false, true, callbacker);
    }

    /**
     * Queries the content provider on a background task, then on the main thread stores the
     * cursor, chooses the start row by sortOrder and opens the source. isFromWifiTransfer ends up
     * as needReport.
     */
    private void openMediaAsync(final Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                final String sortOrder, final String filePath, final VideoSource videoSource,
                                final int type, final boolean isRefresh, final boolean isFromWifiTransfer,
                                final IVideoPluginInstallCallbacker callbacker) {
        Logger2.d(TAG, "audioSourceInfo.mSourceType = " + videoSource.sortOrder);

        CompatAsyncTask<Object, Void, Cursor> baseImagePreviewBeanLoader = new CompatAsyncTask<Object, Void, Cursor>() {

            @Override
            protected Cursor doInBackground(Object[] params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                handleCursor(cursor);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Cursor loadInBackground(Object... params) {
                long startTime = System.currentTimeMillis();

                // Arguments are read by position, so this order must match the execute call at the
                // end of the method.
                Context context = (Context) params[0];
                Uri uri = (Uri) params[1];
                String[] projection = (String[]) params[2];
                String selection = (String) params[3];
                String[] selectionArgs = (String[]) params[4];
                String sortOrder = (String) params[5];

                Logger2.d(TAG, "onCreateLoader baseImagePreviewBeanLoader selection:" + selection);
                VideoLog.log("video", "","onCreateLoader baseImagePreviewBeanLoader selection:" + selection);

                long start = System.currentTimeMillis();
                Cursor cursor = null;
                // Only these three exceptions are caught; each leaves the cursor null, which
                // handleCursor treats as an empty result.
                try {
                    cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
                } catch (IllegalStateException e) {
                    Logger2.w(TAG, "loadInBackground", e);
                    VideoLog.log("video", "","open media loadInBackground IllegalStateException\uff1b " + e);
                } catch (SQLiteException e) {
                    Logger2.w(TAG, "loadInBackground", e);
                    VideoLog.log("video", "","open media loadInBackground SQLiteException\uff1b " + e);
                } catch (SecurityException e) {
                    Logger2.w(TAG, "loadInBackground", e);
                    VideoLog.log("video", "","open media loadInBackground SecurityException\uff1b " + e);
                }

                if(cursor != null){
                    Logger2.d(TAG, "loadMediaSource cursor.getCount:" + cursor.getCount());
                    VideoLog.log("video", "","loadMediaSource cursor.getCount:" + cursor.getCount());
                }else {
                    Logger2.d(TAG, "loadMediaSource cursor is null");
                    VideoLog.log("video", "","loadMediaSource cursor is null");
                }

                long end = System.currentTimeMillis();
                Logger2.w(TAG, "onCreateLoader time:" + (end - start));

                // Load time is recorded only for sortOrder 0, measured from the start of
                // loadInBackground.
                if (videoSource.sortOrder == TYPE_DEFAULT) {
                    long load_source_time = System.currentTimeMillis() - startTime;
                    Logger2.d(TAG, "load \u8017\u65f6\uff1a" + load_source_time);
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("cloud_video_load_source_time",
                            String.valueOf(load_source_time));
                }

                return cursor;
            }

            protected void handleCursor(final Cursor cursor) {
                super.onPostExecute(cursor);
                // A null or empty result closes the cursor and opens nothing, without informing
                // the callbacker.
                if (cursor == null || cursor.getCount() <= 0) { // 停止加载，直接返回
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }

                // The cursor now belongs to the source and is left open for the player.
                videoSource.mCursor = cursor;
                // 按来源类型确定起始播放位置
                switch(videoSource.sortOrder){
                    case TYPE_TRANSMIT:
                        // For sortOrder 2, the start row is where column 2 matches filePath.
                        videoSource.startOffset = getMediaIndex(cursor, filePath, 2);
                        VideoLog.log("video", "","transmit loadMediaSource set audioSourceInfo.mMediaIndex: " + videoSource.startOffset);
                        break;
                    // sortOrders 0, 5, 18 and 13 share this branch; video files get a same-folder
                    // playlist built off the main thread.
                    case TYPE_DEFAULT:
                    case TYPE_GROUP_MESSAGE:
                    case 18:
                    case 13:
                        if(FileType.isVideo(filePath)){
                            final List<CloudFile> sameDirFiles = new ArrayList<>();
                            if (videoSource.mCursor != null && videoSource.mCursor.moveToFirst()) {
                                // The whole cursor is parsed in a background task, so opening
                                // waits until the sorted list and start offset are ready.
                                BackgroundTask backgroundTask = new BackgroundTask("OpenMediaRunnable") {
                                    @Override
                                    protected void performExecute() throws Exception {
                                        VideoLog.log("video", "","loadMediaSource get sameDirFiles");
                                        IFileParser parser = null;
                                        // Group-message sources are read with VideoCursorParser,
                                        // and the rest with CloudFileParser over
                                        // CloudFileCursorUtil indexes.
                                        if (videoSource.sortOrder == TYPE_MESSAGE || videoSource.sortOrder == TYPE_GROUP_MESSAGE) {
                                            parser = new VideoCursorParser(VideoColumnIndexes.fromCursor
                                                    (videoSource.mCursor));
                                        } else {
                                            parser = new CloudFileParser(CloudFileCursorUtil.fromCursor(videoSource.mCursor));
                                        }

                                        do {
                                            CloudFile sameDirFile = parser.getCloudFile(videoSource.mCursor);
                                            sameDirFiles.add(sameDirFile);
                                        } while (videoSource.mCursor.moveToNext());

                                        // Entries are reordered by the numbers embedded in their
                                        // names, so startOffset must be searched after sorting,
                                        // not taken from the cursor row.
                                        videoSource.cloudFiles = SortUtils.sortByEmbeddedNumber(sameDirFiles);
                                        videoSource.needRefresh = true;

                                        if(videoSource.cloudFiles != null) {
                                            VideoLog.log("video", "","loadMediaSource get sameDirFiles count: " + videoSource.cloudFiles.size());
                                        }
                                        // Null entries are skipped; with no path match,
                                        // startOffset keeps its earlier value.
                                        for (int i = 0; i < videoSource.cloudFiles.size(); ++i) {
                                            CloudFile cloudFile = videoSource.cloudFiles.get(i);
                                            if (cloudFile == null) {
                                                continue;
                                            }

                                            if (filePath.equals(cloudFile.getFilePath())) {
                                                videoSource.startOffset = i;
                                                VideoLog.log("video", "","loadMediaSource 1 set audioSourceInfo.mMediaIndex: " + videoSource.startOffset);
                                                break;
                                            }
                                        }

                                        // Opening is posted back to the main looper because
                                        // performOpenPlayer shows toasts and launches the player.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                VideoLog.log("video", "","openMediaSource after get sameDirFiles");
                                                openMediaBySource(context, filePath, videoSource, type, isRefresh, isFromWifiTransfer, callbacker);
                                            }
                                        });
                                    }
                                };

                                backgroundTask.start();
                                // Returning here keeps the shared open call below from also
                                // running, so the source is opened once, from the posted runnable.
                                return;
                            }
                        }

                        // Non-video files, or an empty cursor, fall through to this step;
                        // group-message sources keep the offset already set, and the rest search
                        // column 9.
                        if(videoSource.sortOrder != TYPE_GROUP_MESSAGE){
                            videoSource.startOffset = getMediaIndex(cursor, filePath, 9);
                            VideoLog.log("video", "","loadMediaSource 2 set audioSourceInfo.mMediaIndex: " + videoSource.startOffset);
                        }
                        break;
                    // Backup sources match filePath against the remote_url column, looked up by
                    // name.
                    case 12: // backup
                        videoSource.startOffset = getMediaIndex(cursor, filePath,
                                cursor.getColumnIndex("remote_url"));
                        VideoLog.log("video", "","backup loadMediaSource set audioSourceInfo.mMediaIndex: " + videoSource.startOffset);
                        break;
                    // Other sortOrders, such as 1, 16 and 17, leave startOffset untouched.
                    default:
                        break;
                }

                VideoLog.log("video", "","default openMediaSource");
                openMediaBySource(context, filePath, videoSource, type, isRefresh, isFromWifiTransfer, callbacker);
            }

            @Override
            protected void onCancelled() {
            }
        };

        // The six values are passed positionally to doInBackground, matching the casts in
        // loadInBackground.
        baseImagePreviewBeanLoader.execute(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Transfer sources with sortOrder 2 first resolve their fsid through queryCursorAndOpen; every
     * other source opens at once.
     */
    private void openMediaBySource(Context context, String filePath, VideoSource videoSource, int type,
                                   boolean isRefresh, boolean isFromWifiTransfer,
                                   IVideoPluginInstallCallbacker callbacker){
        Logger2.d(TAG, "loadMediaSource audioIndex:" + videoSource.startOffset);
        if(videoSource.sortOrder == 2){
            Logger2.d("recent_report", " \u5f02\u6b65\u6253\u5f00");
            VideoLog.log("video", "","tansmit video openMediaBySourceAsync");
            queryCursorAndOpen(context, filePath, videoSource, type, isRefresh, isFromWifiTransfer, false, callbacker);
        }else{
            reportAndOpenSource(context, videoSource, type, isRefresh, isFromWifiTransfer, false, callbacker);
        }
    }

    /**
     * Launches the player for a prepared source; performOpenPlayer calls it only when the plugin
     * is installed, and openSourceWithoutCallback calls it directly.
     */
    protected abstract void doOpenPlayer(Context context, VideoSource videoSource, int type, boolean needRefresh,
                                          boolean needReport, boolean needCall);

    protected abstract void release();

    /**
     * Counts a visit to the player SDK download; an opener that counts one overrides it.
     */
    protected void logVisitDownloadSdk() {
    }

    /**
     * Reads the title from the cursor's current row, using columns fixed by the sortOrder that
     * built it; returns null for a null source, a null cursor or an unlisted sortOrder.
     */
    public static String getDisplayName(VideoSource video) {
        String displayName = null;
        if (video != null && video.mCursor != null) {
            Cursor cursor = video.mCursor;
            // 根据不同的来源定义,取出标题
            switch (video.sortOrder) {
                // sortOrder 0 comes from a provider projection, so fixed positions are used:
                // column 10 first, then column 9 when it is empty.
                case 0:
                    displayName = cursor
                            .getString(10);
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(9);
                    }
                    break;
                case 1:
                // MatrixCursor playlists built in this class: the file name, or else the server
                // path.
                case 3:
                case 6:
                case 7:
                case 16:
                    displayName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(cursor.getColumnIndex(SERVER_PATH_COLUMN));
                    }
                    break;
                // Transfer sources use position 2, then position 1, so their projection must keep
                // that order.
                case 2:
                    displayName = cursor.getString(2);
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(1);
                    }
                    break;
                case 4:
                    displayName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(cursor.getColumnIndex(DLINK_COLUMN));
                    }
                    break;
                case 5:
                    // Message sources carry provider column names rather than the playlist
                    // constants.
                    displayName = cursor
                            .getString(cursor.getColumnIndex("server_filename"));
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor
                                .getString(cursor.getColumnIndex("path"));
                    }
                    break;
                // Local sources have only a local path, with no fallback.
                case 9:
                case 11:
                    displayName = cursor
                            .getString(cursor.getColumnIndex(LOCAL_PATH_COLUMN));
                    break;
                case 12:
                    displayName = cursor
                            .getString(cursor.getColumnIndex("remote_url"));
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor
                                .getString(cursor.getColumnIndex("local_url"));
                    }
                    break;
                case 15:
                    displayName = cursor.getString(2);
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(3);
                    }
                    break;
                case 17:
                    displayName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = cursor.getString(cursor.getColumnIndex(SERVER_PATH_COLUMN));
                    }
                    break;
                case 10:
                    displayName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
                    break;
                case 14:
                    displayName = cursor.getString(cursor.getColumnIndex(LOCAL_PATH_COLUMN));
                    break;
                case 13:
                    // sortOrder 13 takes the name from cloudFiles at startOffset, falling back to
                    // the file path and then localUrl; an offset past the list end leaves the
                    // result null.
                    int position = video.startOffset;
                    if (video.cloudFiles != null && video.cloudFiles.size() > position) {
                        CloudFile cloudFile = video.cloudFiles.get(position);
                        displayName = cloudFile.getFileName();
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = cloudFile.getFilePath();
                        }
                        if (TextUtils.isEmpty(displayName)) {
                            displayName = cloudFile.localUrl;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return displayName;
    }

    /**
     * Returns the index of the first row whose column value equals filePath after URL decoding
     * both; returns 0 when nothing matches, which looks the same as a match on the first row.
     */
    public static int getMediaIndex(Cursor cursor, String filePath, int columnIndex) {
        int result = 0;

        if (cursor != null && !TextUtils.isEmpty(filePath)) {
            // The cursor's position is saved and restored after the scan, so the caller's row is
            // kept.
            int originalPosition = cursor.getPosition();
            if (cursor.moveToFirst()) {
                int i = -1;
                do {
                    ++i;

                    String decodeSourceFilePath;
                    try {
                        // URLDecoder turns percent escapes into characters and '+' into spaces; if
                        // decoding throws, the raw string is used.
                        decodeSourceFilePath = URLDecoder.decode(filePath);
                    } catch (Exception e) {
                        decodeSourceFilePath = filePath;
                    }

                    String mediaPath;
                    try {
                        mediaPath = URLDecoder.decode(cursor.getString(columnIndex));
                    } catch (Exception e) {
                        try {
                            mediaPath = cursor.getString(columnIndex);
                        } catch (Exception e1) {
                            mediaPath = "";
                        }
                    }

                    // Empty values are skipped, but the counter still advances, so indices stay
                    // aligned with cursor rows.
                    if (TextUtils.isEmpty(decodeSourceFilePath) || TextUtils.isEmpty(mediaPath)) {
                        continue;
                    }

                    // Example: rows "/a/x.mp4" and "/b/y%20z.mp4" with filePath "/b/y z.mp4" give
                    // 1, because the second row decodes to an equal string.
                    if (decodeSourceFilePath.equals(mediaPath)) {
                        result = i;
                        break;
                    }
                } while (cursor.moveToNext());
            }

            // Restoring the position runs even when the cursor is empty or no row matched.
            cursor.moveToPosition(originalPosition);
        }

        return result;
    }

    public boolean isSpecialPath(String path) {
        // A new SecondPwdInfoCatchHelper is made on each call; a true result makes the open paths
        // use type 1.
        SecondPwdInfoCatchHelper helper = new SecondPwdInfoCatchHelper();
        return helper.isSpecialPath(path);
    }

    private String getGroupIdOrConversationUk(Uri uri) {
        String gid = "";
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 2) {
            gid = pathSegments.get(1);
        }
        return gid;
    }

    protected String getTaskName(String localPath, String categoryName) {
        // For categoryName "3", one leading dot is stripped from the display name, so ".clip"
        // becomes "clip"; other categories keep the name as is.
        String name = FileNameUtils.getFileNameDisplay(localPath);
        if ("3".equals(categoryName)) {
            if (name.startsWith(".")) {
                name = name.substring(1);
            }
        }
        return name;
    }

    public boolean isCloudSource(VideoSource videoSource) {
        // A null source and sortOrders 2, 9, 11 and 14 return false; every other sortOrder returns
        // true.
        if (videoSource == null) {
            return false;
        }
        switch (videoSource.sortOrder) {
            case 9:
            case 11:
            case 14:
            case 2:
                return false;
            default:
                return true;
        }
    }
}
