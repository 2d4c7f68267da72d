/*
 * Shows a loading page for one cloud file and, once a local copy exists, passes it to an in-app
 * reader or viewer, an external-app chooser, or back to the caller. onCreate picks a path from the
 * intent: the unzip action calls the cloud unzip service, a BT extra requests torrent info, and
 * otherwise the file either opens in the H5 document page or goes to the IOpenFilePresenter.
 * downFile registers a DownloadTask in the background, stores its URI and only then starts the
 * cursor loader that watches that row. onLoadFinished turns row updates into progress, dispatch or
 * failure handling, and isFinishDialog makes later results be ignored.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.AiAppsConfig;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeHelper;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.BtFileCaller;
import com.baidu.netdisk.component.preview.caller.DocumentOpenCaller;
import com.baidu.netdisk.component.preview.caller.DocumentOpenFromCaller;
import com.baidu.netdisk.component.preview.caller.DownloadObjectFactory;
import com.baidu.netdisk.component.preview.caller.DownloadTaskCaller;
import com.baidu.netdisk.component.preview.caller.NovelReaderCaller;
import com.baidu.netdisk.component.preview.caller.QuotaGuideCaller;
import com.baidu.netdisk.component.preview.caller.RecentFilesCaller;
import com.baidu.netdisk.component.preview.caller.SingkilHelperCaller;
import com.baidu.netdisk.component.preview.caller.UnzipProviderCaller;
import com.baidu.netdisk.component.preview.caller.WpsCaller;
import com.baidu.netdisk.component.preview.caller.XpanCaller;
import com.baidu.netdisk.component.preview.log.LogPrinter;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.novelservice.ui.model.NovelListItem;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.cloudunzip.ICloudUnzipManager;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;
import com.baidu.netdisk.ui.lottie.NetdiskLottieView;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.LocalFileUtils;
import com.baidu.netdisk.utils.path.PathConfig;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the back, open and cancel buttons, as loader callback for the
 * download-task cursor, and as the IOpenFileDialogView that the presenter receives in its
 * constructor.
 */
public class OpenFileDialog extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor> , IOpenFileDialogView {

    private static final String TAG = "OpenFileDialog";

    public static final String EXTRA_KEY_REMOTE_PATH = "remote_path";
    public static final String EXTRA_KEY_PARENT_PATH = "parent_path";
    public static final String EXTRA_PMALL_DOWNLOAD_PATH = "extra_pmall_download_path";
    public static final String EXTRA_KEY_SERVER_MD5 = "server_md5";
    public static final String EXTRA_KEY_SIZE = "size";
    public static final String EXTRA_KEY_THIRD_APP = "third_app";
    public static final String EXTRA_KEY_FILE_NAME = "file_name";
    public static final String EXTRA_KEY_FILE_VERSION_CODE = "key_file_version_code";
    public static final String EXTRA_KEY_PRODUCT_TYPE = "key_product_type";
    public static final String EXTRA_KEY_FILE_REVERT_PATH = "key_file_revert_path";
    public static final String EXTRA_KEY_FILE_RESTORE_ABLE = "key_file_restore_able";
    public static final String EXTRA_KEY_FILE_REVISION = "key_file_revision";
    public static final String EXTRA_KEY_FID = "fid";
    public static final String EXTRA_KEY_TRANSMITTER_TYPE = "transmitter_tag";
    public static final String COME_FROM_ACTIVITY = "come_from_activity";
    public static final String EXTRA_KEY_NEED_CALLBACK = "need_callback";
    public static final String EXTRA_KEY_CONVERT_OPTION = "convert_option";
    public static final String EXTRA_KEY_PREVIEW_OPEN = "preview_open";
    public static final String EXTRA_KEY_PREVIEW_OPEN_TYPE = "preview_open_type";
    public static final String EXTRA_KEY_START_VOICE = "start_voice";
    public static final String EXTRA_KEY_FROM_OUTER_CHAIN = "key_from_outer_chain";
    public static final String EXTRA_KEY_PIC_DOC_PREVIEW = "key_pic_doc_preview";
    public static final String EXTRA_KEY_IS_VIDEO = "isVideo";

    // unzip preview
    public static final String EXTRA_KEY_PATH = "EXTRA_KEY_PATH";
    public static final String EXTRA_KEY_SUBPATH = "EXTRA_KEY_SUBPATH";
    public static final String EXTRA_KEY_SHARE_ID = "EXTRA_SHARE_ID";
    public static final String EXTRA_KEY_UK = "EXTRA_UK";
    public static final String EXTRA_KEY_IS_ALBUM = "EXTRA_IS_ALBUM";
    public static final String EXTRA_IS_GOTO_TRANSFERLISTACTIVITY = "EXTRA_IS_GOTO_TRANSFERLISTACTIVITY";

    public static final String ACTION_UNZIP_FILE = "com.baidu.netdisk.openfiledialog.ACTION_UNZIP_FILE";

    // BT file preview
    public static final String EXTRA_KEY_IS_BT = "EXTRA_KEY_IS_BT";

    private static final int DISPLAY_RATE_SIZE = 3 * 1024 * 1024;

    /**
     * The progress bar's maximum is set to this value, so the percentages computed in
     * handleProcessingTask and the hard-coded 100 for a finished file can be passed to it
     * directly.
     */
    private static final int MAX_PROGRESS = 100;

    private static final int RELOAD_FILE_INIT_LOADER = 1;

    /**
     * Only isHistoryPreview compares against this value; a matching product type, together with a
     * revision and a version code, sends the file through the download path instead of the H5
     * page.
     */
    private static final String PRODUCT_TYPE_WORK_SPACE = "workspace";

    private String mFileName;

    private Uri mDownloadTaskUri;

    private File mFile;

    private Button mOpenButton;

    private TextView mRateView;

    private TextView mLoadFinishText;

    private TextView mRrrortext;

    private ProgressBar openFileProgressBar;

    private TextView mFileNameTextview;

    private TextView mFileSize;

    private ImageView mFileIcon;

    private ImageView mBack;

    /**
     * Set on a background thread in downFile and cleared in handleFinishedTask once its file has
     * been taken; while it is non-null, handleCancel reports its task id to the presenter as an
     * open error.
     */
    private DownloadTask mTask = null;

    /**
     * Replaced by the bundle value on every path except unzip, so it can become null when the
     * extra is missing; downFile then records an error code instead of starting a download.
     */
    private String mRemotePath = "/";

    private String mServerMD5;

    private long mSize = 0;

    private boolean mIsFromThirdApp = false;

    private String mFrom;

    private boolean mNeedCallback = false;

    private Bundle mBundle;

    private Button mCancleOkButton;

    private String mFid = "";

    /**
     * Selects how downFile builds the local path: "2" puts the fid before the file name, "7" uses
     * the novel or pmall location, and any other value, including this default, appends the remote
     * path.
     */
    private String mTransmitterType = "1";

    /**
     * Once true, onLoadFinished and the BT info receiver return without acting, so late results
     * cannot reopen or toast on a page that has already given up.
     */
    private boolean isFinishDialog = false;

    /** 文档转码contents相关 */
    private String mProductType;
    private String mFileRevision;
    private String mVersionCode;
    private String mRevertPath;
    private boolean isRestoreAble;
    private boolean fromOuterChain;// 从外部图片文档预览跳转进来
    private String picDocPreview;
    private int mConvertOption;
    private boolean mPreviewOpen;
    private boolean mStartVoice;
    private int mPreviewOpenType;
    private NetdiskLottieView mBtLoading;
    /**
     * Passed to the presenter from downFile's background work and again in onDestroy, where the
     * ids it holds are cancelled on the download path.
     */
    private final ArrayList<Integer> mRunningTaskIds = new ArrayList<Integer>();
    /**
     * Elapsed milliseconds from the start of the preview download to the finished row; it stays 0
     * when the file was not fetched through downFileToPreview, and openDocument receives it as the
     * spent time.
     */
    private long mDownloadSpentTime;
    /**
     * Elapsed-realtime stamp taken right after a preview download is queued; onLoadFinished
     * subtracts it from the clock when the row reaches the finished state.
     */
    private long mDownloadPreviewTime;

