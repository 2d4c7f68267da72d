/*
 * Lets the user browse local storage folders and pick one, for either a download path or a backup
 * path, with mFromType choosing the mode. Tapping a folder calls enterDir, which may redirect the
 * path, starts a loader keyed by the path's hashCode, pushes the path onto mHistoryPath and
 * refreshes the path header. The back key and header clicks pop mHistoryPath and reload whatever
 * path is now on top, so the top of the stack is always the folder on screen. The loader callback
 * swaps the cursor into the adapter and re-enables the host activity's buttons. The host activity
 * must be DownloadPathPickActivity or BackupPathPickActivity to match mFromType, because it is
 * cast to that class.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.sort.FileListSorter;
import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.localfile.baseui.SingleSelectionBaseFragment;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.utils.FileSpaceUtils.StorageUtils;
import com.baidu.netdisk.utils.album.AlbumUtils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 存储路径选择
 */
public class SingleSelectionSdcardFileFragment extends SingleSelectionBaseFragment implements AdapterView.OnItemClickListener, FolderItemClickListener {

    /**
     * Argument key whose int value, read in onCreate, sets mFromType to TYPE_FROM_DOWNLOAD or
     * TYPE_FROM_BACKUP.
     */
    public static final String EXTRA_TYPE_FROM = "com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM";

    /**
     * Download mode: the host is cast to DownloadPathPickActivity, and only this mode uses the
     * custom sdcard redirects and the warning dialog.
     */
    public static final int TYPE_FROM_DOWNLOAD = 1;

    public static final int TYPE_FROM_BACKUP = 2;

    /**
     * 当前storage路径
     */
    private static final String EXTRA_PATH = "com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_PATH";

    private static final String TAG = "SingleSelectionSdcardFileFragment";
    /**
     * 文件路径显示域
     */
    private FSFolderPathLayout mPathHeader;

    /**
     * Path stack that starts as just "/" in onCreate; enterDir pushes onto it and the back key and
     * header clicks pop it.
     */
    private ArrayList<String> mAddedPaths;
    /**
     * 返回按钮链表
     */
    private Stack<String> mHistoryPath;

    private ListView mFileListView;

    /**
     * Set from the arguments in onCreate; if no arguments are given it stays 0, which matches
     * neither mode, so no host activity method is called.
     */
    private int mFromType;

    private DeviceStorageManager mDeviceStorageManager;

    /**
     * Folder path from the "current_directory" argument; in download mode the list scrolls to the
     * row with this FILE_PATH once loading finishes.
     */
    private String mCurrentDirectory;

