/*
 * Activity without a layout of its own that shows a modal progress dialog while a remote file is
 * downloaded into the preview directory for opening in an outside app. onCreate reads the file's
 * extras, builds the dialog and hands control to OpenFileHelper, which calls back through the
 * IOpenFileDialogView methods such as onDownloadFile, onOpenFile and onCancelPreview. downFileTemp
 * creates and registers a download task on a background thread, then on the main thread stores the
 * task and its provider URI and starts a cursor loader. onLoadFinished reads the task row's state
 * and either advances the progress bar or finishes the activity with RESULT_OK or RESULT_CANCELED.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeHelper;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.DownloadObjectFactory;
import com.baidu.netdisk.component.preview.caller.DownloadTaskCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.PathConfig;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 外部程序打开网盘文件的缓冲对话框
 */
public class ExtOpenFileDialog extends BaseActivity implements
        View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>,IOpenFileDialogView {
    /**
     * 小于3M文件不用显示下载速率
     */
    private static final int DISPLAY_RATE_SIZE = 3 * 1024 * 1024;

	public static final String EXTRA_KEY_REMOTE_PATH = "remote_path";
	public static final String EXTRA_KEY_SIZE = "size";
	public static final String EXTRA_KEY_SERVER_MD5 = "server_md5";
    public static final String EXTRA_KEY_FID = "fid";
    public static final String EXTRA_KEY_TRANSMITTER_TYPE = "transmitter_tag";
    public static final String EXTRA_KEY_PARENT_PATH = "parent_path";
    // 文件名
    public static final String EXTRA_KEY_FILE_NAME = "file_name";

	/**
	 * 日志tag
	 */
	private static final String TAG = "ExtOpenFileDialog";

	/**
	 * 进度条最大值
	 */
	private static final int MAX_PROGRESS = 100;

	/**
	 * 取消打开文件按钮
	 */
	private Button mCancelButton;

    /**
     * Dialog的主进度条
     */
    private ProgressBar mProgressBar;

    /**
     * Speed text; only updated for files of at least DISPLAY_RATE_SIZE.
     */
    private TextView mRateView;

	/**
	 * Null until the background task's onPostExecute runs; onClick and onCancelPreview(List) check
	 * for null before using it.
	 */
	private DownloadTask mTask = null;

	/**
	 * Overwritten from the extras in onCreate; it becomes the tail of the local save path for
	 * every transmitter type except "2".
	 */
	private String mRemotePath = "/";
	
	/**
	 * Byte size from the extras, used both for the free-space check in isDownload and for the
	 * download task.
	 */
	private long mSize = 0;

	private String mServerMD5;
    /**
     * 打开文件对应的fid
     */
    private String mFid = "";

    /*
     * 标识传送哪个通道数据
     */
    private String mTransmitterType = "1";

	/**
	 * 内部类，用于显示一个阻止用户操作的打开文件等待对话框
	 *
	 */
	private class OpeningDialog extends Dialog {
		protected OpeningDialog(Context context) {
			super(context, R.style.BaiduNetDiskDialogTheme);
		}

        @Override
        public void setCanceledOnTouchOutside(boolean cancel) {
            // Ignores the argument, so a touch outside the dialog never dismisses it.
            super.setCanceledOnTouchOutside(false);
        }

		public void setProgress(int progress) {
			if(mProgressBar != null) {
				mProgressBar.setProgress(progress);
			}
		}

        public int getProgress() {
            if (mProgressBar != null) {
                return mProgressBar.getProgress();
            }
            return 0;
        }

        public void setRate(String rate) {
            if (mRateView != null) {
                mRateView.setText(rate);
            }
        }

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// Back is routed to the cancel button so it runs the same report-and-finish path as a
			// tap on it.
			if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
				mCancelButton.performClick();
			}
			// Every key release is consumed, so the dialog's own back handling never dismisses it
			// without that path.
			return true;
		}
	}

    /** 打开文件时正在下载的任务ID列表 */
    private final ArrayList<Integer> mRunningTaskIds = new ArrayList<>();

    private String mFileName;

    private OpenFileHelper mOpenFilePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOpenFilePresenter = new OpenFileHelper(this);
        // Read before the presenter is asked to show the dialog and passed to it;
        // onUnRegisterCancelPreviewFinishBroadcast resets this flag.
        boolean hasOtherPreviewDialog = FileNameUtils.getTransmitterFlag();
        Logger2.d(TAG, "open onCreate sendCancelTaskBroadcast hasOtherPreviewDialog:"
                + hasOtherPreviewDialog);
        mOpenFilePresenter.openDocumentType(this);
		Bundle extras = getIntent().getExtras();
		mOpeningDialog = new OpeningDialog(this);
        mOpeningDialog.setCanceledOnTouchOutside(false);
		mOpeningDialog.setContentView(R.layout.preview_file_for_open_dialog);
		mCancelButton = (Button) mOpeningDialog.findViewById(R.id.alertdialog_btn_cancel);
		mProgressBar = (ProgressBar) mOpeningDialog.findViewById(R.id.open_file_progress);
		// Max of 100 matches the percentage computed in handleProcessingTask.
		mProgressBar.setMax(MAX_PROGRESS);
        mRateView = (TextView) mOpeningDialog.findViewById(R.id.textview_rate);

        mCancelButton.setOnClickListener(this);
        mRemotePath = extras.getString(EXTRA_KEY_REMOTE_PATH);
		mSize = extras.getLong(EXTRA_KEY_SIZE);
		mServerMD5 = extras.getString(EXTRA_KEY_SERVER_MD5);
		mFid = extras.getString(EXTRA_KEY_FID);
		mTransmitterType = extras.getString(EXTRA_KEY_TRANSMITTER_TYPE);

		// A missing or empty extra falls back to "1"; only "2" changes how the save path is built.
		if (TextUtils.isEmpty(mTransmitterType)) {
			mTransmitterType = "1";
		}
        mFileName = extras.getString(EXTRA_KEY_FILE_NAME);
        mSessionId = extras.getString("SESSION_ID");
        // The dialog and its views are set up before this call, so presenter callbacks that update
        // progress or click cancel find them ready.
        mOpenFilePresenter.showOpenFileDialog(hasOtherPreviewDialog, mRemotePath, mServerMD5, mTransmitterType);
		mOpeningDialog.show();
        mOpenFilePresenter.openMusicType(this);
        // Images and videos are left out of this count; other files are counted by type code and
        // lower-case extension.
        if(!TextUtils.isEmpty(mFileName) && !FileType.isImageOrVideo(mFileName)){
            int fileType = FileTypeHelper.getTypeCode(FileType.getType(mFileName, false));
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    "1001010110",String.valueOf(fileType),FileUtils2.getExtensionWithoutDot(mFileName).toLowerCase());
        }
	}

	
	@Override
	protected void onDestroy() {
        mOpenFilePresenter.openZipType(this);
        mOpenFilePresenter.openWpDocumentType(this);
        // Dismissed here so the dialog's window does not outlive the activity.
        if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
            mOpeningDialog.dismiss();
        }

        // The running task ids shared with the presenter are handed back for cancellation as the
        // screen goes away.
        mOpenFilePresenter.cancelPreviewList(mRunningTaskIds);
		super.onDestroy();
	}

	@Override 
	public void onClick(View v) {
		if( v.getId() == R.id.alertdialog_btn_cancel){ 
		    // A task exists only after onPostExecute, so a cancel before then finishes without
		    // reporting an error.
		    if (mOpenFilePresenter != null && mTask != null) {
                mOpenFilePresenter.reportOpenError(mTask.mTaskId);
            }
            finishSelf(false);
		}
	}

    private OpeningDialog mOpeningDialog;

    private boolean isDownload() {
        NetworkChecker manager = new NetworkChecker(this);
        // No network returns false with no message; unmounted storage shows a toast; otherwise the
        // presenter decides from the file size and the preview directory whether it can open the
        // file.
        if (manager.isNetworkAvailable()) {
            if (!Environment.MEDIA_MOUNTED.equals(StorageUtils.getExternalStorageState())) {
                ToastUtils2.showToast(this, R.string.sdcard_unmounted);
                return false;
            }
            String savePath = PathConfig.getPreviewDefaultSaveDir();
            if (!mOpenFilePresenter.canOpenFile(mSize, savePath)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private Uri mDownloadTaskUri;
    private String mSessionId;

    @Override
    public void onDownloadFile() {
        if (isDownload()) {
            downFileTemp();
            Logger2.d(TAG, "message_download_file");
        } else {
            finishSelf(false);
        }
    }

    @Override
    public void onDownloadProcess() {
        // Asks the presenter again, this time saying no other preview dialog is showing.
        mOpenFilePresenter.showOpenFileDialog(false, mRemotePath, mServerMD5, mTransmitterType);
    }

    /**
     * 下载文件
     */
    private void downFileTemp() {
        String savePath = PathConfig.getPreviewDefaultSaveDir();

        final StringBuilder saveDirPath = new StringBuilder();
        saveDirPath.append(savePath);
        // For type "2" the path is the save dir, a slash if the name lacks one, then fid and name:
        // save dir "/p", fid "12", name "a.txt" gives "/p/12a.txt". Otherwise the remote path is
        // appended, so "/d/a.txt" gives "/p/d/a.txt".
        if (mTransmitterType.equals("2")) {
            if(null != mFileName && !mFileName.startsWith("/")) {
                saveDirPath.append("/");
            }
            saveDirPath.append(mFid).append(mFileName);
        } else {
            saveDirPath.append(mRemotePath);
        }

        final String saveFilePath = saveDirPath.toString();
        // An empty remote path stops here: no task is created and the dialog stays open at its
        // current progress.
        if (TextUtils.isEmpty(saveFilePath) || TextUtils.isEmpty(mRemotePath)) {
            return;
        }
        new CompatAsyncTask<Void, Void, Void>() {
            private DownloadTask task;
            private Uri taskUri;

            @Override
            protected Void doInBackground(Void... params) {
                // Runs on a background thread. mTask and mDownloadTaskUri are set on the main
                // thread in onPostExecute.
                mOpenFilePresenter.downloadList(mRunningTaskIds);
                task = DownloadObjectFactory.createDownloadTask(saveFilePath, mRemotePath,
                        mSize, mServerMD5);
                task.setTransmitterTag(mTransmitterType);
                // Priority 1 and preview mode are set before the task is added to the provider, so
                // the stored row carries them.
                task.setPriority(1);
                task.setPreviewMode(true);
                taskUri = DownloadTaskCaller.addDownloadTaskToProvider(task, true, true);
                mOpenFilePresenter.insertOpenSession(mSessionId, task.mRemoteUrl);
                mOpenFilePresenter.openWithApp(task.mRemoteUrl, task.getLocalFilePath(), mFid);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The task id is taken from the provider row id, so onCancelPreview(List) can
                // match this task. Until then mTask is null.
                task.mTaskId = (int) ContentUris.parseId(taskUri);
                mDownloadTaskUri = taskUri;
                mTask = task;
                // The loader starts only after mDownloadTaskUri is set, so onCreateLoader watches
                // this task's row.
                initLoader();
            }
        }.execute();
    }

    /**
     * 初始化Loader用于监控下载进度
     */
    private void initLoader() {
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri uri = mDownloadTaskUri;
        // Without a task URI the loader queries the account's whole task list instead of a single
        // row.
        if (uri == null) {
            uri = PreviewContract.PreviewTasks.buildTasksUri(AccountUtils.getInstance().getBduss());
        }

        return new DatabaseCursorLoader(getApplicationContext(), uri, new String[] {
                "offset_size", "size", "rate", "state", "_id"
        }, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // Updates arriving after finish has been called are ignored so the activity cannot finish
        // a second time.
        if (isFinishing()) {
            return;
        }

        try {
            boolean hasData = CursorUtils.hasData(cursor);
            if (!hasData) {
                return;
            }
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            Logger2.d(TAG, "open onLoadFinished file status:"+ state);
            // 110 goes to the finished path and 106 to the failed path; any other state counts as
            // in progress, but only once a task URI exists.
            switch (state) {
                case 110: {
                    handleFinishedTask();
                    break;
                }

                case 106: {
                    handleFailedTask();
                    break;
                }

                default: {
                    if (mDownloadTaskUri == null) {
                        return;
                    }
                    handleProcessingTask(cursor);
                }
            }
        } catch (Exception e) {
            // Any error reading the cursor, such as a missing column, is logged and the update is
            // skipped.
            Logger2.w(TAG, "onLoadFinished", e);
        }
    }

    private void handleProcessingTask(Cursor cursor) {
        long size = cursor.getLong(cursor.getColumnIndex("size"));

        // The speed is shown only for files of at least 3 × 1024 × 1024 = 3,145,728 bytes.
        if (size >= DISPLAY_RATE_SIZE) {
            long rate = cursor.getLong(cursor.getColumnIndex("rate"));
            mOpeningDialog.setRate(MessageFormat.format(
                    getString(R.string.formatter_rate), FileSizeUtils.formatFileSize(rate)));
        }

        int progress = 0;
        if (size > 0) {
            long offsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
            // Multiplying in long avoids overflow on large files: 1,500,000 of 6,000,000 bytes
            // gives 25. A size of 0 leaves progress at 0.
            progress = (int) (offsetSize * 100 / size);
        }

        int currentProgress = mOpeningDialog.getProgress();
        // The bar only moves forward, so a lower reading from a later cursor does not pull it
        // back.
        if (progress > currentProgress) {
            mOpeningDialog.setProgress(progress);
        }
        Logger2.d(TAG, "open message_open_file progress = " + progress + " ,currentProgress:" + currentProgress);
    }

    private void handleFailedTask() {
        // Checks run in order: unmounted storage, then error code 3 on the in-memory task, then no
        // network, then a generic open error; only the first match is shown.
        if (!Environment.MEDIA_MOUNTED.equals(StorageUtils.getExternalStorageState())) {
            ToastUtils2.showToast(mOpeningDialog.getContext(), R.string.sdcard_unmounted);
        } else if (mTask.mErrorCode == 3) {
            ToastUtils2.showToast(mOpeningDialog.getContext(),
                    R.string.download_failed_no_sdcard_space);
        } else if (!(NetworkState.isConnected(BaseApplication.getInstance()))) {
            ToastUtils2.showToast(mOpeningDialog.getContext().getApplicationContext(), R.string.network_exception_message);
        } else {
            ToastUtils2.showToast(mOpeningDialog.getContext().getApplicationContext(),
                    R.string.open_file_error);
        }
        Logger2.d(TAG, "open download file failed");
        finishSelf(false);
    }

    /**
     * @param result
     *            true：ok；false：cancel
     */
    private void finishSelf(boolean result) {
        // RESULT_OK only on the finished path; every other exit reports RESULT_CANCELED.
        setResult(result ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private void handleFinishedTask() {
        // Shows a full bar before finishing with RESULT_OK.
        mOpeningDialog.setProgress(100);
        finishSelf(true);
        Logger2.d(TAG, "open download file finished");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // 啥也没干
    }

    /**
     * 下载任务执行失败
     *
     * @param status task下载失败的错误码
     */
    @Override
    public void setDownloadErrorCode(int status) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUnRegisterCancelPreviewFinishBroadcast() {
        // Calls the presenter's openWpDocumentType and clears the transmitter flag read in
        // onCreate.
        mOpenFilePresenter.openWpDocumentType(this);

        FileNameUtils.resetTransmitterFlag();
    }

    @Override
    public void onCancelPreview() {
        // Goes through the cancel button so the same report-and-finish path runs.
        if (mCancelButton != null) {
            mCancelButton.performClick();
        }
    }

    @Override
    protected void initView() {
        // 啥也没干
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the activity has no layout; everything visible is in OpeningDialog.
        return 0;
    }

    @Override
    public void onCancelPreview(List<Integer> list) {
        // Reacts only when the list holds this screen's task id; before onPostExecute sets mTask
        // every list is ignored.
        if (list != null && mTask != null && list.contains(mTask.mTaskId)) {
            if (mCancelButton != null) {
                mCancelButton.performClick();
            }
        }
    }

    @Override
    public void onOpenFile(String fileName, int taskId) {
        // Records the open session under the task id the presenter passes in and fills the bar,
        // but leaves finishing to the loader's state updates.
        mOpenFilePresenter.addOpenSession(mSessionId, mRemotePath, taskId);

        mOpeningDialog.setProgress(100);
        Logger2.d(TAG, "message_compare_file");
    }
}
