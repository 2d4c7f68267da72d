/*
 * Shows the local audio folders that an AudioDirCursorLoader returns as a selectable list, and
 * tracks which folders should be backed up. When rows arrive, the cursor goes to
 * LocalPathListAdapter. Unless the user has already tapped something, the starting selection comes
 * from the saved included paths or, on first entry, from each folder's audio count. Row clicks,
 * taps on the selection icon and selectAll all change the adapter's position-keyed selection, then
 * report the selected and total counts to the select-change listener. getSelectedItems hands that
 * selection to callers.
 */
package com.baidu.netdisk.backup.album.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.backup.IAudioBackupDirListFragment;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigBackup;
import com.baidu.netdisk.component.filesystem.caller.AlbumBackupCaller;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.basecursorloader.AudioDirCursorLoader;
import com.baidu.netdisk.localfile.model.LocalAudioDirItem;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.utils.CollectionUtils;

import java.util.List;

/**
 * @brief 所有音频文件夹列表界面
 */
public class AudioBackupDirListFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener
 ,IAudioBackupDirListFragment{
    private LocalPathListAdapter mAudioListAdapter;
    private ListView mAudioListView;
    /** 是否有点击事件,有的话就不需要再初始化item */
    private boolean mHasItemClickEvent = false;

    public static AudioBackupDirListFragment newInstance() {
        return new AudioBackupDirListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_backup_list_fragment, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initView(v);

    }

    private void initView(View convertView) {
        mAudioListView = (ListView) convertView.findViewById(R.id.voice_file_list);
        mAudioListView.setOnItemClickListener(this);
        // The icon's own click listener reads the position that bindView stores in the icon's tag,
        // so tapping the icon works without the ListView item click.
        mAudioListAdapter = new LocalPathListAdapter(getContext().getApplicationContext(), 2);
        mAudioListAdapter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                int adapterPosition = (Integer) v.getTag();
                mHasItemClickEvent = true;
                selectItem(adapterPosition, v);
            }
        });
        mAudioListView.setAdapter(mAudioListAdapter);

    }

    /**
     * Toggles from the view's current selected state, so the view must be the row's selection
     * icon, whose state bindView set from the adapter. The icon is updated directly, not through
     * notifyDataSetChanged.
     */
    private void selectItem(int position, View v) {
        boolean selected = !v.isSelected();
        v.setSelected(selected);
        if (selected) {
            mAudioListAdapter.addSelectedPosition(position);
        } else {
            mAudioListAdapter.removeSelectedPosition(position);
        }

        if (mSelectChangeListener != null) {
            mSelectChangeListener
                    .onSelectedCountChanged(mAudioListAdapter.getSelectedCount(), mAudioListAdapter.getCount());
        }
    }

    @Override
    protected void initLoader(int loaderId, Bundle args) {
        // Args are not passed on, and each onCreateLoader call builds a fresh
        // AudioDirCursorLoader.
        getLoaderManager().initLoader(loaderId, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override
            public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
                return new AudioDirCursorLoader(getContext());
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A null or empty result shows the empty view and leaves the adapter's cursor and
                // selection as they were.
                if (data == null || data.getCount() == 0) {
                    showEmptyView(R.string.audio_dir_not_exist);
                } else {
                    hideEmptyView();
                    mAudioListAdapter.swapCursor(data);
                    // The selection is set up after swapCursor because addSelectedPosition reads
                    // the folder path through the adapter's cursor.
                    initSelectedItem(data);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    private void initSelectedItem(Cursor cursor) {
        // After a row click or a direct tap the user's choice stands, and reloads no longer reset it.
        if (mHasItemClickEvent) {
            return;
        }
        if (cursor == null || cursor.getCount() == 0) {
            return;
        }
        // The included paths are read on every load. With none, nothing is preselected, not even
        // by audio count on first entry, and the listener is not notified.
        List<String> backupPaths = AlbumBackupCaller.createMediaPathHelper(
                ComponentFactory.createAudioBackupPathProcessor()).getIncludedPaths();
        if (CollectionUtils.isEmpty(backupPaths)) {
            return;
        }
        // An empty saved folder setting marks the first visit, which turns on selection by audio
        // count.
        boolean firstEnterBackupList = TextUtils.isEmpty(AppConfig4.getInstance().getString(
                "audio_backup_dirs_key"));
        // Clears old marks first, so each load rebuilds the selection from the current rows
        // instead of adding to it.
        mAudioListAdapter.removeAllSelectItem();
        if (cursor.moveToFirst()) {
            ConfigBackup configBackup = new ConfigBackup(ServerConfigKey
                    .getConfigValue(ServerConfigKey.ConfigType.BACKUP_CONFIG));
            do {
                // Rule per row: on the first visit, a folder with more than defaultAudioCount
                // tracks is chosen; otherwise a folder is chosen when its path starts with any
                // included path. For example, with a threshold of 10, a folder with 15 tracks is
                // chosen at once, while one with 3 tracks at /sdcard/Music/a is chosen only if
                // /sdcard/Music is an included path.
                int musicCount = cursor.getInt(cursor.getColumnIndex("audio_count"));
                if (firstEnterBackupList && musicCount > configBackup.defaultAudioCount) {
                    // addSelectedPosition moves the adapter's cursor to this position. That is the
                    // same cursor the loop is walking, so the loop keeps its place only because
                    // the position passed is the current one.
                    mAudioListAdapter.addSelectedPosition(cursor.getPosition());
                } else {
                    String audioDir = cursor.getString(cursor.getColumnIndex("local_audio_dir"));
                    if (TextUtils.isEmpty(audioDir)) {
                        // In a do-while loop, continue jumps to the moveToNext condition, so a row
                        // without a path is skipped rather than ending the loop.
                        continue;
                    }
                    for (String path : backupPaths) {
                        if (audioDir.startsWith(path)) {
                            mAudioListAdapter.addSelectedPosition(cursor.getPosition());
                            break;
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        // The loop did not touch any row views, so a redraw is needed to show the new marks.
        mAudioListAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener
                    .onSelectedCountChanged(mAudioListAdapter.getSelectedCount(), mAudioListAdapter.getCount());
        }
    }

    @Override
    public void selectAll(final boolean selectAll) {
        // Each addSelectedPosition call moves the adapter cursor to i. A position that is already
        // selected is overwritten, so the selected count never exceeds the row count.
        int count = mAudioListAdapter.getCount();
        if (selectAll) {
            for (int i = 0; i < count; i++) {
                mAudioListAdapter.addSelectedPosition(i);
            }
        } else {
            mAudioListAdapter.removeAllSelectItem();
        }
        mAudioListAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener
                    .onSelectedCountChanged(mAudioListAdapter.getSelectedCount(), mAudioListAdapter.getCount());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row clicks set this flag, as do taps handled by the selection view's own listener.
        mHasItemClickEvent = true;
        // The row's own selected flag is not used; the selection icon inside the row carries the
        // state that selectItem toggles.
        View selectView = view.findViewById(R.id.selection_frag_view);
        selectItem(position, selectView);
    }

    @Override
    public SparseArray<LocalAudioDirItem> getSelectedItems() {
        return mAudioListAdapter.getSelectedItems();
    }

    @Override
    public void setSelectChangeListener(ISelectChangeListener listener) {
        super.setSelectChangeListener(listener);
    }

}
