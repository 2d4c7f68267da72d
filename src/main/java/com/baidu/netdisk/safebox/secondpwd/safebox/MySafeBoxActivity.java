/*
 * Hosts the safe box's file list. It builds a MySafeBoxFragment for the folder passed in the
 * intent, or for the safe box's root when none is passed. The back key, the title bar's more
 * button and activity results are all handed to that fragment. A SafeBoxLockManager is created in
 * onCreate, driven from onResume and onPause, and exposed through ISecondPwdLock. A local
 * receiver, registered in onCreate and unregistered in onDestroy, turns the list's create-folder
 * broadcasts into the folder-name dialog; activity results also queue uploads of picked files and
 * react to search errors.
 */
package com.baidu.netdisk.safebox.secondpwd.safebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FSConstantLookup;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileObjectFactory;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.FileListNavigation;
import com.baidu.netdisk.filelist.controller.FileListController;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.safebox.filelist.MySafeBoxFragment;
import com.baidu.netdisk.safebox.filelist.SafeBoxFragment;
import com.baidu.netdisk.safebox.secondpwd.cardpackage.presenter.PromptUseFaceIdPresenter;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdLock;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.TitleBar;

import java.util.ArrayList;

public class MySafeBoxActivity extends BaseActivity implements ISecondPwdLock, IPrepareVerifyInfoView {
    /**
     * Intent extra holding the CloudFile folder to open; initFragment uses the safe box's root
     * path when it is absent.
     */
    public static final String DIR_PATH_EXTRA = "dir_path_extra";
    /**
     * Request code for the old SearchActivity; onActivityResult checks its result for an
     * invalid-token flag.
     */
    public static final int REQUEST_CODE_FOR_SEARCH = 1;
    /**
     * Boolean intent extra, copied into the fragment's arguments only when the intent carries it.
     */
    public static final String IN_SEARCH_RESULT_EXTRA = "in_search_result_extra";
    /**
     * Request code whose result carries picked file URIs under EXTRA_STREAM plus a target path,
     * which become upload tasks.
     */
    private static final int RTN_CODE_PICK_FILE = 0;
    private static final String TAG = "MySafeBoxActivity";
    /**
     * The local broadcast the list's empty page sends for its "new folder" button, with the folder
     * it shows (a CloudFile) under EXTRA_CREATE_FOLDER_DIR (MConstantApi hands both out).
     */
    public static final String ACTION_CREATE_FOLDER = "com.baidu.netdisk.safebox.ACTION_CREATE_FOLDER";
    public static final String EXTRA_CREATE_FOLDER_DIR = "com.baidu.netdisk.safebox.EXTRA_CREATE_FOLDER_DIR";

    protected TitleBar mFileTitleBar;
    private MySafeBoxFragment mMySafeBoxFragment;
    /**
     * Built in onCreate and fed onResume and onPause, so it must exist before the first resume.
     */
    private SafeBoxLockManager mSecondPwdLockManager;
    /**
     * When this dialog is showing, back dismisses it and clears the field instead of leaving the
     * screen.
     */
    private Dialog mUploadDialog;
    /**
     * Kept so onDestroy can dismiss its dialog; each create-folder broadcast replaces it with a
     * new helper.
     */
    private ICreateFolderHelper mCreateFolderHelper;

