/*
 * Turns a request to play a video into a VideoSource whose sortOrder and one-row MatrixCursor
 * describe where the video comes from, then passes it to opening methods this class gets from
 * BaseVideoOpener. The local and dlink entry points build that cursor themselves. openCloudFile
 * instead passes a one-item CloudFile list to openMediaList, with a callbacker that reacts to
 * plugin install events. doOpenPlayer, an override, picks the vertical or regular player activity.
 * The static parserNormalVideoSource maps the other way: it reads the cursor's current row by
 * sortOrder, builds the matching video source subtype and tags it with a media origin and
 * server-path info entries.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.VideoLog;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.audio.binaryapi.caller.VideoPlayerCaller;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.media.video.source.XpanCustomizeVideoSource;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.FeedVideoSource;
import com.baidu.netdisk.ui.preview.video.source.LocalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoSource;
import com.baidu.netdisk.ui.preview.video.source.ServerVideoSource;
import com.baidu.netdisk.ui.preview.video.source.TransmitVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.preview.video.source.WapVideoSource;
import com.baidu.vast.ISettingConstant;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频文件帮助类
 * 用于外部调用打开视频源
 */
public class OpenVideoFileHelper extends BaseVideoOpener {
    /**
     * Log tag used by doOpenPlayer when it reports which player activity it started.
     */
    private static final String TAG = "OpenVideoFileHelper";


    /**
     * 以本地视频类型 9 打开本地视频文件
     */
    public void openLocalVideo(Context context, String localFilePath, IVideoPluginInstallCallbacker callbacker) {
        // sortOrder 9 sends this source into the shared 9/11/14 branch of parserNormalVideoSource,
        // which reads the "localPath" column by name and builds a LocalVideoSource.
        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 9;
        String[] projection = {
                "_id", "localPath",
        };
        // The cursor holds exactly one row with a dummy _id of 0. The parser finds "localPath" by
        // column name, so these names must stay as they are.
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{0, localFilePath});
        videoSource.mCursor = cursor;

