/*
 * Lists installed apps for multi-selection. initLoader starts an InstalledAppLoader whose result
 * fills AppAdapter, and row taps toggle selection and report selected and total counts to
 * mSelectChangeListener. onViewCreated creates the AppIconLoader and the adapter, which the load
 * callback expects to exist, and onDestroy releases the icon loader.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.basecursorloader.InstalledAppLoader;
import com.baidu.netdisk.localfile.basecursorloader.AppIconLoader;
import com.baidu.netdisk.localfile.model.AppInfoEntry;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序列表Fragment
 *
 */
public class AppFragment extends LocalFileBaseFragment
        implements AdapterView.OnItemClickListener {
    private static final String TAG = "ApkFragment";
    private AppAdapter mAdapter;
    private AppIconLoader mAppInfoLoader;

    @Override
    protected void initLoader(int id, Bundle args) {
        // The id and args come from the caller; the callbacks ignore the args.
        getLoaderManager().initLoader(id, args, new LoaderManager.LoaderCallbacks<List<AppInfoEntry>>() {
            @Override
            public Loader<List<AppInfoEntry>> onCreateLoader(int id, Bundle args) {
                final Loader<List<AppInfoEntry>> l = new InstalledAppLoader(getContext());
                return l;
            }

            @Override
            public void onLoadFinished(Loader<List<AppInfoEntry>> loader, List<AppInfoEntry> data) {
                onAppsLoaded(loader, data);
            }

            @Override
            public void onLoaderReset(Loader<List<AppInfoEntry>> loader) {
            }

            public void onAppsLoaded(Loader<List<AppInfoEntry>> loader, List<AppInfoEntry> data) {
                // Null or empty data shows the empty view; null stops here, otherwise the list is
                // swapped in and selection cleared because old positions no longer match the new
                // rows. An empty list reports 0 selected of 0.
                if ((data == null) || (data.size() == 0)) {
                    showEmptyView();
                }

                if(data == null) {
                    return;
                }
                mAdapter.swapData(data);
                selectAll(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The icon loader is only created in onViewCreated, so it may be null here.
        if(mAppInfoLoader != null) {
            mAppInfoLoader.destroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_app_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppInfoLoader = new AppIconLoader();
        mAdapter = new AppAdapter(getContext(), mAppInfoLoader);
        ListView listView = (ListView) view.findViewById(R.id.app_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // mEmptyView is the base class's empty view; the ListView shows it whenever the adapter
        // has no rows.
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's marker view holds the current state; the toggle is copied into the adapter so
        // getSelectedFiles matches what is shown.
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

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        return mAdapter.getSelectedFiles();
    }

    @Override
    public void selectAll(boolean selectAll) {
        // Adds every position from 0 to count minus 1, or clears them all, then redraws the
        // markers; with 5 apps, selectAll(true) reports 5 of 5.
        int count = mAdapter.getCount();
        if (selectAll) {
            for (int i = 0; i < count; i++) {
                mAdapter.addSelectedPosition(i);
            }
        } else {
            mAdapter.removeAllSelectedPositions();
        }

        mAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(), count);
        }
    }
}