    /**
     * Creates a folder in the folder the list shows (the safe box's root when none is given), the
     * way the file tab's "new folder" does: the name dialog, then the create request, whose folder
     * lands in the safe box's store and so in the list.
     */
    private final BroadcastReceiver mCreateFolderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CloudFile dir = intent.getParcelableExtra(EXTRA_CREATE_FOLDER_DIR);
            // A CloudFile in the broadcast picks the target folder; without one, the safe box's
            // root path is used.
            String path = dir != null ? dir.getFilePath() : new SecondPwdCheckHelper(MySafeBoxActivity.this).getSafeBoxPath();
            mCreateFolderHelper = FileObjectFactory.createFolderHelper(MySafeBoxActivity.this, null, path, null,
                    FSConstantLookup.getCreateFolderHelper2CreateFolderFromMenu());
            // When the factory gives null, the broadcast is ignored and no dialog appears.
            if (mCreateFolderHelper != null) {
                mCreateFolderHelper.showLoadingDialog(EditLoadingDialog.Type.NORMAL);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ISecondPwdType secondPwdType = new ISecondPwdType() {
            @Override
            public int getFromType() {
                return 1; // 保险箱请求
            }
        };
        mSecondPwdLockManager = new SafeBoxLockManager(secondPwdType);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("safe_box_activity_show");
        PromptUseFaceIdPresenter promptUseFaceIdPresenter = new PromptUseFaceIdPresenter(this);
        promptUseFaceIdPresenter.promptUseFaceIdIfNeeded();
        // Only broadcasts sent through this app's LocalBroadcastManager reach the receiver, and
        // only until onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCreateFolderReceiver, new IntentFilter(ACTION_CREATE_FOLDER));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloudfile_netdisk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new folder dialogs for a closing activity; an open one is then
        // dismissed with the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCreateFolderReceiver);
        if (mCreateFolderHelper != null) {
            mCreateFolderHelper.dismissDialog();
        }
        // mTitleBar is the base class's field, pointed at mFileTitleBar in initView.
        mTitleBar.destroy();
    }

