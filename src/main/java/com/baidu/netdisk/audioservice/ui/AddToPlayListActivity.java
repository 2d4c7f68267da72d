package com.baidu.netdisk.audioservice.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audioservice.data.AudioServiceContract;
import com.baidu.netdisk.audioservice.data.AudioServiceContract.PlayListColumns;
import com.baidu.netdisk.audioservice.data.PlayListItem;
import com.baidu.netdisk.audioservice.db.PlayHistoryDao;
import com.baidu.netdisk.audioservice.ui.model.PlayListDetailItem;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "add to playlist" screen that the file lists open for the audio files picked in them (their
 * fs ids under EXTRA_FILE_IDS). It lists the playlists of the audio service's playlist store
 * (AudioServiceContract) under a row that makes a new one, named in a dialog. The files the local
 * file store knows go into the playlist tapped (PlayHistoryDao), whose file count and modify time
 * are brought up to date; the screen then answers its opener with RESULT_CODE and whether the files
 * were added (EXTRA_SUCCESS).
 */
public class AddToPlayListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_FILE_IDS = "com.baidu.netdisk.audioservice.ui.AddToPlayListActivity.EXTRA_FILE_IDS";

    public static final String EXTRA_SUCCESS = "com.baidu.netdisk.audioservice.ui.AddToPlayListActivity.EXTRA_SUCCESS";

    /** The openers' request code, and the result code the screen answers them with. */
    public static final int RESULT_CODE = 1201;

    private final List<PlayListItem> mPlayLists = new ArrayList<>();

    private ArrayList<String> mFileIds;

    @Override
    protected void initParams() {
        mFileIds = getIntent().getStringArrayListExtra(EXTRA_FILE_IDS);
        if (mFileIds == null) {
            mFileIds = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_to_play_list;
    }

    @Override
    protected void initView() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(AudioServiceContract.PlayListUri.getUri(),
                AudioServiceContract.PlayListQuery.PROJECTION, null, null, PlayListColumns.MODIFY_TIME + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                PlayListItem item = PlayListItem.parseFromCursor(cursor);
                mPlayLists.add(item);
                rows.add(getString(R.string.add_to_play_list_row, item.name, item.file_count));
            }
        }
        ListView list = findViewById(R.id.play_list_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        findViewById(R.id.new_play_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewPlayListDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        addFilesTo(mPlayLists.get(position));
    }

    private void showNewPlayListDialog() {
        final EditLoadingDialog dialog = EditLoadingDialog.build(this);
        dialog.setTitle(R.string.add_to_play_list_new);
        dialog.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = dialog.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.showToast(AddToPlayListActivity.this, R.string.add_to_play_list_no_name);
                    return;
                }
                dialog.dismiss();
                addFilesTo(createPlayList(name));
            }
        });
        dialog.show();
    }

    /** Makes an empty playlist in the store, its id taken from the time it is made. */
    private PlayListItem createPlayList(String name) {
        PlayListItem item = new PlayListItem();
        item.name = name;
        item.ctime = System.currentTimeMillis();
        item.mtime = item.ctime;
        item.mb_id = item.ctime;
        ContentValues values = new ContentValues();
        values.put(PlayListColumns.MD_ID, item.mb_id);
        values.put(PlayListColumns.NAME, item.name);
        values.put(PlayListColumns.CREATE_TIME, item.ctime);
        values.put(PlayListColumns.MODIFY_TIME, item.mtime);
        values.put(PlayListColumns.BS_TYPE, item.bstype);
        values.put(PlayListColumns.FILE_COUNT, 0);
        getContentResolver().insert(AudioServiceContract.PlayListUri.getUri(), values);
        return item;
    }

    private void addFilesTo(PlayListItem playList) {
        String playListId = String.valueOf(playList.mb_id);
        List<PlayListDetailItem> files = readFiles();
        boolean added = !files.isEmpty() && new PlayHistoryDao().addFilesToPlayList(playListId, files);
        if (added) {
            ContentValues values = new ContentValues();
            values.put(PlayListColumns.FILE_COUNT, countFiles(playListId));
            values.put(PlayListColumns.MODIFY_TIME, System.currentTimeMillis());
            getContentResolver().update(AudioServiceContract.PlayListUri.getUri(), values,
                    PlayListColumns.MD_ID + "=?", new String[]{playListId});
            ToastUtils2.showToast(this, getString(R.string.add_to_play_list_done, playList.name));
        } else {
            ToastUtils2.showToast(this, R.string.add_to_play_list_failed);
        }
        setResult(RESULT_CODE, new Intent().putExtra(EXTRA_SUCCESS, added));
        finish();
    }

    /** The picked files as the local file store holds them. */
    private List<PlayListDetailItem> readFiles() {
        List<PlayListDetailItem> files = new ArrayList<>();
        if (mFileIds.isEmpty()) {
            return files;
        }
        String selection = CloudFileContract.FilesColumns.FILE_ID + " IN ("
                + TextUtils.join(",", Collections.nCopies(mFileIds.size(), "?")) + ")";
        try (Cursor cursor = getContentResolver().query(
                CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss()),
                new String[]{CloudFileContract.FilesColumns.FILE_ID, CloudFileContract.FilesColumns.FILE_NAME,
                        CloudFileContract.FilesColumns.FILE_SIZE, CloudFileContract.FilesColumns.SERVER_MTIME,
                        CloudFileContract.FilesColumns.SERVER_PATH},
                selection, mFileIds.toArray(new String[0]), null)) {
            while (cursor != null && cursor.moveToNext()) {
                files.add(new PlayListDetailItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getLong(3), cursor.getString(4)));
            }
        }
        return files;
    }

    /** How many of the playlist's files the local file store still holds. */
    private int countFiles(String playListId) {
        try (Cursor cursor = getContentResolver().query(AudioServiceContract.AudioFileListUri.getUri(),
                AudioServiceContract.AudioFileListQuery.PROJECTION, null, new String[]{playListId},
                AudioServiceContract.AudioFileListColumns.MODIFY_TIME + " DESC")) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
