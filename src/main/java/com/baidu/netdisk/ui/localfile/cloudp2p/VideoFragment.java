/*
 * Lists every video in external MediaStore storage, sorted by title in descending order, and lets
 * the user toggle the selection of each row. A DatabaseCursorLoader runs the query, and the
 * callbacks hand each finished cursor to the VideoAdapter created in onViewCreated, clearing any
 * selection.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

public class VideoFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "VideoFragment";

    @Override
    protected void initLoader(int id, Bundle args) {
        getLoaderManager().initLoader(id, args, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The projection is exactly the set of columns VideoAdapter reads by name;
                // dropping one breaks binding or selection.
                return new DatabaseCursorLoader(getContext(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_id", "title", "_data", "_size"}, null, null, "title DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // An empty result shows the empty view but is still swapped in, so the list
                // empties too.
                if(null == cursor || cursor.getCount() == 0) {
                    showEmptyView();
                }
                if (null != cursor) {
                    mAdapter.swapCursor(cursor);
                    // Selection is cleared on each new cursor because the old positions may now
                    // point at other rows.
                    selectAll(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_video_fragment, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new VideoAdapter(getContext());
        ListView listView = (ListView)view.findViewById(R.id.video_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        View checkView = view.findViewById(R.id.selection_frag_view);
        boolean mChecked = !checkView.isSelected();
        checkView.setSelected(mChecked);
        if (mChecked) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            // Each row is a video file, so the whole row count is reported as the selectable
            // total.
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(),
                    mAdapter.getCount());
        }
    }

}