    /**
     * Collects the extension and fid, the latest error code and a success or cancel mark for this
     * page; later setErrorCode calls replace earlier codes.
     */
    private VideoAdInfoPanel mMonitorLog = new VideoAdInfoPanel();

    private int mStartVideoPlayerFrom;

    private IOpenFilePresenter mOpenFilePresenter;

    /**
     * Both receivers get a Handler made on the thread that builds the activity, so their onResult
     * callbacks run there and may touch views directly.
     */
    private final UnzipResultReceiver mUnzipResultReceiver = new UnzipResultReceiver(this, new Handler());
    private final GetBTInfoResultReceiver mGetBTInfoResultReceiver = new GetBTInfoResultReceiver(this, new Handler());
    /**
     * Built by downFile and read on the background thread, then returned as "localpath" to the
     * shelf caller and stored on the pmall novel item after the download finishes.
     */
    private String downloadFilePath;
    /**
     * When mFrom equals this value the H5 preview route is skipped and extra UBC events are logged
     * for page display, cancel and back.
     */
    private static final String PAGE_FROM_EXTRACT = "PdfExtractActivity";

    /**
     * Reads all launch extras, fills the header views and then starts exactly one of the unzip,
     * BT, H5 or presenter paths; the statistics at the end run for every path except BT, which
     * returns early.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must exist before anything else, since the next calls and every later
        // callback go through it.
        mOpenFilePresenter = new OpenFileHelper(this);
        // Read once here and passed only to the first showOpenFileDialog call; onDownloadProcess
        // passes false instead.
        boolean isPreviewSaver = FileNameUtils.getTransmitterFlag();
        mOpenFilePresenter.openDocumentType(this);
        Intent intent = getIntent();
        // Launchers must supply extras: every read below dereferences mBundle without a null
        // check.
        mBundle = intent.getExtras();

        setContentView(R.layout.activity_file_preview_loading);
        mBack = (ImageView) findViewById(R.id.back_btn);
        mBack.setOnClickListener(this);
        openFileProgressBar = (ProgressBar) findViewById(R.id.file_preview_progress);
        openFileProgressBar.setMax(MAX_PROGRESS);

// 进度文本
        mRateView = (TextView) findViewById(R.id.file_download_rate);
        mRateView.setText(R.string.file_preview_requesting);
// 文件名
        mFileNameTextview = (TextView) findViewById(R.id.file_name);
        mFileSize = (TextView) findViewById(R.id.file_size);
// 启动失败文本
        mRrrortext = (TextView) findViewById(R.id.error_text);

        mFileIcon = (ImageView) findViewById(R.id.file_icon);

        mLoadFinishText =  (TextView) findViewById(R.id.remind_text);

// 启动成功按钮
        mOpenButton = (Button) findViewById(R.id.file_select_button);
        mOpenButton.setOnClickListener(this);
// bt loading
        mBtLoading = (NetdiskLottieView) findViewById(R.id.bt_loading);
// 取消点击
        mCancleOkButton = (Button) findViewById(R.id.cancle_ok_loading);
        mCancleOkButton.setOnClickListener(this);

        mFrom = mBundle.getString(COME_FROM_ACTIVITY, "");
        mFileName = mBundle.getString(EXTRA_KEY_FILE_NAME);
        mFileRevision = mBundle.getString(EXTRA_KEY_FILE_REVISION);
        mProductType = mBundle.getString(EXTRA_KEY_PRODUCT_TYPE);
        mVersionCode = mBundle.getString(EXTRA_KEY_FILE_VERSION_CODE);
        mRevertPath = mBundle.getString(EXTRA_KEY_FILE_REVERT_PATH);
        isRestoreAble = mBundle.getBoolean(EXTRA_KEY_FILE_RESTORE_ABLE);
        fromOuterChain = mBundle.getBoolean(EXTRA_KEY_FROM_OUTER_CHAIN);
        picDocPreview = mBundle.getString(EXTRA_KEY_PIC_DOC_PREVIEW);
        // A missing size reads as 0, which leaves the size label empty and also means isDownload
        // checks capacity against zero bytes.
        mSize = mBundle.getLong(EXTRA_KEY_SIZE);
        if(mSize > 0){
            mFileSize.setText(getString(R.string.file_size,String.valueOf(FileSizeUtils.formatFileSize(mSize))));
        }

        if(!TextUtils.isEmpty(mFileName)){
            mFileNameTextview.setText(mFileName);
            mFileIcon.setBackgroundResource(FileType.getTsBgType(mFileName,false));
        }

        // Unzip requests carry a path and sub path instead of the remote-path extras, so
        // mRemotePath keeps "/" and mFid keeps "" on this path.
        if (ACTION_UNZIP_FILE.equals(intent.getAction())) {
            String unzipFilePath = mBundle.getString(EXTRA_KEY_PATH);
            String unzipFileSubPath = mBundle.getString(EXTRA_KEY_SUBPATH);

            String shareId = mBundle.getString(EXTRA_KEY_SHARE_ID);
            String uk = mBundle.getString(EXTRA_KEY_UK);
            boolean isAlbum = mBundle.getBoolean(EXTRA_KEY_IS_ALBUM);

            mMonitorLog.setExts(getMonitorLogExts());
            NetworkChecker networkChecker = new NetworkChecker(this);
            // checkNetworkAndShowTips shows its own tip when offline; the unzip request is then
            // never sent and the page stays on its initial views until the user leaves.
            if (networkChecker.checkNetworkAndShowTips()) {
                openFileProgressBar.setVisibility(View.GONE);
                mBtLoading.setVisibility(View.VISIBLE);
                mRrrortext.setVisibility(View.VISIBLE);
                mRrrortext.setText(R.string.unzip_dialog_content);
                ICloudUnzipManager service = (ICloudUnzipManager) getService("cloud_unzip");
                // Both share id and uk empty means an own file; otherwise isAlbum chooses between
                // album and share. Example: shareId "s", uk empty, isAlbum false reaches
                // unzipFileByShare.
                if (TextUtils.isEmpty(shareId) && TextUtils.isEmpty(uk)) {
                    service.unzipFile(mUnzipResultReceiver, unzipFilePath, unzipFileSubPath);
                } else if (isAlbum) {
                    service.unzipFileByAlbum(mUnzipResultReceiver, unzipFilePath, unzipFileSubPath, shareId, uk);
                } else {
                    service.unzipFileByShare(mUnzipResultReceiver, unzipFilePath, unzipFileSubPath, shareId, uk);
                }
            }
        } else {
            mRemotePath = mBundle.getString(EXTRA_KEY_REMOTE_PATH);
            mParentPath = mBundle.getString(EXTRA_KEY_PARENT_PATH);
            mServerMD5 = mBundle.getString(EXTRA_KEY_SERVER_MD5, "");
            mFid = mBundle.getString(EXTRA_KEY_FID, "");
            mIsFromThirdApp = mBundle.getBoolean(EXTRA_KEY_THIRD_APP, false);
            mTransmitterType = mBundle.getString(EXTRA_KEY_TRANSMITTER_TYPE);

            // A missing or empty type falls back to "1", which keeps downFile on its default
            // remote-path layout and avoids a null in its equals checks.
            if (TextUtils.isEmpty(mTransmitterType)) {
                mTransmitterType = "1";
            }
            mNeedCallback = mBundle.getBoolean(EXTRA_KEY_NEED_CALLBACK, false);
            mConvertOption = mBundle.getInt(EXTRA_KEY_CONVERT_OPTION, -1);
            mPreviewOpen = mBundle.getBoolean(EXTRA_KEY_PREVIEW_OPEN, false);
            mPreviewOpenType = mBundle.getInt(EXTRA_KEY_PREVIEW_OPEN_TYPE, -1);
            mStartVoice = mBundle.getBoolean(EXTRA_KEY_START_VOICE, false);

            // This branch returns, so openMusicType and the page-show statistics below never run
            // for BT files.
            if (isBTFile()) { // bt文件
                //显示bt loading
                showBtLoading();
                BtFileCaller.getBtInfo(mRemotePath, mFid, mGetBTInfoResultReceiver);
                return;
            } else {
                // Video opens are not reported to recent files from here.
                if (!mBundle.getBoolean(EXTRA_KEY_IS_VIDEO, false)) {
                    RecentFilesCaller.reportCommonFileOpen(mRemotePath, mFid);
                }
                mMonitorLog.setExts(getMonitorLogExts());
                // Types that open inside the app hide the reminder text; all others show the
                // loading reminder until loadFinishShow replaces it.
                if (DocumentOpenCaller.isSupportOpen(mFileName) || FileType.isTxt(mFileName) || FileType.isEpub(mFileName)) {
                    mLoadFinishText.setVisibility(View.GONE);
                } else {
                    mLoadFinishText.setVisibility(View.VISIBLE);
                    mLoadFinishText.setText(R.string.file_preview_loading);
                }
                // The cast relies on the presenter created above being an OpenFileHelper; a
                // non-null result means a preview task already exists for this account and path,
                // which rules out the H5 route.
                DownloadTask taskFile = ((OpenFileHelper) mOpenFilePresenter)
                        .getPreviewTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), mRemotePath);
                boolean isPdfH5PdfPreview = AppConfig4.getInstance().getBoolean("key_pdf_office_preview_h5_switch", false);
                // A workspace history version is never sent to the H5 page, even when the remote
                // switch is on.
                if (isHistoryPreview()) {
                    isPdfH5PdfPreview = false;
                }
                // All five conditions must hold: supported type and size, the switch on, no
                // existing preview task, no preview-open request, and not coming from the extract
                // page.
                if (DocumentOpenCaller.isSupportOpenPreview(mRemotePath, mSize) && isPdfH5PdfPreview && taskFile == null
                        && !mPreviewOpen && !PAGE_FROM_EXTRACT.equals(mFrom)) {
                    // H5文档预览
                    Logger.d(TAG, "document is pdf or office,preview by h5");
                    String docFrom = convertDocFrom(mBundle.getString(COME_FROM_ACTIVITY, DocumentOpenFromCaller.getOpenFromNetdisk()));
                    Postcard postcard = ARouter.getInstance()
                            .build("/document/native/PreViewDocumentByH5Activity")
                            .withString("key_remote_path", mRemotePath)
                            .withString("key_parent_path", mParentPath)
                            .withString("key_from", docFrom)
                            .withString("key_file_name", mFileName)
                            .withLong("key_file_size", mSize)
                            .withString("key_server_md5", mServerMD5)
                            .withString("key_fid", mFid);
                    if (fromOuterChain) {
                        postcard.withString("key_pic_doc_preview", picDocPreview)
                                .withBoolean("key_from_outer_chain", fromOuterChain);
                    }

                    // Navigation starts before finish; finish does not return, so openMusicType
                    // and the statistics after this block still run.
                    postcard.navigation();
                    finish();
                    Logger.d(TAG, "极速预览文档 不下载");
                    QuotaGuideCaller.checkQuotaStatus("office");
                } else {
                    // Any file the H5 route did not take goes to the presenter, with the saver
                    // flag read at the start of onCreate.
                    mOpenFilePresenter.showOpenFileDialog(isPreviewSaver, mRemotePath, mServerMD5, mTransmitterType);
                }
            }
        }

        mOpenFilePresenter.openMusicType(this);

        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("document_file_preview_page_show");
        if (!TextUtils.isEmpty(mFileName) && !FileType.isImageOrVideo(mFileName)) {
            int type = FileTypeHelper.getTypeCode(FileType.getType(mFileName,false));
            String ext = FileUtils2.getExtensionWithoutDot(mFileName);
            if(!TextUtils.isEmpty(ext)) {
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("1001010110", String.valueOf(type),
                        ext.toLowerCase());
            }
        }

        if (PAGE_FROM_EXTRACT.equals(mFrom)) { // 来自提取文本页
            UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "FileLoadDisp", "");
        }
    }

    /**
     * True only when revision and version code are both non-empty and the product type is exactly
     * "workspace"; a null product type gives false.
     */
    private boolean isHistoryPreview() {
        return !TextUtils.isEmpty(mFileRevision) && !TextUtils.isEmpty(mVersionCode) && TextUtils.equals(mProductType, PRODUCT_TYPE_WORK_SPACE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Callers waiting for a result get no exit animation; ordinary launches keep the default
        // transition.
        if (mIsFromThirdApp || mNeedCallback) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // openZipType and openWpDocumentType are called first; unzip and BT pages never run
        // downFile, so preview task cancellation is limited to the download path.
        mOpenFilePresenter.openZipType(this);
        mOpenFilePresenter.openWpDocumentType(this);
        Intent intent = getIntent();
        if (!ACTION_UNZIP_FILE.equals(intent.getAction()) && !isBTFile()) {
            mOpenFilePresenter.cancelPreviewList(mRunningTaskIds);
        }

        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    /**
     * Returns 0 because onCreate sets its layout with setContentView itself; initView stays empty
     * for the same reason.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onCancelPreview() {
    }

    /**
     * Cancel and back share handleCancel and differ only in the statistics they count; text1 only
     * shows a toast, and the open button reruns the app chooser.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == android.R.id.text1) {
            ToastUtils2.showToast(getApplicationContext(),
                    R.string.open_video_file_button_install_toast);
            return;
        } else if (id == R.id.file_select_button) {
            openSelectThrid();
        } else if(id == R.id.cancle_ok_loading){
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("file_preview_cancle_loading_click");
            handleCancel();
            if (PAGE_FROM_EXTRACT.equals(mFrom)) { // 来自提取文本页
                UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "FileLoadCancel", "");
            }
            return;
        } else if (id == R.id.back_btn){
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("file_preview_back_click");
            handleCancel();
            if (PAGE_FROM_EXTRACT.equals(mFrom)) { // 来自提取文本页
                UBCStatistics.onEventStatistics("2993", "doc", "display", "FileLoadPage", "FileLoadBack", "");
            }
            return;

        }
    }



    /**
     * Cancels the unzip job or reports the current download task as an open error, logs a document
     * cancel event for supported types, marks the monitor log canceled and always finishes.
     */
    private void handleCancel() {
        Intent intent = getIntent();
        if (ACTION_UNZIP_FILE.equals(intent.getAction())) {
            UnzipProviderCaller.cancelUnzip();
        } else if(mTask != null){
            // mTaskId is assigned in downFile's onPostExecute from the provider URI; before that
            // this reports whatever id the new task carries.
            mOpenFilePresenter.reportOpenError(mTask.mTaskId);
        }
        if(DocumentOpenCaller.isSupportOpen(mRemotePath)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("suffix", FileUtils2.getExtensionWithoutDot(mRemotePath));
                jsonObject.put("file_size", String.valueOf(mSize));
                jsonObject.put("failed_reason", "doc_download_cancel");
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
            UBCStatistics.onEventStatistics("3155","doc","display","",
                    "doc_failed","cloud",jsonObject);
        }
        mMonitorLog.markCanceled();
        LogPrinter.printUbcLog(
                "preview user canceled"+ ", [error code] " + mMonitorLog.getErrorCode() + " [file] " + mFileName);
        finish();
    }

    /**
     * Ignores id and args; watches the single task row when downFile has stored its URI, otherwise
     * the account-wide preview task list built from the current bduss. The projected columns are
     * the ones onLoadFinished and handleProcessingTask read.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri tasksUri = mDownloadTaskUri;
        if (mDownloadTaskUri == null) {
            tasksUri =
                    PreviewContract.PreviewTasks.buildTasksUri(AccountUtils
                            .getInstance().getBduss());
        }
        DatabaseCursorLoader loader = new DatabaseCursorLoader(getApplicationContext(),
                tasksUri, new String[] {
                        "offset_size", "size", "rate", "state", "extra_info_num", "extra_info", "_id"
                }, null, null,
                null);

        return loader;
    }

    /**
     * Called on each cursor change; it routes the row to finished handling, failure handling or
     * progress display, and leaves the page open on cases that set an error code and return.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (isFinishDialog) {
            return;
        }

        // Losing the network only hides the progress views and records -1003; the loader keeps
        // running, so a later update can still proceed.
        if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            showErrorView();
            mMonitorLog.setErrorCode(-1003);
            return;
        }

        try {
            // 监视的文件状态由初始状态至已下载到文件系统的变化
            if (!CursorUtils.hasData(cursor)) {
                mMonitorLog.setErrorCode(-1008);
                return;
            }

            int state = cursor.getInt(cursor.getColumnIndex("state"));
            int extraInfoNum = cursor.getInt(cursor.getColumnIndex("extra_info_num"));

            Logger.d(TAG, "onLoadFinished file status:" + state);
            if (state == 110) {
                // 下载完成
                if (mDownloadPreviewTime > 0) {
                    mDownloadSpentTime = SystemClock.elapsedRealtime() - mDownloadPreviewTime;
                }
                handleFinishedTask();

                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("preview_open_file_success", "document",
                        FileUtils2.getExtensionWithoutDot(mRemotePath));
                if (mDownloadSpentTime > 0) {
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_success_time", true,
                            "document", FileUtils2.getExtensionWithoutDot(mRemotePath),
                            String.valueOf(mDownloadSpentTime),String.valueOf(mSize));
                }

                mMonitorLog.markSucceeded();
                LogPrinter.printUbcLog(
                        "preview user download succeed"+ ", [file] "  + mFileName);
            } else if (state == 106) {
                // 下载失败
                if (extraInfoNum == 9) {
                    handleFailedTask(cursor.getString(cursor.getColumnIndex("extra_info")), extraInfoNum);
                } else {
                    handleFailedTask("", extraInfoNum);
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("preview_open_file_fail", "document",
                            FileUtils2.getExtensionWithoutDot(mRemotePath));
                }
                fileDownloadFileReport(extraInfoNum);
            } else {
                // Progress is shown only for the single task row; rows from the account-wide query
                // are not used for progress.
                if (mDownloadTaskUri == null) {
                    return;
                }

                handleProcessingTask(cursor);
            }

        } catch (Exception e) {
            Logger.w(TAG, "onLoadFinished", e);
        }
    }

    /**
     * Calls openWpDocumentType again and clears the transmitter flag that the flow dialog sets
     * before handing a file to the transfer list.
     */
    @Override
    public void onUnRegisterCancelPreviewFinishBroadcast() {
        mOpenFilePresenter.openWpDocumentType(this);
        FileNameUtils.resetTransmitterFlag();

    }

    @Override
    public void onCancelPreview(List<Integer> ids) {
        if (ids == null) {
            return;
        }
        if (mTask == null) {
            return;
        }
    }

    /**
     * Restarts the presenter flow for the same file, passing false where onCreate passed the saved
     * transmitter flag.
     */
    @Override
    public void onDownloadProcess() {
        mOpenFilePresenter.showOpenFileDialog(false, mRemotePath, mServerMD5, mTransmitterType);
    }

    /**
     * Handles a file whose local copy already exists: callers awaiting a result get it back, the
     * shelf gets the path with result code 100, and otherwise txt and epub go to the novel reader,
     * HTML to openByDefaultWPS and supported documents to openDocument. Any other type ends in
     * cacheFinish, which shows the open button and launches the chooser.
     */
    @Override
    public void onOpenFile(String localPath, int type) {

        mFile = new File(localPath);
        // Jumps the bar to full since nothing is left to download.
        openFileProgressBar.setProgress(100);
        // 如果来自第三方应用，将值付给第三方应用并finish
        if (mIsFromThirdApp || mNeedCallback) {
            setDataBack(mFile);
            finish();
        } else if(mBundle.getString(COME_FROM_ACTIVITY, "").equals("file_shelf")) {
            Intent mIntent = new Intent();
            mIntent.putExtra("localpath", localPath);
            setResult(100, mIntent);
            finish();
        } else if(mBundle.getString(COME_FROM_ACTIVITY, "").equals(NovelReaderCaller.getPmallFromOffice())){
            if (DocumentOpenCaller.isSupportOpen(mFile.getName())) {
                DocumentOpenCaller.openDocument(getActivity(), mFile.getPath(), null,
                        DocumentOpenFromCaller.getOpenFromPMall(), -1, mDownloadSpentTime);
                finish();
            }
        } else {
            Logger.i(TAG, " AR_DBG openFileWithDefaultApp 1");
            //判断文件类型
            if(FileType.isTxt(mFile.getPath()) || FileType.isEpub(mFile.getPath())) {
                try {
                    NovelReaderCaller.openNovel(mFile.getPath(), mRemotePath, mFid, mBundle.getString(COME_FROM_ACTIVITY, "file_form_netdisk"));
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("open_file_app", "document",
                            FileUtils2.getExtensionWithoutDot(mFile.getPath()),"netdisk","netdisk");
                    Logger.d(TAG, "打开缓存小说");
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
                finish();
                return;
            } else if (FileType.isHtml(mFile.getName())) {
                openByDefaultWPS();
                finish();
                Logger.d(TAG, "打开缓存HTML");
                QuotaGuideCaller.checkQuotaStatus("office");
                return;
            } else if (DocumentOpenCaller.isSupportOpen(mFile.getName())) {
                String fromName = mBundle.getString(COME_FROM_ACTIVITY, DocumentOpenFromCaller.getOpenFromNetdisk());
                // 转码预览
                DocumentOpenCaller.openDocument(getActivity(), mFile.getPath(), generateCloudFile(),
                        convertDocFrom(mBundle.getString(COME_FROM_ACTIVITY, DocumentOpenFromCaller.getOpenFromNetdisk())),
                        mConvertOption, mDownloadSpentTime, mFileRevision, mProductType, mVersionCode, mRevertPath, isRestoreAble, false);
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("open_file_app", "document",
                        FileUtils2.getExtensionWithoutDot(mFile.getPath()),
                        "netdisk","netdisk");
                finish();
                Logger.d(TAG, "打开缓存文档");
                QuotaGuideCaller.checkQuotaStatus("office");
                return;
            }
            cacheFinish();
        }
        Logger.d(TAG, "message_compare_file");
    }

    /**
     * Fills the CloudFile from the extras, starting with the fid as a long. Long.valueOf throws
     * for "" or non-numeric text; the catch only logs, so in that case every later field is left
     * unset, as when mFid is "".
     */
    private CloudFile generateCloudFile() {
        CloudFile cloudFile = new CloudFile();
        try {
            cloudFile.id = Long.valueOf(mFid);
            cloudFile.path = mRemotePath;
            cloudFile.setDlink(mRemotePath);
            cloudFile.filename = mFileName;
            cloudFile.md5 = mServerMD5;
            cloudFile.size = mSize;
            CloudFile parent = new CloudFile();
            parent.setFilePath(mParentPath);
            cloudFile.setParent(parent);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return cloudFile;
    }

    /**
     * Maps a come-from value to a DocumentOpenFromCaller source: empty gives null, known netdisk,
     * friends, link, local or shelf, pmall and history values get their own source, and anything
     * else falls back to local. Example: the friends-share value returns the friends source.
     */
    private String convertDocFrom(String fromName) {
        if (TextUtils.isEmpty(fromName)) {
            return null;
        } else if (NovelReaderCaller.getNovelFromNetDisk().equals(fromName)) {
            // 从本地网盘打开
            return DocumentOpenFromCaller.getOpenFromNetdisk();
        } else if (NovelReaderCaller.getNovelFromFriends().equals(fromName) || NovelReaderCaller.getNovelFromFriendsShare().equals(fromName)) {
            // 从好友共享
            return DocumentOpenFromCaller.getOpenFromFriends();
        } else if (NovelReaderCaller.getNovelFromLinkShare().equals(fromName)) {
            // 从链接分享打开
            return DocumentOpenFromCaller.getOpenFromLink();
        } else if (NovelReaderCaller.getNovelFromLocal().equals(fromName) || NovelReaderCaller.getNovelFromShelf().equals(fromName)) {
            // 从外部app打开 or 小说从书架打开
            return DocumentOpenFromCaller.getOpenFromLocal();
        } else if (NovelReaderCaller.getNovelFromPmall().equals(fromName)) {
            return DocumentOpenFromCaller.getOpenFromPMall();
        } else if(DocumentOpenFromCaller.getOpenFromHistory().equals(fromName)) {
            return DocumentOpenFromCaller.getOpenFromHistory();
        } else {
            return DocumentOpenFromCaller.getOpenFromLocal();
        }
    }

    /**
     * Read from the bundle on the non-unzip path; it is sent to the H5 page and becomes the parent
     * of the CloudFile given to the document viewer.
     */
    private String mParentPath;

    /**
     * Returns true only when the server config is enabled, mSize is below maxSize and the file
     * name matches one of the doc, ppt or xls suffix lists. A disabled config shows the app
     * recommend dialog and still returns false; a size equal to maxSize also returns false.
     */
    private boolean openByDefaultWPS() {
        // 打开默认WPS
        String fileName = FileUtils2.getFileName(mRemotePath);
        // 获取AiApps配置信息
        AiAppsConfig config = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        if (!config.enabled) {
            AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
            appRecommendHelper.showRecommendDialog(FileUtils2.getExtensionWithoutDot(mFileName));
        } else {
            if(mSize >= config.maxSize){
                return false;
            }
            WPSType type;
            if (FileType.isWhat(fileName, config.docSuffixes)) {
                type = WPSType.DOC;
            } else if (FileType.isWhat(fileName, config.pptSuffixes)){
                type = WPSType.PPT;
            } else if (FileType.isWhat(fileName, config.xlsSuffixes)) {
                type = WPSType.XLS;
            } else {
                return false;
            }
            WpsCaller.startWPSWebViewActivity(mFileName,
                    mRemotePath,
                    mSize,
                    type,
                    mServerMD5,
                    mFid);
            return true;
        }
        return false;
    }

    /**
     * False for the youth build; otherwise the remote path must be non-empty, not an http(s) link,
     * not a second-password path, not a shared-directory path and not an xpan custom path, and a
     * PDF must not exceed the configured maxSize.
     */
    private boolean supportSwanApps() {
        if(PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            return false;
        }
        //获取AiApps配置信息
        AiAppsConfig config = new AiAppsConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.AIAPPS));
        return !TextUtils.isEmpty(mRemotePath) && !isDlink(mRemotePath)
                && !new SecondPwdInfoCatchHelper().isProtectedPath(mRemotePath)
                && !ShareDirectoryContract.Directories.isSharePath(mRemotePath)
                // 屏蔽超过大小限制的pdf
                && !(FileType.isPDF(mRemotePath) && mSize > config.maxSize)
                && !XpanCaller.isFileInXPanCustomize(mRemotePath);
    }

    /**
     * The parameter shadows the field; callers must pass a non-null string, which supportSwanApps
     * guarantees by checking emptiness first.
     */
    private boolean isDlink(String mRemotePath) {
        return mRemotePath.startsWith("http://") || mRemotePath.startsWith("https://");
    }

    /**
     * When isDownload passes, large files off Wi-Fi get the data-usage dialog and everything else
     * downloads for preview at once; a failed check only marks the page finished and does not
     * close it.
     */
    @Override
    public void onDownloadFile() {
        if (isDownload()) {
            // 非wifi下大于50M的文件先提示流量
            if (mSize >= 52428800L && !NetworkUtil.getInstance().isConnectedUsingWifi(getApplicationContext())) {
                showFlowAlertDialog();
            } else {
                downFileToPreview();
                Logger.d(TAG, "message_download_file");
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("file_preview_wifi_preview");
            }

        } else {
            isFinishDialog = true;
        }
    }

    /**
     * Novels and other files use the dialog's buttons differently: for a novel the OK callback
     * previews and the second confirmation closes, while for other files OK turns off the
     * Wi-Fi-only setting, queues a normal download to the transfer list and closes, and the second
     * confirmation previews. The dialog cannot be dismissed without a button, and cancel always
     * closes the page.
     */
    public void showFlowAlertDialog() {
        final boolean isNovel = FileType.isNovel(mRemotePath);
        int contentResId;
        int openTextResId;
        int cancelTextResId;
        if(isNovel) {
            contentResId = R.string.preview_alert_content_novel;
            openTextResId = R.string.preview_alert_open;
            cancelTextResId = R.string.waitfor_next_version;
        } else {
            contentResId = R.string.preview_alert_content;
            if(!PackageChecks.isYouthApp(BaseApplication.getInstance()) && SingkilHelperCaller.isFreeISP()) {
                openTextResId = R.string.preview_alert_download_isp;
            } else {
                openTextResId = R.string.preview_alert_download_normal;
            }
            cancelTextResId = R.string.preview_alert_open;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("audio_show_flow_dialog_count");
        ExpandDialogBuilder builder = new ExpandDialogBuilder();
        builder.setIcon(R.drawable.popup_4g_photo)
                .setBackground(R.color.light_blue)
                .setTextColor(R.color.white)
                .setBackground(R.drawable.chain_dialog_btn_selector)
                .setCloseIcon(R.drawable.popup_4g_close)
                .setContent(contentResId)
                .setGravity(Gravity.CENTER)
                .setOpenText(openTextResId)
                .setCancelText(cancelTextResId)
                .setCancelColor(R.color.light_blue)
                .setCancelable(false);
        builder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if(isNovel) {
                    preview();
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("shelf_preview_dialog_alert_open_click");
                } else {
                    NetConfigUtil.setWifiOnlyConfig(false);
                    downFileToTransferList();
                    FileNameUtils.setTransmitterFlag(true);
                    finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("click_download_preview");
                }
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("file_preview_flow_preview");
            }

            @Override
            public void onCancelBtnClick() {
                finish();
                NetdiskStatisticsLogForMutilFields.getInstance().countEvent("click_cancel_preview");
            }

            @Override
            public void onSecondConfirmClick() {
                if(isNovel) {
                    finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("click_cancel_preview");
                    NetdiskStatisticsLogForMutilFields.getInstance().countEvent("shelf_preview_dialog_waitfor_next_version_click");
                } else {
                    preview();
                }
            }
        });
        builder.create(this).show();

        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("show_preview_flow_alert_dialog");
        if(isNovel) {
            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("shelf_preview_over_size_dialog_show");
        }
    }

