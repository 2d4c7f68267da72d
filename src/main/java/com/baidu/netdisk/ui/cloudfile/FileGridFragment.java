package com.baidu.netdisk.ui.cloudfile;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.db.cursor.ObjectCursor;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A page of files shown as a grid of thumbnails (the document category in grid mode): the rows
 * of the content uri its arguments name (getFragmentArguments). A tap opens the file; a long
 * press starts selecting, and taps then select.
 */
public class FileGridFragment extends BaseFragment implements INetdiskFileView,
        LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>> {

    private static final int LOADER_ID = 0;
    private static final int GRID_SPAN_COUNT = 2;
    private static final String EXTRA_SHOW_COLLECT_BTN = "com.baidu.netdisk.EXTRA_SHOW_COLLECT_BTN";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mGridView;
    private GridLayoutManager mLayoutManager;
    private FileGridAdapter mAdapter;
    private EmptyView mEmptyView;
    private ITabChangeEditModeListener mTabChangeListener;
    private boolean mViewMode = true;
    private int mScrollPosition = -1;

    public static Bundle getFragmentArguments(Uri uri, String[] projection, String selection,
                                              String[] selectionArgs, boolean showCollectButton) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BaseNetdiskFragment.EXTRA_URI, uri);
        bundle.putStringArray(BaseNetdiskFragment.EXTRA_PROJECTION, projection);
        bundle.putString(BaseNetdiskFragment.EXTRA_SELECTION, selection);
        bundle.putStringArray(BaseNetdiskFragment.EXTRA_SELECTION_ARGS, selectionArgs);
        bundle.putBoolean(EXTRA_SHOW_COLLECT_BTN, showCollectButton);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_grid, container, false);
        mGridView = view.findViewById(R.id.file_grid_view);
        mEmptyView = view.findViewById(R.id.file_grid_empty_view);
        mLayoutManager = new GridLayoutManager(getContext(), GRID_SPAN_COUNT);
        mGridView.setLayoutManager(mLayoutManager);
        Bundle args = getArguments();
        mAdapter = new FileGridAdapter(this, args != null && args.getBoolean(EXTRA_SHOW_COLLECT_BTN));
        mAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int sign) {
                if (mViewMode) {
                    openFile(position);
                } else {
                    mAdapter.selectItem(position);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position, int sign) {
                if (mViewMode) {
                    showEditModeView(position);
                }
            }
        });
        mGridView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            LoaderManager.getInstance(this).initLoader(LOADER_ID, getArguments(), this);
        }
    }

    private void openFile(int position) {
        CloudFile file = getItem(position);
        if (file == null || getActivity() == null) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getFilePath());
        UiRouterHelper.startOpenFileHelperOpenActivityWithFiles(file, getActivity(), paths);
    }

    @Override
    public Loader<ObjectCursor<CloudFile>> onCreateLoader(int id, Bundle args) {
        String[] projection = args.getStringArray(BaseNetdiskFragment.EXTRA_PROJECTION);
        return new ObjectCursorLoader<CloudFile>(getContext().getApplicationContext(),
                (Uri) args.getParcelable(BaseNetdiskFragment.EXTRA_URI),
                projection != null ? projection : CloudFileContract.Query.PROJECTION,
                args.getString(BaseNetdiskFragment.EXTRA_SELECTION),
                args.getStringArray(BaseNetdiskFragment.EXTRA_SELECTION_ARGS), null, CloudFile.FACTORY);
    }

    @Override
    public void onLoadFinished(Loader<ObjectCursor<CloudFile>> loader, ObjectCursor<CloudFile> data) {
        mAdapter.swapCursor(data);
        mEmptyView.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
        if (mScrollPosition >= 0 && mScrollPosition < mAdapter.getItemCount()) {
            mLayoutManager.scrollToPosition(mScrollPosition);
            mScrollPosition = -1;
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectCursor<CloudFile>> loader) {
        mAdapter.swapCursor(null);
    }

    public void setTabChangeListener(ITabChangeEditModeListener listener) {
        mTabChangeListener = listener;
    }

    /**
     * Scrolls to position once the rows are there.
     */
    public void setScrollPosition(int position) {
        mScrollPosition = position;
        if (mAdapter != null && position < mAdapter.getItemCount()) {
            mLayoutManager.scrollToPosition(position);
            mScrollPosition = -1;
        }
    }

    public int getFirstVisiblePosition() {
        return mLayoutManager == null ? 0 : mLayoutManager.findFirstVisibleItemPosition();
    }

    public boolean isEmpty() {
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    /**
     * Enters selection with the item at clickPosition selected; the tabs stay put meanwhile.
     */
    public void showEditModeView(int clickPosition) {
        mViewMode = false;
        mAdapter.clearSelectItem();
        if (clickPosition >= 0 && clickPosition < mAdapter.getItemCount()) {
            mAdapter.selectItem(clickPosition);
        }
        if (mTabChangeListener != null) {
            mTabChangeListener.canChangeTab(false);
            mTabChangeListener.updateEditMode();
        }
    }

    @Override
    public void cancelEditMode() {
        mViewMode = true;
        mAdapter.clearSelectItem();
        if (mTabChangeListener != null) {
            mTabChangeListener.canChangeTab(true);
            mTabChangeListener.updateEditMode();
        }
    }

    @Override
    public boolean isViewMode() {
        return mViewMode;
    }

    @Override
    public ArrayList<Integer> getSelectedItemsPosition() {
        return mAdapter.getSelectedPositions();
    }

    @Override
    public int getSelectedSectionCount() {
        return mAdapter.getSelectedCount();
    }

    @Override
    public CloudFile getItem(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return null;
        }
        return mAdapter.getItem(position).createObject();
    }

    @Override
    public int getAdapterCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    @Override
    public int getCurrentCategory() {
        return 4;
    }

    @Override
    public String getCurrentPath() {
        return "/";
    }

    @Override
    public String getZipFilePath() {
        return null;
    }

    /** After a change to the files (rename, delete, move, collect) the page shows them anew. */
    private void reload() {
        cancelEditMode();
        if (getArguments() != null) {
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, getArguments(), this);
        }
    }

    @Override
    public void onRenameSuccess(int position) {
        reload();
    }

    @Override
    public void onRenameSuccess(String fromPath, String toPath, String message) {
        reload();
    }

    @Override
    public void onDeleteSuccess(int position) {
        reload();
    }

    @Override
    public void onDeleteFailed(int position) {
        cancelEditMode();
    }

    @Override
    public void onMoveFinished(int result) {
        reload();
    }

    @Override
    public void onCollectionSuccess(int position) {
        reload();
    }

    @Override
    public void cancelCollectionSuccess(int position) {
        reload();
    }

    @Override
    public void handleCannotMoveFiles(HashSet<Integer> files) {
    }

    @Override
    public void onDiffFinished(int result, Bundle data) {
    }

    @Override
    public void setRefreshComplete(boolean refreshComplete) {
    }

    @Override
    public void onGetDirectoryFinished() {
    }
}
