/*
 * Lists the items a move or copy task failed on (failed_type=1) inside a dialog. Its back button
 * either opens FileManagerDupFilesActivity for the task's name conflicts or clears the task
 * status. onCreate builds the dialog first, so the list and loading view exist, then starts the
 * loader. onLoadFinished hides the loading view and gives the cursor to a SimpleCursorAdapter,
 * whose FailedItemViewBinder draws each row's icon and name.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.NotificationCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 文件管理任务显示失败列表
 */
public class FileManagerFailedListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "FileManagerDupFilesActivity";

    private static final int LOADER_ID_FAILED = 0;

    /**
     * 是否是从通知栏跳转进来的
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";

    /**
     * -1 when the extra is absent; 5 picks the copy title and anything else the move title, and
     * the value is forwarded to the conflict screen.
     */
    private int mTaskType;

    /**
     * When this is 0 the loader query is not narrowed to one task.
     */
    private long mTaskId;

    private ListView mListView;
    private View mLoadingView;

    private SimpleCursorAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            mTaskId = getIntent().getLongExtra(
                    "extra_file_manager_task_id", 0);
            mTaskType = getIntent().getIntExtra(
                    "extra_file_manager_task_type", -1);
        } catch (Exception e) {
        }

        // Must run before initLoader, because it sets mListView and mLoadingView, which
        // onLoadFinished uses; it also attaches mAdapter, which initView builds.
        showFailedListDialog();
        getSupportLoaderManager().initLoader(LOADER_ID_FAILED, null, this);

        NotificationCaller.clearFileManagerNotification(this);

        // 从通知栏跳过来的转化率统计
        try{
            boolean isFromNotification = getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
            if (isFromNotification) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "view_filemanager_failed_task_from_notification");
            }
        }catch (Exception e){
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_layout_activity;
    }

    @Override
    protected void initView() {
        // from_file_path maps to the icon view and from_file_isdir to the name view, but the
        // binder ignores the column and picks the content by view id.
        mAdapter = new SimpleCursorAdapter(this, R.layout.file_manager_failed_list_item, null,
                new String[] {"from_file_path", "from_file_isdir"},
                new int[] {R.id.src_fileicon, R.id.src_filename}, 0);
        mAdapter.setViewBinder(new FailedItemViewBinder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showFailedListDialog() {
        int titleRes = mTaskType == 5?
                (R.string.filemanager_copy_failed_title) : (R.string.filemanager_move_failed_title);
        CommonDialog2 d = new CommonDialog2();
        final Dialog dialog = d.createSimpleDialog(this,
                titleRes, R.string.filemanager_back, -1,
                R.layout.file_manager_failed_list_layout);
        mListView = (ListView) dialog.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mLoadingView = dialog.findViewById(R.id.content_loading_layout);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise_rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        // Linear interpolation gives the loading icon a constant rotation speed.
        dialog.findViewById(android.R.id.icon).startAnimation(anim);

        d.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                // The activity finishes first; any follow-up screen is started afterwards from
                // this handler.
                finish();
                try{
                    // Type 3 opens the conflict screen with all original extras plus the task type
                    // under that screen's key, so the task id reaches it. Any other type,
                    // including the default 1, clears the stored task status.
                    int type = getIntent().getIntExtra("extra_file_manager_failed_type", 1);
                    if (type == 3) {
                        Intent intent = new Intent(FileManagerFailedListActivity.this, FileManagerDupFilesActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        intent.putExtra(FileManagerDupFilesActivity.EXTRA_TASK_TYPE, mTaskType);
                        startActivity(intent);
                    } else {
                        final CloudFileCacheCleaner mCloudFileCacheCleaner = new CloudFileCacheCleaner();
                        mCloudFileCacheCleaner.clearTaskStatus();
                    }
                }catch(Exception e){
                }
            }
            @Override
            public void onCancelBtnClick() {}
        });

        d.setCancelable(false);
        dialog.show();
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case LOADER_ID_FAILED:
                // The selection is failed_type=1, plus " AND task_id=" and the id when the id is
                // non-zero; no sort order is given.
                String selectionStr = "failed_type=1";
                if(mTaskId != 0){
                    selectionStr += " AND task_id=" + mTaskId;
                }
                return new DatabaseCursorLoader(this, CloudFileContract.FileManagerFailedListTable.getUriWithBduss(AccountUtils.getInstance().getBduss()),
                        new String[] { "_id", "from_file_path", "from_file_isdir"},
                        selectionStr, null
                        , null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_ID_FAILED:
                // The loading view is hidden once rows arrive, and the new cursor replaces the
                // adapter's earlier one.
                mLoadingView.setVisibility(View.GONE);
                mAdapter.swapCursor(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Binds by view id and reads columns by their position in the projection: 1 is from_file_path,
     * and 2 is from_file_isdir, where the value 1 counts as a folder. Returning true skips the
     * adapter's default binding for both views.
     */
    private class FailedItemViewBinder implements SimpleCursorAdapter.ViewBinder {
        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            String fullFileName = cursor.getString(1);
            String fileName = FileUtils2.getFileName(fullFileName);
            int viewId = view.getId();
            if (viewId == R.id.src_fileicon) {
                ImageView iv = (ImageView) view;
                int iconRes = CloudFileHelper.getFileIcon(fileName, cursor.getInt(2) == 1,
                        FileUtils2.getFilePath(fullFileName, fullFileName), 0, false);
                if (FileType.isImageOrVideo(fileName)) {
                    ImageLoader.getInstance().loadThumbnail(fullFileName, iconRes, 0, 0, true,
                            ThumbnailSizeType.LIST_THUMBNAIL_SIZE, iv, null);
                } else {
                    ImageLoader.getInstance().loadResource(iconRes, iv);
                }
            } else if (viewId == R.id.src_filename) {
                TextView tv = (TextView) view;
                tv.setText(fileName);
            }
            return true;
        }
    }
}