    @Override
    protected void initLoader(int id, Bundle args) {
        // Each loader id is a path's hashCode. If a loader with that id already exists,
        // LoaderManager reuses it and ignores the new bundle, so paths that are left are destroyed
        // to force a fresh load on a later visit.
        LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCountEntry>> loaderCallback = new LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCountEntry>>() {
            @Override
            public Loader<Pair<MatrixCursor, FileTypeCountEntry>> onCreateLoader(final int id,
                                                                                 Bundle bundle) {
                // Falls back to the root "/" when the loader is started without a bundle.
                String path = "/";
                if (bundle != null) {
                    path = bundle.getString(EXTRA_PATH);
                }
                return new FileCursorLoader(getContext(), path, new FileListSorter());
            }

            @Override
            public void onLoadFinished(final Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader,
                                       final Pair<MatrixCursor, FileTypeCountEntry> data) {
                if (data == null) {
                    showEmptyView();
                    return;
                }
                MatrixCursor cursor = data.first;
                FileTypeCountEntry typeCountEntry = data.second;
                // An empty cursor shows the empty view, but a non-null cursor is still swapped in
                // below so the old rows are cleared.
                if (cursor == null || cursor.getCount() == 0) {
                    showEmptyView();
                }
                if (cursor != null) {
                    clearCurrentItem();
                    // Entering any folder clears the current choice, so the host's select and
                    // right buttons are reset to match.
                    if (mFromType == TYPE_FROM_DOWNLOAD) {
                        ((DownloadPathPickActivity) getActivity()).setSelectAndRighButtonEnabled();
                    } else if (mFromType == TYPE_FROM_BACKUP) {
                        ((BackupPathPickActivity) getActivity()).setSelectAndRighButtonEnabled();
                    }
                    mAdapter.swapCursor(cursor);
                    // Download mode only: walks the rows until FILE_PATH equals mCurrentDirectory
                    // and scrolls the list to that row; if no row matches, the list position stays
                    // unchanged.
                    if (mFromType == TYPE_FROM_DOWNLOAD && cursor.moveToFirst()) {
                        do {
                            String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
                            if (path.equals(mCurrentDirectory)) {
                                int index = cursor.getPosition();
                                mFileListView.setSelection(index);
                                break;
                            }

                        } while (cursor.moveToNext());
                    }
                }
            }

            @Override
            public void onLoaderReset(final Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader) {
            }
        };
        getLoaderManager().initLoader(id, args, loaderCallback);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root sits at the bottom of the stack, so isRootDir is true until a folder is
        // entered, and popping the root closes the activity.
        mHistoryPath = new Stack<>();
        mHistoryPath.push("/");

        mDeviceStorageManager = DeviceStorageManager.getInstance(getContext());

        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromType = bundle.getInt(EXTRA_TYPE_FROM);
            mCurrentDirectory = bundle.getString("current_directory");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflates without a parent, so the root view's layout params come from the container that
        // finally holds it.
        return inflater.inflate(R.layout.local_file_sdcard_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFileListView = (ListView) view.findViewById(R.id.file_list);

        mFileListView.setOnItemClickListener(this);
        // 空列表参数
        mFileListView.setEmptyView(mEmptyView);

        mPathHeader = (FSFolderPathLayout) view.findViewById(R.id.local_folder_path);
        mPathHeader.setFirstItemText(R.string.my_phone);
        mPathHeader.setFolderItemClickListener(this);
        mPathHeader.refreshViews("/");


        // The adapter gets the same arguments as the fragment; it reports radio selections back
        // through onCurrentPositionSelectedListener.
        mAdapter = new SingleSelectionSdcardFileAdapter(getContext(), getArguments());
        mFileListView.setAdapter(mAdapter);

        mAdapter.setSelectChangeListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {

        // Taps on files do nothing; only folders are entered.
        boolean isDir = mAdapter.isDir(position);
        if (isDir) {
            clearCurrentItem();
            final String path = mAdapter.getFileAtPosition(position).getFilePath();
            // The check below applies only in download mode with the custom sdcard path enabled,
            // and only when the tapped folder is the internal storage path and that path differs
            // from the sdcard path.
            if (mFromType == TYPE_FROM_DOWNLOAD && AlbumUtils.isCustomSdcardPathEnabled()) {
                String primaryStoragePath = mDeviceStorageManager.getInternalStoragePath();
                String customSdcardPath = mDeviceStorageManager.getSdCardPath();
                // 如果开启下载深度定制且deviceutils 和 自己维护商的cdcard 路径不相同，需要提示弹框
                if (!TextUtils.isEmpty(primaryStoragePath) && primaryStoragePath.equals(path) && !primaryStoragePath.equals(customSdcardPath)) {
                    CommonDialog2 dialog2 = new CommonDialog2();
                    dialog2.showTwoButtonDialog(getActivity(), R.string.select_secondary_warning_title, R.string.select_secondary_warning_content,
                            R.string.select_secondary_ok, R.string.cancel);
                    dialog2.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onCancelBtnClick() {

                        }

                        @Override
                        public void onOkBtnClick() {
                            // The folder is entered only after confirmation; cancel leaves the
                            // current folder as it is.
                            enterDir(path);
                        }
                    });
                    // Returning here keeps enterDir from running before the user answers the
                    // dialog.
                    return;
                }

            }
            enterDir(path);
        }
    }

