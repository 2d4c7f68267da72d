/*
 * Starts audio or video playback through the preview players, from a local path, a
 * content-provider query, an in-memory list, a recent-files record or a server path. Each method
 * picks VideoPreviewPlayer or AudioPreviewPlayer and passes an install callback. On failure or
 * cancel, most of these callbacks hand the file to FileIntentLauncher. On success, the callback
 * repeats a playback call with itself as the callback, so a later install outcome is handled the
 * same way. The remaining methods forward document opening and audio-to-doc requests to their
 * helpers without adding logic.
 */
package com.baidu.netdisk.extra.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.AudioToDocSwitch;
import com.baidu.netdisk.audioservice.service.AudioToDocRequester;
import com.baidu.netdisk.audioservice.service.job.AudioToDocPathProvider;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.FileIntentLauncher;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.recent.storage.db.RecentContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.AudioPreviewPlayer;
import com.baidu.netdisk.ui.preview.VideoPreviewPlayer;
import com.baidu.netdisk.ui.preview.video.PreviewPlayer;
import com.baidu.netdisk.util.ToastUtil;
import com.baidu.netdisk.utils.path.PathUtils;

import java.util.ArrayList;
import java.util.List;

public class MMediaApi {
    /**
     * Type codes that callers get from getVideoType and getAudioType and pass back as the type
     * argument; most methods treat 0 as video and any other value as audio.
     */
    private static final int MEDIA_TYPE_VIDEO = 0;
    private static final int MEDIA_TYPE_AUDIO = 1;

    public int getVideoType() {
        return MEDIA_TYPE_VIDEO;
    }

    public int getAudioType() {
        return MEDIA_TYPE_AUDIO;
    }