        // Uses the callbacker-taking opener, unlike the dlink methods, which pass a flag instead.
        openSourceDefault(context, videoSource, callbacker);
    }


    /**
     * 以本地视频类型 11 打开本地视频文件
     */
    public void openLocalVideoVariant(Context context, String localFilePath, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // Same cursor layout as openLocalVideo. Values 9, 11 and 14 all reach the same parser
        // branch, so only the sortOrder stored on the VideoSource differs.
        videoSource.sortOrder = 11;
        String[] projection = {
                "_id", "localPath",
        };
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{0, localFilePath});
        videoSource.mCursor = cursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    /**
     * 以本地视频类型 14 打开本地视频文件
     */
    public void openLocalVideoSecondary(Context context, String localFilePath, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // A third sortOrder for the same one-column local cursor. The parser treats it exactly
        // like 9 and 11.
        videoSource.sortOrder = 14;
        String[] projection = {
                "_id", "localPath",
        };
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{0, localFilePath});
        videoSource.mCursor = cursor;

        openSourceDefault(context, videoSource, callbacker);
    }

    @Override
    protected void release() {

    }

    protected void onOpenVideoSource(Context context, IVideoSource videoSource,
                                     IVideoPluginInstallCallbacker callbacker) {

    }

    @Override
    protected void doOpenPlayer(Context context, VideoSource videoSource,
                                    int playFromFeeds, boolean isDlinkVideo, boolean isPlayFail, boolean isVertical) {
        // The regular player receives the dlink and play-fail flags. The vertical player is called
        // with only the context and source, so those two flags have no effect on that path.
        if (!isVertical) {
            // The log message is the only other thing that differs between the two branches. It
            // records the value of isVertical.
            VideoPlayerCaller.startVideoPlayerActivity(context, videoSource, isDlinkVideo, isPlayFail);
            KernelLog.d(TAG, "\u6253\u5f00\u89c6\u9891\u6587\u4ef6 isVertical\uff1afalse");
        } else {
            VideoPlayerCaller.startVerticalVideoPlayerActivity(context, videoSource);
            KernelLog.d(TAG, "\u6253\u5f00\u89c6\u9891\u6587\u4ef6 isVertical\uff1atrue");
        }

    }

    /**
     * Forwards the plugin source unchanged to onOpenVideoSource. No cursor or sortOrder is built
     * here, so parserNormalVideoSource is not involved.
     */
    public void openPluginVideo(final Context context, PluginVideoSource source, IVideoPluginInstallCallbacker callbacker) {
        onOpenVideoSource(context, source, callbacker);
    }

    public void openDlinkVideo(final Context context, String dlink,
                               String fileName, IVideoPluginInstallCallbacker callbacker) {
        VideoSource videoSource = new VideoSource();
        // sortOrder 10 selects the dlink branch of parserNormalVideoSource. That branch reads the
        // "dlink" and "fileName" columns by name and builds a DlinkVideoSource.
        videoSource.sortOrder = 10;
        String[] projection = {
                "_id", "dlink", "fileName",
        };
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{0, dlink, fileName});
        videoSource.mCursor = cursor;
        // Passes true as the opener flag together with the caller's callbacker. openDlinkVideoFlag
        // builds the same cursor but lets the caller choose the flag and passes no callbacker.
        openSourceWithFlag(context, videoSource, true, callbacker);
    }

    public void openDlinkVideoFlag(final Context context,
                               String dlink, String fileName, boolean hasHostHeader) {
        VideoSource videoSource = new VideoSource();
        videoSource.sortOrder = 10;
        String[] projection = {
                "_id", "dlink", "fileName",
        };
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[]{0, dlink, fileName});
        videoSource.mCursor = cursor;
        // hasHostHeader is forwarded as is. This is the only dlink entry point without an install
        // callbacker.
        openSourceWithoutCallback(context, videoSource, hasHostHeader);
    }

    public void openCloudFile(final Context context, CloudFile cloudFile) {
        // Wraps the single file in a list because openMediaList takes a list. The same list
        // instance is reused if the install-failure callback retries.
        final ArrayList<CloudFile> fileList = new ArrayList<CloudFile>();
        fileList.add(cloudFile);
        // The anonymous callbacker captures cloudFile and context, so each install event acts on
        // the same file that was requested.
        openMediaList(context,
                fileList, true, new IVideoPluginInstallCallbacker() {

                    @Override
                    public void onInstallStart() {
                        // On install start, the file is opened through PreviewRouter with true,
                        // null and -1 instead of waiting for the video player.
                        PreviewRouter
                                .openIntentActivity(cloudFile, context, true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        // A successful install takes the same PreviewRouter path as install start.
                        PreviewRouter
                                .openIntentActivity(cloudFile, context, true, null, -1);
                    }

                    @Override
                    public void onInstallFailure() {
                        // On failure, the same openMediaList call is issued again with this same
                        // callbacker and the file's mVideoProcess. A later failure therefore
                        // triggers the same request once more.
                        openMediaList(context, fileList, true, this, cloudFile.mVideoProcess);
                    }
                }, cloudFile.mVideoProcess);
    }


    /**
     * Returns null for a null source or cursor, for any sortOrder without a case, and for cases 0,
     * 13 and 18 when cloudFiles cannot supply the startOffset entry. Every other case reads the
     * cursor's current row, so the caller must have positioned it on a row.
     */
    public static NormalVideoSource parserNormalVideoSource(VideoSource videoSource) {
        if (videoSource == null || videoSource.mCursor == null) {
            return null;
        }
        Cursor cursor = videoSource.mCursor;
        cursor.getPosition();
        NormalVideoSource player = null;
        // Cases 0, 2, 15 and 18 read columns by fixed index. The rest look columns up by name, so
        // a cursor built for one sortOrder generally fits no other.
        switch (videoSource.sortOrder) {

            case 0: {
                // 列 9 为视频时取列表中的云文件，否则按游标各列构造
                String cloudPath = cursor.getString(9);
                if (FileType.isVideo(cloudPath)) {
                    CloudFile cloudFile = null;
                    int indexPos = videoSource.startOffset;
                    // The entry is taken at startOffset. For example, startOffset 2 with a list of
                    // 2 fails the check 2 > 2 and returns null.
                    if (videoSource.cloudFiles != null && videoSource.cloudFiles.size() > indexPos) {
                        cloudFile = videoSource.cloudFiles.get(indexPos);
                    } else {
                        return null;
                    }
                    player = new NormalVideoSource(cloudFile);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                    // Branches that build a NormalVideoSource add only source_type and from_type.
                    // Other branches also add create_server_path and create_fsid.
                    player.addServerPathInfo("source_type", "NormalVideoSource");
                    player.addServerPathInfo("from_type", "source_type_cloudfile");
                } else {
                    CloudFile cloudFile = new CloudFile();
                    cloudFile.setFilePath(cloudPath);
                    cloudFile.filename = cursor.getString(10);
                    // The fs id is read as text and set only when it is non-empty. A non-numeric
                    // value makes Long.parseLong throw a NumberFormatException.
                    String fsidString = cursor.getString(1);
                    if (!TextUtils.isEmpty(fsidString)) {
                        cloudFile.setId(Long.parseLong(fsidString));
                    }
                    // Positional layout for this case: 1 fs id, 4 size, 5 server ctime, 9 path, 10
                    // name, 11 md5.
                    cloudFile.size = cursor.getLong(4);
                    cloudFile.md5 = cursor.getString(11);
                    cloudFile.serverCTime = cursor.getLong(5);

                    player = new NormalVideoSource(cloudFile);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                    player.addServerPathInfo("source_type", "NormalVideoSource");
                    player.addServerPathInfo("from_type", "source_type_cloudfile");
                }
                break;
            }
            case 3: {
                // Every listed column must exist in the row. The same nine values, plus duration,
                // are read for case 7.
                String serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                String dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                String uk = cursor.getString(cursor.getColumnIndex("uk"));
                String shareId = cursor.getString(cursor.getColumnIndex("shareId"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                String collectId = cursor.getString(cursor.getColumnIndex("albumId"));
                String fsId = cursor.getString(cursor.getColumnIndex("fsId"));
                Long fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                String seKey = cursor.getString(cursor.getColumnIndex("seKey"));


                // fsId stays a string here and is recorded under create_fsid unchanged.
                player = new WapVideoSource(serverPath, dlink, uk, shareId, fileName, collectId, fsId,fileSize, seKey);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_WAP);
                player.addServerPathInfo("create_server_path", serverPath);
                player.addServerPathInfo("create_fsid", fsId);
                player.addServerPathInfo("source_type", "WapVideoSource");
                player.addServerPathInfo("from_type", "source_type_wap");
                break;
            }
            case 9:
            case 11:
            case 14: {
                // Only the "localPath" column is read, which matches the two-column cursor the
                // openLocalVideo methods build.
                String localPath = cursor.getString(cursor.getColumnIndex("localPath"));
                player = new LocalVideoSource(localPath);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_LOCAL);
                player.addServerPathInfo("create_server_path", "");
                player.addServerPathInfo("create_fsid", "");
                player.addServerPathInfo("source_type", "LocalVideoSource");
                // This is one string value holding three tags joined by semicolons, not three
                // separate entries.
                player.addServerPathInfo("from_type", "source_type_local;source_type_local_without_appeal;"
                        + "source_type_local_video_from_phone");
                break;
            }
            case 10: {
                String dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                // Both values come from the cursor built by openDlinkVideo or openDlinkVideoFlag.
                // No server path or fs id is known, so both are recorded as empty.
                player = new DlinkVideoSource(dlink, fileName);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_DLINK);
                player.addServerPathInfo("create_server_path", "");
                player.addServerPathInfo("create_fsid", "");
                player.addServerPathInfo("source_type", "DlinkVideoSource");
                player.addServerPathInfo("from_type", "source_type_dlink");
                break;
            }
            case 2:{
                // Positional layout: 1 local path, 2 server path, 3 size. The fs id and transfer
                // type come from the VideoSource fields, not the row.
                String serverPath = cursor.getString(2);
                String localPath = cursor.getString(1);
                long size = cursor.getLong(3);

                VideoLog.log("video", "", "transmit video source cursor serverPath: " + serverPath);
                VideoLog.log("video", "", "transmit video source cursor localPath: " + localPath);
                // File existence is only logged here and is not checked. An empty local path skips
                // the log.
                if (!TextUtils.isEmpty(localPath)) {
                    VideoLog.log("video", "", "transmit video source is localpath exist: " +
                            new File(localPath).exists());
                }

                // When ServerUrl.isHttpUrl accepts the value, it is replaced by the URL's "path"
                // query parameter. For example, a URL whose query has path=/dir/v.mp4 becomes
                // /dir/v.mp4. If that parameter is absent, Uri.getQueryParameter returns null.
                if (ServerUrl.isHttpUrl(serverPath)) {
                    Uri u = Uri.parse(serverPath);
                    serverPath = u.getQueryParameter("path");
                }
                VideoLog.log("video", "", "transmit video source serverPath after uri parse: " + serverPath);

                player = new TransmitVideoSource(serverPath, localPath, size, videoSource.fsid,videoSource.mTransferSourceType);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_TRANSMIT);
                player.addServerPathInfo("create_server_path", serverPath);
                player.addServerPathInfo("create_fsid", videoSource.fsid);
                player.addServerPathInfo("source_type", "TransmitVideoSource");
                player.addServerPathInfo("from_type", "source_type_transmit");
                break;
            }
            case 1:
            case 16: {
                // Cases 1 and 16 share this by-name CloudFile build, in which fsId is read as a
                // long. They differ only in the source class and tags chosen below.
                CloudFile cloudFile = new CloudFile();
                cloudFile.setFilePath(cursor.getString(cursor.getColumnIndex("serverPath")));
                cloudFile.filename = cursor.getString(cursor.getColumnIndex("fileName"));
                long fsId = cursor.getLong(cursor.getColumnIndex("fsId"));
                cloudFile.setId(fsId);
                cloudFile.size = cursor.getLong(cursor.getColumnIndex("size"));
                cloudFile.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
                cloudFile.serverCTime = cursor.getLong(cursor.getColumnIndex("server_ctime"));

                if (videoSource.sortOrder == 1) {
                    player = new NormalVideoSource(cloudFile);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                    player.addServerPathInfo("source_type", "NormalVideoSource");
                    player.addServerPathInfo("from_type", "source_type_cloudfile");
                } else {
                    // sortOrder 16 wraps the same CloudFile in XpanCustomizeVideoSource with its
                    // own media origin and from_type.
                    player = new XpanCustomizeVideoSource(cloudFile);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_XPAN_CUSTOMIZE);
                    player.addServerPathInfo("source_type", "XpanCustomizeVideoSource");
                    player.addServerPathInfo("from_type", "source_type_video_xpan_customize");
                }

                break;
            }
            case 13: {
                CloudFile cloudFile = null;
                // The row is not read at all. The file comes only from cloudFiles at startOffset,
                // and a missing entry returns null.
                int index = videoSource.startOffset;
                if (videoSource.cloudFiles != null && videoSource.cloudFiles.size() > index) {
                    cloudFile = videoSource.cloudFiles.get(index);
                } else {
                    return null;
                }
                player = new NormalVideoSource(cloudFile);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_VIDEO_SERVICE);
                player.addServerPathInfo("source_type", "NormalVideoSource");
                player.addServerPathInfo("from_type", "source_type_video_service");
                break;
            }
            case 15: {

                CloudFile cloudFile = null;

                cloudFile = new CloudFile();
                // Positional layout: 1 id, 2 name, 3 path, 4 server ctime, 5 size. No md5 is read,
                // and the id is assigned to the field directly rather than through setId.
                cloudFile.setFilePath(cursor.getString(3));
                cloudFile.filename = cursor.getString(2);
                cloudFile.size = cursor.getLong(5);
                cloudFile.id = cursor.getLong(1);
                cloudFile.serverCTime = cursor.getLong(4);

                player = new NormalVideoSource(cloudFile);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                player.addServerPathInfo("source_type", "NormalVideoSource");
                player.addServerPathInfo("from_type", "source_type_audio_history_file_list");

                break;
            }
            case 6: {
                String serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                Long fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                String title = cursor.getString(cursor.getColumnIndex("fileName"));
                // Builds from path, size and title only. create_fsid is recorded as empty because
                // this row has no fs id.
                player = new ServerVideoSource(serverPath, fileSize, title);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                player.addServerPathInfo("create_server_path", serverPath);
                player.addServerPathInfo("create_fsid", "");
                player.addServerPathInfo("source_type", "ServerVideoSource");
                player.addServerPathInfo("from_type", "source_type_service");
                break;
            }
            case 7: {
                String serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                String dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                String uk = cursor.getString(cursor.getColumnIndex("uk"));
                String shareId = cursor.getString(cursor.getColumnIndex("shareId"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                String collectId = cursor.getString(cursor.getColumnIndex("albumId"));
                String fsId = cursor.getString(cursor.getColumnIndex("fsId"));
                Long fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                String seKey = cursor.getString(cursor.getColumnIndex("seKey"));
                // Reads the same columns as case 3 plus "duration", so the cursor for this case
                // needs that extra column.
                Long videoDuration = cursor.getLong(cursor.getColumnIndex("duration"));
                player = new FeedVideoSource(serverPath, dlink, uk, shareId, fileName, collectId, fsId,
                        fileSize, seKey, videoDuration);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_FEED);
                player.addServerPathInfo("create_server_path", serverPath);
                player.addServerPathInfo("create_fsid", fsId);
                player.addServerPathInfo("source_type", "FeedVideoSource");
                player.addServerPathInfo("from_type", "source_type_feed_cache");
                break;
            }
            case 12:{
                // Backup rows use "remote_url" and "local_url" names, but they feed the same
                // TransmitVideoSource as case 2 under the backup origin. The fs id again comes
                // from the VideoSource.
                String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
                String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
                long size = cursor.getLong(cursor.getColumnIndex("size"));
                player = new TransmitVideoSource(remoteUrl, localUrl, size, videoSource.fsid,videoSource.mTransferSourceType);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_BACKUP);
                player.addServerPathInfo("create_server_path", remoteUrl);
                player.addServerPathInfo("create_fsid", videoSource.fsid);
                player.addServerPathInfo("source_type", "TransmitVideoSource");
                player.addServerPathInfo("from_type", "source_type_backup");
                break;
            }
            case 17: {
                // Same by-name columns as cases 1 and 16, tagged with the history origin and the
                // home-page-recent from_type.
                CloudFile cloudFileHistory = new CloudFile();
                cloudFileHistory.setFilePath(cursor.getString(cursor.getColumnIndex("serverPath")));
                cloudFileHistory.filename =
                        cursor.getString(cursor.getColumnIndex("fileName"));
                long fsId = cursor.getLong(cursor.getColumnIndex("fsId"));
                cloudFileHistory.setId(fsId);
                cloudFileHistory.size = cursor.getLong(cursor.getColumnIndex("size"));
                cloudFileHistory.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
                cloudFileHistory.serverCTime =
                        cursor.getLong(cursor.getColumnIndex("server_ctime"));

                player = new NormalVideoSource(cloudFileHistory);
                player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                player.addServerPathInfo("source_type", "NormalVideoSource");
                player.addServerPathInfo("from_type", "source_type_home_page_recent");
                break;
            }
            case 18: {
                // 列 9 为视频时取列表中的云文件，否则按游标各列构造
                String recentPath = cursor.getString(9);
                if (FileType.isVideo(recentPath)) {
                    CloudFile cloudFileHistory = null;
                    int indexPos = videoSource.startOffset;
                    if (videoSource.cloudFiles != null && videoSource.cloudFiles.size() > indexPos) {
                        cloudFileHistory = videoSource.cloudFiles.get(indexPos);
                    } else {
                        return null;
                    }
                    player = new NormalVideoSource(cloudFileHistory);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                    player.addServerPathInfo("source_type", "NormalVideoSource");
                    player.addServerPathInfo("from_type", "source_type_home_page_recent");
                } else {
                    CloudFile recentCloudFile = new CloudFile();
                    recentCloudFile.setFilePath(recentPath);
                    recentCloudFile.filename = cursor.getString(10);
                    String fsidString = cursor.getString(1);
                    if (!TextUtils.isEmpty(fsidString)) {
                        // As in case 0, an empty fs id string leaves the id unset, and a
                        // non-numeric one throws.
                        recentCloudFile.setId(Long.parseLong(fsidString));
                    }
                    recentCloudFile.size = cursor.getLong(4);
                    recentCloudFile.md5 = cursor.getString(11);
                    recentCloudFile.serverCTime = cursor.getLong(5);

                    player = new NormalVideoSource(recentCloudFile);
                    player.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                    player.addServerPathInfo("source_type", "NormalVideoSource");
                    player.addServerPathInfo("from_type", "source_type_home_page_recent");
                }
                break;
            }
            default:
                return null;
        }
        return player;
    }
}
