/*
 * Lists audio files from MediaStore's external audio table for multi-selection. initLoader queries
 * id, artist, title, size and data and hands the cursor to an AudioAdapter; row taps toggle
 * selection and report counts to mSelectChangeListener. mAdapter is inherited and created in
 * onViewCreated, before any result needs it.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.net.Uri;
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

/**
 * 音乐列表Fragment
 *
 */
public class AudioFragment extends LocalFileBaseFragment
        implements AdapterView.OnItemClickListener {
    private static final String TAG = "AudioFragment";

    @Override
    protected void initLoader(int id, Bundle args) {
        // The args are ignored; the query is fixed in onCreateLoader.
        getLoaderManager().initLoader(id, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                // _ID is included because CursorAdapter requires an _id column.
                String[] projection = {
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATA};
                // Sorts by artist descending, then title descending within each artist.
                String sortOrder = MediaStore.Audio.Media.ARTIST + " DESC,"
                        + MediaStore.Audio.Media.TITLE + " DESC";
                return new DatabaseCursorLoader(getContext(), uri, projection, null, null, sortOrder);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // Null or empty cursor shows the empty view; null stops here, otherwise the cursor
                // is swapped in and selection cleared so old positions do not carry over.
                if ((data == null) || (data.getCount() == 0)) {
                    showEmptyView();
                }

                if(data == null) {
                    return;
                }
                mAdapter.swapCursor(data);
                selectAll(false);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_audio_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new AudioAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.audio_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same toggle as the app list: the marker view's state is flipped and mirrored into the
        // adapter before the counts are reported.
        View frag = view.findViewById(R.id.selection_frag_view);
        boolean selected = !frag.isSelected();
        frag.setSelected(selected);
        if (selected) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }

        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(), mAdapter.getCount());
        }
    }

}
