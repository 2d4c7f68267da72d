/*
 * Shows an app chooser in a dialog owned by this activity, so the user can pick a recommended app
 * (an AI app, a novel reader or a third-party app) to open one file or a set of files, and
 * downloads and installs an APK when the chosen app is missing. The static start methods put the
 * file details into intent extras, and onCreate reads them back according to the open type. It
 * then builds AppSelectorDialog and starts two loaders: one fills the recommendation list, the
 * other watches APK download rows. Taps on confirm go to AppRecommendPresenter, which answers
 * through the IAppRecommendView callbacks such as onOpenFileFinish, onNeedDownloadApk and
 * onNoAppFound. A package-added receiver, registered once an install is launched, reopens the file
 * with the newly installed package.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.AppUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.WpsCaller;
import com.baidu.netdisk.component.preview.caller.WorkspaceCaller;
import com.baidu.netdisk.db.DatabaseCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.service.AppRecommendServiceHelper;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.preview.apprecommend.presenter.AppRecommendPresenter;
import com.baidu.netdisk.ui.preview.apprecommend.ui.model.AppRecommendItem;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.album.AlbumUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.xpan.IAiApps;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用推荐弹出框
 */
public class AppRecommendDialog extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener, IAppRecommendView {

    private static final String TAG = "AppRecommendDialog";

    /**
     * Bundle key for an int that picks the recommendation source handed to AppRecommendLoader.
     * onCreate sets 0 when AI apps are shown and 1 otherwise. The expand button and the
     * empty-result fallback set 2.
     */
    public static final String EXTRA_LOADER_TYPE = "loader_type";

    /**
     * Intent extra keys. Open type 1 reads only the paths, categories and extension. Open type 2
     * reads only the file path. Any other open type reads the path, remote path, size and file id.
     */
    public static final String EXTRA_KEY_FILE_ID = "file_id";
    public static final String EXTRA_KEY_FILE_PATH = "file_path";
    public static final String EXTRA_KEY_OPEN_TYPE = "open_type";
    public static final String EXTRA_KEY_REMOTE_PATH = "remote_path";
    public static final String EXTRA_KEY_FILE_SIZE = "file_size";
    public static final String EXTRA_KEY_FILE_PATHS = "file_paths";
    public static final String EXTRA_KEY_CATEGORIES = "categories";
    public static final String EXTRA_KEY_FILE_EXTENSION = "extension";
    public static final String EXTRA_KEY_SHOW_SWAN_APP = "show_swan_app";
    public static final String EXTRA_KEY_OPEN_FROM = "open_from";

    /**
     * Loader ids. onCreateLoader, onLoadFinished and onLoaderReset each switch on these to tell
     * the recommendation list apart from the download-progress cursor.
     */
    public static final int ID_LOADER_RECOMMENDS = 1;
    public static final int ID_LOADER_DOWNLOAD_APK_PROGRESS = 2;

    /**
     * Holds every view of the screen. All the view fields below are looked up from this dialog,
     * not from the activity.
     */
    private AppSelectorDialog mAppSelectorDialog;

    private String mFilePath;
    
    private String mRemotePath;
    
    private String mFid;

    private long mSize;

    private int mOpenType;

    /**
     * Set only for open type 1, together with mCategories. For other types it stays null.
     */
    private ArrayList<String> mFilePaths; // 文件路径

    private ArrayList<Integer> mCategories; // 文件category

    /**
     * Taken from the extra for open type 1 and derived from mFilePath for the default type. It
     * stays null for open type 2, and that null is still passed to the loader and to the
     * presenter.
     */
    private String mExtension; // 文件后缀名
    
    /**
     * Set from the intent, then forced to false in the youth app. It controls whether the expand
     * button or the default-app checkbox starts out visible.
     */
    private boolean mShowAiApps = false;

    private Button mConfirmButton;
    private Button mCannelButton;
    private ProgressBar mLoadingProgress;
    private RecyclerView mRecommendAppsList;
    private AppRecommendAdapter mCursorAdapter;