    /**
     * 播放单个本地视频文件
     */
    public void playSingleLocalVideoFile(final Activity activity, final CloudFile file) {
        // Held in a final local so the anonymous callback can replay on the same player instance
        // after the plugin installs.
        final VideoPreviewPlayer videoPlayer = new VideoPreviewPlayer();
        videoPlayer.playLocal(activity, file.localUrl, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                // Failure and cancel both fall back to FileIntentLauncher with the clicked file
                // instead of the built-in player.
                FileIntentLauncher.openIntentActivity(file, activity, true, null, -1);
            }

            @Override
            public void onInstallCanceled() {
                FileIntentLauncher.openIntentActivity(file, activity, true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                // 安装完成后重新播放
                videoPlayer.playLocal(activity, file.localUrl, this);
            }
        });
    }

    /**
     * 播放一个文件集合 可能是文件列表
     *
     * @param context         应用的context
     * @param type              视频 0 音频1
     * @param uri               数据库uri
     * @param projection    查询字段组
     * @param selection      查询条件
     * @param selectionArgs 查询参数
     * @param sortOrder      排序条件
     * @param file              点击行文件信息
     * @param fromWhere      来自哪里
     */
    public void playMediaFile(Context context, int type, final Uri uri, final String[] projection, final String selection
            , final String[] selectionArgs, final String sortOrder, final CloudFile file, final String fromWhere) {
        // A null context falls back to the application context, but the callbacks below always use
        // BaseApplication.getContext(), so a retry after install never runs on the passed
        // activity.
        final Context playerContext = context == null ? BaseApplication.getContext() : context;
        // Only 0 yields the video player; 1 or any other value yields the audio player.
        final PreviewPlayer currentPlayer = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        currentPlayer.playFromUri(playerContext, uri, projection, selection, selectionArgs
                , sortOrder, fromWhere, new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onInstallFailed() {
                        FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                    }

                    @Override
                    public void onInstallCanceled() {
                        FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        currentPlayer.playFromUri(BaseApplication.getContext(), uri, projection, selection
                                , selectionArgs, sortOrder, fromWhere, this);
                    }
                });
    }

    /**
     * Same flow as the overload above, except that the player always gets the application context.
     */
    public void playMediaFile(int type, final Uri uri, final String[] projection, final String selection
            , final String[] selectionArgs, final String sortOrder, final CloudFile file, final String fromWhere) {
        final PreviewPlayer currentPlayer = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        currentPlayer.playFromUri(BaseApplication.getContext(), uri, projection, selection, selectionArgs
                , sortOrder, fromWhere, new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onInstallFailed() {
                        FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                    }

                    @Override
                    public void onInstallCanceled() {
                        FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        currentPlayer.playFromUri(BaseApplication.getContext(), uri, projection, selection
                                , selectionArgs, sortOrder, fromWhere, this);
                    }
                });
    }

    /**
     * The list is what gets played; file is used only as the target of the install-failure and
     * cancel fallbacks.
     */
    public void playMediaFile(int type, final List<CloudFile> files, final CloudFile file) {
        final PreviewPlayer currentPlayer = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        currentPlayer.playList(BaseApplication.getContext(), files, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallCanceled() {
                FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                // On success the whole list is replayed from the start of this call, not from
                // where the first attempt stopped.
                currentPlayer.playList(BaseApplication.getContext(), files, this);
            }
        });
    }

    /**
     * 播放指定路径所在目录中的音视频文件
     *
     * @param type 视频 0 音频1
     * @param path 文件路径
     */
    public void playRecentMediaFile(Activity activity, int type, String path) {
        // Type 1 filters by music suffixes; any other value filters by video suffixes.
        String[] suffixes = type == MEDIA_TYPE_AUDIO ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX;
        // Paths inside a share directory need the share projection; all other paths use the normal
        // cloud-file projection.
        String[] projection = ShareDirectoryContract.Directories.isShareDirectory(path) ? CloudFileContract.ShareQuery.PROJECTION
                : CloudFileContract.Query.PROJECTION;
        // Delegates to the overload that takes a projection and selection. The query covers the
        // path's parent directory for the current account's BDUSS, filters server_path by the
        // chosen suffixes, and sorts directories first, then newest server_mtime. The install
        // fallback receives a freshly constructed CloudFile, and the original path is passed as
        // saveFullPath.
        playRecentMediaFile(activity, type,
                CloudFileContract.Files.buildFilesUri(PathUtils.getParentPath(path), AccountUtils.getInstance().getBduss()), projection,
                FileType.getFileSelection("server_path", suffixes), null, "isdir DESC, server_mtime DESC", new CloudFile(), path);
    }

    /**
     * 播放最近列表中的文件
     *
     * @param uri   最近类数据库uri
     * @param file 点击文件信息
     * @param list     最近文件列表
     */
    public void playRecentMediaFile(Activity activity, int type, final Uri uri, final CloudFile file, final List<CloudFile> list, final String originFrom) {
        final String[] projection = RecentContract.QueryFsid.PROJECTION;
        // The originFrom argument is bound as the single value of the "record_id =? " selection
        // used in both branches.
        final String[] fsid = {originFrom};
        final PreviewPlayer player = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        // A null activity falls back to the BaseApplication.mContext field here, where the other
        // methods call BaseApplication.getContext().
        Context context = activity == null ? BaseApplication.mContext : activity;
        // A non-empty list is played directly; a null or empty list makes the player load the
        // recent record from uri instead.
        if (list != null && list.size() > 0) {
            final Context callbackContext = context;
            player.playFromList(context, list, file, new IVideoPluginInstallCallbacker() {
                @Override
                public void onInstallFailed() {
                    FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallCanceled() {
                    FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallSuccess() {
                    // After install, the retry queries uri by record id with playFromUri instead
                    // of replaying the in-memory list. As in the other branch, file must be
                    // non-null because file.path is read.
                    player.playFromUri(callbackContext, uri, projection, "record_id =? ", fsid, null, file.path, this);
                }
            });
        } else {
            final Context callbackContext = context;
            // The recent query passes no sort order and file.path as the path argument; both
            // boolean flags are fixed to true.
            player.playRecent(context, uri, projection, "record_id =? ", fsid, null, file.path, true, true, new IVideoPluginInstallCallbacker() {
                @Override
                public void onInstallFailed() {
                    FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallCanceled() {
                    FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallSuccess() {
                    player.playRecent(callbackContext, uri, projection, "record_id =? ", fsid, null, file.path, true, true, this);

                }
            });
        }
    }

    /**
     * 播放最近列表中的文件
     *
     * @param uri             最近类数据库uri
     * @param file            点击文件信息
     * @param saveFullPath    文件保存到本地的路径
     */
    public void playRecentMediaFile(Activity activity, int type, final Uri uri, final String[] projection, final String selection
            , final String[] selectionArgs, final String sortOrder, final CloudFile file, final String saveFullPath) {

        final PreviewPlayer player = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        Context context = activity == null ? BaseApplication.getContext() : activity;
        final Context callbackContext = context;
        // The first attempt goes through prepareRecent with the type code, while the retry after
        // install calls playRecent without it.
        player.prepareRecent(callbackContext, uri, projection, selection, selectionArgs, sortOrder, saveFullPath, true, true, type, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallCanceled() {
                FileIntentLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                player.playRecent(callbackContext, uri, projection, selection, selectionArgs, sortOrder, saveFullPath, true, true, this);
            }
        });
        // The statistics event is sent on every call, independent of which install callback fires.
        UBCStatistics.onEventStatistics("3808", "video", "clk", "autoplay", "recent_play_clk", "");

    }

    /**
     * 播放个人中转群聊中的音视频
     *
     * @param context        应用的context
     * @param type           视频 0 音频1
     * @param uri            数据库uri
     * @param projection     查询字段组
     * @param selection      查询条件
     * @param selectionArgs 查询参数
     * @param sortOrder      排序条件
     * @param share_id       transmit_id
     * @param transfrom      fsid
     * @param videoFrom      来源
     * @param last_id        上一页最后id
     * @param groupNum       群人数
     * @param listener       安装监听
     */
    public void openTransmitMedia(Context context, int type, Uri uri, String[] projection, String selection
            , String[] selectionArgs, String sortOrder, String share_id, String transfrom, String videoFrom
            , int last_id, int groupNum, final IVideoPluginInstallCallbacker listener) {
        // No fallback is added here: the caller's listener receives the install outcomes directly,
        // and context is passed without a null check.
        final PreviewPlayer currentPlayer = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        currentPlayer.openTransmit(context, uri, projection, selection, selectionArgs, sortOrder
                , share_id, transfrom, videoFrom, last_id, groupNum, listener);
    }

    /**
     * 群文件 跳转视频播放 服务端视频播放
     *
     * @param context      应用的context
     * @param type         0:视频 其他:音频
     * @param path         合并文件的路径
     * @param uk           合并文件的fsid
     * @param dmfsid       合并文件的dmfsid
     * @param originTarget 跳入来源
     */
    public void openServerFileMedia(Context context, int type, final String path, final long uk, final String dmfsid, final String originTarget) {
        // The player and the install fallbacks below both use the fallback context.
        final Context callbackContext = context == null ? BaseApplication.getContext() : context;
        final PreviewPlayer currentPlayer = type == MEDIA_TYPE_VIDEO ? new VideoPreviewPlayer() : new AudioPreviewPlayer();
        // The fallbacks use the path-and-uk form of openIntentActivity with false and
        // originTarget; dmfsid reaches only the player, not the fallback.
        currentPlayer.playServerFile(callbackContext, path, uk, dmfsid, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                FileIntentLauncher.openIntentActivity(callbackContext, path, uk, false, originTarget);
            }

            @Override
            public void onInstallCanceled() {
                FileIntentLauncher.openIntentActivity(callbackContext, path, uk, false, originTarget);
            }

            @Override
            public void onInstallSuccess() {
                currentPlayer.playServerFile(callbackContext, path, uk, dmfsid, this);
            }
        });
    }

    /**
     * 跳转office文档
     *
     * @param context  应用的context
     * @param path         合并文件的路径
     * @param uk           合并文件的fsid
     * @param dmfsid       合并文件的dmfsid
     * @param origin_from 跳入来源
     */
    public void openDoc(Context context, String path, long uk, String dmfsid, String origin_from) {
        // No player is involved; the arguments go straight to FileIntentLauncher with the fixed
        // tag "file_form_netdisk".
        FileIntentLauncher.openIntentActivity(context, path, uk, dmfsid, origin_from, "file_form_netdisk");
    }

    /**
     * 直接播放本地视频
     *
     * @param context  应用的context
     * @param localUrl 本地视频路径
     */
    public void playLocalVideo(final Context context, final String localUrl) {
        final VideoPreviewPlayer videoPlayer = new VideoPreviewPlayer();
        // Unlike the other methods, a failed install shows a toast instead of opening the file
        // elsewhere, and a cancel does nothing.
        videoPlayer.playLocalFile(context, localUrl, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                ToastUtil.showToast(context, R.string.p2pshare_video_install_tips);
            }

            @Override
            public void onInstallCanceled() {

            }

            @Override
            public void onInstallSuccess() {
                // Retries with the same player, path and callback.
                videoPlayer.playLocalFile(context, localUrl, this);
            }
        });
    }

    /**
     * 播放视频或者音频
     *
     * @param context         应用的context
     * @param cloudFilesList 列表
     * @param file              点击的文件
     * @param isFaceTrack     人脸跟踪是否可用
     * @param originTarget  跳入来源
     */
    public void playMedia(Context context, List<CloudFile> cloudFilesList, final CloudFile file, final boolean isFaceTrack, int originTarget) {
        // A null or empty list returns without playing anything or invoking any fallback.
        if (null == cloudFilesList || cloudFilesList.size() == 0) {
            return;
        }
        List<CloudFile> playableList = new ArrayList<>();
        // Null entries are dropped, so the player receives only non-null files in their original
        // order.
        for (int i = 0; i < cloudFilesList.size(); i++) {
            CloudFile f = cloudFilesList.get(i);

            if (null != f) {
                playableList.add(f);
            }
        }
        // A list made only of nulls also returns silently.
        if (playableList.size() <= 0) {
            return;
        }
        CloudFile cloudFile = playableList.get(0);
        final Context playerContext = context;
        final List<CloudFile> playableFiles = playableList;
        // The first remaining file decides the player for the whole list. For example, with [null,
        // a.mp3, b.mp4], the first remaining file is a.mp3. If FileType.isCanPlayMusic accepts its
        // name, every entry goes to the audio player.
        final PreviewPlayer player = FileType.isCanPlayMusic(cloudFile.filename) ? new AudioPreviewPlayer() : new VideoPreviewPlayer();
        // A null file makes the fallbacks open the first playable file; file itself is not passed
        // to the player.
        final CloudFile playingFile = file != null ? file : cloudFile;
        // The player gets the filtered list, the face-track flag, the fixed value 0 and
        // originTarget.
        player.playCloudFiles(playerContext, playableList, isFaceTrack, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailed() {
                FileIntentLauncher.openIntentActivity(playingFile, playerContext, true, null, -1);
            }

            @Override
            public void onInstallCanceled() {
                FileIntentLauncher.openIntentActivity(playingFile, playerContext, true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                // The retry uses retryPlayCloudFiles on the same filtered list, without the 0 and
                // originTarget arguments of the first call.
                player.retryPlayCloudFiles(playerContext, playableFiles, isFaceTrack, this);
            }
        }, 0, originTarget);
    }

    /**
     * Returns a fixed 5 that is unrelated to the media type codes above.
     */
    public int getOpenFromWorkspace() {
        return 5;
    }

    public String getAudioToDocPath() {
        return AudioToDocPathProvider.getAudioToDocPath();
    }

    public void requestAudioToDoc(Context context, ResultReceiver receiver, String path, final boolean isNeedWxUpdate, String fromTag) {
        // Each audio-to-doc request method forwards its arguments unchanged to
        // AudioToDocRequester; results are delivered through the supplied ResultReceiver, not
        // returned.
        AudioToDocRequester.request(context, receiver, path, isNeedWxUpdate, fromTag);
    }

    public void requestMboxPeopleAudioToDoc(Context context, ResultReceiver receiver, String path, final boolean isNeedWxUpdate, String fromTag, String fsIds, String shareFrom, long mboxGroupId) {
        // The people variant passes fsIds and the constant 1; the group variant below passes a
        // thread id and 2 to the same requestMbox call.
        AudioToDocRequester.requestMbox(context, receiver, path, isNeedWxUpdate, fromTag, fsIds, shareFrom, 1, mboxGroupId);
    }

    public void requestMboxGroupAudioToDoc(Context context, ResultReceiver receiver, String path, final boolean isNeedWxUpdate, String fromTag, String thread_id, String shareFrom, long mboxGroupId) {
        AudioToDocRequester.requestMbox(context, receiver, path, isNeedWxUpdate, fromTag, thread_id, shareFrom, 2, mboxGroupId);
    }

    public void requestShareAudioToDoc(Context context, ResultReceiver receiver, String path, final boolean isNeedWxUpdate, String fromTag, String shareSign, String pwd, String sharePath) {
        // The share variant adds the share sign, password and share path to the base request
        // arguments.
        AudioToDocRequester.requestShare(context, receiver, path, isNeedWxUpdate, fromTag, shareSign, pwd, sharePath);
    }

    public boolean isAudioToDocEnable() {
        // The switch state is read from AudioToDocSwitch on each call rather than cached here.
        return AudioToDocSwitch.isAudioToDocEnable();
    }
}
