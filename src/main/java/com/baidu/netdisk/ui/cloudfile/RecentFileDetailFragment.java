/*
 * Shows the files of one recent-activity record group in a cloud file list. The group id, action
 * type, title and an optional prefilled CloudFile list come from the fragment arguments. At the
 * root level, showDirFile starts loader 100 on the recent-files table, filtered by record_id. When
 * that load finishes, the list is built from the prefilled list turned into a MatrixCursor if that
 * list is non-empty, and from the query result otherwise. Clicks send audio, video and images to
 * their players or viewers, and opening a folder hands the deeper levels to the superclass. Delete
 * and rename keep the prefilled list, recent records and caches in step, and most buttons also log
 * a statistics event around the inherited action.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.AudioPlayApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.VideoRouterHelper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.preload.PreloadFileInfo;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.recent.storage.db.RecentContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentFileDetailFragment extends MyNetdiskFragment {
    /**
     * Id of the loader for the group's rows; the methods below use the literal 100 for this same
     * id, so both must change together.
     */
    private static final int LOADER_INDEX_QUERY_FILE = 100;
    public static final String TAG = "RecentFileDetailFragment";
    private CloudFileResultReceiver cloudFileResultReceiver;
    /**
     * Video path waiting on a directory-list refresh; CloudFileResultReceiver.onSuccess reads it
     * to start playback once the listing succeeds.
     */
    private String currentPlayPath;
    /**
     * Action code from the arguments (-1 when absent), passed with each opened item to
     * CommonApiCaller.statisticPreviewAction.
     */
    private int mActionType;
    private String mGroupId;
    /**
     * String forms of the CloudFile ids selected for deletion, filled in onButtonDeleteClick and
     * consumed in onDeleteSuccess to purge the same files from recent records, caches and
     * recentDatas.
     */
    private String[] mIds;
    private View mLoadMore;
    /**
     * Prefilled files from the arguments. When non-empty, the root list is drawn from this list
     * instead of the query result, so edits must be applied here as well; writers and
     * cloudFilesToCursor lock on it.
     */
    private final List<CloudFile> recentDatas = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The footer is added only when the arguments carry the "more" flag set to true; the flag
        // defaults to false.
        if (getArguments().getBoolean(ConstantApiFacade.getRecentDetailActivity2ExtraMore(), false)) {
            this.mLoadMore = LayoutInflater.from(getContext()).inflate(com.baidu.netdisk.filesystemcommon.R.layout.recent_second_filelist_footer, this.mListView, false);
            this.mListView.addFooterView(this.mLoadMore);
            this.mLoadMore.setOnClickListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mBottomEmptyView.setVisibility(View.GONE);
        if (getArguments() != null) {
            this.mGroupId = getArguments().getString(ConstantApiFacade.getRecentDetailActivity2ExtraGroupid());
            this.mActionType = getArguments().getInt(ConstantApiFacade.getRecentDetailActivity2ExtraAction(), -1);
            Object serailizableList = getArguments().getSerializable(ConstantApiFacade.getRecentDetailActivity2ExtraActionData());
            // Only an ArrayList payload is accepted; any other or missing value adds nothing, and
            // the list then comes from the database query.
            if (serailizableList instanceof ArrayList) {
                this.recentDatas.addAll((ArrayList) serailizableList);
            }
        }
        if (this.mAddBtn != null) {
            this.mAddBtn.addListenerView(this.mListView);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_activity_show");
    }

    @Override
    protected void updateTitleBar() {
        super.updateTitleBar();
    }

    @Override
    protected String getCategoryTitleName() {
        // Title comes from the arguments; with no arguments, the inherited title is used.
        return getArguments() == null ? super.getCategoryTitleName() : getArguments().getString(ConstantApiFacade.getRecentDetailActivity2ExtraTitle());
    }

    @Override
    protected void showDirFile(CloudFile path, boolean fromHistory) {
        // An empty history stack means the group root; deeper levels are ordinary folders handled
        // by the superclass.
        if (this.mHistoryListViewPosition.size() == 0) {
            this.mUri = RecentContract.CloudFileColumns.getCloudFileUri();
            String[] mOrderBy = RecentContract.QueryFsid.PROJECTION;
            String[] selectionArgs = new String[]{this.mGroupId};
            // mLoadBundle is given the same URI, projection and record_id filter as the query that
            // loader 100 runs.
            this.mLoadBundle.putParcelable("com.baidu.netdisk.EXTRA_URI", this.mUri);
            this.mLoadBundle.putStringArray("com.baidu.netdisk.EXTRA_PROJECTION", mOrderBy);
            this.mLoadBundle.putString("com.baidu.netdisk.EXTRA_SELECTION", "record_id =? ");
            this.mLoadBundle.putStringArray("com.baidu.netdisk.EXTRA_SELECTION_ARGS", selectionArgs);
            // initLoader on first show, restartLoader afterwards, so returning to the root runs
            // the query again instead of redelivering the old result.
            if (getLoaderManager().getLoader(100) == null) {
                getLoaderManager().initLoader(100, null, this);
            } else {
                getLoaderManager().restartLoader(100, null, this);
            }
            // The add button is hidden at the group root and shown again inside folders.
            if (this.mAddBtn != null) {
                this.mAddBtn.canShow(false);
                return;
            }
            return;
        }
        if (this.mAddBtn != null) {
            this.mAddBtn.canShow(true);
        }
        super.showDirFile(path, fromHistory);
    }

    @Override
    protected void viewItem(ObjectCursor<CloudFile> cursor, int position) {
        // The position is saved so the statistics call at the end reads the clicked row even if a
        // branch above moved the cursor.
        int tempPosition = cursor.getPosition();
        if (this.mHistoryListViewPosition.size() == 0) {
            // In the cursor built by cloudFilesToCursor, column 9 is server_path and column 3 is
            // isdir.
            String path = cursor.getString(9);
            CloudFile file = cursor.createObject();
            if (FileType.isCanPlayMusic(path)) {
                // The playlist is recentDatas filtered by filename to playable audio, passed
                // together with the group id.
                AudioPlayApiCaller.playRecentAudioFile(getActivity(), AudioPlayApiCaller.getAudioType(), RecentContract.CloudFileColumns.getCloudFileAudioUri(), file, getRecentMusic(this.recentDatas), this.mGroupId);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_recent_list_count");
            } else if (FileType.isVideo(path)) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Playback is checked asynchronously, and the file opens only when the LiveData
                // reports true. Returning early on a null context also skips the preview
                // statistics below.
                new VideoPlaybackChecker(context).checkCanPlay(this, file.path).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        handleVideoResult(result);
                    }

                    private void handleVideoResult(Boolean result) {
                        if (result.booleanValue()) {
                            RecentFileDetailFragment.this.openRecentVideoFile(file.path);
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_recent_list_count");
                        }
                    }
                });
            } else if (FileType.isImage(path)) {
                ImagePreviewExtras extras = new ImagePreviewExtras();
                extras.reportAction = 2;
                // The image viewer runs the same record_id query again and starts at the clicked
                // cursor position, so it can page through the whole group.
                PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(RecentContract.CloudFileColumns.getCloudFileUri(), RecentContract.QueryFsid.PROJECTION, "record_id =? ", new String[]{this.mGroupId}, null, cursor.getPosition(), ImageApiCaller.getImagePagerActivity2FileImage());
                params.fromPage = "recent";
                ImageApiCaller.openImagePreviewActivity(getActivity(), params, extras);
            } else {
                // Opening a non-directory logs open_file_in_recent; directories and other files
                // then go to the superclass.
                if (!CloudFileContract.isDirectory(cursor.getInt(3))) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_file_in_recent");
                }
                super.viewItem(cursor, position);
            }
        } else {
            super.viewItem(cursor, position);
        }
        cursor.moveToPosition(tempPosition);
        CommonApiCaller.statisticPreviewAction(this.mActionType, cursor.createObject());
    }

    private void openRecentVideoFile(String path) {
        if (getActivity() == null) {
            return;
        }
        // If the cloud file diff has not succeeded, the parent folder's listing is fetched first
        // and playback waits for CloudFileResultReceiver.onSuccess, which uses currentPlayPath.
        // Otherwise the video plays right away.
        if (!CloudFileDiffState.isSuccessful()) {
            this.currentPlayPath = path;
            if (this.cloudFileResultReceiver == null) {
                // Created once and reused for later deferred plays; it holds this fragment.
                this.cloudFileResultReceiver = new CloudFileResultReceiver(this, new Handler(), new ReceiverCallback(getActivity()));
            }
            CloudFileServiceHelper.getDirectoryFileList(BaseApplication.mContext, this.cloudFileResultReceiver, FileUtils2.getParentPath(path), true);
            return;
        }
        VideoRouterHelper.saveViedoPlayFrom("HomeRecentFileDetailFragment");
        VideoRouterHelper.playRecentVideoFile(getActivity(), 0, path);
    }

    private List<CloudFile> getRecentVideo(List<CloudFile> datas) {
        if (datas == null) {
            return null;
        }
        List<CloudFile> recentVideos = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            CloudFile item = datas.get(i);
            if (FileType.isVideo(item.filename)) {
                recentVideos.add(item);
            }
        }
        return recentVideos;
    }

    /**
     * Keeps the input order; null input gives null and an empty list gives an empty list. For
     * example, [a.mp3, b.jpg, c.mp3] yields [a.mp3, c.mp3] when both mp3 names pass
     * FileType.isCanPlayMusic.
     */
    private List<CloudFile> getRecentMusic(List<CloudFile> datas) {
        if (datas == null) {
            return null;
        }
        List<CloudFile> recentMusics = new ArrayList();
        for (int i = 0; i < datas.size(); i++) {
            CloudFile item = datas.get(i);
            if (FileType.isCanPlayMusic(item.filename)) {
                recentMusics.add(item);
            }
        }
        return recentMusics;
    }

    @Override
    protected void updateEditView() {
        super.updateEditView();
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // The bottom empty view stays INVISIBLE after edit mode ends, while onViewCreated sets it
        // to GONE.
        this.mBottomEmptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDeleteSuccess(int position) {
        super.onDeleteSuccess(position);
        // Order matters: recent records and recentDatas are purged using mIds before
        // refreshAdapter rebuilds the list, because at the root the list is drawn from
        // recentDatas. If recentDatas is empty, refreshAdapter does nothing.
        CommonApiCaller.deleteFilesRecentFileProviderHelper(getContext(), this.mIds);
        deleteByIds();
        CommonApiCaller.deleteByFsidRecentlyUsedDetailCache(this.mIds);
        refreshAdapter();
    }

    private void deleteByIds() {
        // Ids are compared as strings of CloudFile.id. Kept items are collected first, then
        // swapped in under the recentDatas lock that cloudFilesToCursor also takes. Example: ids
        // 1, 2, 3 with mIds {"2"} leave 1 and 3.
        if (this.mIds != null && this.mIds.length > 0) {
            List idList = Arrays.asList(this.mIds);
            List list = new ArrayList();
            for (CloudFile detail : this.recentDatas) {
                if (!idList.contains(String.valueOf(detail.id))) {
                    list.add(detail);
                }
            }
            synchronized (this.recentDatas) {
                this.recentDatas.clear();
                this.recentDatas.addAll(list);
            }
        }
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {
        if (100 != id) {
            return super.onCreateLoader(id, args);
        }
        // The record_id selection is paired with a one-element argument array holding the group id.
        ObjectCursorLoader<CloudFile> objectCursorLoader = new ObjectCursorLoader(getActivity(), RecentContract.CloudFileColumns.getCloudFileUri(), null, "record_id =? ", new String[]{this.mGroupId}, null, CloudFile.FACTORY);
        // Reloads are delivered at most once per second when the table changes.
        objectCursorLoader.setUpdateThrottle(1000);
        return objectCursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        Logger.d("RecentlyUsed", " onLoadFinished 查询到最近记录详情数据 >>>>>>>>>>>>>>>>>>");
        // Results from other loaders, or from loader 100 once inside a folder, go to the
        // superclass.
        if (100 != loader.getId() || !isRootDir()) {
            super.onLoadFinished(loader, data);
        } else if (this.recentDatas.size() > 0) {
            Cursor c = cloudFilesToCursor();
            if (c != null) {
                int count = c.getCount();
                refreshAdapter(new ObjectCursor(c, CloudFile.FACTORY));
                updateSelectModeOnDataChange(count);
                preloadVideo(true);
                return;
            }
            return;
        } else {
            // Null data counts as zero rows.
            int count2 = data == null ? 0 : data.getCount();
            refreshAdapter(data);
            updateSelectModeOnDataChange(count2);
            preloadVideo(true);
        }
    }

    private Cursor cloudFilesToCursor() {
        if (this.recentDatas.size() <= 0) {
            return null;
        }
        // Column order must match what viewItem reads (3 isdir, 9 server_path). Every value is a
        // string, _id is the row index, and state, file_property and server_atime are fixed at 0.
        String[] fileProjection = new String[]{"_id", "fid", "state", "isdir", "file_size", "server_ctime", "server_mtime", "client_ctime", "client_mtime", "server_path", "file_name", "file_md5", "file_property", "parent_path", "file_category", "is_my_shared_root_directory", "file_is_collection", "server_atime"};
        MatrixCursor result = new MatrixCursor(fileProjection);
        synchronized (this.recentDatas) {
            int i = 0;
            for (CloudFile cloudObj : this.recentDatas) {
                // file_is_collection is 1 for collection files and 0 otherwise;
                // is_my_shared_root_directory is fixed at -1.
                result.addRow(new String[]{"" + i, "" + cloudObj.id, "0", "" + cloudObj.isDir, String.valueOf(cloudObj.size), String.valueOf(cloudObj.serverCTime), String.valueOf(cloudObj.serverMTime), String.valueOf(cloudObj.localCTime), String.valueOf(cloudObj.localMTime), cloudObj.path, cloudObj.filename, cloudObj.md5, "0", cloudObj.getParent().path, String.valueOf(cloudObj.category), "-1", String.valueOf(cloudObj.isCollectionFile() ? 1 : 0), "0"});
                i++;
            }
        }
        return result;
    }

    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        // Drops the adapter's cursor when the loader resets, so no stale cursor stays in use.
        this.mCursorAdapter.changeCursor(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a picked CloudFile; a cancel or a missing SELECT_PATH copies
        // nothing. The space type is passed only when it is a NetworkSpaceType, and null
        // otherwise.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            CloudFile localFile = (CloudFile) data.getParcelableExtra("SELECT_PATH");
            if (localFile == null) {
                return;
            }
            String enterpriseCid = data.getStringExtra("SELECT_ENTERPRISE_CID");
            Object tempSpaceType = data.getSerializableExtra("SELECT_SPACE_TYPE");
            this.mShareDirectoryPresenter.copyFile(localFile.getFilePath(), localFile.getDirectoryType(), tempSpaceType instanceof NetworkSpaceType ? (NetworkSpaceType) tempSpaceType : null, enterpriseCid);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops loader 100 so no further result is delivered to this fragment.
        getLoaderManager().destroyLoader(100);
    }

    @Override
    protected void onButtonDownloadClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_download", ConstantApiFacade.getRecentStatistics2Recentuses());
        super.onButtonDownloadClick();
    }

    @Override
    protected void onButtonShareClick(int shareType) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_share", ConstantApiFacade.getRecentStatistics2Recentuses());
        super.onButtonShareClick(6);
    }

    @Override
    protected void onButtonDeleteClick() {
        // Ids of the selected rows are captured before the inherited delete runs, because
        // onDeleteSuccess needs them to remove the same files from the recent data. A row that
        // getItem cannot resolve leaves a null slot.
        ArrayList<Integer> positionArray = getSelectedItemsPosition();
        if (positionArray != null) {
            this.mIds = new String[positionArray.size()];
            for (int i = 0; i < positionArray.size(); i++) {
                CloudFile detail = getItem(positionArray.get(i).intValue());
                if (detail != null) {
                    this.mIds[i] = String.valueOf(detail.id);
                }
            }
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_delete", ConstantApiFacade.getRecentStatistics2Recentuses());
        super.onButtonDeleteClick();
    }

    @Override
    protected void onButtonCopy() {
        // The copy count is logged with the number of selected items.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_second_copy", true, String.valueOf(this.selectedItems.size()));
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_copy_no_count");
        super.onButtonCopy();
    }

    @Override
    protected void onButtonMove() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_move");
        super.onButtonMove();
    }

    private ArrayList<String> queryAllFilesByRecordId(Cursor cursor) {
        ArrayList<String> fsidList = new ArrayList();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                fsidList.add(String.valueOf(cursor.getLong(1)));
            } while (cursor.moveToNext());
        }
        return fsidList;
    }

    @Override
    protected void onViewDetailClick(CloudFile file) {
        super.onViewDetailClick(file);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_view_selected_detail");
    }

    @Override
    protected void onOpenDirClick(CloudFile file) {
        super.onOpenDirClick(file);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_open_dir");
    }

    @Override
    protected void onMoveToSafeBoxClick() {
        super.onMoveToSafeBoxClick();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_move_to_safe_box");
    }

    @Override
    protected void onRenameButtonClick() {
        super.onRenameButtonClick();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_rename");
    }

    @Override
    public void onRenameSuccess(int position) {
        super.onRenameSuccess(position);
    }

    /**
     * Restarts the query and updates the rename cache, then patches the first recentDatas entry
     * whose path equals oldPath and rebuilds the list. The in-memory patch is what changes the
     * root view, since onLoadFinished draws from recentDatas when it is non-empty.
     */
    @Override
    public void onRenameSuccess(String oldPath, String newPath, String filename) {
        getLoaderManager().restartLoader(100, null, this);
        CommonApiCaller.updateFileNameRecentlyUsedDetailCache(oldPath, newPath, filename);
        if (this.recentDatas.size() <= 0) {
            return;
        }
        for (CloudFile cloudFile : this.recentDatas) {
            if (cloudFile.path.equals(oldPath)) {
                cloudFile.path = newPath;
                cloudFile.filename = filename;
                refreshAdapter();
                return;
            }
        }
    }

    /**
     * Rebuilds the adapter from recentDatas, and does nothing when recentDatas is empty because
     * cloudFilesToCursor then returns null.
     */
    private void refreshAdapter() {
        Cursor c = cloudFilesToCursor();
        if (c != null) {
            ObjectCursor<CloudFile> objectCursor = new ObjectCursor(c, CloudFile.FACTORY);
            refreshAdapter(objectCursor);
            updateSelectModeOnDataChange(c.getCount());
        }
    }

    @Override
    protected List<PreloadFileInfo> getVideoPreloadPathList(int first, int last) {
        // Indexes are positions in recentDatas. Null is returned for an empty list, for last <
        // first, or for first past the end, and last is clamped to the end. Example: with 5 items,
        // first 3 and last 10 give last 4, so items 3 and 4 are checked.
        if (!CollectionUtils.isEmpty(this.recentDatas) && last >= first) {
            int maxIndex = this.recentDatas.size() - 1;
            if (first > maxIndex) {
                return null;
            }
            if (last > maxIndex) {
                last = maxIndex;
            }
            List<PreloadFileInfo> fileInfoList = new ArrayList();
            List<String> md5List = new ArrayList();
            while (first <= last) {
                CloudFile cloudFile = this.recentDatas.get(first);
                if (cloudFile.isVideo()) {
                    Logger.d("RecentFileDetailFragment", "video preload path=" + cloudFile.path);
                    // A video is skipped when its md5 already appears in this batch or its m3u8 is
                    // already cached, so each md5 is preloaded once.
                    if (!(md5List.contains(cloudFile.md5) || VideoCacheManager.getInstance().isM3u8Exists(cloudFile.md5))) {
                        md5List.add(cloudFile.md5);
                        fileInfoList.add(new PreloadFileInfo(cloudFile.path, cloudFile.md5));
                    }
                }
                first++;
            }
            Logger.d("RecentFileDetailFragment", "path list:" + fileInfoList.toString());
            return fileInfoList;
        }
        return null;
    }

    @Override
    protected void initListHeaderView() {
    }

    @Override
    protected boolean showRootListFromCache() {
        // The root list always comes from the loader or recentDatas, never from the inherited
        // cache.
        return false;
    }

    @Override
    protected boolean supportVideoPreloadM3u8() {
        return true;
    }

    /**
     * Holds the fragment through BaseResultReceiver and receives the result of the directory-list
     * request made in openRecentVideoFile.
     */
    private static class CloudFileResultReceiver extends BaseResultReceiver<RecentFileDetailFragment> {
        public CloudFileResultReceiver(RecentFileDetailFragment fragment, Handler handler, ReceiverCallback callback) {
            super(fragment, handler, callback);
        }

        @Override
        protected void onSuccess(RecentFileDetailFragment fragment, Bundle bundle) {
            super.onSuccess(fragment, bundle);
            // Plays only while the activity is alive and not finishing and a deferred path is set.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !TextUtils.isEmpty(fragment.currentPlayPath)) {
                VideoRouterHelper.saveViedoPlayFrom("HomeRecentFileDetailFragment");
                VideoRouterHelper.playRecentVideoFile(fragment.getActivity(), 0, fragment.currentPlayPath);
            }
        }

        @Override
        protected boolean onFailed(RecentFileDetailFragment fragment, ErrorType errorType, int errorCode, Bundle bundle) {
            // Shows a network error toast, then leaves the return value to the base class.
            ToastUtils2.showToast(com.baidu.netdisk.filesystemcommon.R.string.network_exception_message);
            return super.onFailed(fragment, errorType, errorCode, bundle);
        }
    }
}