    /**
     * Starts the preview download and counts a different confirm event when the free-ISP mode
     * applies outside the youth build.
     */
    private void preview() {
        downFileToPreview();
        String statistic;
        if(!PackageChecks.isYouthApp(BaseApplication.getInstance()) && SingkilHelperCaller.isFreeISP())  {
            statistic = "confirm_preview_for_isp";
        } else {
            statistic = "click_confirm_preview_online";
        }
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent(statistic);
    }

    private boolean isBTFile() {
        return mBundle.getBoolean(EXTRA_KEY_IS_BT, false);
    }

    /**
     * Downloads into the default download directory with preview mode off, so an existing task for
     * the same path is reused rather than added again.
     */
    private void downFileToTransferList() {
        String localPath = DownloadPathConfig.getDefaultDirectory(getContext());
        downFile(localPath, false);
    }

    /**
     * The start time is taken after downFile returns, which is before its background task runs,
     * and the spent time is reset so a previous measurement cannot leak into this one.
     */
    private void downFileToPreview() {
        String localPath = PathConfig.getPreviewDefaultSaveDir();
        downFile(localPath, true);
        mDownloadPreviewTime = SystemClock.elapsedRealtime();
        mDownloadSpentTime = 0;
    }

    /**
     * Builds downloadFilePath, then registers the task off the main thread. Examples with
     * localPath "/p": type "2", fid "12", name "a.pdf" gives "/p/12a.pdf" because a slash is added
     * before the fid when the name lacks one; type "7" drops localPath for the pmall extra or the
     * novel directory plus ids and name; any other type with remote path "/docs/a.pdf" gives
     * "/p/docs/a.pdf".
     */
    private void downFile(final String localPath, final boolean isPreview) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(localPath);