    private void enterDir(String path) {
        // The root on a multi-storage device is redirected: to internal storage when that is
        // unavailable, or, in download mode with a custom sdcard path, to that sdcard path.
        if (path.equals("/") && !mDeviceStorageManager.isSingleStorage()) {
            if (!mDeviceStorageManager.isInternalStorageAvailable()) {
                path = mDeviceStorageManager.getInternalStoragePath();
            } else if (mFromType == TYPE_FROM_DOWNLOAD && AlbumUtils.isCustomSdcardPathEnabled()) {
                if (!TextUtils.isEmpty(mDeviceStorageManager.getSdCardPath())) {
                    path = mDeviceStorageManager.getSdCardPath();
                }
            }
        }
        if (path == mDeviceStorageManager.getInternalStoragePath() && mFromType == TYPE_FROM_DOWNLOAD && AlbumUtils.isCustomSdcardPathEnabled()) {
            String customSdcardPath = mDeviceStorageManager.getSdCardPath();
            if (!TextUtils.isEmpty(customSdcardPath)) {
                path = customSdcardPath;
            }
        }
        // The path's hashCode is the loader id, so the same path always maps to the same loader.
        final int id = path.hashCode();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PATH, path);
        initLoader(id, bundle);
        // Pushed after the loader starts, so the stack top now names the folder being shown.
        mHistoryPath.push(path);
        mPathHeader.refreshViews(path);
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mHistoryPath.isEmpty()) {
            getActivity().finish();
            return true;
        }
        // Pops the folder on screen; the parent stays on the stack as the new top. Example: with
        // ["/", "/a"], back pops "/a", reloads "/" and leaves ["/"]; a second back pops "/" and
        // finishes the activity.
        final String currentPath = mHistoryPath.pop();

        if (currentPath.equals("/")) {
            getActivity().finish();
        } else {
            clearCurrentItem();
            final int id = currentPath.hashCode();
            // Destroys the left folder's loader so that entering it again later runs a fresh load
            // and does not reuse the stale result.
            getLoaderManager().destroyLoader(id);
            String previousPath = mHistoryPath.peek();

            int nid = previousPath.hashCode();

            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, previousPath);
            initLoader(nid, bundle);

            mPathHeader.refreshViews(previousPath);
        }
        return true;
    }

    /**
     * 点击头部的。跳转到对应的指定目录
     */
    @Override
    public void onFolderItemClicked(final View view, final String targetPath) {

        if (mHistoryPath.size() == 0) {
            getActivity().finish();
            return;
        }
        // 不能选择sdcard的上一层， 如果只内置存储，则可以选择内置存储上一层
        if (mFromType == TYPE_FROM_DOWNLOAD && AlbumUtils.isCustomSdcardPathEnabled()) {
            String customSdcardPath = mDeviceStorageManager.getSdCardPath();
            if (!TextUtils.isEmpty(customSdcardPath) && !customSdcardPath.equals(mDeviceStorageManager.getInternalStoragePath())) {
                if (customSdcardPath.startsWith(targetPath) && !customSdcardPath.equals(targetPath) && !targetPath.equals("/")) {
                    return;
                }
            }
        }
        String previousPath = mHistoryPath.peek();
        // The root is already on screen, so a header click has nowhere further up to go.
        if (previousPath.equals("/")) {
            return;
        }
        String tmpPath = previousPath;
        // Pops and destroys loaders until the top is the clicked path, the root or empty. Example:
        // with ["/", "/a", "/a/b", "/a/b/c"] and target "/a", it pops "/a/b/c" and then "/a/b",
        // leaving "/a" on top.
        if (!previousPath.equals(targetPath)) {
            do {
                getLoaderManager().destroyLoader(mHistoryPath.pop().hashCode());
                tmpPath = mHistoryPath.peek();
            } while (!TextUtils.isEmpty(tmpPath) && !tmpPath.equals("/") && !tmpPath.equals(targetPath));
        }
        clearCurrentItem();
        // Also destroys the loader of the folder shown before the click. When the target was
        // already on top, that is the target itself, so it reloads fresh.
        getLoaderManager().destroyLoader(previousPath.hashCode());

        int nid = tmpPath.hashCode();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PATH, tmpPath);
        initLoader(nid, bundle);

        mPathHeader.refreshViews(tmpPath);
    }

    @Override
    public void onCurrentPositionSelectedListener(int position) {
        // Forwards the radio selection to the host activity that matches the mode; in any other
        // mode it is dropped.
        if (mFromType == TYPE_FROM_BACKUP) {
            ((BackupPathPickActivity) getActivity()).onListRadioBtnClick(position);
        } else if (mFromType == TYPE_FROM_DOWNLOAD) {
            ((DownloadPathPickActivity) getActivity()).onListRadioBtnClick(position);
        }
    }

    public SingleSelectionSdcardFileAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Arguments must hold EXTRA_TYPE_FROM and may hold "current_directory"; onCreate reads both
     * and the adapter receives the whole bundle.
     */
    public static SingleSelectionSdcardFileFragment newInstance(Bundle args) {
        SingleSelectionSdcardFileFragment fragment = new SingleSelectionSdcardFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only when the device has external storage, internal and secondary storage are both
     * available, and it is not a single-storage device.
     */
    public boolean isDoubleSdcard() {
        return mDeviceStorageManager.hasExternalStorage() && mDeviceStorageManager.isInternalStorageAvailable() &&
                mDeviceStorageManager.isSecondaryStorageAvailable() && !mDeviceStorageManager.isSingleStorage();
    }

    /**
     * False when the stack is null (before onCreate) or empty; otherwise true only when the folder
     * on screen is the root.
     */
    public boolean isRootDir() {
        if (mHistoryPath != null && !mHistoryPath.isEmpty()) {
            return mHistoryPath.peek().equals("/");
        } else {
            return false;
        }
    }
}
