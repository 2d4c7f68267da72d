/*
 * Starts video and document playback from several entry points: cloud folders, recent records,
 * transfers, a media-service category and local files. Each play method creates a fresh
 * OpenVideoFileHelper and hands it a query or a file list plus an anonymous
 * IVideoPluginInstallCallbacker. On install failure each callback issues an open again and passes
 * itself, sometimes through a different opener method. Install start and success mostly open a
 * PreviewLauncher preview of the file instead. Some methods share state only through AppConfig3,
 * writing the entering page under key_from_page_to_enter_video_play before or during an open.
 */
package com.baidu.netdisk.video.main.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.VideoInfoHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.recent.storage.db.RecentContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.OpenVideoFileHelper;
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.video.main.preview.PreviewLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; each call builds its own opener and callback, so calls share nothing
 * except the AppConfig3 entry.
 */
public class MVideoApi {
    private static final int MEDIA_TYPE_AUDIO = 1;
    /**
     * Value 0 is also reused as a plain int. The service-video delegates pass it as the position
     * of playVideoFile and as the from of playVideoServiceFile, and getVideoType returns it.
     */
    private static final int MEDIA_TYPE_VIDEO = 0;
    
    /**
     * Opens the local copy at file.localUrl, so file must be non-null; while the plugin installs
     * and after it succeeds, the callback opens a PreviewLauncher preview of the same file from
     * the given activity.
     */
    public void playSingleLocalVideoFile(final Activity activity, final CloudFile file) {
        final OpenVideoFileHelper helper = new OpenVideoFileHelper();
        helper.openLocalVideoSecondary(activity, file.localUrl, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailure() {
                // Repeats the same open with this callback, so a second failure leads to yet
                // another attempt.
                helper.openLocalVideoSecondary(activity, file.localUrl, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(file, activity, true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, activity, true, null, -1);
            }
        });
    }

    /**
     * Queries the media list from uri with the given projection, selection and sort, starting at
     * startPath. A null context is replaced by the application context before the first open. The
     * retry and both fallback previews use the application context even when the caller passed an
     * activity.
     */
    public void playVideoFile(Context context, int mediaType, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder, final CloudFile file, final String startPath) {
        if (null == context) {
            context = BaseApplication.getContext();
        }
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        // Final copies of the query arguments, captured by the anonymous callback for its retry.
        final Uri finalUri = uri;
        final String[] finalProjection = projection;
        final String finalSelection = selection;
        final String[] finalSelectionArgs = selectionArgs;
        final String finalSortOrder = sortOrder;
        videoOpener.openMediaByUri(context, uri, projection, selection, selectionArgs, sortOrder, startPath, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailure() {
                videoOpener.openMediaByUri(BaseApplication.getContext(), finalUri, finalProjection, 
                        finalSelection, finalSelectionArgs, finalSortOrder, startPath, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }
        });
        
    }

    /**
     * Same query-based open as the overload above, but the application context is used from the
     * first call; title goes in the slot where that overload passes startPath.
     */
    public void playVideoFile(int position, Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder, final CloudFile file, final String title) {
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        final Uri finalUri = uri;
        final String[] finalProjection = projection;
        final String finalSelection = selection;
        final String[] finalSelectionArgs = selectionArgs;
        final String finalSortOrder = sortOrder;
        final String finalTitle = title;
        videoOpener.openMediaByUri(BaseApplication.getContext(), uri, projection, selection, selectionArgs, sortOrder, title, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailure() {
                videoOpener.openMediaByUri(BaseApplication.getContext(), finalUri, finalProjection,
                        finalSelection, finalSelectionArgs, finalSortOrder, finalTitle, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }
            
        });
    }

    /**
     * Plays from an in-memory list starting at file; the list and file go to the opener as given,
     * and file is also the target of the fallback preview.
     */
    public void playVideoFile(int position, final List<CloudFile> videoList, final CloudFile file) {
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        videoOpener.openMediaFromListSource(BaseApplication.getContext(), videoList, file, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailure() {
                // The retry repeats the openMediaFromListSource call with the same starting file.
                videoOpener.openMediaFromListSource(BaseApplication.getContext(), videoList, file, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }
        });
    }

