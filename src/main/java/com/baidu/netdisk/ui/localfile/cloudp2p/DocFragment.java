/*
 * Lists local documents for multi-selection. initLoader creates a document loader with a document
 * filter. Each finished load swaps the cursor into a DocAdapter created in onViewCreated, calls
 * selectAll(false) against the new rows, and shows the empty view when nothing loaded. Taps flip
 * the selection mark on the tapped view and mirror it into the adapter, then report the selected
 * count and the total row count to the base class's change listener.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.basecursorloader.DocumentCursorLoader;
import com.baidu.netdisk.localfile.filter.DocFileFilter;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

/**
 * 选取本地文件主界面
 */

public class DocFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "DocFragment";

    @Override
    protected void initLoader(int id, Bundle bundle) {
        // Unlike the folder screen, the caller's bundle is passed through to the loader manager.
        getLoaderManager().initLoader(id, bundle, new LoaderManager.LoaderCallbacks<MatrixCursor>() {

            @Override
            public Loader<MatrixCursor> onCreateLoader(int id, Bundle args) {
                return new DocumentCursorLoader(getContext(), new DocFileFilter());
            }

            @Override
            public void onLoadFinished(Loader<MatrixCursor> loader, MatrixCursor data) {
                // A null cursor shows the empty view but is not swapped in, so the previous rows
                // and selection stay.
                if ((null == data) || (data.getCount() == 0)) {
                    showEmptyView();
                }
                if (null != data) {
                    mAdapter.swapCursor(data);
                    // Called after the swap so it acts on the freshly loaded rows.
                    selectAll(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<MatrixCursor> loader) {

            }
        });
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_doc_fragment, null);
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new DocAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.doc_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View frag = view.findViewById(R.id.selection_frag_view);
        // The new state is the inverse of what the view shows, so the view's mark and the
        // adapter's record must stay in step; bindView resets the mark from the adapter on every
        // rebind.
        boolean isSelected = !frag.isSelected();
        frag.setSelected(isSelected);
        if (isSelected) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            // Passes both the selected count and the total row count, so a listener can compare
            // them to tell whether every row is selected.
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(), mAdapter.getCount());
        }
    }
}
