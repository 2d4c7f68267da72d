/*
 * Browses the device file system one folder at a time and lets the user select files. A stack of
 * visited paths, starting at /, mirrors the folder path header: entering a folder pushes it, while
 * the back key and header clicks pop it. Each folder is loaded by its own FileCursorLoader whose
 * loader id is the path's hash code, and mCurrentPath decides which finished load may replace the
 * list. Loaders of folders left through back or the header are destroyed, so reaching them again
 * starts a fresh load.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.app.Activity;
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
import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCountEntry;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.utils.PathUtils;

import java.util.Stack;

public class SDCardFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener, FolderItemClickListener {
    private static final String TAG = "SDCardFragment";
    private static final String EXTRA_PATH =
         "com.baidu.netdisk.localfilesystem.p2plocalfile.ui.SDCardFragment.EXTRA_PATH";
    /**
     * The path whose loader results may be shown; it is null until the first folder change, and
     * while null any result is let through.
     */
    private String mCurrentPath;
    private FSFolderPathLayout mPathHeader;
    /**
     * Visited folders with the shown one on top; it starts holding just / as pushed in onCreate.
     */
    private Stack<String> mHistoryPath;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHistoryPath = new Stack<String>();
        mHistoryPath.push("/");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_sdcard_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView)view.findViewById(R.id.file_list);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
        mPathHeader = (FSFolderPathLayout)view.findViewById(R.id.local_folder_path);
        mPathHeader.setFirstItemText(R.string.my_phone);
        mPathHeader.setFolderItemClickListener(this);
        mPathHeader.refreshViews("/");
        mAdapter = new SDCardAdapter(getContext());
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initLoader(final int id, final Bundle args) {
        // Each call creates callbacks bound to the id it was given, and onLoadFinished compares
        // that id with the hash of mCurrentPath.
        getLoaderManager().initLoader(id, args, new LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCountEntry>>() {
            @Override
            public Loader<Pair<MatrixCursor, FileTypeCountEntry>> onCreateLoader(int id, Bundle args) {
                // Without arguments the root folder is loaded.
                String path = null;
                if (null != args) {
                    path = args.getString(EXTRA_PATH);
                } else {
                    path = "/";
                }
                return new FileCursorLoader(getContext(), path);
            }

            @Override
            public void onLoadFinished(Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader, Pair<MatrixCursor,
                                        FileTypeCountEntry> pair) {
                if (pair == null) {
                    showEmptyView();
                    return;
                }
                MatrixCursor cursor = pair.first;
                FileTypeCountEntry fileTypeCountEntry = pair.second;
                // An empty but non-null cursor still reaches the swap below, so the list empties
                // and the empty view shows.
                if (null == cursor || cursor.getCount() == 0) {
                    showEmptyView();
                }
                // Drops results from loaders of other folders, such as a parent load that finishes
                // after the user moved on. If the adapter already holds this cursor nothing
                // changes, so the selection survives a repeated delivery.
                if (mCurrentPath == null || mCurrentPath.hashCode() == id) {
                    if (mAdapter.getCursor() == cursor) {
                        return;
                    }
                    if (null != cursor) {
                        mAdapter.swapCursor(cursor);
                        ((SDCardAdapter)mAdapter).setFileTypeCount(fileTypeCountEntry);
                        selectAll(false);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Pair<MatrixCursor, FileTypeCountEntry>> loader) {

            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Folder rows navigate into the folder; any other row toggles its selection.
        if (((SDCardAdapter)mAdapter).isDir(position)) {
            // Selection is cleared before leaving, since the selected positions refer to rows of
            // the current list.
            selectAll(false);
            if (mAdapter.getSelectedFile(position) == null) {
                return;
            }
            String path = mAdapter.getSelectedFile(position).getFilePath();
            // The path hash doubles as the loader id, matching the check in onLoadFinished and the
            // destroyLoader calls made on the way back.
            int loaderId = path.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, path);
            mCurrentPath = path;
            if (getActivity() != null && getActivity() instanceof UploadFileSelectActivity) {
                ((UploadFileSelectActivity)getActivity()).setTitleBack(sliptLastName(path));
            }
            initLoader(loaderId, bundle);
            mHistoryPath.push(path);
            mPathHeader.refreshViews(path);
        } else {
            // The mark is toggled on the row view and mirrored into the adapter, then the listener
            // gets the selected count against the count of selectable rows.
            View checkView = view.findViewById(R.id.selection_frag_view);
            boolean mChecked = !checkView.isSelected();
            checkView.setSelected(mChecked);
            if (mChecked) {
                mAdapter.addSelectedPosition(position);
            } else {
                mAdapter.removeSelectedPosition(position);
            }
            if (mSelectChangeListener != null) {
                mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(),
                        mAdapter.getSelectableCount());
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Example: with the stack /, /a, /a/b, back pops /a/b, destroys its loader and reloads /a;
        // the next back pops /a and loads /, and a third pops / and finishes the activity.
        if (mHistoryPath.isEmpty()){
            getActivity().finish();
            return true;
        }
        String path = mHistoryPath.pop();
        if (path.equals("/") || mHistoryPath.isEmpty()) {
            getActivity().finish();
        } else {
            selectAll(false);
            getLoaderManager().destroyLoader(path.hashCode());
            String lastPAth = mHistoryPath.peek();
            int id = lastPAth.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, lastPAth);
            mCurrentPath = lastPAth;
            initLoader(id, bundle);
            mPathHeader.refreshViews(lastPAth);
        }
        return true;
    }

    @Override
    public String getCurrentPath() {
        // Returns the last name of the shown folder, or null at the root or when the stack is
        // empty.
        if (mHistoryPath.isEmpty()) {
            return null;
        }
        return sliptLastName(mHistoryPath.peek());
    }

    /**
     * One trailing connector is dropped first, so a path ending in a connector still yields its
     * last name rather than an empty string; a path with no connector is returned whole, and /
     * gives null.
     */
    public String sliptLastName(String path) {
        if (TextUtils.equals(path, "/")) {
            return null;
        }
        String mPath = path;
        if (mPath.endsWith(PathUtils.PATH_CONNECTOR)) {
            mPath = mPath.substring(0, mPath.length() - 1);
        }
        int pos = mPath.lastIndexOf(PathUtils.PATH_CONNECTOR);
        if (pos != -1) {
            mPath = mPath.substring(pos + 1);
        }
        return mPath;
    }

    @Override
    public void onFolderItemClicked(View view, String targetPath) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mHistoryPath.size() == 0) {
            activity.finish();
            return;
        }
        String newPath = "";
        String path = mHistoryPath.peek();
        // At the root, the click finishes the activity.
        if (path.equals("/")) {
            activity.finish();
        } else {
            if (!path.equals(targetPath)) {
                // Pops entries and destroys their loaders until the new top is the clicked folder,
                // / or empty. Example: with /, /a, /a/b and target /a, /a/b is popped and the loop
                // stops at /a, which stays on the stack.
                while (!mHistoryPath.empty()) {
                    getLoaderManager().destroyLoader(mHistoryPath.pop().hashCode());
                    newPath = mHistoryPath.peek();
                    if (TextUtils.isEmpty(newPath) || newPath.equals("/")
                            || newPath.equals(targetPath)) {
                        break;
                    }
                }
            } else {
                // Clicking the folder already shown reloads it, because its loader is destroyed
                // below and then created again.
                newPath = path;
            }
            selectAll(false);
            // The loader of the folder shown before the click is destroyed, as are those popped above.
            getLoaderManager().destroyLoader(path.hashCode());

            int id = newPath.hashCode();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PATH, newPath);
            mCurrentPath = newPath;
            initLoader(id, bundle);
            mPathHeader.refreshViews(newPath);
        }
    }
}
