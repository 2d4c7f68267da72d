/*
 * Shows local media folders in a grid and lets the user either open one or pick several for
 * backup. The arguments choose the choice mode and whether the video loader and VideoBucketAdapter
 * replace the photo ones. onCreate reads the video flag, onViewCreated builds the adapter, and the
 * loader callback swaps each loaded cursor in. In select mode, loads preselect every bucket whose
 * path equals or lies under a configured backup media path until the user's first tap. After that
 * only taps change the selection, and every change is reported to the select listener as a count.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.component.filesystem.caller.AlbumBackupCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.basecursorloader.BucketCursorLoader;
import com.baidu.netdisk.localfile.basecursorloader.VideoAdInfoPanel;
import com.baidu.netdisk.localfile.model.BucketItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.widget.GridViewEx;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表界面
 */

public class BucketFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "BucketFragment";

    /**
     * Argument keys: ADAPTER_MODE holds a BucketAdapter choice mode, BACKUP_TYPE whether the video
     * variant is used.
     */
    public static final String ADAPTER_MODE = "adapter_mode";
    public static final String BACKUP_TYPE = "backup_type";
    private BucketAdapter mAdapter;

    private IOnBucketClickListener mOnBucketClickListener;

    private IOnBucketSelectListener mOnBucketSelectListener;

    /**
     * Set by the first tap and never reset; from then on reloads no longer rebuild the selection
     * from backup paths, so the user's choices survive.
     */
    private boolean hasClickItemEvent = false;

    private boolean mIsVideoBackup = false;

    @Override
    protected void initLoader(int id, Bundle bundle) {
        // The bundle argument is ignored and null passed, so the loader is chosen from
        // mIsVideoBackup alone.
        getLoaderManager().initLoader(id, null,
                new LoaderManager.LoaderCallbacks<MatrixCursor>() {
                    /* (non-Javadoc)
                     * @see androidx.loader.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
                     */
                    @Override
                    public Loader<MatrixCursor> onCreateLoader(int id, Bundle args) {
                        if (mIsVideoBackup) {
                            return new VideoAdInfoPanel(getContext());
                        }
                        return new BucketCursorLoader(getContext());
                    }

                    /* (non-Javadoc)
                     * @see androidx.loader.app.LoaderManager.LoaderCallbacks#onLoadFinished(androidx.loader.content.Loader, java.lang.Object)
                     */
                    @Override
                    public void onLoadFinished(Loader<MatrixCursor> loader, MatrixCursor data) {
                        // Null and empty results both show the empty view, but only a non-null
                        // cursor is swapped in, so a null result leaves the previous rows in the
                        // adapter.
                        if (data == null || data.getCount() == 0) {
                            showEmptyView();
                        }
                        if (data != null) {
                            mAdapter.swapCursor(data);
                        }
                        // Runs even for null data; initSelectedItem returns early in that case.
                        initSelectedItem(data);
                    }

                    /* (non-Javadoc)
                     * @see androidx.loader.app.LoaderManager.LoaderCallbacks#onLoaderReset(androidx.loader.content.Loader)
                     */
                    @Override
                    public void onLoaderReset(Loader<MatrixCursor> loader) {}
                });
    }

    /**
     * Without BACKUP_TYPE the video flag reads false, so this builds the photo folder list.
     */
    public static BucketFragment newInstance(int choiceMode) {
        BucketFragment fragment = new BucketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ADAPTER_MODE, choiceMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BucketFragment newInstanceForBackup(int choiceMode, boolean isVideoBackup) {
        BucketFragment fragment = new BucketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ADAPTER_MODE, choiceMode);
        bundle.putBoolean(BACKUP_TYPE, isVideoBackup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set when the base class's creation
        // runs; requires arguments, as both factory methods supply.
        mIsVideoBackup = getArguments().getBoolean(BACKUP_TYPE, false);
        super.onCreate(savedInstanceState);
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_bucket_fragment, null, false);
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInt falls back to 0, which is CHOICE_MODE_NONE, if the mode was never put.
        int choiceMode = getArguments().getInt(ADAPTER_MODE);
        if (mIsVideoBackup) {
            // The adapter choice must match the loader picked in onCreateLoader; both are keyed on
            // mIsVideoBackup.
            mAdapter = new VideoBucketAdapter(getContext(), choiceMode);
        } else {
            mAdapter = new BucketAdapter(getContext(), choiceMode);
        }
        GridViewEx gridView = (GridViewEx) view.findViewById(R.id.bucket_grid);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setEmptyView(mEmptyView);
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hasClickItemEvent = true;
        int choiceMode = mAdapter.getChoiceMode();
        // CursorAdapter.getItem returns the shared cursor moved to this position, so the columns
        // below belong to the tapped row.
        Cursor cursor = (Cursor) mAdapter.getItem(position);
        String bucketID = cursor.getString(cursor.getColumnIndex("BUCKET_ID"));
        String bucketName = cursor.getString(cursor.getColumnIndex("NAME"));
        // In none mode a tap only forwards the bucket's ID and name; the selection is untouched.
        if (choiceMode == BucketAdapter.CHOICE_MODE_NONE) {
            if (mOnBucketClickListener != null) {
                mOnBucketClickListener.onClick(bucketID, bucketName);
            }
        } else {
            // Toggles the row: a selected position is dropped, otherwise a BucketItem is built
            // from the same columns initSelectedItem reads and stored under this position.
            if (mAdapter.isSelected(position)) {
                mAdapter.removeSelectedPosition(position);
            } else {
                int bucketCount = cursor.getInt(cursor.getColumnIndex("_count"));

                List<String> coverPhotoPaths = new ArrayList<>();
                coverPhotoPaths.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_0")));
                coverPhotoPaths.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_1")));
                coverPhotoPaths.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_2")));
                coverPhotoPaths.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_3")));

                BucketItem item = new BucketItem(bucketCount, bucketName, bucketID, coverPhotoPaths);
                mAdapter.addSelectedPosition(position, item);
            }

            // Rebinds visible cells so check icons and background levels follow the new selection.
            mAdapter.notifyDataSetChanged();

            if (mOnBucketSelectListener != null) {
                mOnBucketSelectListener.onSelect(getSelectedItems().size());
            }
        }
    }

    public void setOnBucketClickListener(IOnBucketClickListener listener) {
        mOnBucketClickListener = listener;
    }

    public void setOnBucketSelectListener(IOnBucketSelectListener listener) {
        mOnBucketSelectListener = listener;
    }

    public SparseArray<BucketItem> getSelectedItems() {
        return mAdapter.getSelectedItems();
    }

    /**
     * Preselects buckets that match the configured backup paths. It returns early outside select
     * mode, after the user has tapped, on an empty cursor, or when no media paths are configured.
     * The old selection is cleared only after these checks pass, so an empty path list keeps it.
     */
    private void initSelectedItem(Cursor data) {
        if (mAdapter.getChoiceMode() != BucketAdapter.CHOICE_MODE_SELECT) {
            return;
        }

        if (hasClickItemEvent) {
            return;
        }

        if (data == null || data.getCount() == 0) {
            return;
        }

        // The video or photo path processor is chosen with the same flag as the loader, so folders
        // are matched against backup paths of the same media kind.
        List<String> mediaPaths = AlbumBackupCaller
                .createMediaPathHelper(mIsVideoBackup ? AlbumBackupCaller.createVideoBackupPathProcessor() :
                        AlbumBackupCaller.createPhotoBackupPathProcessor()).getMediaPaths();
        if (CollectionUtils.isEmpty(mediaPaths)) {
            return;
        }

        mAdapter.clearSelectItem();

        if (data.moveToFirst()) {
            do {
                String bucketID = data.getString(data.getColumnIndex("BUCKET_ID"));
                String bucketName = data.getString(data.getColumnIndex("NAME"));
                int bucketCount = data.getInt(data.getColumnIndex("_count"));

                List<String> coverPhotoPaths = new ArrayList<>();
                coverPhotoPaths.add(data.getString(data.getColumnIndex("COVER_PHOTO_PATH_0")));
                coverPhotoPaths.add(data.getString(data.getColumnIndex("COVER_PHOTO_PATH_1")));
                coverPhotoPaths.add(data.getString(data.getColumnIndex("COVER_PHOTO_PATH_2")));
                coverPhotoPaths.add(data.getString(data.getColumnIndex("COVER_PHOTO_PATH_3")));

                BucketItem item = new BucketItem(bucketCount, bucketName, bucketID, coverPhotoPaths);
                for (String mediaPath : mediaPaths) {
                    // Matching ignores case: a bucket is selected when its path equals a media
                    // path or lies under it. Because append replaces an existing key, a bucket
                    // matching several media paths is still stored once.
                    String lowerCaseMediaPath = mediaPath.toLowerCase();
                    String lowerCasePath = item.getPath().toLowerCase();
                    if (isParentPath(lowerCaseMediaPath, lowerCasePath) || lowerCasePath.equals(lowerCaseMediaPath)) {
                        mAdapter.addSelectedPosition(data.getPosition(), item);
                    }
                }
            } while (data.moveToNext());
        }

        // Notified once after the whole pass, then the listener gets the final count.
        mAdapter.notifyDataSetChanged();
        if (mOnBucketSelectListener != null) {
            mOnBucketSelectListener.onSelect(getSelectedItems().size());
        }
    }

    //mediaPath是否是bucketPath的父目录
    private boolean isParentPath(String mediaPath, String bucketPath) {
        // The connector is appended so only whole path segments match: a media path ending in
        // "dcim" does not claim a bucket path ending in "dcim2", but does claim one under "dcim"
        // plus the connector.
        if (!mediaPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
            mediaPath += FileUtils2.PATH_CONNECTOR;
        }

        return bucketPath.startsWith(mediaPath);
    }

    public void clearSelectItem() {
        // Does nothing before onViewCreated has created the adapter; it does not notify the
        // adapter, so cells redraw only on the next rebind.
        if (mAdapter != null) {
            mAdapter.clearSelectItem();
        }
    }

    /**
     * Receives the bucket ID and name of a tapped folder when the choice mode is CHOICE_MODE_NONE.
     */
    public interface IOnBucketClickListener {

        public void onClick(String bucketID, String bucketName);
    }
}
