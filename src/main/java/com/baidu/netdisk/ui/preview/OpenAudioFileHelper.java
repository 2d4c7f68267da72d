/*
 * Opens audio files by reusing the video-opening flow. doOpenPlayer stops any pending play-data
 * load, asks AudioApiCaller to build the play history from the given VideoSource, and launches the
 * audio player activity from the callback, handing the source to AudioCaller directly only when
 * that build fails. Two static converters turn either a cursor row, chosen by VideoSource.type, or
 * a saved playlist entry, chosen by its stored source type, into a NormalVideoSource or subtype
 * tagged with its media origin, server-path info and extra JSON. The extra JSON that
 * parserNormalVideoSource writes for a type carries the fields parseAudioPlaylistSource reads back
 * for that same type, so the two must change together. openCloudFileAudio opens one CloudFile
 * through the base class's list opener.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.VideoLog;
import com.baidu.netdisk.audioservice.ui.presenter.PlayDataInitPresenter;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCaller;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.io.model.AudioPlaylistExtra;
import com.baidu.netdisk.media.io.model.AudioPlaylistFile;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.media.video.source.XpanCustomizeVideoSource;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.FeedVideoSource;
import com.baidu.netdisk.ui.preview.video.source.LocalVideoSource;
import com.baidu.netdisk.ui.preview.video.source.ServerVideoSource;
import com.baidu.netdisk.ui.preview.video.source.TransmitVideoSource;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.ui.preview.video.source.WapVideoSource;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.vast.ISettingConstant;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * 音频文件打开帮助类，用于类似视频播放，构造视频数据源并打开音频播放器
 */
public class OpenAudioFileHelper extends BaseVideoOpener {

    /**
     * Tag shared by every Logger2 call in this class; the VideoLog calls use their own fixed
     * "video" tag instead.
     */
    private static final String TAG = "OpenAudioFileHelper";

    /**
     * Passed as the last argument of AudioCaller.startAudioPlayerActivity when the one-shot config
     * flag was set for this open; AROUTER_DISABLED is passed otherwise.
     */
    private static final int AROUTER_ENABLED = 1;

    private static final int AROUTER_DISABLED = 0;

    /**
     * Cancels any earlier play-data load still held by the shared PlayDataInitPresenter, then
     * builds the play history from videoSource asynchronously and opens the player from the
     * callback, so the activity starts only after initPlayHistoryList reports back. currentIndex,
     * isSingle and isSdcarIconVisible are forwarded unchanged to startAudioPlayer.
     */
    @Override
    protected void doOpenPlayer(final Context context, final VideoSource videoSource, final int currentIndex, final boolean isSingle,
                                   final boolean isSdcarIconVisible, final boolean needReconstruct) {
        // The task is cancelled only when it exists and is not already cancelled; a task that is
        // already cancelled is left in the field as it is.
        if (PlayDataInitPresenter.getInstance().loadTask != null && !PlayDataInitPresenter
                .getInstance().loadTask.isCancelled()) {
            // cancel(true) allows the running load to be interrupted, so the earlier open's load
            // is stopped before the new history build begins.
            PlayDataInitPresenter.getInstance().loadTask.cancel(true);
            // Clearing the field means the next open finds no task to cancel.
            PlayDataInitPresenter.getInstance().loadTask = null;
        }
        // Start timestamp; on the success path it pairs with the completion log in
        // startAudioPlayer to time the history build.
        Logger2.d(TAG, "音频数据构造开始" + TimeUtils.formatFullDateTime(System.currentTimeMillis()));
        // The callback receives only whether the history build succeeded; no other result is used.
        AudioApiCaller.initPlayHistoryList(videoSource, isSuccess -> {
            // Both branches make the same call and differ only in the isSuccess flag, which
            // startAudioPlayer uses to decide whether to hand videoSource to AudioCaller itself.
            if (isSuccess) {
                startAudioPlayer(context, currentIndex, isSingle, isSdcarIconVisible, videoSource, true);
            } else {
                startAudioPlayer(context, currentIndex, isSingle, isSdcarIconVisible, videoSource, false);
            }
        });
    }

    /**
     * Opens the audio player activity once history initialization has finished. Every call reads
     * and consumes a config flag; videoSource is set on AudioCaller only when isSuccess is false,
     * and the activity is started with the same arguments in both cases.
     */
    private static void startAudioPlayer(final Context context, final int currentIndex, final boolean isSingle,
                                         final boolean isSdcarIconVisible, final VideoSource videoSource,
                                         final boolean isSuccess) {
        // Reads the stored flag with false as default, so a missing key behaves as disabled.
        boolean isOpen = AppConfig2.getInstance().getBoolean("config_open_audio_player_arouter", false);
        // Maps the boolean to the int the activity call expects: true gives 1, false gives 0.
        int isAroute = isOpen ? AROUTER_ENABLED : AROUTER_DISABLED;
        // The flag is one-shot: once read as true it is written back as false. Example: stored
        // true, this open passes 1 and stores false, so the next open reads false and passes 0
        // unless something sets the flag again.
        if (isOpen) {
            AppConfig2.getInstance().putBoolean("config_open_audio_player_arouter", false);
        }
        // isSuccess only selects the log messages and whether setAudioSource runs first; the
        // activity call itself is identical in both branches.
        if (isSuccess) {
            Logger2.d(TAG, "音频数据构造完成" + TimeUtils.formatFullDateTime(System.currentTimeMillis()));
            // The second argument is always true here; the remaining flags come straight from
            // doOpenPlayer.
            AudioCaller.startAudioPlayerActivity(context, true, currentIndex, isSingle, isSdcarIconVisible,
                    isAroute);
            Logger2.d(TAG, "打开音频文件 音频构造完成");
        } else {
            // On the failure path the original videoSource is registered with AudioCaller before
            // startAudioPlayerActivity runs, so it is already set when the activity is launched.
            AudioCaller.setAudioSource(videoSource);
            AudioCaller.startAudioPlayerActivity(context, true, currentIndex, isSingle, isSdcarIconVisible,
                    isAroute);
            Logger2.d(TAG, "打开音频文件 音频构造失败");
        }
    }

