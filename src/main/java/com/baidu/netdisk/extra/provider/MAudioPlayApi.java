/*
 * Routes requests to start media playback and to convert audio to documents into other components,
 * and holds no state beyond two int constants. Most play methods build a fresh OpenAudioFileHelper
 * and give it either a content query (URI, projection, selection, arguments, sort order) or a list
 * of CloudFile objects, together with an IVideoPluginInstallCallbacker. In most of those
 * callbacks, install start and install success open a preview activity through PreviewRouter.
 * Install failure calls an opener method again and passes the same callback, so every further
 * failure triggers another attempt. Several paths write a source page name under the AppConfig3
 * key key_from_page_to_enter_video_play before opening. The audio-to-doc methods only forward
 * their arguments to AudioServiceRequests, AudioToDocPaths and AudioToDocConfig.
 */
package com.baidu.netdisk.extra.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.AudioToDocConfig;
import com.baidu.netdisk.audioservice.service.AudioServiceRequests;
import com.baidu.netdisk.audioservice.service.job.AudioToDocPaths;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.PreviewRouter;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.recent.storage.db.RecentContract;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.video.BaseVideoOpener;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class MAudioPlayApi {

    /**
     * Passed as the channel argument by playAudioServiceVideoFile. Its sibling MEDIA_TYPE_AUDIO
     * (1) is also what getAudioType returns.
     */
    private static final int MEDIA_TYPE_VIDEO = 0;
    private static final int MEDIA_TYPE_AUDIO = 1;

    /**
     * Plays a queried set of files. If the plugin install callbacks fire, they open a preview of
     * cloudFile instead of the queried set.
     */
    public void playAudioFile(
            Context context,
            final int channel,
            Uri cursorUri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            final CloudFile cloudFile,
            final String fromPage) {

        // The parameter is reassigned here, so it is no longer effectively final and the anonymous
        // callback cannot capture it. For that reason the callbacks below use the application
        // context directly.
        if (context == null) {
            context = BaseApplication.getAppContext();
        }

        final BaseVideoOpener opener = new OpenAudioFileHelper();
        opener.openMediaByUri(context, cursorUri, projection, selection, selectionArgs, sortOrder, fromPage,
                new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onInstallStart() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallFailure() {
                        // The retry repeats the same query. Because this is passed as the
                        // callback, a later failure retries once more.
                        opener.openMediaByUri(BaseApplication.getAppContext(), cursorUri, projection,
                                selection, selectionArgs, sortOrder, fromPage, this);
                    }
                });

    }

    /**
     * Same flow as the overload above, but it never takes a caller context and always starts from
     * the application context.
     */
    public void playAudioFile(
            final int channel,
            Uri cursorUri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            final CloudFile cloudFile,
            String fromPage) {
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        opener.openMediaByUri(BaseApplication.getAppContext(), cursorUri, projection, selection,
                selectionArgs, sortOrder, fromPage,
                new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onInstallStart() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallFailure() {
                        opener.openMediaByUri(BaseApplication.getAppContext(), cursorUri, projection,
                                selection, selectionArgs, sortOrder, fromPage, this);
                    }
                });
    }

    /**
     * Plays from an in-memory list instead of a query; cloudFile marks the entry to start from.
     * channel is not forwarded to the opener.
     */
    public void playAudioFile(int channel,
                              final List<CloudFile> cloudFiles,
                              final CloudFile cloudFile) {
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        opener.openMediaFromList(BaseApplication.getAppContext(), cloudFiles, cloudFile,
                new IVideoPluginInstallCallbacker() {
                    @Override
                    public void onInstallStart() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallFailure() {
                        // The retry repeats the openMediaFromList call with the same starting file.
                        opener.openMediaFromList(BaseApplication.getAppContext(), cloudFiles, cloudFile, this);
                    }
                });
    }

    /**
     * Builds a query over the parent folder of path and delegates to the query overload below.
     * Example: for a path under a share directory, the share projection is used; otherwise the
     * plain cloud file projection is used.
     */
    public void playRecentAudioFile(Activity activity,
                                    final int channel,
                                    final String path) {
        final String[] fileSuffix = FileType.MUSIC_SUFFIX;
        // Share paths need the share projection, because the opener reads the cursor with
        // whichever column set is chosen here.
        final String[] projection = ShareDirectoryContract.Directories.isSharePath(path) ?
                CloudFileContract.ShareQuery.PROJECTION : CloudFileContract.Query.PROJECTION;
        // The URI lists the files of the parent directory and is scoped to the current account
        // through its BDUSS.
        Uri cursorUri = CloudFileContract.CloudFileUris.getDirectoryFilesUri(
                FileUtils2.getParentPath(path), AccountUtils.getInstance().getBduss());
        // The selection restricts server_path to the music suffixes, and the sort places folders
        // first and then the newest server_mtime. An empty CloudFile goes to the callbacks, and
        // the path itself becomes fromPage.
        playRecentAudioFile(activity, channel, cursorUri, projection,
                FileType.getFileSelection("server_path", fileSuffix),
                null,
                "isdir DESC, server_mtime DESC", new CloudFile(), path);
    }

    /**
     * Plays from a query with position handling through openMediaWithType. Unlike the other paths,
     * this one also receives channel.
     */
    public void playRecentAudioFile(
            final Activity activity,
            final int channel,
            Uri cursorUri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder,
            final CloudFile cloudFile,
            final String fromPage) {
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        Context context = activity;
        if (context == null) {
            context = BaseApplication.getAppContext();
        }
        // Final copy of the possibly replaced context, so the failure callback can capture it;
        // context itself is assigned twice and cannot be captured.
        final Context playContext = context;

        // This is the only path that hands channel to the opener, using openMediaWithType.
        opener.openMediaWithType(context, cursorUri, projection, selection, selectionArgs, sortOrder,
                fromPage, true, true, channel, new IVideoPluginInstallCallbacker() {

                    @Override
                    public void onInstallStart() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallSuccess() {
                        PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                                true, null, -1);
                    }

                    @Override
                    public void onInstallFailure() {
                        // The failure path switches to openMedia and keeps the two true flags from
                        // the first call.
                        opener.openMedia(playContext, cursorUri, projection, selection, selectionArgs,
                                sortOrder, fromPage, true, true, this);
                    }
                });
        // The statistics event is logged right after the open request is issued, on every call,
        // whatever the install callbacks later report.
        UBCStatistics.onEventStatistics("3808",
                "video",
                "clk",
                "autoplay",
                "recent_play_clk",
                "");
    }

    /**
     * Plays a recent-list entry. A non-empty cloudFiles list is played directly; otherwise a query
     * selects the recent record whose record_id equals fsID.
     */
    public void playRecentAudioFile(final Activity activity,
                                    final int channel,
                                    Uri cursorUri,
                                    CloudFile cloudFile,
                                    List<CloudFile> cloudFiles,
                                    final String fsID) {
        // The query values are built up front so that both branches and their failure callbacks
        // share them.
        final String[] projection = RecentContract.QueryFsid.PROJECTION;
        final String selection = "record_id =? ";
        final String[] selectionArgs = {fsID};
        final String sortOrder = null;

        final BaseVideoOpener opener = new OpenAudioFileHelper();
        Context context = activity;
        // When activity is null this falls back to the BaseApplication.mContext field, unlike the
        // other methods, which call getAppContext().
        if (activity == null) {
            context = BaseApplication.mContext;
        }
        final Context playContext = context;
        // Example: a list of three files takes the list branch; a null or empty list takes the
        // query branch below.
        if (cloudFiles != null && cloudFiles.size() > 0) {
            opener.openMediaFromList(context, cloudFiles, cloudFile, new IVideoPluginInstallCallbacker() {
                @Override
                public void onInstallStart() {
                    PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                            true, null, -1);
                }

                @Override
                public void onInstallSuccess() {
                    PreviewRouter.openIntentActivity(cloudFile, BaseApplication.getAppContext(),
                            true, null, -1);
                }

                @Override
                public void onInstallFailure() {
                    // A failure after the list attempt falls back to the record_id query. It
                    // passes cloudFile.path as fromPage, so cloudFile must not be null at that
                    // point.
                    opener.openMediaByUri(playContext, cursorUri, projection, selection, selectionArgs,
                            sortOrder, cloudFile.path, this);
                }
            });

        } else {
            // The query branch starts with openMedia rather than openMediaByUri, and retries with the same
            // call on failure.
            opener.openMedia(context, cursorUri, projection, selection, selectionArgs, sortOrder,
                    cloudFile.path,
                    true, true, new IVideoPluginInstallCallbacker() {

                        @Override
                        public void onInstallSuccess() {
                            PreviewRouter.openIntentActivity(cloudFile,
                                    BaseApplication.getAppContext(),
                                    true, null, -1);
                        }

                        @Override
                        public void onInstallStart() {
                            PreviewRouter.openIntentActivity(cloudFile,
                                    BaseApplication.getAppContext(),
                                    true, null, -1);
                        }

                        @Override
                        public void onInstallFailure() {
                            opener.openMedia(playContext, cursorUri, projection, selection,
                                    selectionArgs, sortOrder, cloudFile.path, true, true, this);
                        }
                    });
        }
    }

    /**
     * Forwards the document request to PreviewRouter and always tags it with the fixed source
     * string file_form_netdisk.
     */
    public void openDoc(Context context, String text, long fsid, String serverHost, String fromPage) {
        PreviewRouter.openIntentActivity(context, text, fsid, serverHost, fromPage,
                "file_form_netdisk");
    }

    /**
     * Plays a list of files starting at curCloudFile, or at the first non-null entry when
     * curCloudFile is null. A null or empty list, or a list holding only nulls, returns without
     * opening anything.
     */
    public void playAudio(final Context context, List<CloudFile> cloudFile,
                          final CloudFile curCloudFile, final boolean isVip, final int iSource) {
        if (cloudFile == null || cloudFile.size() == 0) {
            return;
        }
        // Null entries are dropped into a new list, so the caller's list is left unchanged and the
        // start index is computed against the filtered list.
        List<CloudFile> originList = new ArrayList<CloudFile>();
        for (int i = 0; i < cloudFile.size(); i++) {
            CloudFile origin = cloudFile.get(i);
            if (origin != null) {
                originList.add(origin);
            }
        }
        if (originList.size() <= 0) {
            return;
        }
        // Once the check above has passed, the filtered list holds at least one element, so get(0)
        // cannot fail.
        CloudFile tempFile = originList.get(0);

        final List<CloudFile> filterList = originList;
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        // Example: for the input [null, A, B] with curCloudFile null, the filtered list is [A, B],
        // target is A and the index passed is 0. A curCloudFile that is absent from the filtered
        // list makes indexOf return -1.
        final CloudFile target = curCloudFile == null ? tempFile : curCloudFile;
        // iSource and the index of the file to start with are passed to openMediaListAt.
        opener.openMediaListAt(context, filterList, isVip, new IVideoPluginInstallCallbacker() {

            // These callbacks use the caller's context, not the application context; context is
            // declared final, so the callbacks can capture it.
            @Override
            public void onInstallSuccess() {
                PreviewRouter.openIntentActivity(target, context, true, null, -1);
            }

            @Override
            public void onInstallStart() {
                PreviewRouter.openIntentActivity(target, context, true, null, -1);
            }

            @Override
            public void onInstallFailure() {
                // The retry goes through openMediaListDefault with the same filtered list and VIP flag.
                opener.openMediaListDefault(context, filterList, isVip, this);
            }
        }, iSource, filterList.indexOf(target));

    }

    /**
     * Opens one cloud file directly through the helper, with no install callback and no retry.
     */
    public void playAudio(Activity activity, int channel, CloudFile cloudFile) {
        OpenAudioFileHelper helper = new OpenAudioFileHelper();
        helper.openCloudFileAudio(activity, cloudFile);
    }

    /**
     * Returns whatever AudioToDocPaths provides, unchanged.
     */
    public String getAudioToDocPath() {
        return AudioToDocPaths.getAudioToDocPath();
    }

    /**
     * Starts an audio-to-doc job. Its results come back through responseReceiver, which
     * AudioServiceRequests receives.
     */
    public void requestAudioToDoc(final Context context, final ResultReceiver responseReceiver,
                                  final String path, final boolean isDelSource, final String transferId) {
        AudioServiceRequests.startAudioToDoc(context, responseReceiver, path, isDelSource, transferId);
    }

    /**
     * Identical to the group variant except for the literal 1 passed to startMboxAudioToDoc. The
     * group variant passes 2.
     */
    public void requestMboxPeopleAudioToDoc(final Context context, final ResultReceiver responseReceiver,
                                            final String path, final boolean isDelSource, final String oId,
                                            final String gId, final String transferId, final long msgId) {
        // oId, gId, transferId and msgId are forwarded unchanged alongside the literal.
        AudioServiceRequests.startMboxAudioToDoc(context, responseReceiver, path, isDelSource,
                oId, gId, transferId,
                1, msgId);
    }

    public void requestMboxGroupAudioToDoc(final Context context, final ResultReceiver responseReceiver,
                                           final String path, final boolean isDelSource, final String oId,
                                           final String gId, final String transferId, final long msgId) {
        // Same call as the people variant, except that the literal passed is 2.
        AudioServiceRequests.startMboxAudioToDoc(context, responseReceiver, path, isDelSource,
                oId, gId, transferId,
                2, msgId);
    }

    /**
     * The share variant identifies the source file by uK, shareId and fsId instead of the message
     * ids.
     */
    public void requestShareAudioToDoc(final Context context, final ResultReceiver responseReceiver,
                                       final String path, final boolean isDelSource, final String uK,
                                       final String shareId, final String fsId, final String transferId) {
        AudioServiceRequests.startShareAudioToDoc(context, responseReceiver,
                path, isDelSource, uK, shareId, fsId, transferId);
    }

    /**
     * Reports the AudioToDocConfig setting unchanged.
     */
    public boolean isAudioToDocEnable() {
        return AudioToDocConfig.isAudioToDocEnable();
    }

    /**
     * Unlike the other play paths, the caller supplies the install callback here, so this method
     * adds no preview fallback and no retry. context is passed on without a null fallback.
     */
    public void openTransmitAudio(Context context,
                                  final int channel,
                                  Uri cursorUri,
                                  String[] projection,
                                  String selection,
                                  String[] selectionArgs,
                                  String sortOrder,
                                  String transmitId,
                                  String transmitPath,
                                  String transmitName,
                                  int netdiskPlayPosition,
                                  int transmitPlayPosition,
                                  IVideoPluginInstallCallbacker callbacker
    ) {
        OpenAudioFileHelper helper = new OpenAudioFileHelper();
        // Both positions are forwarded unchanged; the opener interprets netdiskPlayPosition and
        // transmitPlayPosition.
        helper.openMediaByLocalUrl(context, cursorUri, projection, selection, selectionArgs, sortOrder,
                transmitId, transmitPath, transmitName,
                netdiskPlayPosition, transmitPlayPosition, callbacker);
    }

    /**
     * Always 1, the value of MEDIA_TYPE_AUDIO.
     */
    public int getAudioType() {
        return MEDIA_TYPE_AUDIO;
    }

    /**
     * Returns the fixed value 5.
     */
    public int getOpenFromWorkspace() {
        return 5;
    }

    /**
     * Plays a server file that is identified by path, size and name, without a query or a
     * CloudFile.
     */
    public void openServerFileAudio(final Context context, final int channel, final String path, final long sizeBytes, final String
            fileName, final String fromPage) {
        Context appContext = context;
        if (appContext == null) {
            appContext = BaseApplication.getAppContext();
        }
        // Final copy of the context, taken after the fallback, so the anonymous callback can
        // capture it.
        final Context playContext = appContext;
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        opener.openMediaBySize(appContext, path, sizeBytes, fileName, new IVideoPluginInstallCallbacker() {
            @Override
            public void onInstallStart() {
                // The callbacks use playContext, which holds the fallback when context is null.
                PreviewRouter.openIntentActivity(playContext, path, sizeBytes, false, fromPage);

            }

            @Override
            public void onInstallSuccess() {
                PreviewRouter.openIntentActivity(playContext, path, sizeBytes, false, fromPage);

            }

            @Override
            public void onInstallFailure() {
                opener.openMediaBySize(playContext, path, sizeBytes, fileName, this);

            }
        });
    }

    /**
     * Plays a file from the transfer list. The install start and success callbacks do nothing, so
     * only the failure callback acts.
     */
    public void playTransmitAudioFile(final Activity activity, final int channel,
                                      Uri cursorUri,
                                      String[] projection,
                                      String selection,
                                      String[] selectionArgs,
                                      String sortOrder,
                                      final String id,
                                      final String path,
                                      final String name,
                                      final int curPosition,
                                      final int offset
    ) {
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        // activity is passed as the context with no null fallback; curPosition and offset are
        // forwarded unchanged.
        opener.openMediaByLocalUrl(activity, cursorUri, projection, selection, selectionArgs, sortOrder, id,
                path, name, curPosition, offset, new IVideoPluginInstallCallbacker() {

                    @Override
                    public void onInstallSuccess() {

                    }

                    @Override
                    public void onInstallStart() {

                    }

                    @Override
                    public void onInstallFailure() {
                        // On failure the page key is set to TransferListFragment before the retry,
                        // so the retried open sees that source page.
                        AppConfig3.getConfig().put("key_from_page_to_enter_video_play", "TransferListFragment");
                        opener.openMediaByLocalUrl(activity, cursorUri, projection, selection, selectionArgs,
                                sortOrder, id, path, name, curPosition, offset, this);
                    }
                });
    }

    /**
     * Plays the files of one category, optionally limited to one parent folder, sorted by
     * file_name with the COLLATE LOCALIZED ASC clause.
     */
    public void playAudioServiceFile(Context context, int channel, String path, final String fromPage) {
        final Uri cursorUri = CloudFileContract.CloudFileUris.getUriWithBduss(
                AccountUtils.getInstance().getBduss());

        final String[] projection = CloudFileContract.Query.PROJECTION;

        String selection;
        String[] selectionArgs;
        // Example: a null or empty path gives the selection file_category=? with the arguments
        // ["2"]. The path /music gives file_category=? AND parent_path=? with the arguments ["2",
        // "/music"].
        if (path == null || TextUtils.isEmpty(path)) {
            selection = "file_category=?";
            selectionArgs = new String[]{
                    Integer.toString(2),
            };
        } else {
            selection = "file_category=?"
                    + " AND parent_path=?";
            selectionArgs = new String[]{
                    Integer.toString(2), path,
            };
        }

        // Final copies, because selection and selectionArgs are assigned in two branches and
        // cannot be captured by the callback.
        final String fsel = selection;
        final String[] fargs = selectionArgs;
        // The page key is written before the first open and again before each retry.
        AppConfig3.getConfig().put("key_from_page_to_enter_video_play", "MediaServicePage");
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        opener.openMediaWithoutFile(context, cursorUri, projection, selection, selectionArgs,
                "file_name COLLATE LOCALIZED ASC", fromPage,
                new IVideoPluginInstallCallbacker() {

                    // The install start and success callbacks are empty here, so no preview
                    // activity is opened on this path.
                    @Override
                    public void onInstallSuccess() {
                    }

                    @Override
                    public void onInstallStart() {
                    }

                    @Override
                    public void onInstallFailure() {
                        AppConfig3.getConfig().put("key_from_page_to_enter_video_play", "MediaServicePage");
                        // The first attempt uses openMediaWithoutFile, but retries use openMediaByUri with the same
                        // arguments.
                        opener.openMediaByUri(context, cursorUri, projection, fsel, fargs,
                                "file_name COLLATE LOCALIZED ASC", fromPage, this);
                    }
                });
    }

    /**
     * Plays cloudFile together with its siblings: the query selects the category-2 entries whose
     * parent_path equals the parent folder of cloudFile.
     */
    public void playMediaServiceFile(final Context context, final CloudFile cloudFile, int channel) {
        // This URI comes from getCategoryUri, not getUriWithBduss as in playAudioServiceFile.
        final Uri cursorUri = CloudFileContract.CloudFileUris.getCategoryUri(
                2, AccountUtils.getInstance().getBduss());

        final String[] projection = CloudFileContract.Query.PROJECTION;

        String selection;
        String[] selectionArgs;
        selection = "file_category=?"
                + " AND parent_path=?";
        // cloudFile and its parent are dereferenced here, so both must be non-null before any open
        // is attempted.
        selectionArgs = new String[]{
                Integer.toString(2),
                cloudFile.getParent().getFilePath()
        };
        AppConfig3.getConfig().put("key_from_page_to_enter_video_play", "MediaServicePage");
        final BaseVideoOpener opener = new OpenAudioFileHelper();
        // The file's own path goes in the fromPage position.
        opener.openCloudFileMedia(context, cloudFile, cursorUri, projection, selection, selectionArgs,
                "file_name COLLATE LOCALIZED ASC", cloudFile.getFilePath(), new
                        IVideoPluginInstallCallbacker() {

                            @Override
                            public void onInstallSuccess() {
                                // Unlike most callbacks in this class, these pass false to
                                // PreviewRouter and use the caller's context.
                                PreviewRouter.openIntentActivity(cloudFile, context, false, null, -1);
                            }

                            @Override
                            public void onInstallStart() {
                                PreviewRouter.openIntentActivity(cloudFile, context, false, null, -1);
                            }

                            @Override
                            public void onInstallFailure() {
                                AppConfig3.getConfig().put("key_from_page_to_enter_video_play", "MediaServicePage");
                                // The retry uses play with the file's own path as fromPage, not
                                // openCloudFileMedia.
                                opener.openMediaByUri(context, cursorUri, projection, selection, selectionArgs, "file_name COLLATE LOCALIZED ASC", cloudFile
                                        .getFilePath(), this);
                            }
                        });
    }

    /**
     * Copies the caller's list into a new ArrayList, so a null list becomes an empty one and the
     * opener never holds the caller's list. context is not forwarded.
     */
    public void playAudioServiceVideoFile(Context context, List<CloudFile> cloudFileList, CloudFile target) {
        List<CloudFile> fileList = new ArrayList<CloudFile>();
        if (cloudFileList != null) {
            fileList.addAll(cloudFileList);
        }
        // MEDIA_TYPE_VIDEO (0) goes in as the channel, which the list overload of playAudioFile
        // does not pass on.
        playAudioFile(MEDIA_TYPE_VIDEO, fileList, target);
    }

    /**
     * Delegates with MEDIA_TYPE_VIDEO (0) as the channel, which playAudioServiceFile does not
     * forward to the opener.
     */
    public void playAudioServiceVideoFile(Context context, String path, final String fromPage) {
        playAudioServiceFile(context, MEDIA_TYPE_VIDEO, path, fromPage);
    }

    /**
     * Same as the video list variant, except that the channel is MEDIA_TYPE_AUDIO (1).
     */
    public void playMediaServiceAudioFile(Context context, List<CloudFile> cloudFileList, CloudFile target) {
        List<CloudFile> fileList = new ArrayList<CloudFile>();
        if (cloudFileList != null) {
            fileList.addAll(cloudFileList);
        }
        playAudioFile(MEDIA_TYPE_AUDIO, fileList, target);
    }

    /**
     * Same as the video path variant, except that the channel is MEDIA_TYPE_AUDIO (1).
     */
    public void playMediaServiceAudioFile(Context context, String path, final String fromPage) {
        playAudioServiceFile(context, MEDIA_TYPE_AUDIO, path, fromPage);
    }
}