        if (mTransmitterType.equals("2")) {
            if (mFileName != null && !mFileName.startsWith("/")) {
                buffer.append("/");
            }
            buffer.append(mFid);
            buffer.append(mFileName);
        } else if (mTransmitterType.equals("7")){
            buffer = new StringBuilder();
            String downloadPath = getIntent().getStringExtra(EXTRA_PMALL_DOWNLOAD_PATH);
            if(!TextUtils.isEmpty(downloadPath)) {
                buffer.append(downloadPath);
            } else {
                buffer.append(LocalFileUtils.getNovelSaveDir(getContext()));
                NovelListItem novelItem = getIntent().getParcelableExtra("novel_item_data");
                if(novelItem!=null){
                    buffer.append(novelItem.getContentId());
                    buffer.append(novelItem.getSkuId());
                    buffer.append(novelItem.getNovelName());
                }else {
                    buffer.append(mFileName);
                }
            }
        } else {
            buffer.append(mRemotePath);
        }
        downloadFilePath = buffer.toString();
        // Both the local and remote path must be non-empty; when both are empty, -1006 is set last
        // and replaces -1007.
        if (!TextUtils.isEmpty(downloadFilePath) && !TextUtils.isEmpty(mRemotePath)) {
            new CompatAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    mOpenFilePresenter.downloadList(mRunningTaskIds);
                    Logger.d(TAG, "downFileTemp start");

                    // A transfer-list download for a path that already has a task adds nothing,
                    // leaving mDownloadTaskUri null so the loader watches the account-wide list.
                    if (!isPreview && DownloadTaskCaller.isDownloadTaskExist(downloadFilePath)) {
                        return null;
                    }

                    mTask = DownloadObjectFactory.createDownloadTask(downloadFilePath, mRemotePath,
                            mSize, mServerMD5);
                    mTask.setTransmitterTag(mTransmitterType);
                    mTask.setPreviewMode(isPreview);
                    // The URI is written on the background thread and read in onPostExecute, which
                    // runs after doInBackground returns.
                    mDownloadTaskUri = DownloadTaskCaller.addDownloadTaskToProvider(mTask, true, isPreview);
                    mOpenFilePresenter.openWithApp(mTask.mRemoteUrl,
                            mTask.getLocalFilePath(), mFid);
                    return null;
                }