    /**
     * Plays a recent video by listing its parent folder. The URI is built from
     * FileUtils2.getParentPath(filePath) and the current account's bduss.
     */
    public void playRecentVideoFile(Activity activity, int from, final String filePath) {
        String[] suffix = FileType.VIDEO_SUFFIX;
        boolean isShareDirectory = ShareDirectoryContract.Directories.isSharePath(filePath);
        Uri uri = CloudFileContract.CloudFileUris.getDirectoryFilesUri(FileUtils2.getParentPath(filePath), AccountUtils.getInstance().getBduss());
        // Paths recognised as shared directories need the share projection; other paths use the
        // regular cloud-file projection.
        String[] projection = isShareDirectory ? CloudFileContract.ShareQuery.PROJECTION : CloudFileContract.Query.PROJECTION;
        // Builds a selection on server_path from FileType.VIDEO_SUFFIX; it needs no bind
        // arguments, so null is passed below.
        String selection = FileType.getFileSelection("server_path", suffix);
        // Directories sort before files, and within each group a newer server_mtime comes first.
        String order = "isdir DESC, server_mtime DESC";
        // A new empty CloudFile is supplied, so the fallback previews in the overload below open a
        // CloudFile with no fields set by this method.
        playRecentVideoFile(activity, from, uri, projection, selection,
                null, order, new CloudFile(), filePath);
    }

    /**
     * Opens through openMediaWithType, which also receives from and two true flags. The activity
     * is used when present, otherwise the application context.
     */
    public void playRecentVideoFile(Activity activity, int from, Uri uri, String[] projection, String selection,
                                    String[] selectionArgs, String sortOrder, final CloudFile file, final String startPath) {
        final Context context = activity != null ? activity : BaseApplication.getContext();
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        videoOpener.openMediaWithType(context, uri, projection, selection, selectionArgs, sortOrder, startPath, true, true, from, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallFailure() {
                // The retry goes through openMedia, which takes no from argument, so
                // the retried open does not carry the from value.
                videoOpener.openMedia(context, finalUri, finalProjection, finalSelection, finalSelectionArgs, finalSortOrder, startPath, true, true, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
            }
            
            // Fields of the anonymous callback, set from the method's parameters when the callback
            // is constructed; only the retry in onInstallFailure reads them.
            private Uri finalUri = uri;
            private String[] finalProjection = projection;
            private String finalSelection = selection;
            private String[] finalSelectionArgs = selectionArgs;
            private String finalSortOrder = sortOrder;
        });
        // Recorded once per call, right after the open is requested, whatever the callback later
        // reports.
        UBCStatistics.onEventStatistics("3808", "video", "clk", "autoplay", "recent_play_clk", "");
    }