    private AppRecommendPresenter mAppRecommendPresenter;

    /**
     * The package whose download this dialog started itself. onLoadFinished launches the installer
     * only for this package, then clears the field.
     */
    private String mDownloadingPackageName;

    /**
     * Created lazily by registerApkInstallReceiver. A non-null value means the receiver is already
     * registered.
     */
    private ApkInstalledReceiver mApkInstalledReceiver;

    // 默认选择框
    private View mDefaultCheckLayout;
    private CheckBox mDefaultCheck;
    private View mDefaultCheckText;

    private View mRecommendContent;

    private View mExpandButton;
    
    /**
     * Starts the default open type 0. AI apps are offered unless the remote path is a workspace
     * file. openFrom is stored only when it is non-empty.
     */
    public static void startActivitySupportAiApps(Context context, String fid, String filePath, String remotePath, long size, String openFrom) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        intent.putExtra(EXTRA_KEY_FILE_ID, fid);
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, 0);
        intent.putExtra(EXTRA_KEY_REMOTE_PATH, remotePath);
        intent.putExtra(EXTRA_KEY_FILE_SIZE, size);
        intent.putExtra(EXTRA_KEY_SHOW_SWAN_APP , !WorkspaceCaller.isWorkspaceFile(remotePath));
        if (!TextUtils.isEmpty(openFrom)){
            intent.putExtra(EXTRA_KEY_OPEN_FROM , openFrom);
        }
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivitySupportAiApps(Context context, String fid,
            String filePath, String remotePath, long size) {
        // Passes a null openFrom, so no open_from extra is written.
        startActivitySupportAiApps(context , fid , filePath , remotePath , size , null);
    }
    
    public static void startActivityByFilePath(Context context, String filePath, int openType) {
        // The empty fid is not stored, because the overload below skips fid when TextUtils.isEmpty
        // is true.
        startActivityByFilePath(context, "", filePath, openType);
    }

    public static void startActivityByFilePath(Context context, String fid, String filePath, int openType) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        if(!TextUtils.isEmpty(fid)){
            intent.putExtra(EXTRA_KEY_FILE_ID, fid);
        }
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also stores openFrom, which staticOpenAppName later
     * checks for document_reader.
     */
    public static void startActivityByFilePath(Context context, String fid, String filePath, int openType, String openFrom) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        if(!TextUtils.isEmpty(fid)){
            intent.putExtra(EXTRA_KEY_FILE_ID, fid);
        }
        intent.putExtra(EXTRA_KEY_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);
        intent.putExtra(EXTRA_KEY_OPEN_FROM, openFrom);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The paths, categories and extension are read back only when openType is 1. With any other
     * value, onCreate ignores these extras.
     */
    public static void startActivityByDlink(Context context, ArrayList<String> filePaths,
            ArrayList<Integer> categories, String extension, int openType) {
        Intent intent = new Intent(context, AppRecommendDialog.class);
        intent.putExtra(EXTRA_KEY_FILE_PATHS, filePaths);
        intent.putExtra(EXTRA_KEY_CATEGORIES, categories);
        intent.putExtra(EXTRA_KEY_FILE_EXTENSION, extension);
        intent.putExtra(EXTRA_KEY_OPEN_TYPE, openType);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns 0 and leaves initView empty because all UI is built in onCreate on
     * AppSelectorDialog, not through these hooks.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because later steps in onCreate and the dialog callbacks call into it.
        mAppRecommendPresenter = new AppRecommendPresenter(this);

        Intent intent = getIntent();

        // Missing extra defaults to 0, which takes the final else branch and reads the single-file
        // extras.
        mOpenType = intent.getIntExtra(EXTRA_KEY_OPEN_TYPE, 0);
        if (mOpenType == 1) {
            mFilePaths = intent.getStringArrayListExtra(EXTRA_KEY_FILE_PATHS);
            mCategories = intent.getIntegerArrayListExtra(EXTRA_KEY_CATEGORIES);
            mExtension = intent.getStringExtra(EXTRA_KEY_FILE_EXTENSION);
        } else if (mOpenType == 2) {
            mFilePath = intent.getStringExtra(EXTRA_KEY_FILE_PATH);
        } else {
            mFilePath = intent.getStringExtra(EXTRA_KEY_FILE_PATH);
            mExtension = FileUtils2.getExtensionWithoutDot(mFilePath);
            mRemotePath = intent.getStringExtra(EXTRA_KEY_REMOTE_PATH);
            mSize = intent.getLongExtra(EXTRA_KEY_FILE_SIZE, 0);
            mFid = intent.getStringExtra(EXTRA_KEY_FILE_ID);
        }

        mAppSelectorDialog = new AppSelectorDialog(this);
        mAppSelectorDialog.setCanceledOnTouchOutside(false);
        // The content view must be set before the findViewById calls below. Until then the dialog
        // has no views and each lookup returns null.
        mAppSelectorDialog.setContentView(R.layout.preview_app_recommend_dialog);

        mConfirmButton = (Button) mAppSelectorDialog.findViewById(R.id.alertdialog_btn_confirm);
        mCannelButton = (Button) mAppSelectorDialog.findViewById(R.id.alertdialog_btn_cannel);
        mLoadingProgress = (ProgressBar) mAppSelectorDialog.findViewById(R.id.loading);
        mRecommendContent = mAppSelectorDialog.findViewById(R.id.recommend_content);

        mDefaultCheckLayout = mAppSelectorDialog.findViewById(R.id.default_check_layout);
        mDefaultCheck = (CheckBox) mAppSelectorDialog.findViewById(R.id.set_default_checkbox);

        mDefaultCheckText = mAppSelectorDialog.findViewById(R.id.set_default_text);
        mDefaultCheckText.setOnClickListener(this);

        mConfirmButton.setOnClickListener(this);
        mCannelButton.setOnClickListener(this);

        mRecommendAppsList = (RecyclerView) mAppSelectorDialog.findViewById(R.id.list_apps);
        mRecommendAppsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no cursor. ID_LOADER_RECOMMENDS delivers it later through changeCursor.
        mCursorAdapter = new AppRecommendAdapter(this, null);
        mCursorAdapter.setOnItemClickListener2(this);
        mRecommendAppsList.setAdapter(mCursorAdapter);

        mExpandButton = mAppSelectorDialog.findViewById(R.id.expand_button);
        mExpandButton.setOnClickListener(this);
        
        // Defaults to false, so only startActivitySupportAiApps callers can turn AI apps on. The
        // youth-app check then overrides it.
        mShowAiApps = intent.getBooleanExtra(EXTRA_KEY_SHOW_SWAN_APP, false);
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            mShowAiApps = false;
        }
        
        Bundle bundle = new Bundle(1);
        // Example: when AI apps are shown, the loader gets source 0 and the expand button is
        // visible. Otherwise it gets source 1 and the default-app checkbox is visible.
        bundle.putInt(EXTRA_LOADER_TYPE, mShowAiApps ? 0 : 1);
        
        mExpandButton.setVisibility(mShowAiApps ? View.VISIBLE : View.GONE);
        mDefaultCheckLayout.setVisibility(mShowAiApps ? View.GONE : View.VISIBLE);
        
        // Both loaders register this activity as the callback. onLoadFinished tells them apart by
        // id.
        getSupportLoaderManager().initLoader(ID_LOADER_RECOMMENDS, bundle, this);
        getSupportLoaderManager().initLoader(ID_LOADER_DOWNLOAD_APK_PROGRESS, null, this);
        // Applies the orientation margins before show so the first frame already has the right
        // layout.
        updataRecommendDialog(getResources().getConfiguration());
        mAppSelectorDialog.show();
        // Hides the list behind the progress bar until onLoadFinished receives a non-empty cursor
        // and calls showContent.
        mAppSelectorDialog.showLoading();

        mAppRecommendPresenter.getRecommendAppList();

        // The AI app fetch is skipped in the youth app, matching mShowAiApps being forced off
        // above.
        if (!PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            IAiApps aiApps = (IAiApps) getService("ai_apps_service");
            aiApps.fetchAiApps(getApplicationContext(), null, AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), 0, 100);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_open_dialog");
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("aiapps_select_dialog_show");
        // Uses mFilePath, which is set only for open types 0 and 2.
        if (FileType.isPDF(mFilePath)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_recommend_pdf_app_list");
        }
    }

    @Override
    public void onOpenFileFinish(String extension, String packageName, String localFilePath) {
        // The chosen app is saved as the default for this extension only when the user ticked the
        // checkbox. The stats call and finish run either way.
        if (mDefaultCheck.isChecked()) {
            mAppRecommendPresenter.selectRecommendApp(extension, packageName, localFilePath);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_select_default_app");
            saveExtensionForWPS(extension, packageName);
        }
        statsOpenPDFBySearchBox(extension, packageName);
        finish();
    }

    /**
     * 保存 wps 用户常用格式
     */
    private void saveExtensionForWPS(String extension, String packageName) {
        // Only a WPS package also stores the extension through WpsCaller, in addition to the
        // presenter's saved default.
        boolean isWPS = new AppRecommendHelper().isWPS(packageName);
        if (isWPS) {
            WpsCaller.saveWPSDefaultExtension(extension);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("aiapps_wps_save_default");
        }
    }

    /**
     * 统计open搜索框打开pdf
     */
    private void statsOpenPDFBySearchBox(String extension, String packageName) {
        // Both checks ignore case, so an extension of "PDF" also counts.
        if ("pdf".equalsIgnoreCase(extension) && "com.baidu.searchbox".equalsIgnoreCase(packageName))
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_pdf_by_search_box");
    }

    @Override
    public void onOpenFileError(AppRecommendHelper.OpenFileError openFileError) {
        // Compared by identity. APP_ERROR and PACKAGE_NAME_ERROR share one message, and any other
        // value, including null, gets the generic one.
        if (openFileError == AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR)
            ToastUtils2.showToast(this, R.string.app_recommend_open_error_local_file);
        else if (openFileError == AppRecommendHelper.OpenFileError.APP_ERROR
                || openFileError == AppRecommendHelper.OpenFileError.PACKAGE_NAME_ERROR)
            ToastUtils2.showToast(this, R.string.app_recommend_open_error_app);
        else
            ToastUtils2.showToast(this, R.string.app_recommend_open_error_other);

    }

    @Override
    public void onDownloadApkNoWifi(final String url, final String packageName) {
        CommonDialog2 commonDialog = new CommonDialog2();
        // Builds a prompt when no Wi-Fi is available. Only the OK button starts the download,
        // again with the final flag set to false. Cancel leaves things as they are.
        Dialog dialog = commonDialog.create(
                this,
                R.string.wifi_dialog_tips,
                R.string.app_recommend_download_no_wifi,
                R.string.app_recommend_download_data,
                R.string.app_recommend_download_wifi_only);
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mAppRecommendPresenter.downloadApk(url, packageName, mExtension, false);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialog.show();

    }

    @Override
    public void onDownloadApkError(String packageName, int errorNo) {

    }

    @Override
    public void onDownloadApkNoConnect() {
        ToastUtils2.showToast(this, R.string.network_exception);
    }

    @Override
    public void onNeedDownloadApk(String url, String packageName) {
        // Chooses the action from the adapter's status for this package. Status 4 with the APK
        // still on disk installs it directly; status 4 with the file gone, or status 5, downloads
        // again. A package the adapter does not know starts a fresh download. Any other status
        // does nothing.
        AppRecommendItem recommendItem = mCursorAdapter.getDownloadState(packageName);
        if (recommendItem != null) {
            switch (recommendItem.status) {
                case 4:
                    String localPath = recommendItem.localPath;
                    if (!FileUtils2.isFileExist(localPath)) {
                        mAppRecommendPresenter.downloadApk(url, packageName, mExtension, true);
                        // Recorded so the download-progress loader auto-installs this package once
                        // its row finishes.
                        mDownloadingPackageName = packageName;
                    } else {
                        // Registered before the installer opens, so the package-added broadcast
                        // that follows the install is received.
                        registerApkInstallReceiver();
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_install_app", packageName);
                        AppUtils.openApkFile(this, localPath);
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_download_app_finish", packageName);
                    break;
                case 5:
                    mAppRecommendPresenter.downloadApk(url, packageName, mExtension, true);
                    mDownloadingPackageName = packageName;
                    break;
            }
        } else {
            mAppRecommendPresenter.downloadApk(url, packageName, mExtension, true);
            mDownloadingPackageName = packageName;
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_download_app", packageName);
        }
    }

    @Override
    public void onDownloadApkFinish(String packageName, String localPath) {
        // Same order as in onNeedDownloadApk: register the receiver, then hand the APK to the
        // system installer.
        registerApkInstallReceiver();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("app_recommend_install_app", packageName);
        AppUtils.openApkFile(this, localPath);
    }

    @Override
    public void onNoAppFound() {
        Logger2.v(TAG, "不支持打开type1");

        ToastUtils2.showToast(this, R.string.app_recommend_no_app_found);
        // Closes the activity because there is nothing left to choose.
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.alertdialog_btn_confirm) {
            // The adapter's cursor is positioned on the selected row. The presenter methods and
            // staticOpenAppName read that row.
            Cursor selectedItemCursor = mCursorAdapter.getSelectedCursor();
            if (mOpenType == 1) {
                mAppRecommendPresenter.openWithRecommendedApp(mExtension, mFilePaths, mCategories, selectedItemCursor);
            } else if (mOpenType == 2) {
                mAppRecommendPresenter.openWithCursorApp(mFilePath, selectedItemCursor);
            } else {
                // Only the default open type distinguishes app kinds. Type 1 goes to AI apps, type
                // 2 to the novel reader, and anything else to a third-party app.
                int stat = mCursorAdapter.getSelectedAppType();
                if (stat == 1) {
                    mAppRecommendPresenter.openWithAiApps(mFid, mRemotePath, mSize, selectedItemCursor, mExtension);
                } else if (stat == 2) {
                    mAppRecommendPresenter.openNovelFromCursor(mFid, mFilePath, mRemotePath, selectedItemCursor);
                } else {
                    mAppRecommendPresenter.openWithThirdPartyApp(mFilePath, selectedItemCursor, mExtension);
                }
            }
            staticOpenAppName(selectedItemCursor);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("aiapps_select_dialog_confirm");
        } else if (viewId == R.id.set_default_text) {
            // The label toggles the checkbox, so tapping the text acts like tapping the box.
            mDefaultCheck.toggle();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("open_file_do_not_remind", "document", mExtension);
        } else if (viewId == R.id.expand_button) {
            // restartLoader drops the current list and reloads with source 2. Hiding the button
            // prevents a second expand.
            mExpandButton.setVisibility(View.GONE);
            Bundle bundle = new Bundle(1);
            bundle.putInt(EXTRA_LOADER_TYPE, 2);
            getSupportLoaderManager().restartLoader(ID_LOADER_RECOMMENDS, bundle, this);
            
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("aiapps_select_dialog_expand", "document", mExtension);
        } else if (viewId == R.id.alertdialog_btn_cannel) {
            // Guards against a second tap, or a tap after back, finishing the activity twice.
            if (!isFinishing()) {
                mAppSelectorDialog.dismiss();
                finish();
            }
        }
    }

    private void staticOpenAppName(Cursor cursor) {
        // Falls back to the remote path when the local path is empty, so file-type checks still
        // work for the AI-app flow.
        String filePath = "";

        if (!TextUtils.isEmpty(mFilePath)) {
            filePath = mFilePath;
        } else {
            filePath = mRemotePath;
        }

        // The two reports are independent: a txt opened from document_reader fires both. Each
        // reads the "title" column of the selected row.
        if (FileType.isTxt(filePath) || FileType.isEpub(filePath)) {
            HashMap<String, String> jsonData = new HashMap<String, String>();
            jsonData.put("app_name",
                    cursor.getString(cursor.getColumnIndex("title")));
            StatsManager
                    .getInstance()
                    .getStatistics(StatisticsType.JSON)
                    .report("jump_to_third_party_app", new Gson().toJson(jsonData));
        }

        if (null != getIntent()
                && "document_reader".equals(getIntent().getStringExtra(EXTRA_KEY_OPEN_FROM))) {
            Logger2.d(TAG, "阅读器选中第三方打开上报");
            HashMap<String, String> jsonData = new HashMap<String, String>();
            jsonData.put(
                    "app_name",
                    cursor.getString(cursor.getColumnIndex("title")));
            StatsManager
                    .getInstance()
                    .getStatistics(StatisticsType.JSON)
                    .report("document_page_click_change_open_way",
                            new Gson().toJson(jsonData));
        }
    }

    @Override
    public void onItemClick(View view, int topicId, final int position) {
        // A new selection can change both the app type and the download status, so both controls
        // are re-evaluated.
        updateDefaultCheckEnable();
        updateConfirmEnable();
    }
    
    private void updateDefaultCheckEnable() {
        // Selected type 1 greys out and unchecks the default-app option, so that choice can never
        // be saved as the default. Any other type re-shows the layout, even if onCreate had hidden
        // it.
        int stat = mCursorAdapter.getSelectedAppType();
        if (stat == 1) {
            mDefaultCheckLayout.setEnabled(false);
            mDefaultCheck.setEnabled(false);
            mDefaultCheck.setChecked(false);
            mDefaultCheckText.setEnabled(false);
        } else {
            mDefaultCheckLayout.setVisibility(View.VISIBLE);
            mDefaultCheckLayout.setEnabled(true);
            mDefaultCheck.setEnabled(true);
            mDefaultCheckText.setEnabled(true);
        }
    }

    private void updateConfirmEnable() {
        // Statuses 1 and 4 always enable confirm, and status 3 always disables it. Statuses 0, 2
        // and 5 enable it only while the adapter reports no download in progress. Any other status
        // leaves the button as it was.
        switch (mCursorAdapter.getSelectedStatus()) {
            case 1:
            case 4:
                mConfirmButton.setEnabled(true);
                break;
            case 0:
            case 2:
            case 5:
                mConfirmButton.setEnabled(!mCursorAdapter.hasDownloading());
                break;
            case 3:
                mConfirmButton.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        switch (loaderId) {
            case ID_LOADER_RECOMMENDS:
                // args is non-null here because every initLoader and restartLoader call for this
                // id passes a bundle. Missing keys default to source 0.
                return new AppRecommendLoader(BaseApplication.getInstance(), mOpenType, mExtension, args.getInt(EXTRA_LOADER_TYPE, 0));
            case ID_LOADER_DOWNLOAD_APK_PROGRESS:
                // Watches the download rows and returns only the columns onLoadFinished reads by
                // name.
                return new DatabaseCursorLoader(BaseApplication.getInstance().getApplicationContext(),
                        AppRecommendContract.Downloads.processingUri,
                        new String[] {
                                "package_name",
                                "local_url",
                                "size",
                                "state",
                                "offset_size",
                                "extra_info_num"
                        }, null,
                        null, null);
            default:
                break;
        }
        // Unknown ids get no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case ID_LOADER_RECOMMENDS:
                // The source type tells the caller whether an empty result should fall back to the
                // full list.
                int loaderType = ((AppRecommendLoader) loader).getSourceType();
                if (null != data && data.getCount() > 0){
                    mAppSelectorDialog.showContent();
                    mCursorAdapter.changeCursor(data);
                    // The default checkbox is hidden only for source 0, where AI apps lead the
                    // list.
                    mDefaultCheckLayout.setVisibility(loaderType != 0 ? View.VISIBLE : View.GONE);
                } else {
                    // nothing recommended: reload with the full list
                    if (loaderType == 0) {
                        mExpandButton.setVisibility(View.GONE);
                        Bundle bundle = new Bundle(1);
                        bundle.putInt(EXTRA_LOADER_TYPE, 2);
                        getSupportLoaderManager().restartLoader(ID_LOADER_RECOMMENDS, bundle, this);
                        return;
                    }
                    
                    // With no app to offer, an APK file is handed straight to the installer
                    // instead of showing the no-app message.
                    if (FileType.isApk(mFilePath)) {
                        AppUtils.openApkFile(getContext(), mFilePath);
                        finish();
                        return;
                    } else {
                        onNoAppFound();
                    }
                }
                break;
            case ID_LOADER_DOWNLOAD_APK_PROGRESS:
                if (null != data && data.getCount() > 0) {
                    // The loop walks every download row. Each package's state picks one adapter
                    // update.
                    while (data.moveToNext()) {
                        String packageName = data.getString(data
                                .getColumnIndex("package_name"));
                        int state = data.getInt(data
                                .getColumnIndex("state"));
                        switch (state) {
                            case 104:
                                long totalSize = data
                                        .getLong(data
                                                .getColumnIndex("size"));
                                long downloadSize = data
                                        .getLong(data
                                                .getColumnIndex("offset_size"));
                                // Example: size 2000 and offset 500 give 100*500/2000 = 25.
                                // Multiplying first keeps integer division from truncating to 0. A
                                // size of 0 leaves -1 and avoids dividing by zero.
                                long progress = -1L;
                                if (totalSize > 0) {
                                    progress = (100 * downloadSize) / totalSize;
                                }
                                Logger2.d(TAG, "download progress = " + progress + ", size = " + totalSize
                                        + ", offsetSize = " + downloadSize);
                                mCursorAdapter.setDownloadProgress(packageName, (int) progress);
                                break;
                            case 110:
                                String localPath = data
                                        .getString(data
                                                .getColumnIndex("local_url"));
                                // Only the package started by this dialog opens the installer.
                                // Other finished rows are just marked done in the adapter.
                                if (packageName.equals(mDownloadingPackageName)) {
                                    onDownloadApkFinish(packageName, localPath);
                                    mDownloadingPackageName = null;
                                }
                                mCursorAdapter.setDownloadFinished(packageName, localPath);
                                break;
                            case 106:
                                int extra = data.getInt(data
                                        .getColumnIndex("extra_info_num"));
                                // The default error message, replaced by the storage-space message
                                // when extra_info_num is 3.
                                int stringRedId = R.string.app_recommend_download_error;
                                if (extra == 3) {
                                    stringRedId = R.string.download_failed_no_sdcard_space;
                                }
                                mCursorAdapter.setDownloadError(packageName, stringRedId);
                                onDownloadApkError(packageName, extra);
                                break;
                        }
                    }
                    // Download states change the selected row's status, so confirm is re-evaluated
                    // after the whole cursor is processed.
                    updateConfirmEnable();
                }
                break;
            default:
                break;
        }
        // Runs after either loader finishes, including the empty-result paths that do not return
        // early.
        updateDefaultCheckEnable();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the recommendation cursor is held by the adapter. The download cursor is read once
        // in onLoadFinished and not kept.
        if (loader.getId() == ID_LOADER_RECOMMENDS) {
            mCursorAdapter.changeCursor(null);
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter, which sees only the view interface, reach this activity.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so its window is not left attached to a destroyed activity.
        if (mAppSelectorDialog != null) {
            mAppSelectorDialog.dismiss();
        }
        unRegisterApkInstallReceiver();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation. Every finish call in this class, including the one from
        // the dialog's back handling, goes through here.
        overridePendingTransition(0, 0);
    }

    private void registerApkInstallReceiver() {
        // Makes repeated installs register only one receiver.
        if (mApkInstalledReceiver != null) {
            return;
        }
        mApkInstalledReceiver = new ApkInstalledReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, and a filter without the "package"
        // scheme would not match them.
        filter.addDataScheme("package");
        registerReceiver(mApkInstalledReceiver, filter);
    }

    private void unRegisterApkInstallReceiver() {
        if (mApkInstalledReceiver != null) {
            unregisterReceiver(mApkInstalledReceiver);
        }
    }

    private class ApkInstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String packageName = intent.getDataString();
                Logger2.d(TAG, "packageName:" + packageName + " ,intent;" + intent);
                if (!TextUtils.isEmpty(packageName)) {
                    // The data string has the form package:<name>. Stripping the prefix leaves the
                    // bare package name the presenter needs.
                    packageName = packageName.replace("package:", "");
                }
                // Reopens the file with the newly installed package, using the same open-type
                // split as onCreate and onClick.
                if (mOpenType == 1) {
                    mAppRecommendPresenter.openWithSelectedApp(mFilePaths, mCategories, mExtension,
                            packageName);
                } else if (mOpenType == 2) {
                    mAppRecommendPresenter.openDirectoryWithApp(mFilePath, packageName, null);
                } else {
                    mAppRecommendPresenter.openWithApp(mFilePath, packageName, null);
                }
                // Asks the service to remove the installed package from the stored
                // recommendations.
                AppRecommendServiceHelper.startCleanRecommendAppList(context, packageName, null);
            }
        }

    }

    /**
     * An inner class, so it shares the activity's view fields and can call the activity's finish
     * and isDestroying.
     */
    private class AppSelectorDialog extends Dialog {

        public AppSelectorDialog(Context context) {
            super(context, R.style.BaiduNetDiskDialogTheme);
        }

        public void showLoading() {
            // Both views come from this dialog's layout. The null check covers calls made before
            // onCreate has looked them up.
            if (mLoadingProgress != null && mRecommendContent != null) {
                mRecommendContent.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
            }
        }

        public void showContent() {
            if (mLoadingProgress != null && mRecommendContent != null) {
                mLoadingProgress.setVisibility(View.GONE);
                mRecommendContent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Back closes the dialog and the activity together. Repeated key events are ignored,
            // and every key-up returns true, so other keys are consumed as well.
            if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
                if (!isDestroying() && this.isShowing()) {
                    cancel();
                }
                finish();
            }
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the margins for the new orientation to the dialog that is already showing.
        updataRecommendDialog(newConfig);
    }

    private void updataRecommendDialog(Configuration newConfig) {
        if (mAppSelectorDialog != null) {
            ViewGroup.LayoutParams lp = mAppSelectorDialog.findViewById(R.id.contentView).getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;
            // Wraps non-margin params in a MarginLayoutParams copy so setMargins can be used.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) lp;
            } else {
                mlp = new ViewGroup.MarginLayoutParams(lp);
            }

            // Example: landscape gets 20dp above and below the content, and portrait gets 120dp.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mlp.setMargins(0, DimensionUtils.dip2px(this, 20), 0,
                        DimensionUtils.dip2px(this, 20));
            } else {
                mlp.setMargins(0, DimensionUtils.dip2px(this, 120), 0,
                        DimensionUtils.dip2px(this, 120));
            }

            // Setting the params back is what applies the new margins to the view.
            mAppSelectorDialog.findViewById(R.id.contentView).setLayoutParams(mlp);
        }
    }
}
