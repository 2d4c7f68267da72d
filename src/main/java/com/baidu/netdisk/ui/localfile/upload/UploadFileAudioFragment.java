/*
 * Audio tab of the upload picker: it loads a pair of cursors, shows one of them depending on the
 * adapter's tab state, and tracks taps as selections. The pair's first cursor is shown on the
 * all-files tab and counted as ALL_FILE, and the second is shown on the not-yet-uploaded tab.
 * After each swap the selection is cleared and both tab counts are reported, and each tap reports
 * the new selected count to mSelectChangeListener.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.decode.UploadFileCursorLoader;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;

/**
 * 上传音频文件
 */
public class UploadFileAudioFragment extends UploadFileListBaseFragment<UploadFileAudioAdapter> implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>> {

    private static final String TAG = "UploadFileAudioFragment";

    @Override
    protected void initLoader(int id, Bundle args) {
        // The args bundle is not passed on; the loader built in onCreateLoader takes none.
        getLoaderManager().initLoader(id, null, this);
    }

    @Override
    protected void restartLoader(int id, Bundle args) {
        getLoaderManager().restartLoader(id, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLoadFinished works on mUploadAdapter, which exists only after this line has run.
        mUploadAdapter = new UploadFileAudioAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(mUploadAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View selectView = view.findViewById(R.id.selection_frag_view);
        // Toggles the mark from the row view's current state and mirrors it in the adapter's
        // selected positions before reporting the new count.
        boolean isSelect = !selectView.isSelected();
        selectView.setSelected(isSelect);
        if(isSelect){//选中
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }
        if(mSelectChangeListener != null){
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getCount());
        }
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int id, Bundle args) {
        return new UploadFileCursorLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<Pair<? extends Cursor, ? extends Cursor>> loader, Pair<? extends Cursor, ? extends Cursor> data) {
        // A missing pair or either missing cursor clears the list and shows the empty view.
        if(data == null || data.first == null || data.second == null){
            mUploadAdapter.swapCursor(null);
            showEmptyView();
            return;
        }
        // If the cursor for the current tab is already displayed, nothing changes, and the tab
        // counts are not sent again either.
        if (mUploadAdapter.getCurrentTabState() == TabFragment.UNUPLOADED_FILE) {
            Cursor oldCursor = mUploadAdapter.getCursor();
            if(oldCursor == data.second){
                return;
            }
        } else {
            Cursor oldCursor = mUploadAdapter.getCursor();
            if(oldCursor == data.first){
                return;
            }
        }
        if(mUploadAdapter.getCurrentTabState() == TabFragment.UNUPLOADED_FILE){
            Cursor newCursor = data.second;
            // An empty cursor shows the empty view but is still swapped in.
            if(newCursor.getCount() == 0) {
                showEmptyView();
            }
            mUploadAdapter.swapCursor(newCursor);
            // Selection is kept by position, so it is cleared whenever the cursor changes.
            selectAll(false);
        } else {
            Cursor newCursor = data.first;
            if(newCursor.getCount() == 0) {
                showEmptyView();
            }
            mUploadAdapter.swapCursor(newCursor);
            selectAll(false);
        }
        // Both counts are sent whichever tab is shown; for example, 12 files with 5 not uploaded
        // set the tabs to 12 and 5.
        if(mTabChangeListener != null) {
            mTabChangeListener.onTabCountChanged(TabFragment.ALL_FILE, data.first.getCount());
            mTabChangeListener.onTabCountChanged(TabFragment.UNUPLOADED_FILE, data.second.getCount());
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {

    }
}