    /**
     * Increments the audio-specific download-SDK visit counter by one per call.
     */
    @Override
    protected void logVisitDownloadSdk() {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("visit_audio_download_sdk_count");
    }

    /**
     * This class holds no instance state, so there is nothing to free.
     */
    @Override
    protected void release() {
    }

    /**
     * 文件数据源打开音频文件
     * @param context 上下文
     * @param cloudFile 被打开的云文件
     */
    public void openCloudFileAudio(final Context context, final CloudFile cloudFile) {
        // openMediaListDefault takes a list, so the single file is wrapped in a one-element list.
        final ArrayList<CloudFile> single = new ArrayList<>();
        single.add(cloudFile);
        // The file is opened through the base class's list opener with the one-element list and
        // the third argument set to true; the callbacks below react to the plugin-install outcome
        // that openMediaListDefault reports.
        openMediaListDefault(context, single, true, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallStart() {
                // Called only for the IGNORE plugin status, where no player opens: the file opens
                // through the preview router instead.
                PreviewRouter.openIntentActivity(cloudFile, context, true, null, -1);
            }

            // onInstallStart and onInstallSuccess make the same PreviewRouter call with the same
            // arguments, so after a successful install the file opens the same way.
            @Override
            public void onInstallSuccess() {
                PreviewRouter.openIntentActivity(cloudFile, context, true, null, -1);
            }

            @Override
            public void onInstallFailure() {
                // On install failure, the install is not started again.
                Logger2.d(TAG, "audio plugin install failed");
            }
        });
    }

    /**
     * 把VideoSource转换成NormalVideoSource
     */
    public static NormalVideoSource parserNormalVideoSource(VideoSource videoSource) {
        // Reads the row at the cursor's current position; nothing here moves the cursor, so the
        // caller must place it on the wanted row first. The result is null for a null source or
        // cursor, an unknown type, types 13, 0 and 18 when cloudFiles cannot supply the file at
        // startOffset, and type 15 when the history converter returns null. Each branch builds one
        // concrete source, tags its media origin, records source_type and from_type and, for most
        // types, serializes an AudioPlaylistExtra.
        if (videoSource == null || videoSource.mCursor == null) {
            return null;
        }
        Cursor cursor = videoSource.mCursor;
        cursor.getPosition();
        // The branch is chosen by videoSource.type; each type expects its own cursor layout, some
        // read by column name and some by fixed column position.
        switch (videoSource.type) {
            // Types 9, 11 and 14 are local files: only the local path is read, and the extra JSON
            // holds just localPath, which is all parseAudioPlaylistSource needs to rebuild a
            // LocalVideoSource for these three types.
            case 9:
            case 11:
            case 14:
                // getColumnIndex looks columns up by name, so name-based branches do not depend on
                // column order, unlike types 2, 12, 15, 0 and 18, which read some or all columns
                // by position.
                String localPath = cursor.getString(cursor.getColumnIndex("localPath"));
                LocalVideoSource localVideoSource = new LocalVideoSource(localPath);
                localVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_LOCAL);
                // Server path and fsid are recorded as empty strings for this type.
                localVideoSource.addServerPathInfo("create_server_path", "");
                localVideoSource.addServerPathInfo("create_fsid", "");
                localVideoSource.addServerPathInfo("source_type", LocalVideoSource.class.getSimpleName());
                // from_type here is one string joining three tags with semicolons.
                localVideoSource.addServerPathInfo("from_type", "source_type_local;" +
                        "source_type_local_without_appeal;source_type_local_video_from_phone");

                AudioPlaylistExtra extraBean = new AudioPlaylistExtra();
                extraBean.setLocalPath(localPath);
                // This JSON carries exactly the fields parseAudioPlaylistSource expects in an
                // entry's extra for these types.
                localVideoSource.setExtraJson(new Gson().toJson(extraBean));

                return localVideoSource;
            // Type 1 rebuilds a CloudFile from named columns. Only md5 goes into the extra JSON,
            // because parseAudioPlaylistSource takes path, name, fsid, size and time from the
            // AudioPlaylistFile itself and only md5 from the extra.
            case 1: {
                CloudFile cloudFile = new CloudFile();
                cloudFile.setFilePath(cursor.getString(cursor.getColumnIndex("serverPath")));
                cloudFile.filename = cursor.getString(cursor.getColumnIndex("fileName"));
                cloudFile.setId(cursor.getLong(cursor.getColumnIndex("fsId")));
                cloudFile.size = cursor.getLong(cursor.getColumnIndex("size"));
                cloudFile.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
                cloudFile.serverCTime = cursor.getLong(cursor.getColumnIndex("server_ctime"));
                NormalVideoSource normalVideoSource = new NormalVideoSource(cloudFile);
                normalVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                normalVideoSource.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                normalVideoSource.addServerPathInfo("from_type", "source_type_cloudfile");

                AudioPlaylistExtra recordExtra = new AudioPlaylistExtra();
                recordExtra.setMd5(cloudFile.md5);
                normalVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return normalVideoSource;
            }
            // Type 2 reads by fixed column position, so the query feeding this cursor must keep
            // fsid, local path, server path and size in columns 0 to 3. fsid is read as a string
            // here.
            case 2:
                String serverPath = cursor.getString(2);
                localPath = cursor.getString(1);
                String fsid = cursor.getString(0);
                long size = cursor.getLong(3);

                VideoLog.log("video", "", "transmit video source cursor serverPath: " + serverPath);
                VideoLog.log("video", "", "transmit video source cursor localPath: " + localPath);
                // The file-existence check only feeds the log; a missing local file does not
                // change the result.
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    VideoLog.log("video", "", "transmit video source is localpath exist: " + file.exists());
                }

                // A server path given as a URL is replaced by its decoded path query parameter.
                // Example: a URL ending in ?path=%2Fmusic%2Fa.mp3 gives /music/a.mp3; a URL with
                // no path parameter gives null.
                if (NetworkConfig.isUrl(serverPath)) {
                    Uri uri = Uri.parse(serverPath);
                    serverPath = uri.getQueryParameter("path");
                }
                VideoLog.log("video", "", "transmit video source serverPath after uri parse: " + serverPath);
                // The transfer source type comes from the outer videoSource, not the cursor; the
                // extra JSON keeps it so the history path can rebuild the same kind of
                // TransmitVideoSource.
                TransmitVideoSource transmitVideoSource = new TransmitVideoSource(serverPath, localPath, size, fsid, videoSource.mTransferSourceType);
                transmitVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_TRANSMIT);
                transmitVideoSource.addServerPathInfo("create_server_path", serverPath);
                // create_fsid uses videoSource.fsid, while the constructor above receives the
                // row's column 0 value.
                transmitVideoSource.addServerPathInfo("create_fsid", videoSource.fsid);
                transmitVideoSource.addServerPathInfo("source_type", TransmitVideoSource.class.getSimpleName());
                transmitVideoSource.addServerPathInfo("from_type", "source_type_transmit");

                AudioPlaylistExtra recordExtra = new AudioPlaylistExtra();
                recordExtra.setLocalPath(localPath);
                recordExtra.setTransferSourceType(videoSource.mTransferSourceType);
                transmitVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return transmitVideoSource;
            // Type 3 reads share fields by name; dlink, uk, shareId, albumId and seKey go into the
            // extra JSON because parseAudioPlaylistSource reads those five from the extra and
            // takes path, name, fsid and size from the playlist entry.
            case 3:
                serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                String dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                String uk = cursor.getString(cursor.getColumnIndex("uk"));
                String shareId = cursor.getString(cursor.getColumnIndex("shareId"));
                String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                String albumId = cursor.getString(cursor.getColumnIndex("albumId"));
                fsid = cursor.getString(cursor.getColumnIndex("fsId"));
                Long fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                String sekey = cursor.getString(cursor.getColumnIndex("seKey"));
                WapVideoSource wapVideoSource = new WapVideoSource(serverPath, dlink,
                        uk, shareId, fileName, albumId, fsid, fileSize, sekey);
                wapVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_WAP);
                wapVideoSource.addServerPathInfo("create_server_path", serverPath);
                wapVideoSource.addServerPathInfo("create_fsid", fsid);
                wapVideoSource.addServerPathInfo("source_type", WapVideoSource.class.getSimpleName());
                wapVideoSource.addServerPathInfo("from_type", "source_type_wap");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setDlink(dlink);
                recordExtra.setUk(uk);
                recordExtra.setShareId(shareId);
                recordExtra.setAlbumId(albumId);
                recordExtra.setSeKey(sekey);
                wapVideoSource.setExtraJson(new Gson().toJson(recordExtra));

                return wapVideoSource;
            // Type 6 needs only path, size and name and writes no extra JSON, which matches the
            // history path, where type 6 is rebuilt without reading the extra.
            case 6:
                serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                ServerVideoSource serverVideoSource = new ServerVideoSource(serverPath, fileSize, fileName);
                serverVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                serverVideoSource.addServerPathInfo("create_server_path", serverPath);
                serverVideoSource.addServerPathInfo("create_fsid", "");
                serverVideoSource.addServerPathInfo("source_type", ServerVideoSource.class.getSimpleName());
                serverVideoSource.addServerPathInfo("from_type", "source_type_service");
                return serverVideoSource;
            // Type 13 takes the file from cloudFiles at startOffset and ignores the cursor
            // row. When the index is out of range it breaks out of the switch and the method
            // returns null.
            case 13:
                int position = videoSource.startOffset;
                if (videoSource.cloudFiles != null && videoSource.cloudFiles.size() > position) {
                    CloudFile cloudFile = videoSource.cloudFiles.get(position);
                    NormalVideoSource normalVideoSource = new NormalVideoSource(cloudFile);
                    normalVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_VIDEO_SERVICE);
                    normalVideoSource.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                    normalVideoSource.addServerPathInfo("from_type", "source_type_video_service");
                    return normalVideoSource;
                }
                break;
            // Type 7 is type 3 plus duration: the same share fields are read, and duration is also
            // saved in the extra so the history path can pass it back to FeedVideoSource.
            case 7:
                serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                uk = cursor.getString(cursor.getColumnIndex("uk"));
                shareId = cursor.getString(cursor.getColumnIndex("shareId"));
                fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                albumId = cursor.getString(cursor.getColumnIndex("albumId"));
                fsid = cursor.getString(cursor.getColumnIndex("fsId"));
                fileSize = cursor.getLong(cursor.getColumnIndex("size"));
                sekey = cursor.getString(cursor.getColumnIndex("seKey"));
                Long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                FeedVideoSource feedVideoSource = new FeedVideoSource(serverPath, dlink,
                        uk, shareId, fileName, albumId, fsid, fileSize, sekey, duration);
                feedVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_FEED);
                feedVideoSource.addServerPathInfo("create_server_path", serverPath);
                feedVideoSource.addServerPathInfo("create_fsid", fsid);
                feedVideoSource.addServerPathInfo("source_type", FeedVideoSource.class.getSimpleName());
                feedVideoSource.addServerPathInfo("from_type", "source_type_feed_cache");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setDlink(dlink);
                recordExtra.setUk(uk);
                recordExtra.setShareId(shareId);
                recordExtra.setAlbumId(albumId);
                recordExtra.setSeKey(sekey);
                recordExtra.setDuration(duration);
                feedVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return feedVideoSource;
            // Type 10 depends only on the dlink and file name; server path and fsid are recorded
            // empty, and only dlink is kept in the extra.
            case 10:
                dlink = cursor.getString(cursor.getColumnIndex("dlink"));
                fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                DlinkVideoSource dlinkVideoSource = new DlinkVideoSource(dlink, fileName);
                dlinkVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_DLINK);
                dlinkVideoSource.addServerPathInfo("create_server_path", "");
                dlinkVideoSource.addServerPathInfo("create_fsid", "");
                dlinkVideoSource.addServerPathInfo("source_type", DlinkVideoSource.class.getSimpleName());
                dlinkVideoSource.addServerPathInfo("from_type", "source_type_dlink");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setDlink(dlink);
                dlinkVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return dlinkVideoSource;
            // Type 12 mixes access styles: fsid comes from column 0 by position while the other
            // fields are read by name. It builds a TransmitVideoSource like type 2, but tagged as
            // a backup source and without URL unwrapping of remote_url.
            case 12:
                String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
                String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
                fsid = cursor.getString(0);
                size = cursor.getLong(cursor.getColumnIndex("size"));
                TransmitVideoSource tVideoSource = new TransmitVideoSource(remoteUrl, localUrl, size, fsid, videoSource.mTransferSourceType);
                tVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_BACKUP);
                tVideoSource.addServerPathInfo("create_server_path", remoteUrl);
                tVideoSource.addServerPathInfo("create_fsid", videoSource.fsid);
                tVideoSource.addServerPathInfo("source_type", TransmitVideoSource.class.getSimpleName());
                tVideoSource.addServerPathInfo("from_type", "source_type_backup");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setLocalPath(localUrl);
                recordExtra.setTransferSourceType(videoSource.mTransferSourceType);
                tVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return tVideoSource;
            // Type 15 rows are stored playlist entries read by fixed position: column 1 fsid, 2
            // name, 3 server path, 4 modification time, 5 size, 6 the entry's own source type, 7
            // its extra JSON. The rebuilt source is chosen by that stored source type, not by
            // videoSource.type.
            case 15:
                AudioPlaylistFile audioPlaylistFile = new AudioPlaylistFile();
                audioPlaylistFile.setServerPath(cursor.getString(3));
                audioPlaylistFile.setFilename(cursor.getString(2));
                audioPlaylistFile.setSize(cursor.getLong(5));
                audioPlaylistFile.setFsid(cursor.getLong(1));
                audioPlaylistFile.setServerMTime(cursor.getLong(4));
                audioPlaylistFile.setSourceType(cursor.getInt(6));
                audioPlaylistFile.setExtraJson(cursor.getString(7));
                // Delegates to the history converter with the outer videoSource, which only its
                // type 13 branch reads, for startOffset and cloudFiles.
                NormalVideoSource source = parseAudioPlaylistSource(videoSource, audioPlaylistFile);
                // A null here means the stored type was unknown, its extra JSON was missing where
                // that type needs it, or type 13 had no file at startOffset.
                if (source == null) {
                    return null;
                }
                // Adds the history-list from_type on top of the one the inner converter already
                // set for the stored type.
                source.addServerPathInfo("from_type", "source_type_audio_history_file_list");
                return source;
            // Type 16 reads the same named columns as type 1 but builds an
            // XpanCustomizeVideoSource with its own origin and from_type; md5 is again the only
            // extra field.
            case 16:
                CloudFile cloudFile = new CloudFile();
                cloudFile.setFilePath(cursor.getString(cursor.getColumnIndex("serverPath")));
                cloudFile.filename = cursor.getString(cursor.getColumnIndex("fileName"));
                cloudFile.setId(cursor.getLong(cursor.getColumnIndex("fsId")));
                cloudFile.size = cursor.getLong(cursor.getColumnIndex("size"));
                cloudFile.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
                cloudFile.serverCTime = cursor.getLong(cursor.getColumnIndex("server_ctime"));
                XpanCustomizeVideoSource normalVideoSource = new XpanCustomizeVideoSource(cloudFile);
                normalVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_XPAN_CUSTOMIZE);
                normalVideoSource.addServerPathInfo("source_type", XpanCustomizeVideoSource.class.getSimpleName());
                normalVideoSource.addServerPathInfo("from_type", "source_type_video_xpan_customize");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setMd5(cloudFile.md5);
                normalVideoSource.setExtraJson(new Gson().toJson(recordExtra));
                return normalVideoSource;
            // Type 17 is type 1 with the history origin and the home-page-recent from_type.
            case 17:
                cloudFile = new CloudFile();
                cloudFile.setFilePath(cursor.getString(cursor.getColumnIndex("serverPath")));
                cloudFile.filename = cursor.getString(cursor.getColumnIndex("fileName"));
                cloudFile.setId(cursor.getLong(cursor.getColumnIndex("fsId")));
                cloudFile.size = cursor.getLong(cursor.getColumnIndex("size"));
                cloudFile.md5 = cursor.getString(cursor.getColumnIndex("file_md5"));
                cloudFile.serverCTime = cursor.getLong(cursor.getColumnIndex("server_ctime"));
                NormalVideoSource source1 = new NormalVideoSource(cloudFile);
                source1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                source1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                source1.addServerPathInfo("from_type", "source_type_home_page_recent");

                recordExtra = new AudioPlaylistExtra();
                recordExtra.setMd5(cloudFile.md5);
                source1.setExtraJson(new Gson().toJson(recordExtra));
                return source1;
            // Type 0 reads by fixed position: column 9 is the path, used both to test for video
            // and as the file path, 10 the name, 1 the fsid as text, 4 size, 11 md5 and 6 the time
            // stored as serverCTime.
            case 0:
                String filePath = cursor.getString(9);
                // Video rows are not rebuilt from the cursor. They take the CloudFile at
                // startOffset from cloudFiles. If the list is null or too short, the result
                // is null.
                if (FileType.isVideo(filePath)) {
                    position = videoSource.startOffset;
                    if (videoSource.cloudFiles != null
                            && videoSource.cloudFiles.size() > position) {
                        cloudFile = videoSource.cloudFiles.get(position);
                        source1 = new NormalVideoSource(cloudFile);
                        source1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                        source1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                        source1.addServerPathInfo("from_type", "source_type_cloudfile");
                        return source1;
                    } else {
                        return null;
                    }
                } else {
                    cloudFile = new CloudFile();
                    cloudFile.setFilePath(filePath);
                    cloudFile.filename = cursor.getString(10);
                    // The fsid column is text; an empty or null value leaves the id unset, and a
                    // non-numeric value makes Long.parseLong throw NumberFormatException. Example:
                    // "12345" sets id 12345.
                    String fileId = cursor.getString(1);
                    if (!TextUtils.isEmpty(fileId)) {
                        cloudFile.setId(Long.parseLong(fileId));
                    }
                    cloudFile.size = cursor.getLong(4);
                    cloudFile.md5 = cursor.getString(11);
                    cloudFile.serverCTime = cursor.getLong(6);
                    Logger2.d(TAG, "MTIME= " + cloudFile.serverCTime);
                    source1 = new NormalVideoSource(cloudFile);
                    source1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                    source1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                    source1.addServerPathInfo("from_type", "source_type_cloudfile");

                    recordExtra = new AudioPlaylistExtra();
                    recordExtra.setMd5(cloudFile.md5);
                    source1.setExtraJson(new Gson().toJson(recordExtra));
                    return source1;
                }
            // Type 18 follows type 0 in both branches but tags the result as history with the
            // home-page-recent from_type, and reads the time from column 5 instead of column 6.
            case 18:
                filePath = cursor.getString(9);
                // Video rows take the CloudFile at startOffset from cloudFiles, as in type 0, and
                // return null when it is not there.
                if (FileType.isVideo(filePath)) {
                    position = videoSource.startOffset;
                    if (videoSource.cloudFiles != null
                            && videoSource.cloudFiles.size() > position) {
                        cloudFile = videoSource.cloudFiles.get(position);
                        source1 = new NormalVideoSource(cloudFile);
                        source1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                        source1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                        source1.addServerPathInfo("from_type", "source_type_home_page_recent");

                        return source1;
                    }
                    return null;
                } else {
                    cloudFile = new CloudFile();
                    cloudFile.setFilePath(filePath);
                    cloudFile.filename = cursor.getString(10);
                    String fileId = cursor.getString(1);
                    if (!TextUtils.isEmpty(fileId)) {
                        cloudFile.setId(Long.parseLong(fileId));
                    }
                    cloudFile.size = cursor.getLong(4);
                    cloudFile.md5 = cursor.getString(11);
                    cloudFile.serverCTime = cursor.getLong(5);
                    source1 = new NormalVideoSource(cloudFile);
                    source1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                    source1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                    source1.addServerPathInfo("from_type", "source_type_home_page_recent");

                    recordExtra = new AudioPlaylistExtra();
                    recordExtra.setMd5(cloudFile.md5);
                    source1.setExtraJson(new Gson().toJson(recordExtra));
                    return source1;
                }
            // Unknown types give null, so callers have to handle a null source.
            default:
                return null;
        }

        // Reached only through the break in type 13, when cloudFiles is null or has no element at
        // startOffset; every other branch returns inside the switch.
        return null;
    }

    /**
     * 播放历史文件列表数据与NormalVideoSource的数据转换
     */
    public static NormalVideoSource parseAudioPlaylistSource(VideoSource entity, AudioPlaylistFile audioFile) {

        // Rebuilds a source from a saved playlist entry: common fields (path, name, fsid, size,
        // time) come from audioFile, type-specific fields from its extra JSON, and the branch from
        // audioFile.getSourceType(). entity is read only by type 13. The result keeps the entry's
        // original extraJson string rather than a newly serialized one, except for types 6, 13 and
        // 15, which set none.
        if (entity == null || audioFile == null) {
            return null;
        }
        NormalVideoSource normalVideoSource = null;
        int position;

        String extraJson = audioFile.getExtraJson();
        // Gson returns null for a null or empty string, so an entry saved without extra JSON
        // yields a null extraBean; malformed JSON makes fromJson throw instead.
        AudioPlaylistExtra extraBean = new Gson().fromJson(extraJson, AudioPlaylistExtra.class);

        // Every branch except 6, 13 and 15 needs extraBean and returns null, after logging, when
        // it is missing.
        switch (audioFile.getSourceType()) {
            // Local types rebuild the source from the extra's localPath only, matching what the
            // cursor converter saved for them.
            case 9:
            case 11:
            case 14:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                String localPath = extraBean.getLocalPath();

                LocalVideoSource localVideoSource = new LocalVideoSource(localPath);
                localVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_LOCAL);
                localVideoSource.addServerPathInfo("create_server_path", "");
                localVideoSource.addServerPathInfo("create_fsid", "");
                localVideoSource.addServerPathInfo("source_type", LocalVideoSource.class.getSimpleName());
                localVideoSource.addServerPathInfo("from_type", "source_type_local;" +
                        "source_type_local_without_appeal;source_type_local_video_from_phone");
                localVideoSource.setExtraJson(extraJson);

                normalVideoSource = localVideoSource;
                break;

            // Types 0 and 1 share one branch: both were saved with md5 only, and both rebuild a
            // plain cloud-file source; the entry's modification time goes into serverCTime.
            case 0:
            case 1:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                CloudFile cloudFile = new CloudFile();
                cloudFile.setFilePath(audioFile.getServerPath());
                cloudFile.filename = audioFile.getFilename();
                cloudFile.setId(audioFile.getFsid());
                cloudFile.size = audioFile.getSize();
                cloudFile.md5 = extraBean.getMd5();
                cloudFile.serverCTime = audioFile.getServerMTime();
                NormalVideoSource normalVideoSource1 = new NormalVideoSource(cloudFile);
                normalVideoSource1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                normalVideoSource1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                normalVideoSource1.addServerPathInfo("from_type", "source_type_cloudfile");
                normalVideoSource1.setExtraJson(extraJson);

                normalVideoSource = normalVideoSource1;
                break;

            // Type 2 repeats the cursor converter's transmit logic but takes localPath and the
            // transfer source type from the extra and the fsid from the entry; the long fsid is
            // turned into text, so 987 becomes "987".
            case 2:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                String serverPath = audioFile.getServerPath();
                localPath = extraBean.getLocalPath();
                long size = audioFile.getSize();

                VideoLog.log("video", "", "transmit video source cursor serverPath: " + serverPath);
                VideoLog.log("video", "", "transmit video source cursor localPath: " + localPath);
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    VideoLog.log("video", "", "transmit video source is localpath exist: " + file.exists());
                }

                // Same URL unwrapping as in the cursor path, so an entry saved with a URL server
                // path is reduced to its path query parameter again.
                if (NetworkConfig.isUrl(serverPath)) {
                    Uri uri = Uri.parse(serverPath);
                    serverPath = uri.getQueryParameter("path");
                }
                VideoLog.log("video", "", "transmit video source serverPath after uri parse: " + serverPath);
                TransmitVideoSource transmitVideoSource = new TransmitVideoSource(serverPath, localPath, size, String.valueOf(audioFile.getFsid()), extraBean.getTransferSourceType());
                transmitVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_TRANSMIT);
                transmitVideoSource.addServerPathInfo("create_server_path", serverPath);
                // Unlike the cursor path, create_fsid here is the entry's own fsid, the same value
                // passed to the constructor.
                transmitVideoSource.addServerPathInfo("create_fsid", String.valueOf(audioFile.getFsid()));
                transmitVideoSource.addServerPathInfo("source_type", TransmitVideoSource.class.getSimpleName());
                transmitVideoSource.addServerPathInfo("from_type", "source_type_transmit");
                transmitVideoSource.setExtraJson(extraJson);

                normalVideoSource = transmitVideoSource;
                break;

            // Type 3 rebuilds the share source from the five fields saved in the extra plus path,
            // name, fsid and size from the entry.
            case 3:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                serverPath = audioFile.getServerPath();
                String dlink = extraBean.getDlink();
                String uk = extraBean.getUk();
                String shareId = extraBean.getShareId();
                String fileName = audioFile.getFilename();
                String albumId = extraBean.getAlbumId();
                String fsid = String.valueOf(audioFile.getFsid());
                Long fileSize = audioFile.getSize();
                String sekey = extraBean.getSeKey();
                WapVideoSource wapVideoSource = new WapVideoSource(serverPath, dlink,
                        uk, shareId, fileName, albumId, fsid, fileSize, sekey);
                wapVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_WAP);
                wapVideoSource.addServerPathInfo("create_server_path", serverPath);
                wapVideoSource.addServerPathInfo("create_fsid", fsid);
                wapVideoSource.addServerPathInfo("source_type", WapVideoSource.class.getSimpleName());
                wapVideoSource.addServerPathInfo("from_type", "source_type_wap");
                wapVideoSource.setExtraJson(extraJson);

                normalVideoSource = wapVideoSource;
                break;

            // Type 6 needs no extra, so a missing or empty extra JSON does not stop it.
            case 6:
                serverPath = audioFile.getServerPath();
                fileSize = audioFile.getSize();
                fileName = audioFile.getFilename();
                ServerVideoSource serverVideoSource = new ServerVideoSource(serverPath, fileSize, fileName);
                serverVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                serverVideoSource.addServerPathInfo("create_server_path", serverPath);
                serverVideoSource.addServerPathInfo("create_fsid", "");
                serverVideoSource.addServerPathInfo("source_type", ServerVideoSource.class.getSimpleName());
                serverVideoSource.addServerPathInfo("from_type", "source_type_service");

                normalVideoSource = serverVideoSource;
                break;

            // Type 13 does not use the history entry. It picks the file at entity.startOffset
            // from entity.cloudFiles. If the index is out of range, normalVideoSource stays
            // null and null is returned.
            case 13:
                position = entity.startOffset;
                if (entity.cloudFiles != null && entity.cloudFiles.size() > position) {
                    CloudFile cloudFile1 = entity.cloudFiles.get(position);
                    NormalVideoSource normalVideoSource2 = new NormalVideoSource(cloudFile1);
                    normalVideoSource2.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_VIDEO_SERVICE);
                    normalVideoSource2.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                    normalVideoSource2.addServerPathInfo("from_type", "source_type_video_service");

                    normalVideoSource = normalVideoSource2;
                }
                break;

            // Type 7 is the type 3 rebuild plus the duration read from the extra.
            case 7:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                serverPath = audioFile.getServerPath();
                dlink = extraBean.getDlink();
                uk = extraBean.getUk();
                shareId = extraBean.getShareId();
                fileName = audioFile.getFilename();
                albumId = extraBean.getAlbumId();
                fsid = String.valueOf(audioFile.getFsid());
                fileSize = audioFile.getSize();
                sekey = extraBean.getSeKey();
                Long duration = extraBean.getDuration();
                FeedVideoSource feedVideoSource = new FeedVideoSource(serverPath, dlink,
                        uk, shareId, fileName, albumId, fsid, fileSize, sekey, duration);
                feedVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_FEED);
                feedVideoSource.addServerPathInfo("create_server_path", serverPath);
                feedVideoSource.addServerPathInfo("create_fsid", fsid);
                feedVideoSource.addServerPathInfo("source_type", FeedVideoSource.class.getSimpleName());
                feedVideoSource.addServerPathInfo("from_type", "source_type_feed_cache");
                feedVideoSource.setExtraJson(extraJson);

                normalVideoSource = feedVideoSource;
                break;

            // Type 10 needs only the saved dlink and the entry's file name.
            case 10:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                dlink = extraBean.getDlink();
                fileName = audioFile.getFilename();
                DlinkVideoSource dlinkVideoSource = new DlinkVideoSource(dlink, fileName);
                dlinkVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_DLINK);
                dlinkVideoSource.addServerPathInfo("create_server_path", "");
                dlinkVideoSource.addServerPathInfo("create_fsid", "");
                dlinkVideoSource.addServerPathInfo("source_type", DlinkVideoSource.class.getSimpleName());
                dlinkVideoSource.addServerPathInfo("from_type", "source_type_dlink");
                dlinkVideoSource.setExtraJson(extraJson);

                normalVideoSource = dlinkVideoSource;
                break;

            // Type 12 builds the backup TransmitVideoSource; unlike type 2, the server path is
            // used without URL unwrapping.
            case 12:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                serverPath = audioFile.getServerPath();
                localPath = extraBean.getLocalPath();
                size = audioFile.getSize();
                TransmitVideoSource tVideoSource = new TransmitVideoSource(serverPath, localPath, size, String.valueOf(audioFile.getFsid()), extraBean.getTransferSourceType());
                tVideoSource.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_BACKUP);
                tVideoSource.addServerPathInfo("create_server_path", serverPath);
                tVideoSource.addServerPathInfo("create_fsid", String.valueOf(audioFile.getFsid()));
                tVideoSource.addServerPathInfo("source_type", TransmitVideoSource.class.getSimpleName());
                tVideoSource.addServerPathInfo("from_type", "source_type_backup");
                tVideoSource.setExtraJson(extraJson);

                normalVideoSource = tVideoSource;
                break;
            // Type 15 as a stored source type reads no extra: the CloudFile gets no md5 and the
            // result gets no extra JSON.
            case 15:
                CloudFile cloudFile1 = new CloudFile();
                cloudFile1.setFilePath(audioFile.getServerPath());
                cloudFile1.filename = audioFile.getFilename();
                cloudFile1.setId(audioFile.getFsid());
                cloudFile1.size = audioFile.getSize();
                cloudFile1.serverCTime = audioFile.getServerMTime();
                NormalVideoSource normalVideoSource3 = new NormalVideoSource(cloudFile1);
                normalVideoSource3.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL);
                normalVideoSource3.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                normalVideoSource3.addServerPathInfo("from_type", "source_type_audio_history_file_list");

                normalVideoSource = normalVideoSource3;
                break;
            // Type 17 matches types 0 and 1 except for the history origin and the home-page-recent
            // from_type.
            case 17:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                cloudFile1 = new CloudFile();
                cloudFile1.setFilePath(audioFile.getServerPath());
                cloudFile1.filename = audioFile.getFilename();
                cloudFile1.setId(audioFile.getFsid());
                cloudFile1.size = audioFile.getSize();
                cloudFile1.md5 = extraBean.getMd5();
                cloudFile1.serverCTime = audioFile.getServerMTime();
                normalVideoSource1 = new NormalVideoSource(cloudFile1);
                normalVideoSource1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                normalVideoSource1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                normalVideoSource1.addServerPathInfo("from_type", "source_type_home_page_recent");
                normalVideoSource1.setExtraJson(extraJson);

                normalVideoSource = normalVideoSource1;
                break;
            // Type 16 builds the XpanCustomizeVideoSource from the entry's fields and the saved
            // md5.
            case 16:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                serverPath = audioFile.getServerPath();
                cloudFile = new CloudFile();
                cloudFile.setFilePath(serverPath);
                cloudFile.filename = audioFile.getFilename();
                cloudFile.setId(audioFile.getFsid());
                cloudFile.size = audioFile.getSize();
                cloudFile.md5 = extraBean.getMd5();
                cloudFile.serverCTime = audioFile.getServerMTime();
                XpanCustomizeVideoSource normalVideoSource4 = new XpanCustomizeVideoSource(cloudFile);
                normalVideoSource4.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_XPAN_CUSTOMIZE);
                normalVideoSource4.addServerPathInfo("source_type", XpanCustomizeVideoSource.class.getSimpleName());
                normalVideoSource4.addServerPathInfo("from_type", "source_type_video_xpan_customize");
                normalVideoSource4.setExtraJson(extraJson);
                normalVideoSource = normalVideoSource4;
                break;

            // Type 18 rebuilds exactly as type 17 does; both produce a history-tagged
            // NormalVideoSource.
            case 18:
                if (extraBean == null) {
                    Logger2.d(TAG, "extraBean 为null ");
                    return null;
                }
                serverPath = audioFile.getServerPath();
                cloudFile = new CloudFile();
                cloudFile.setFilePath(serverPath);
                cloudFile.filename = audioFile.getFilename();
                cloudFile.setId(audioFile.getFsid());
                cloudFile.size = audioFile.getSize();
                cloudFile.md5 = extraBean.getMd5();
                cloudFile.serverCTime = audioFile.getServerMTime();
                normalVideoSource1 = new NormalVideoSource(cloudFile);
                normalVideoSource1.setmMediaFrom(ISettingConstant.MediaFromEnum.MEDIA_FROM_HISTORY);
                normalVideoSource1.addServerPathInfo("source_type", NormalVideoSource.class.getSimpleName());
                normalVideoSource1.addServerPathInfo("from_type", "source_type_home_page_recent");
                normalVideoSource1.setExtraJson(extraJson);
                normalVideoSource = normalVideoSource1;
                break;
            // Unknown stored types return null.
            default:
                return null;
        }

        // This is null only when type 13 found no file at startOffset; every other branch that
        // reaches here has assigned a source.
        return normalVideoSource;

    }
}