                @Override
                protected void onPostExecute(Void v2) {
                    super.onPostExecute(v2);
                    // The provider URI's trailing id becomes the task id used by handleCancel.
                    if (mDownloadTaskUri != null) {
                        mTask.mTaskId = (int) ContentUris.parseId(mDownloadTaskUri);
                    }
                    // Started only after the URI is stored so onCreateLoader can pick the single
                    // row; initLoader reuses an existing loader with id 0, so onCreateLoader runs
                    // only for the first call.
                    initLoader();

                }
            }.execute();
        } else {
            if (TextUtils.isEmpty(mRemotePath)) {
                mMonitorLog.setErrorCode(-1007);
            }
            if (TextUtils.isEmpty(downloadFilePath)) {
                mMonitorLog.setErrorCode(-1006);
            }
        }
    }

    private void initLoader() {
        // 获取文件监听进度，初始化解析界面
        getSupportLoaderManager().initLoader(0, null,
                this);

    }




    /**
     * Shows the transfer rate when positive and raises the bar to 100 × offset / total, computed
     * in long arithmetic. Example: 3,000,000 of 12,000,000 bytes gives 25; a lower value than the
     * bar already shows is ignored, so the bar never moves back, and a zero total leaves progress
     * at 0.
     */
    private void handleProcessingTask(Cursor cursor) {

        long totalSize = cursor.getLong(cursor
                .getColumnIndex("size"));
        long rate = cursor.getLong(cursor
                .getColumnIndex("rate"));
        if (rate > 0) {
            setRate(MessageFormat.format(
                    this.getString(R.string.formatter_rate),
                    FileSizeUtils.formatFileSize(rate)));
        }

        int progress = 0;
        if (totalSize > 0) {
            long offsetSize = cursor.getLong(cursor
                    .getColumnIndex("offset_size"));
            progress = (int) (100 * offsetSize / totalSize);
        }

        int currentProgress = openFileProgressBar.getProgress();
        if (progress > currentProgress) {
            openFileProgressBar.setProgress(progress);
        }

        Logger.d(TAG, "message_open_file progress = " + progress + " ,currentProgress:" + currentProgress);
    }

    /**
     * Relies on mTask from downFile; it takes the file and clears the task so a later cancel
     * reports nothing. The dispatch mirrors onOpenFile, except that the shelf receives
     * downloadFilePath, pmall novels open through the novel item, and documents can be handed back
     * by broadcast.
     */
    private void handleFinishedTask() {

        openFileProgressBar.setProgress(100);

        mCancleOkButton.setVisibility(View.GONE);
        mFile = mTask.getFile();
        mTask = null;

        if (mFile != null) {

            String fromName = mBundle.getString(COME_FROM_ACTIVITY, "");
            if (mIsFromThirdApp
                    || mNeedCallback) {
                setDataBack(mFile);
                finish();
            } else if(fromName.equals("file_shelf")){
                Intent mIntent = new Intent();
                mIntent.putExtra("localpath", downloadFilePath);
                setResult(100, mIntent);
                finish();
            } else if (fromName.equals("file_from_pmall")){
                // Without the parcelable novel item there is nothing to open, so the page just
                // closes; only novel type 2 is opened in the reader.
                NovelListItem novelItem = getIntent().getParcelableExtra("novel_item_data");
                if(novelItem == null){
                    finish();
                    return;
                }
                novelItem.setLocalPath(downloadFilePath);
                if(novelItem.getNovelType() == 2) { //网文 小说
                    NovelReaderCaller.openPmallNovel(this, NovelListItem.Companion.toJson(novelItem), fromName);
                }
                finish();
            }else {
                if(mBundle.getString(COME_FROM_ACTIVITY, "").equals(NovelReaderCaller.getPmallFromOffice())) {
                    if (DocumentOpenCaller.isSupportOpen(mFile.getName())) {
                        DocumentOpenCaller.openDocument(getActivity(), mFile.getPath(), null,
                                DocumentOpenFromCaller.getOpenFromPMall(), -1, mDownloadSpentTime,
                                mFileRevision, mProductType, mVersionCode, mRevertPath, isRestoreAble, false);
                        finish();
                    }
                } else {
                    //如果不是，选择打开方式
                    Logger.i(TAG, " AR_DBG openFileWithDefaultApp 2");
                    String picId = mFile.getPath();
                    //判断文件类型
                    if (FileType.isTxt(mFile.getPath()) || FileType.isEpub(mFile.getPath())) {
                        try {
                            NovelReaderCaller.openNovel(mFile.getPath(), mRemotePath, mFid, mBundle.getString(COME_FROM_ACTIVITY, "file_form_netdisk"));
                            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("open_file_app", "document",
                                    FileUtils2.getExtensionWithoutDot(mFile.getPath()), "netdisk", "netdisk");
                            Logger.d(TAG, "下载小说完成并打开阅读器");
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                        finish();
                        return;
                    } else if (FileType.isHtml(mFile.getName())) {
                        openByDefaultWPS();
                        Logger.d(TAG, "下载HTML完成并打开");
                        QuotaGuideCaller.checkQuotaStatus("office");
                        finish();
                        return;
                    } else if (DocumentOpenCaller.isSupportOpen(mFile.getName())) {
                        // Three document modes: preview-open with voice opens the viewer with
                        // voice on, preview-open alone sends the local path and requested open
                        // type in a local broadcast instead of opening a viewer, and otherwise the
                        // viewer opens normally.
                        if (mPreviewOpen && mStartVoice) {
                            String fromName2 = mBundle.getString(COME_FROM_ACTIVITY, DocumentOpenFromCaller.getOpenFromNetdisk());
                            // 转码预览
                            DocumentOpenCaller.openDocument(getActivity(), mFile.getPath(), generateCloudFile(),
                                    convertDocFrom(fromName2),
                                    mConvertOption, mDownloadSpentTime, mFileRevision, mProductType, mVersionCode, mRevertPath, isRestoreAble, mStartVoice);
                            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("open_file_app", "document",
                                    FileUtils2.getExtensionWithoutDot(mFile.getPath()),
                                    "netdisk", "netdisk");
                        } else if (mPreviewOpen) {
                            // 转码预览
                            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(BaseApplication.getInstance().getApplicationContext());
                            String action = DocumentOpenCaller.getPreviewDownloadAction();
                            Intent intent = new Intent(action);
                            intent.putExtra(OpenFileDialog.EXTRA_KEY_PREVIEW_OPEN_TYPE, mPreviewOpenType);
                            intent.putExtra("preview_open_local_path", mFile.getPath());
                            instance.sendBroadcast(intent);
                        } else {
                            String fromName2 = mBundle.getString(COME_FROM_ACTIVITY, DocumentOpenFromCaller.getOpenFromNetdisk());
                            // 转码预览
                            DocumentOpenCaller.openDocument(getActivity(), mFile.getPath(), generateCloudFile(),
                                    convertDocFrom(fromName2),
                                    mConvertOption, mDownloadSpentTime, mFileRevision, mProductType, mVersionCode, mRevertPath, isRestoreAble, false);
                            NetdiskStatisticsLogForMutilFields.getInstance().countEvent("open_file_app", "document",
                                    FileUtils2.getExtensionWithoutDot(mFile.getPath()),
                                    "netdisk", "netdisk");
                        }

                        finish();
                        Logger.d(TAG, "下载文档并打开");
                        QuotaGuideCaller.checkQuotaStatus("office");
                        return;
                    }

                    // Types with no in-app handler show the open button and go straight to the app
                    // chooser.
                    loadFinishShow();
                    openSelectThrid();
                    return;
                }
            }

            // Reached after the callback, shelf, pmall and pmall-office branches, so the finished
            // views are also shown on a page that is already finishing.
            loadFinishShow();
        }
        Logger.d(TAG, "download file finished");
    }


    /**
     * Toasts a message chosen from the failure code, counts it under a short state label and
     * always finishes. An unmounted card wins over any code; otherwise the toast appends the code,
     * e.g. code 3 shows the no-space text followed by "(3)".
     */
    private void handleFailedTask(int extraInfoNum) {
        String state;
        if (!"mounted".equals(StorageUtils
                .getExternalStorageState())) {
            ToastUtils2.showToast(getContext(),
                    R.string.sdcard_unmounted);
            state = "sdcard_not_available";
        } else {
            String errorMsg;
            if (extraInfoNum == 3) {
                errorMsg = getString(R.string.download_failed_no_sdcard_space);
                state = "sdcard_no_space";
            } else if (extraInfoNum == 6) {
                errorMsg = getString(R.string.preview_file_is_illegal);
                state = "file_is_illegal";
            } else if (extraInfoNum == 1) {
                errorMsg = getString(R.string.preview_failed_need_refresh);
                state = "file_not_exist";
            } else if (extraInfoNum == 1) {
                errorMsg = getString(R.string.preview_failed_need_refresh);
                state = "file_not_exist";
            } else if (extraInfoNum == 18) {
                errorMsg = getString(R.string.download_fail_relogin);
                state = "user_not_exists";
            } else if(extraInfoNum == 7){
                errorMsg = getString(R.string.preview_failed_server_file_is_changed);
                state = "file_has_change";
            } else if(extraInfoNum == 16){
                errorMsg = getString(R.string.preview_failed_local_file_system_error);
                state = "local_file_system_error";
            } else if(extraInfoNum == 17){
                errorMsg = getString(R.string.preview_failed_checksum_error);
                state = "checksum_error";
            } else if (extraInfoNum == 13) {
                errorMsg = getString(R.string.preview_failed_dlink_refresh_error);
                state = "dlink_refresh_error";
            } else if (extraInfoNum == 48) {
                errorMsg = getString(R.string.preview_failed_gateway_rand_param_error);
                state = "gateway_rand_param_error";
            } else if (extraInfoNum == 49) {
                errorMsg = getString(R.string.preview_failed_share_file_no_dlink_info);
                state = "share_file_no_dlink_info";
            } else if (!NetworkState.isConnected(BaseApplication.getInstance())) {
                getString(R.string.network_exception_message);
                errorMsg = "";
                state = "net_error";
            } else {
                errorMsg = getString(R.string.open_file_error);
                state = "unknown";
            }
            ToastUtils2.showToast(getContext().getApplicationContext(), errorMsg + "(" + extraInfoNum + ")");
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_fail_detail", true, "document",
                FileUtils2.getExtensionWithoutDot(mRemotePath), state);

        finish();
    }

    /**
     * A non-empty message comes from the row's extra_info and is shown and counted as is; an empty
     * one falls back to the code mapping.
     */
    private void handleFailedTask(String msg, int extraInfoNum) {

        if (TextUtils.isEmpty(msg))  {
            handleFailedTask(extraInfoNum);
        } else {
            ToastUtils2.showToast(getContext().getApplicationContext(), msg);
            finish();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_fail_detail", true, "document",
                    FileUtils2.getExtensionWithoutDot(mRemotePath), msg);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    /**
     * Returns the local file as a file URI with RESULT_OK to the caller that asked for a callback.
     */
    private void setDataBack(File file) {
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
    }

    /**
     * Checks network, then mounted storage, then presenter capacity for mSize in the preview
     * directory, recording -1003, -1004 or -1005 for the first check that fails. Storage and
     * capacity failures also set isFinishDialog; a network failure does not.
     */
    private boolean isDownload() {
        NetworkChecker networkChecker = new NetworkChecker(this);

        if (networkChecker.checkNetworkAndShowTips()) {
            if (!"mounted".equals(StorageUtils
                    .getExternalStorageState())) {
                ToastUtils2.showToast(this,
                        R.string.sdcard_unmounted);
                isFinishDialog = true;
                mMonitorLog.setErrorCode(-1004);
                return false;
            }

            String localPath = PathConfig.getPreviewDefaultSaveDir();
            if (!mOpenFilePresenter.canOpenFile(mSize, localPath)) {
                isFinishDialog = true;
                mMonitorLog.setErrorCode(-1005);
                return false;
            }

            return true;
        }

        mMonitorLog.setErrorCode(-1003);
        return false;
    }

    /**
     * Requires mFile to be set, which holds once the open button is visible. On an open error it
     * first tries openByDefaultWPS when the extension's default is an AI app, then, unless the
     * error is LOCAL_FILE_ERROR, shows the recommend dialog, the swan-app variant when
     * supportSwanApps allows it.
     */
    private void openSelectThrid() {
        AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
        appRecommendHelper.openFileWithDefaultApp(BaseApplication.getInstance(), mFile, new IAppRecommendOpenFileListener() {
            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                AppRecommendHelper appRecommendHelper = new AppRecommendHelper();
                if (appRecommendHelper.isDefaultAiApp(FileUtils2.getExtensionWithoutDot(mRemotePath))) {
                    if (openByDefaultWPS()) {
                        return;
                    }
                }
                if(error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
                    if(supportSwanApps()){
                        AppRecommendDialog.startActivitySupportAiApps(OpenFileDialog.this, mFid, mFile.getAbsolutePath(), mRemotePath, mSize);
                    } else {
                        AppRecommendDialog.startActivityByFilePath(OpenFileDialog.this, mFile.getAbsolutePath(), 0);
                    }
                }
            }

            @Override
            public void onOpenFileReady() {

            }

            @Override
            public String getFsid() {
                return mFid;
            }

            @Override
            public void onOpenFileSuccess(String fileName, String filePath) {
                try {
                    // A successful open is followed by a novel-reader open with the opened path
                    // and the fid; its failures are only logged.
                    NovelReaderCaller.openNovel(filePath, getFsid());
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
            }
        });
    }

    public void setRate(String rate) {
        if (mRateView != null) {
            mRateView.setVisibility(View.VISIBLE);
            mRateView.setText(rate);
        }
    }

    /**
     * Only hides the progress, rate and reminder views; no error text is shown and the page is not
     * closed.
     */
    public void showErrorView() {
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        mLoadFinishText.setVisibility(View.GONE);
    }

    /**
     * Swaps progress for the open button, showing the finished reminder only for types the app
     * cannot open itself.
     */
    public void loadFinishShow() {
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        if(DocumentOpenCaller.isSupportOpen(mFileName) || FileType.isTxt(mFileName) || FileType.isEpub(mFileName)) {
            mLoadFinishText.setVisibility(View.GONE);
        } else {
            mLoadFinishText.setVisibility(View.VISIBLE);
            mLoadFinishText.setText(R.string.file_preview_load_finish);
        }
        mOpenButton.setVisibility(View.VISIBLE);
    }

    public void cacheFinish() {
        loadFinishShow();
        openSelectThrid();
    }

    //上报下载或打开文件失败错误码
    private void fileDownloadFileReport(int errorCode) {
        if(DocumentOpenCaller.isSupportOpen(mRemotePath)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("suffix", FileUtils2.getExtensionWithoutDot(mRemotePath));
                jsonObject.put("file_size", String.valueOf(mSize));
                jsonObject.put("failed_reason", "doc_download_failed");
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
            UBCStatistics.onEventStatistics("3155","doc","display","",
                    "doc_failed","cloud",jsonObject);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("preview_page_download_fail");
        mMonitorLog.setErrorCode(errorCode);
        mMonitorLog.markCanceled();
        LogPrinter.printUbcLog(
                "preview user canceled" + ", [error code] " + mMonitorLog.getErrorCode() + " [file] " + mFileName);
    }

    /**
     * Codes 1 and 2 both return the service's result bundle with RESULT_OK and finish, so the
     * caller must tell success from failure by its extras; code 3 moves the bar, and any other
     * code is ignored.
     */
    private static class UnzipResultReceiver extends WeakRefResultReceiver<OpenFileDialog> {
        UnzipResultReceiver(final OpenFileDialog reference, final Handler handler) {
            super(reference, handler);
        }

        @Override
        protected void onResult(final OpenFileDialog reference, final int resultCode, final Bundle resultData) {
            switch (resultCode) {
                case 1: // 成功
                case 2: // 失败
                    Intent intent = new Intent().putExtras(resultData);
                    reference.setResult(Activity.RESULT_OK, intent);
                    reference.finish();
                    break;
                case 3: // 进度
                    int progress = resultData.getInt("com.torsavio.RESULT");
                    reference.openFileProgressBar.setProgress(progress);
                    break;
            }
        }
    }

    /**
     * Swaps the progress bar and rate text for the animation and shows the cancel button, which is
     * the only way off the page while torrent info loads.
     */
    private void showBtLoading() {
        mBtLoading.setVisibility(View.VISIBLE);
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        mCancleOkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Back runs handleCancel instead of the default handling, so cancellation, statistics and
     * finish happen the same way as with the back button.
     */
    @Override
    public void onBackPressed() {
        handleCancel();
    }

    /**
     * Ignores results after isFinishDialog is set; on success it either opens the BT file list and
     * finishes, or keeps the page open with a limit message.
     */
    private static class GetBTInfoResultReceiver extends WeakRefResultReceiver<OpenFileDialog> {
        GetBTInfoResultReceiver(final OpenFileDialog reference, final Handler handler) {
            super(reference, handler);
        }

        @Override
        protected void onResult(final OpenFileDialog reference, final int resultCode, final Bundle resultData) {
            if (reference.isFinishDialog) {
                return;
            }
            switch (resultCode) {
                // A failure shows its message; the page stays open (its cancel button leaves it).
                case 2: // 失败
                    // Order matters: a network error wins, a missing error key and any unknown
                    // code give the generic failure text, and only code 36010 gets the not-exist
                    // text.
                    int toastMsgRes;
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        toastMsgRes = R.string.network_exception_message;
                    } else if (!resultData.containsKey("com.torsavio.ERROR")) {
                        toastMsgRes = R.string.bt_dialog_content_failed;
                    } else if (resultData.getInt("com.torsavio.ERROR") == 36010) {
                        toastMsgRes = R.string.bt_parse_failed_not_exist;
                    } else {
                        toastMsgRes = R.string.bt_dialog_content_failed;
                    }
                    ToastUtils2.showToast(reference.getApplicationContext(), toastMsgRes);
                    break;
                case 1: // 成功
                    // A missing response, torrent info or file list becomes an empty list, so the
                    // count and list activity below still get a non-null list.
                    QuerySInfoResponse response = resultData.getParcelable("com.torsavio.RESULT");

                    ArrayList fileNodes = response != null && response.torrentInfo != null
                            && response.torrentInfo.files != null ? response.torrentInfo.files : new ArrayList<>(0);
                    int size = fileNodes.size();

                    // Buckets the file count with inclusive upper bounds. Example: 1200 counts as
                    // "offline_bt_num_less_1200", 1500 as "bt_num_over_1400_less_1600", and 2600
                    // as "bt_num_over_2500".
                    if (size <= 1200) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "offline_bt_num_less_1200");
                    } else if (size > 1200 && size <= 1400) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_1200_less_1400");
                    } else if (size > 1400 && size <=1600) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_1400_less_1600");
                    } else if (size > 1600 && size <= 1800) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_1600_less_1800");
                    } else if (size > 1800 && size <= 2000) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_1800_less_2000");
                    } else if (size > 2000 && size <= 2500) {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_2000_less_2500");
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().countEvent("offline_bt_all_num", "bt_num_over_2500");
                    }

                    // More than 1200 entries shows the limit text and leaves the page open; an
                    // empty or smaller list opens the list activity with the torrent's sha1, or
                    // null when it is missing.
                    if (!CollectionUtils.isEmpty(fileNodes) && fileNodes.size() > 1200) {
                        TextView errorInfoTextView = (TextView) reference.findViewById(R.id.tv_error_info);
                        errorInfoTextView.setText(R.string.bt_file_to_upper_limit);
                        errorInfoTextView.setVisibility(View.VISIBLE);
                    } else {
                        boolean isGotoTransferListActivity = reference.getIntent().getBooleanExtra(EXTRA_IS_GOTO_TRANSFERLISTACTIVITY, false);
                        BtFileCaller.startBTFileListActivity(reference,
                                reference.mFileName,
                                reference.mRemotePath,
                                fileNodes,
                                response == null ? null : response.torrentInfo == null ? null : response.torrentInfo.sha1,
                                isGotoTransferListActivity);
                        reference.finish();

                        Logger.d(TAG, "BT解析种子打开");
                        QuotaGuideCaller.checkQuotaStatus("bt");
                    }

                    break;
            }
        }
    }

    /**
     * Returns the file name's extension followed by the fid, the order in which the monitor log
     * receives them.
     */
    private List<String> getMonitorLogExts(){
        List<String> exts = new ArrayList<String>();
        exts.add(FileUtils2.getExtensionWithoutDot(mFileName));
        exts.add(mFid);
        return exts;
    }
    /**
     * Lets the presenter record an error code in the same monitor log that handleCancel and the
     * failure report print.
     */
    @Override
    public void setDownloadErrorCode(int errorCode) {
        mMonitorLog.setErrorCode(errorCode);
    }
}