    /**
     * Replays a recent record: the record_id selection on RecentContract.QueryFsid picks the entry
     * for recordId. In the list branch a failed install retries through openMediaByUri with that
     * record query instead of the list.
     */
    public void playRecentVideoFile(Activity activity, int from, final Uri uri, final CloudFile file, final List<CloudFile> videoList, String recordId) {
        // Falls back to BaseApplication.mContext when no activity is given; context is assigned
        // only once, so the callbacks can capture it.
        Context context = activity != null ? activity : BaseApplication.mContext;
        final String[] projection = RecentContract.QueryFsid.PROJECTION;
        final String selection = "record_id =? ";
        final String[] selectionArgs = {recordId};
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        // size() > 0 means a list holding a single video already takes the list branch; a null or
        // empty list goes to the query-based openMedia below.
        if (videoList != null && videoList.size() > 0) {
            videoOpener.openMediaFromListSource(context, videoList, file, new IVideoPluginInstallCallbacker() {
                @Override
                public void onInstallFailure() {
                    videoOpener.openMediaByUri(context, uri, projection, selection, selectionArgs, null, file.path, this);
                }

                @Override
                public void onInstallStart() {
                    PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallSuccess() {
                    PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }
            });
        } else {
            // file.path is read here, so file must be non-null on this branch; the record query
            // passes no sort order.
            videoOpener.openMedia(context, uri, projection, selection, selectionArgs, null, file.path, true, true, new IVideoPluginInstallCallbacker() {

                @Override
                public void onInstallFailure() {
                    videoOpener.openMedia(context, uri, projection, selection, selectionArgs, null, file.path, true, true, this);
                }

                @Override
                public void onInstallStart() {
                    PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }

                @Override
                public void onInstallSuccess() {
                    PreviewLauncher.openIntentActivity(file, BaseApplication.getContext(), true, null, -1);
                }
            });
        }

    }

    /**
     * Forwards to the document preview with the fixed source tag file_form_netdisk.
     */
    public void openDoc(Context context, String parentDir, long id, String absolutePath, String savePath) {
        PreviewLauncher.openIntentActivity(context, parentDir, id, absolutePath, savePath, "file_form_netdisk");
    }

    /**
     * Plays a local path with no preview fallback: install start only shows the
     * p2pshare_video_install_tips toast.
     */
    public void playLocalVideo(final Context context, final String path) {
        final OpenVideoFileHelper helper = new OpenVideoFileHelper();
        helper.openLocalVideo(context, path, new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                helper.openLocalVideo(context, path, this);
            }

            @Override
            public void onInstallStart() {
                ToastUtils2.showToast(context, R.string.p2pshare_video_install_tips);
            }

            @Override
            public void onInstallSuccess() {
                // Nothing to do now
            }
        });
    }
    
    /**
     * Plays a list of cloud files starting at file. Null entries are dropped first: [a, null, b]
     * with a null file becomes [a, b], starting at a with index 0. A null or empty input, or one
     * holding only nulls, returns without opening anything.
     */
    public void playVideo(Context context, List<CloudFile> fileList, CloudFile file,
                          boolean clearGlobalDataBeforeStart, int from) {
        if (null == fileList || fileList.size() == 0) {
            return;
        }
        ArrayList<CloudFile> videoFileList = new ArrayList<CloudFile>();
        for (int i = 0; i < fileList.size(); i++) {
            CloudFile cloudFile = fileList.get(i);
            if (cloudFile != null) {
                videoFileList.add(cloudFile);
            }
        }
        if (videoFileList.size() <= 0) {
            return;
        } else {
            // With no starting file, the first non-null entry is played and also becomes the
            // fallback preview target.
            if (file == null) {
                file = videoFileList.get(0);
            }
        }
        // indexOf compares with equals, so a file that is not in the filtered list is passed on as
        // index -1.
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        final CloudFile finalFile = file;
        // Final aliases read by the retry and the fallback previews in the callback below.
        final ArrayList<CloudFile> fileListCopy = videoFileList;
        final Context contextCopy = context;
        final boolean clearGlobalDataBeforeStartCopy = clearGlobalDataBeforeStart;
        // The trailing arguments are the caller's from and the chosen file's index. The retry uses
        // openMediaListDefault, which receives neither of them.
        videoOpener.openMediaListAt(context, videoFileList, clearGlobalDataBeforeStart, new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                videoOpener.openMediaListDefault(contextCopy, fileListCopy, clearGlobalDataBeforeStartCopy, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(finalFile, contextCopy, true, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(finalFile, contextCopy, true, null, -1);
            }
        }, from, videoFileList.indexOf(finalFile));

    }

    /**
     * Forwards straight to openMediaByLocalUrl with the caller's own callback, so retry and
     * fallback behaviour is left to the caller.
     */
    public void openTransmitVideo(Context context, int position, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder, String title, String prePage, String fsId, int transmitState, int mediaType, IVideoPluginInstallCallbacker videoPluginInstallCallbacker) {
        OpenVideoFileHelper videoOpener = new OpenVideoFileHelper();
        videoOpener.openMediaByLocalUrl(context, uri, projection, selection, selectionArgs, sortOrder, title, prePage, fsId, transmitState, mediaType, videoPluginInstallCallbacker);
    }

    /**
     * A null mContext is replaced by the application context for the opens and the fallback
     * previews.
     */
    public void openServerFileVideo(Context mContext, int position, final String pcsPath, final long fs_id, final String remotePath, final String prePage) {
        final Context context = mContext == null ? BaseApplication.getContext() : mContext;
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        // Opens by pcsPath, fs_id and remotePath. While installing or after success, the preview
        // is opened by pcsPath and fs_id with prePage, passing false.
        videoOpener.openMediaBySize(context, pcsPath, fs_id, remotePath, new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                videoOpener.openMediaBySize(context, pcsPath, fs_id, remotePath, this);
            }

            @Override
            public void onInstallStart() {
                PreviewLauncher.openIntentActivity(context, pcsPath, fs_id, false, prePage);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(context, pcsPath, fs_id, false, prePage);
            }
        });
    }

    /**
     * A non-positive bitrate is replaced by 800 before delegating: needTFVideo(10, 100, 0) gives
     * the same answer as needTFVideo(10, 100, 800), while 1200 passes through unchanged.
     */
    public boolean needTFVideo(long playingPosition, long totalDuration, int bitrate) {
        return VideoInfoHelper.needTFVideo(playingPosition, totalDuration, bitrate <= 0 ? 800 : bitrate);
    }


    /**
     * Writes the entering page under the same AppConfig3 key that playTransmitVideoFile and both
     * playVideoServiceFile overloads overwrite, so a later call to those replaces this value.
     */
    public void saveViedoPlayFrom(String from) {
        AppConfig3.getInstance().put("key_from_page_to_enter_video_play", from);
    }

    /**
     * Plays a transferred item through openMediaByLocalUrl from the given activity; this callback
     * has no preview fallback, and install start and success do nothing.
     */
    public void playTransmitVideoFile(Activity activity, int position, Uri uri, String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder, String title, String prePage, String fsId, int transmitState, int mediaType) {
        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        videoOpener.openMediaByLocalUrl(activity, uri, projection, selection, selectionArgs, sortOrder, title, prePage, fsId, transmitState, mediaType, new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                // The retry first stores TransferListFragment as the entering page, which the
                // first open does not do.
                AppConfig3.getInstance().put("key_from_page_to_enter_video_play", "TransferListFragment");
                videoOpener.openMediaByLocalUrl(activity, finalUri, finalProjection, finalSelection, finalSelectionArgs, finalSortOrder, finalTitle, finalPrePage, finalFsId, finalTransmitState, finalMediaType, this);
            }

            @Override
            public void onInstallStart() {
            }

            @Override
            public void onInstallSuccess() {
            }

            // Copies of the parameters taken when the callback is constructed; the retry reads
            // these.
            private Uri finalUri = uri;
            private String[] finalProjection = projection;
            private String finalSelection = selection;
            private String[] finalSelectionArgs = selectionArgs;
            private String finalSortOrder = sortOrder;
            private String finalTitle = title;
            private String finalPrePage = prePage;
            private String finalFsId = fsId;
            private int finalTransmitState = transmitState;
            private int finalMediaType = mediaType;
        });

    }

    /**
     * Plays from the current account's category listing: rows with file_category 1, optionally
     * narrowed to one folder, sorted by file_name COLLATE LOCALIZED, starting at path.
     */
    public void playVideoServiceFile(final Context context, final int from, final String parentPath, final String path) {
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss());
        String selection = "file_category=?";
        String[] projection = CloudFileContract.Query.PROJECTION;
        String[] selectionArgs;
        // For parentPath /movies the selection becomes file_category=? AND parent_path=? with
        // arguments 1 and /movies; a null or empty parentPath keeps only the category filter with
        // the single argument 1.
        if (parentPath != null && !TextUtils.isEmpty(parentPath)) {
            selection = selection + " AND parent_path=?";
            selectionArgs = new String[]{Integer.toString(1), parentPath};
        } else {
            selectionArgs = new String[]{Integer.toString(1)};
        }
        String sortOrder = "file_name COLLATE LOCALIZED ASC";
        final String finalSelection = selection;
        final String[] finalSelectionArgs = selectionArgs;

        // 重置持久化记录
        AppConfig3.getInstance().put("key_from_page_to_enter_video_play", "MediaServicePage");

        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        // The first open uses openMediaWithoutFile, while the retry switches to openMediaByUri
        // with the same query; neither install start nor success opens a preview here.
        videoOpener.openMediaWithoutFile(context, uri, projection, finalSelection, finalSelectionArgs, sortOrder, path, new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                // 重置持久化记录
                AppConfig3.getInstance().put("key_from_page_to_enter_video_play", "MediaServicePage");
                videoOpener.openMediaByUri(context, finalUri, finalProjection, finalSelection, finalSelectionArgs, finalSortOrder, path, this);
            }

            @Override
            public void onInstallStart() {
            }

            @Override
            public void onInstallSuccess() {
            }

            private Uri finalUri = uri;
            private String[] finalProjection = projection;
            private String finalSortOrder = sortOrder;

        });

    }

    /**
     * Plays a cloud file within its folder's category-1 files; file and file.getParent() must both
     * be non-null, since the parent's path becomes the second selection argument.
     */
    public void playVideoServiceFile(final Context context, final CloudFile file, final int from) {
        // The category value 1 appears both in this URI and as the first selection argument below.
        Uri uri = CloudFileContract.CloudFileUris.getCategoryUri(1, AccountUtils.getInstance().getBduss());
        String selection = "file_category=?";
        String[] projection = CloudFileContract.Query.PROJECTION;
        String[] selectionArgs = null;
        selection = selection + " AND parent_path=?";
        selectionArgs = new String[]{Integer.toString(1), file.getParent().getFilePath()};
        String sortOrder = "file_name COLLATE LOCALIZED ASC";
        final String finalSelection = selection;
        final String[] finalSelectionArgs = selectionArgs;

        // 重置持久化记录
        AppConfig3.getInstance().put("key_from_page_to_enter_video_play", "MediaServicePage");

        final BaseVideoOpener videoOpener = new OpenVideoFileHelper();
        videoOpener.openCloudFileMedia(context, file, uri, projection, selection, selectionArgs, sortOrder, file.getFilePath(), new IVideoPluginInstallCallbacker() {

            @Override
            public void onInstallFailure() {
                // 重置持久化记录
                AppConfig3.getInstance().put("key_from_page_to_enter_video_play", "MediaServicePage");
                // The first open goes through openCloudFileMedia with the file, but the
                // retry uses the plain openMediaByUri.
                videoOpener.openMediaByUri(context, finalUri, finalProjection, finalSelection, finalSelectionArgs, finalSortOrder, file.getFilePath(), this);
            }

            @Override
            public void onInstallStart() {
                // This preview passes false where the other CloudFile previews in this class pass
                // true.
                PreviewLauncher.openIntentActivity(file, context, false, null, -1);
            }

            @Override
            public void onInstallSuccess() {
                PreviewLauncher.openIntentActivity(file, context, false, null, -1);
            }

            private Uri finalUri = uri;
            private String[] finalProjection = projection;
            private String finalSortOrder = sortOrder;

        });

    }

    /**
     * Copies videoList into a new ArrayList, so a null list reaches the opener as an empty list;
     * MEDIA_TYPE_VIDEO fills the position slot.
     */
    public void playVideoServiceVideoFile(Context context, List<CloudFile> videoList, final CloudFile file) {
        ArrayList<CloudFile> list = new ArrayList<>();
        if (null != videoList) {
            list.addAll(videoList);
        }
        playVideoFile(MEDIA_TYPE_VIDEO, list, file);
    }

    public void playVideoServiceVideoFile(Context context, String parentPath, String file) {
        // Delegates to the query-based playVideoServiceFile, passing MEDIA_TYPE_VIDEO (0) as from
        // and file as the starting path.
        playVideoServiceFile(context, MEDIA_TYPE_VIDEO, parentPath, file);
    }

    public int getOpenFromWorkspace() {
        return 5;
    }

    public int getVideoType() {
        return MEDIA_TYPE_VIDEO;
    }
}
