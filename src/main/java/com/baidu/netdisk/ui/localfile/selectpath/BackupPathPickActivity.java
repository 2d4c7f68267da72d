/*
 * Lets the user pick one local folder as an automatic backup directory and returns it to the
 * caller as the data URI of a RESULT_OK intent. A SingleSelectionSdcardFileFragment hosts the
 * folder list, and a tapped row reaches onListRadioBtnClick. That method marks the row selected,
 * then checks it against the already added backup paths, its folder name, whether it is empty and
 * the album directory, showing a toast or dialog where a check applies. The bottom button is kept
 * in step through setSelectAndRighButtonEnabled. When it is pressed, onButtonSelectOkClicked makes
 * a last check before selectPath finishes the activity.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.storage.StorageUtils;
import com.baidu.netdisk.utils.album.AlbumUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择备份目录界面
 */
public class BackupPathPickActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener
        {

    private static final String TAG = "BackupPathPickActivity";

    private SingleSelectionSdcardFileFragment mContainerFragment;

    private Button mSelectOkBtn;
    private FrameLayout mCurrentPathLayout;
    /**
     * 传递过来的开启自动备份的目录做个检查，备份目录可以多选，但是不能是这些目录的子目录
     */
    public static final String ADDED_PATHS = "added_paths";
    /**
     * Paths read from the ADDED_PATHS extra. It stays null when the intent has no extras, and
     * isParentOrChildrenAdded then reports no relation for any folder.
     */
    private ArrayList<String> mAddedPaths;

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features have to be requested before any content is added to the window, so this
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_file_path_activity;
    }

    @Override
    protected void initView() {
        // The title bar field belongs to the base class. One is created here only if it is still
        // unset, because the listener below and the title set in initByIntent both need it.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setOnCommonClickListener(this);

        mSelectOkBtn = (Button) findViewById(R.id.bottom_btn);
        mSelectOkBtn.setOnClickListener(this);
        // Starts disabled. setSelectAndRighButtonEnabled turns it on once the adapter reports a
        // selected position.
        mSelectOkBtn.setEnabled(false);

        mCurrentPathLayout = (FrameLayout) findViewById(R.id.bottom_btn_layout);
        // initByIntent runs first so that mAddedPaths is filled before the fragment and its list
        // are created.
        initByIntent();
        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle fragmentArgs = intent.getExtras();
            if (fragmentArgs == null) {
                fragmentArgs = new Bundle();
            }
            // Tags the list as opened from the backup picker with the value 2. The adapter reads
            // the same key and pre-highlights the current directory only for the value 1.
            fragmentArgs.putInt("com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM", 2);
            mContainerFragment = SingleSelectionSdcardFileFragment.newInstance(fragmentArgs);
        } else {
            // Without an intent the fragment gets no arguments, so neither a picker type nor added
            // paths reach it.
            mContainerFragment = new SingleSelectionSdcardFileFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, mContainerFragment);
        transaction.commit();
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment's onBackKeyPressed alone decides what
        // back does, including whether this screen closes.
        mContainerFragment.onBackKeyPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_btn) {
            onButtonSelectOkClicked();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initByIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (intent != null && bundle != null) {
            mAddedPaths = bundle.getStringArrayList(ADDED_PATHS);
        }
        mTitleBar.setTitleRes(R.string.selecte_default_backup_path);
    }

    /**
     * list中的radio被点击了
     */
    public void onListRadioBtnClick(int position) {
        FileItem fileItem;
        try {
            // A position past the end of the cursor throws CursorIndexOutOfBoundsException; it is
            // logged and treated as no item, so the tap is ignored.
            fileItem = mContainerFragment.getAdapter().getFileAtPosition(position);
        } catch (CursorIndexOutOfBoundsException e) {
            Logger2.e(TAG, "", e);
            fileItem = null;
        }
        if (fileItem == null) {
            return;
        }
        // The row is selected before the checks so that each rejecting branch can undo it through
        // cancelSelect, while a dialog's OK can keep it.
        mContainerFragment.selectCurrentItem(position);
        int validState = isParentOrChildrenAdded(fileItem.getFilePath());
        // A result of 1 against any added path rejects the folder at once with a toast. A result
        // of -1 is allowed here and only questioned when the OK button is pressed.
        if (validState == 1) {
            ToastUtils2.showToast(R.string.parent_path_added);
            cancelSelect();
        } else if (!isFilePathValid(new File(fileItem.getFilePath()).getName())) {
            showInvalideNameDirAlert();
        } else if (FileUtils2.isEmptyDir(fileItem.getFilePath())) {
            showEmptyDirAlert();
        } else if (getAlbumdir().equals(fileItem.getFilePath())
                || FileUtils2.comparePathDepth(getAlbumdir(), fileItem.getFilePath()) == 1) {
            showAlbumPathAlert();
        } else {
            setSelectAndRighButtonEnabled();
        }
    }

    private static boolean isFilePathValid(String fileName) {
        // Names starting with a dot are rejected before the pattern is tried.
        if (fileName != null && fileName.startsWith(".")) {
            return false;
        }
        // The name must have at least one character, and none of its characters may be | : < > * ?
        // or a backslash; "a:b" and an empty name fail, "Photos" passes.
        Pattern pattern = Pattern.compile("[^|:<>\\*\\?\\\\]+");
        Matcher matcher = pattern.matcher(fileName);
        return matcher.matches();
    }

    /**
     * 取消选中的文件夹
     */
    public void cancelSelect() {
        mContainerFragment.clearCurrentItem();
        // Refreshing after clearing turns the OK button off again, since no position is selected
        // any more.
        setSelectAndRighButtonEnabled();
    }

    /**
     * 文件夹名为保留的非法文件夹名
     */
    public void showInvalideNameDirAlert() {
        String alertTitle = getString(R.string.alert_title);
        String okButtonText = getString(R.string.invalide_name_dir_ok_button);
        String alertMsg = getString(R.string.invalide_name_dir_alert);
        CommonDialog2 dialog = new CommonDialog2();
        dialog.showSingleButtonDialog(this, alertTitle, alertMsg, okButtonText);
        // The selection is cleared as soon as the dialog is shown, without waiting for its button.
        cancelSelect();
    }

    /**
     * 文件夹为空
     */
    public void showEmptyDirAlert() {
        String cancelButtonText = getString(R.string.cancel);
        String alertTitle = getString(R.string.alert_title);
        String okButtonText = getString(R.string.select_empty_dir_ok_button);
        String message = getString(R.string.empty_dir_alert_msg);

        CommonDialog2 dialog = new CommonDialog2();
        dialog.showTwoButtonDialog(this, alertTitle, message,
                okButtonText, cancelButtonText);
        // OK keeps the empty folder selected and enables the OK button; cancel clears the
        // selection.
        dialog.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                BackupPathPickActivity.this.setSelectAndRighButtonEnabled();

            }

            @Override
            public void onCancelBtnClick() {
                cancelSelect();
            }

        });
    }

    /**
     * 文件夹为百度相册路径
     */
    public void showAlbumPathAlert() {
        String cancelButtonText = getString(R.string.cancel);
        String alertTitle = getString(R.string.alert_title);
        String okButtonText = getString(R.string.select_album_folder_ok_button);
        String message = getString(R.string.album_path_alert_msg);
        CommonDialog2 dialog = new CommonDialog2();
        dialog.showTwoButtonDialog(this, alertTitle, message,
                okButtonText, cancelButtonText);
        // Same choice as in the empty-folder dialog: OK keeps the album folder, cancel drops it.
        dialog.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                BackupPathPickActivity.this.setSelectAndRighButtonEnabled();

            }

            @Override
            public void onCancelBtnClick() {
                cancelSelect();
            }

        });
    }

    /**
     * 检查是否存在自动备份父子目录关系 判断当前选中的目录在原有设置中是否存在父子关系
     *
     * @param path 当前选中的目录
     * @return 0--不存在依赖关系, 1--当前选中的是已存在目录的子目录, -1--当前选中的是已存在目录的父目录
     */
    public int isParentOrChildrenAdded(String path) {
        // Without added paths every folder counts as unrelated and 0 is returned.
        if (mAddedPaths == null) {
            return 0;
        }
        int fileCheckState = 0;
        // The first non-zero comparison wins. For example, results 0, 0, -1 over three added paths
        // stop the loop at the third and return -1, while all zeros return 0.
        for (int i = 0; i < mAddedPaths.size(); i++) {
            fileCheckState = FileUtils2.comparePathDepth(mAddedPaths.get(i), path);
            if (fileCheckState != 0) {
                break;
            }
        }
        return fileCheckState;
    }


    public void onButtonSelectOkClicked() {
        // Uses the adapter's current selection, which is the row last accepted through
        // onListRadioBtnClick.
        final FileItem selectedItem = mContainerFragment.getAdapter().getCurrentSelectedItem();
        boolean shouldAlertSelectedAreadyParentDir =
                isParentOrChildrenAdded(selectedItem.getFilePath()) == -1;
        // A -1 result asks for confirmation. Continuing returns the path; cancelling clears the
        // selection and disables OK again.
        if (shouldAlertSelectedAreadyParentDir) {
            String cancelButtonText = getString(R.string.cancel);
            String alertTitle = getString(R.string.alert_title);
            String okButtonText = getString(R.string.continue_text);
            String message = getString(R.string.children_add_alert_msg);
            CommonDialog2 dialog = new CommonDialog2();
            dialog.showTwoButtonDialog(this, alertTitle,
                    message, okButtonText, cancelButtonText);
            dialog.setOnDialogCtrListener(new DialogCtrListener() {

                @Override
                public void onOkBtnClick() {
                    selectPath(selectedItem);
                }

                @Override
                public void onCancelBtnClick() {
                    BackupPathPickActivity.this.mContainerFragment.clearCurrentItem();
                    BackupPathPickActivity.this.setSelectAndRighButtonEnabled();
                }

            });
        } else if (!new File(selectedItem.getFilePath()).exists()) {
            ToastUtils2.showToast(this, R.string.selected_path_not_exists);
        } else {
            selectPath(selectedItem);
        }
    }

    public void selectPath(FileItem item) {
        if (item == null) {
            return;
        }
        Intent data = new Intent();
        // The chosen path goes back as the result intent's data URI, built by FileUtils2.getUri.
        data.setData(FileUtils2.getUri(item.getFilePath()));
        setResult(RESULT_OK, data);
        finish();
    }

    private String getAlbumdir() {
        // The album directory is the SD card path joined to the DCIM directory name. An empty
        // string is returned when no SD card is available.
        if (!StorageUtils.isSdcardAvailable()) {
            return "";
        }
        return StorageUtils.getSDPath() + FileUtils2.PATH_CONNECTOR
                + AlbumUtils.getDcimDirectoryName();
    }

    /**
     * 设置选择按钮的状态
     */
    public void setSelectAndRighButtonEnabled() {
        // Any position of 0 or more counts as a selection, and the button text switches between
        // the confirm string and the choose-folder string to match.
        boolean isCurPathSelected =
                mContainerFragment.getAdapter().getCurrentSelectedPosition() >= 0;
        mSelectOkBtn.setEnabled(isCurPathSelected);
        if (isCurPathSelected) {
            mSelectOkBtn.setText(R.string.bind_alert_ok);
        } else {
            mSelectOkBtn.setText(R.string.select_folder_button);
        }
        // The bottom bar is hidden only while the fragment reports two SD cards and is at its root
        // directory.
        if (mContainerFragment.isDoubleSdcard()
                && mContainerFragment.isRootDir()) {
            mCurrentPathLayout.setVisibility(View.GONE);
        } else {
            mCurrentPathLayout.setVisibility(View.VISIBLE);
        }
    }
}