    @Override
    protected void initView() {
        mFileTitleBar = new TitleBar(this);
        mFileTitleBar.setBackgroundResource(R.color.bg_dn_home_page);
        // The base class works through mTitleBar, so it must reference the same bar this method
        // configures.
        mTitleBar = mFileTitleBar;
        mFileTitleBar.setRightOneButton(R.drawable.bg_dn_common_titlebar_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button acts only when the fragment's controller implements
                // FileListNavigation; otherwise the click does nothing.
                FileListController controller = FileListController.from(mMySafeBoxFragment);
                if (controller instanceof FileListNavigation){
                    ((FileListNavigation) controller).onNavigationMoreClick(v);
                }
            }
        });
        initFragment();
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // These argument keys are the fragment's own; the safe box flag is always set, and a
        // folder is always supplied.
        bundle.putBoolean("in_safe_box_extra", true);
        if (intent != null && intent.hasExtra(DIR_PATH_EXTRA)) {
            bundle.putParcelable("dir_path_safe_box_extra", getIntent().getParcelableExtra(DIR_PATH_EXTRA));
        } else {
            SecondPwdCheckHelper secondPwdCheckHelper = new SecondPwdCheckHelper(this);
            // Without a folder extra, a CloudFile is built from the safe box's root path.
            bundle.putParcelable("dir_path_safe_box_extra", new CloudFile(secondPwdCheckHelper.getSafeBoxPath()));
        }
        if (intent != null &&intent.hasExtra(IN_SEARCH_RESULT_EXTRA)) {
            bundle.putBoolean("in_search_result_extra", intent.getBooleanExtra(IN_SEARCH_RESULT_EXTRA, false));
        }
        // The cast assumes SafeBoxFragment's factory returns a MySafeBoxFragment for these
        // arguments.
        mMySafeBoxFragment = (MySafeBoxFragment) new SafeBoxFragment().createFragment(bundle);
        fragmentTransaction.add(R.id.content, mMySafeBoxFragment, "MySafeBoxFragment");
        // commitAllowingStateLoss lets the add go through even after state was saved, at the risk
        // of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is offered to the fragment; if the fragment reports it
        // handled, the key stops here.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mMySafeBoxFragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment first, then to the transfer API's upload handling, and
        // only then to the switch below.
        if(mMySafeBoxFragment != null){
            mMySafeBoxFragment.onActivityResult(requestCode, resultCode, data);
        }
        TransferApiCaller.handlerUploadActivityResult(this, requestCode, resultCode, data);
        switch (requestCode) {
            case RTN_CODE_PICK_FILE:
                if (data != null) {
                    ArrayList<Uri> listUris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String toUploadPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                    // A pick result without URIs queues nothing.
                    if (listUris == null) {
                        return;
                    }

                    DefaultUploadCallback defaultUploadCallback = new DefaultUploadCallback();
                    // The task is bound to the current account's bduss and uid and reports through
                    // DefaultUploadCallback.
                    BdussUidTransferTask bdussUidTransferTask = new BdussUidTransferTask(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), defaultUploadCallback);
                    // The toast maker is sized by the pick, e.g. three URIs give a toast maker
                    // built for 3 files.
                    UploadInfoGenerator uploadInfoGenerator = new UploadInfoGenerator(listUris, ComponentFactory.createUploadToastMaker(listUris.size()), toUploadPath, 1);
                    UploadTaskScheduler uploadTaskScheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
                    // This AddUploadCallback answers the scheduler's non-Wi-Fi alert questions by
                    // delegating each one to FlowAlertDialogs.
                    uploadTaskScheduler.addTask(uploadInfoGenerator, bdussUidTransferTask, null, new AddUploadCallback() {
                        @Override
                        public boolean isCanShowNonWifiAlertDialog() {
                            return FlowAlertDialogs.isCanShowNonWifiAlertDialog();
                        }

                        @Override
                        public void showNonWiFiAlertUploadDialog(DialogCtrListener listener) {
                            FlowAlertDialogs.showNonWiFiAlertUploadDialog(listener);
                        }

                        @Override
                        public boolean isShowing() {
                            return FlowAlertDialogs.isShowing();
                        }

                        @Override
                        public void onShowSingkilDialog() {
                            FlowAlertDialogs.showSingkilDialog(null);
                        }
                    });
                }
                break;
            case REQUEST_CODE_FOR_SEARCH:
                if (data == null) {
                    return;
                }
                // A search that failed on an invalid token opens the unlock page, re-locks the
                // second password, and closes this screen.
                boolean tknInvalid = data.getBooleanExtra("error_tkn_invalid", false);
                if (tknInvalid) {
                    SecondPwdUnlockActivity.startActivity(this, 1);
                    SafeBoxApiHelper.lockSecondPwd(new BindStatusCallback(getContext(), null), 0);
                    finish();
                }
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Returning true tells the system the search request was handled here.
        startSearchActivity();
        return true;
    }

    /**
     * 开始搜索，但是根据flt_search_switch判断搜索页面跳转新还是旧页面
     */
    private void startSearchActivity() {
        // 是否切到flt搜索
        boolean changeToFltSearch = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;
        // A config value of 1 opens the Flutter search in the current folder; any other value,
        // including the default 0, opens the old SearchActivity.
        if (changeToFltSearch) {
            FileListController controller = FileListController.from(mMySafeBoxFragment);
            if (controller instanceof FileListNavigation){
                CloudFile currentFile = ((FileListNavigation) controller).getCurrentDirectory();

                CloudFile file = currentFile;
                // Without a current directory, no search page opens.
                if (file != null) {
                    FlutterNavigationCaller.openSearchActivity(getActivity(), null, false, file.path,
                            -1, true, null, 0);
                }
            }
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search_activity_extra_type", 0);
            // Started for a result so the REQUEST_CODE_FOR_SEARCH branch can react to an
            // invalid-token error.
            startActivityForResult(intent, REQUEST_CODE_FOR_SEARCH);
        }
    }

    @Override
    protected void onResume() {
        // Task-query tips are on only while this screen is in front; onPause turns them off.
        TaskQueryCaller.setShowTaskQueryTip(true);
        // The lock manager is resumed before super.onResume runs.
        mSecondPwdLockManager.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false);
        super.onPause();
        // Unlike resume, the lock manager is paused after super.onPause.
        mSecondPwdLockManager.onPause();
    }

    @Override
    public SafeBoxLockManager getSecondPwdLockManager() {
        // Returns the manager built in onCreate; it is null before onCreate has run.
        return mSecondPwdLockManager;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
