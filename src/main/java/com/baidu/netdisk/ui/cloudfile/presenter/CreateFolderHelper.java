/*
 * Drives the create-folder and rename dialogs for a cloud-drive listing and sends the resulting
 * requests through CloudFileServiceHelper. A create starts at showLoadingDialog or
 * resetInputState. Each caps the name by the bytes left under a 1024-byte path limit, checks the
 * typed name, then calls createDirectory or createDirectoryFull with a
 * CreateDirectoryResultReceiver. handleRenameResult and renameVideo build a new name and path, may
 * ask before changing a file's category, and send updateFileEntry. The receivers read helper
 * fields set just before each request, log statistics, and forward the outcome to callbackReceiver
 * with code 1 for success, 2 for failure and 3 while operating.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.AccountErrorCode;
import com.baidu.netdisk.cloudfile.constant.NetdiskErrorCode;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.CreateFolderBottomDialog;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.view.RenameBottomDialog;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ReceiverCallback;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.widget.LengthLimitedEditText;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One helper holds one target path and name. Its dialog fields are created lazily and reused until
 * a cancel callback or dismissDialog sets them back to null, so the next call then builds a fresh
 * dialog.
 */
public class CreateFolderHelper implements AccountErrorCode, NetdiskErrorCode, ICreateFolderHelper {

    private static final String TAG = "CreateFolderHelper";
    /**
     * Upper bound for the name field. The field limit is the smaller of this and the bytes the
     * path leaves free, so a 900-byte path leaves 124 and the cap becomes 124.
     */
    private static final int NAME_MAX_LENGTH = 255;
    public static final String RENAME_OLD_PATH_KEY = "rename_oldPath";
    public static final String RENAME_NEW_PATH_KEY = "rename_newPath";
    public static final String RENAME_NEW_FILE_NAME_KEY = "rename_newFileName";
    /**
     * Callers pass one of these as type, and recordCreateSuccess uses it to pick the extra success
     * event. TYPE_OTHER and the default of -1 log only the total event.
     */
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_MOVE = 1;
    public static final int TYPE_MENU = 2;
    /**
     * UTF-8 byte length of mPath, measured when a create dialog opens. The watchers and confirm
     * handlers add the typed length to it to test the 1024-byte limit.
     */
    private int pathByteLength = 0;
    /**
     * 表示文件名非法的最大路径长度
     */
    private static final int MAX_PATH_BYTE_LENGTH = 1024;

    public static final int TYPE_OTHER = 3;
    private static final String DOT = ".";
    public static final String MKV_SUFFIX = ".mkv";

    private Activity mActivity = null;
    /**
     * Gets the outcome codes from the result receivers: 1 for success (with the rename paths added
     * for renames), 2 for failure and 3 while in progress.
     */
    private ResultReceiver callbackReceiver = null;
    private EditLoadingDialog mDialog = null;
    private CreateFolderBottomDialog createFolderDialog = null;
    private RenameBottomDialog renameDialog;
    private Dialog mTipsDialog = null;
    private final ResultReceiver renameReceiver;
    /**
     * Parent folder for creates. The rename flows treat it as the item's own path, since their new
     * path is made by swapping the old name inside it.
     */
    private String mPath = null;
    /**
     * Current name of the item for renames, and the typed name once a create is confirmed.
     */
    private String fileName = null;
    /**
     * spaceType and spaceParam are kept only when a non-null spaceType is passed in, and only the
     * bottom-dialog create forwards them to the service.
     */
    private NetworkSpaceType spaceType = null;
    private String spaceParam = "";
    private ResultReceiver mResultReceiver;
    private ReceiverCallback mResultView;
    private Dialog categoryDialog = null;
    /**
     * True when handleRenameResult got a null fileId. Together with suffixChanged it triggers the
     * in-category-mode count in the rename receivers.
     */
    public boolean isNameUnset = false;
    /**
     * suffixChanged, newPath and newFileName are set by a rename flow just before its request is
     * sent, and read by the receiver when the answer arrives. A second rename before the first
     * returns overwrites them.
     */
    private boolean suffixChanged = false;
    private String newPath = null;
    private String newFileName = null;
    /**
     * Category passed to handleRenameResult, logged as the old category once the renamed file's
     * meta comes back.
     */
    private int fileCategory = 0;
    private int mType = -1;
    /**
     * Only the third constructor sets this. renameVideo's receiver sends its getFileMeta request
     * here, so with the other constructors the request gets a null receiver.
     */
    private ResultReceiver refreshReceiver;
    /**
     * Matches a whole name of one or more characters, none of which may be | : < > * ? / backslash
     * or a double quote. So "a:b" fails on the colon, and an empty name fails because at least one
     * character is required.
     */
    private Pattern pattern = Pattern.compile("[^|:<>\\*\\?/\\\\\"]+");
    /**
     * One progress view and receiver serve every handleRenameResult call on this helper.
     * renameVideo builds a new receiver on each call.
     */
    private final ReceiverCallback renameProgressView;
    private VideoReNameResultReceiver videoRenameReceiver;

    /**
     * Used after a successful rename that changed the extension, to fetch the new meta and log the
     * category change.
     */
    private final ResultReceiver fileMetaReceiver = new GetFileMetaResultReceiver(this, new Handler());

    /**
     * Stores the target and builds the shared rename receiver with its progress view. When
     * spaceType is null, spaceParam keeps its empty default rather than the argument.
     */
    public CreateFolderHelper(Activity context, ResultReceiver callbackReceiver,
                              String path, String fileName, int type, NetworkSpaceType spaceType, String spaceParam) {
        mActivity = context;
        this.callbackReceiver = callbackReceiver;
        mPath = path;
        this.fileName = fileName;
        mType = type;
        if (spaceType != null) {
            this.spaceType = spaceType;
            this.spaceParam = spaceParam;
        }
        renameProgressView = new RenameProgressView(mActivity);
        renameReceiver = new RenameResultReceiver(this, new Handler(), renameProgressView);
    }

    public CreateFolderHelper(Activity context, ResultReceiver receiver, String path, String fileName, int type) {
        this(context, receiver, path, fileName, type, null, "");
    }

    /**
     * Same as the five-argument form, plus a receiver for the meta refresh that follows a video
     * rename.
     */
    public CreateFolderHelper(Activity context, ResultReceiver receiver, String path, String fileName, int type, ResultReceiver refreshReceiver) {
        this(context, receiver, path, fileName, type, null, "");
        this.refreshReceiver = refreshReceiver;
    }

    @Override
    public void showLoadingDialog(EditLoadingDialog.Type mode) {
        if (mActivity == null) {
            Logger2.e(TAG, "Create folder failed,context is null");
            return;
        }
        NetdiskStatisticsLog.logEvent("filecreate_folder");

        if (mode == EditLoadingDialog.Type.NORMAL ||
                mode == EditLoadingDialog.Type.CHECKBOX) {
            resetInputState();
            return;
        }
        if (mDialog == null) {
            mDialog = EditLoadingDialog.build(mActivity, mode);
        }

        if (mDialog.getShowLayout() != null) {
            mDialog.getShowLayout().setVisibility(View.GONE);
        }
        mDialog.show();
        final LengthLimitedEditText editText = mDialog.getEditText();
        editText.setSelection(editText.getText().length());
        editText.setHint(R.string.create_folder);
        final Button rightButton = mDialog.getRightBtn();

        String pathTemp = mPath;

        // A failed UTF-8 encode only logs, which leaves pathByteLength at its previous value.
        try {
            pathByteLength = pathTemp.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e1) {
            Logger2.e(TAG, "", e1);
        }

        // 目前限制路径长度不超过1024个字节
        int freeLength = (MAX_PATH_BYTE_LENGTH - pathByteLength);
        // A 1030-byte path gives a freeLength of -6. The dialog then closes and a toast explains,
        // before any listener is attached.
        if (freeLength <= 0) {
            mDialog.dismiss();
            SafeToast.makeText(mActivity, R.string.create_folder_path_over_length, Toast.LENGTH_SHORT).show();
            return;
        }
        // A 12-byte path leaves 1012 free bytes, so the field cap is 255. A 900-byte path leaves
        // 124, so the cap is 124.
        editText.setMaxByteLength(freeLength > NAME_MAX_LENGTH ? NAME_MAX_LENGTH : freeLength);

        mDialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取编辑文本
                fileName = editText.getText().toString();
                // An empty field falls back to the default new-folder name. That name is checked
                // against the byte limit here because the watcher never measured it.
                if (fileName.equalsIgnoreCase("")) {
                    fileName = mActivity.getResources().getString(R.string.new_folder);
                    int dirlength = 0;
                    try {
                        dirlength = fileName.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException exp) {
                        Logger2.e(TAG, "", exp);
                    }
                    if (dirlength + pathByteLength > MAX_PATH_BYTE_LENGTH) {
                        showDialog(R.string.create_folder_path_over_length, R.string.create_folder);
                        return;
                    }
                }

                // Trimming comes after the empty check. A name of only spaces therefore keeps no
                // default, trims to nothing and fails isFileNameOK.
                fileName = fileName.trim();

                if (!isFileNameOK(fileName)) {
                    showDialog(R.string.create_folder_not_valid, R.string.create_folder);
                    return;
                }

                String tempPath = mPath;
                // The connector is added only when the parent does not already end with it, so the
                // joined path never holds two in a row.
                if (!tempPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                    tempPath += FileUtils2.PATH_CONNECTOR;
                }

                String directory = mPath;
                Logger2.d(TAG, "directory=" + directory);
                String path = tempPath + fileName;
                hideKeyboard(editText);
                // Without a network nothing is sent and the dialog is not switched to loading
                // mode.
                if (new NetworkChecker(mActivity).isNetworkAvailable()) {
                    mDialog.switch2LoadingMode();
                    // 反馈处理
                    mResultView = new CreateFolderProgressView(mActivity);
                    // Each request gets a new progress view and receiver, built with isShared
                    // false.
                    mResultReceiver = new CreateDirectoryResultReceiver(CreateFolderHelper.this, new Handler(), false, mResultView);
                    // 发起创建文件夹请求
                    CloudFileServiceHelper.createDirectory(mActivity,
                            mResultReceiver, path, false, directory, false);
                }
            }
        });

        mDialog.setLeftBtnOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing mDialog makes the next showLoadingDialog build a fresh dialog.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
            }
        });
        editText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {

            @Override
            public void afterTextChanged(int length) {
                // With a 900-byte path and a reported length of 130, the total of 1030 exceeds
                // 1024. The button is then disabled and a tip dialog opens. A length over 255
                // disables it with the name-too-long tip instead.
                if (length <= NAME_MAX_LENGTH) {
                    if (pathByteLength + length > MAX_PATH_BYTE_LENGTH) {
                        rightButton.setEnabled(false);
                        showDialog(R.string.create_folder_path_over_length, R.string.create_folder);
                    } else {
                        rightButton.setEnabled(true);
                    }
                } else {
                    rightButton.setEnabled(false);
                    showDialog(R.string.create_folder_over_length, R.string.create_folder);
                }
            }

            @Override
            public void onTextOverLength() {
                // Called when the field refuses input beyond its byte cap.
                showDialog(R.string.create_folder_over_length, R.string.create_folder);
            }
        });
    }

    @Override
    public void resetInputState() {
        // Returns early when the activity is null, finishing or destroyed, so no dialog is built
        // on a dead window.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            Logger2.e(TAG, "Create folder failed,context is null, or activity finished");
            return;
        }
        NetdiskStatisticsLog.logEvent("filecreate_folder");
        if (createFolderDialog == null) {
            createFolderDialog = new CreateFolderBottomDialog(this.mActivity);
        }

        // The space type is passed to the dialog only when one was given.
        if (spaceType != null) {
            createFolderDialog.setSpaceType(spaceType);
        }

        try {
            pathByteLength = mPath.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e1) {
            Logger2.e(TAG, "", e1);
        }

        // 目前限制路径长度不超过1024个字节
        int freeLength = (MAX_PATH_BYTE_LENGTH - pathByteLength);
        // Same early exit as the loading-dialog flow when the parent path already uses up the byte
        // limit.
        if (freeLength <= 0) {
            createFolderDialog.dismiss();
            SafeToast.makeText(mActivity, R.string.create_folder_path_over_length, Toast.LENGTH_SHORT).show();
            return;
        }

        // The error tip stays hidden until a check fails.
        createFolderDialog.setBottomTipsVisible(false);
        final TextView confirmButton = createFolderDialog.getConfirmButton();
        final LengthLimitedEditText editText = createFolderDialog.getEditText();
        // Same cap as the other create flow: the smaller of the free bytes and 255.
        editText.setMaxByteLength(Math.min(freeLength, NAME_MAX_LENGTH));

        // For the enterprise's shared folders the account's uk is added to mPath here (a folder
        // shared with the account takes the new folder where it is made). mPath stays changed for
        // this helper, so every later create or rename uses the extended path. pathByteLength was
        // measured before that suffix was added.
        if (ShareDirectoryContract.Directories.isShareDirectoryPath(mPath)) {
            // Shared-directory paths get a prefilled name built from the account's display name,
            // and a different title.
            editText.setText(mActivity.getString(R.string.enterprise_share_owner_create, AccountUtils.getInstance().getDisplayName()));
            createFolderDialog.getTitle().setText(R.string.new_enterprise_share_folder);
            String ownerSegment = FileUtils2.PATH_CONNECTOR + AccountUtils.getInstance().getUk();
            if (!mPath.endsWith(ownerSegment)) {
                String pathBuilder = mPath;
                if (!pathBuilder.endsWith(FileUtils2.PATH_CONNECTOR)) {
                    pathBuilder += FileUtils2.PATH_CONNECTOR;
                }
                pathBuilder += AccountUtils.getInstance().getUk();
                mPath = pathBuilder;
            }
        } else {
            // Other paths are prefilled with the default folder name.
            editText.setText(R.string.create_folder);
        }
        // Selecting everything lets the first keystroke replace the prefilled name.
        editText.selectAll();
        editText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            @Override
            public void afterTextChanged(int length) {
                // Each edit first hides the tip so a corrected error disappears. It is shown again
                // only if a limit is still exceeded.
                createFolderDialog.setBottomTipsVisible(false);
                if (length <= NAME_MAX_LENGTH) {
                    if (pathByteLength + length > MAX_PATH_BYTE_LENGTH) {
                        confirmButton.setEnabled(false);
                        createFolderDialog.setBottomTipsVisible(true);
                        createFolderDialog.setErrorInfo(R.string.create_folder_path_over_length);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                } else {
                    confirmButton.setEnabled(false);
                    createFolderDialog.setBottomTipsVisible(true);
                    createFolderDialog.setErrorInfo(R.string.create_folder_over_length);
                }
            }

            @Override
            public void onTextOverLength() {
                createFolderDialog.setBottomTipsVisible(true);
                createFolderDialog.setErrorInfo(R.string.create_folder_over_length);
            }
        });

        createFolderDialog.setConfirmListener(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // Counts the confirm tap before any check, so rejected names are counted too.
                UBCStatistics.onEventStatistics("4202", "net_basics", "clk", "new_folder_page", "clk_over", "");
                fileName = editText.getText().toString();
                // Same empty-name fallback and byte check as the loading-dialog flow, but errors
                // go to the dialog's tip.
                if (fileName.equalsIgnoreCase("")) {
                    fileName = mActivity.getResources().getString(R.string.new_folder);
                    int dirlength = 0;
                    try {
                        dirlength = fileName.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException exp) {
                        Logger2.e(TAG, "", exp);
                    }
                    if (dirlength + pathByteLength > MAX_PATH_BYTE_LENGTH) {
                        createFolderDialog.setBottomTipsVisible(true);
                        createFolderDialog.setErrorInfo(R.string.create_folder_path_over_length);
                        // Returns false whenever the request was not sent. It returns true only
                        // after createDirectoryFull is called.
                        return false;
                    }
                }

                fileName = fileName.trim();

                if (!isFileNameOK(fileName)) {
                    createFolderDialog.setBottomTipsVisible(true);
                    createFolderDialog.setErrorInfo(R.string.create_folder_not_valid);
                    return false;
                }

                String tempPath = mPath;
                if (!tempPath.endsWith(FileUtils2.PATH_CONNECTOR)) {
                    tempPath += FileUtils2.PATH_CONNECTOR;
                }

                String directory = mPath;
                Logger2.d(TAG, "directory=" + directory);
                String path = tempPath + fileName;
                hideKeyboard(editText);
                if (new NetworkChecker(mActivity).isNetworkAvailable()) {
                    createFolderDialog.switch2LoadingMode();
                    // 反馈处理
                    mResultView = new CreateFolderProgressView(mActivity);
                    mResultReceiver = new CreateDirectoryResultReceiver(CreateFolderHelper.this, new Handler(), false, mResultView);
                    // 发起创建文件夹请求
                    CloudFileServiceHelper.createDirectoryFull(mActivity,
                            mResultReceiver, path, false, directory, false, spaceType, spaceParam);
                    return true;
                }
                return false;
            }
        });
        // A failure to show the dialog is logged rather than thrown.
        try {
            createFolderDialog.show();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Always logs the total event, then one extra event for TYPE_MOVE, TYPE_UPLOAD or TYPE_MENU.
     * TYPE_MENU falls into default, which adds nothing more.
     */
    private void recordCreateSuccess() {
        NetdiskStatisticsLog.logEvent("total_create_folder_success");
        switch (mType) {
            case TYPE_MOVE:
                NetdiskStatisticsLog.logEvent("move_create_folder_success");
                return;
            case TYPE_UPLOAD:
                NetdiskStatisticsLog.logEvent("upload_create_folder_success");
                return;
            case TYPE_MENU:
                NetdiskStatisticsLog.logEvent("menu_create_folder_success");
            default:
                break;
        }
    }

    /**
     * Counts a change from the old to the new category, both passed as strings.
     */
    private void updateFileCategory(int oldCategory, int newCategory) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_category",
                String.valueOf(oldCategory), String.valueOf(newCategory));
    }

    /**
     * Hides the soft keyboard for the edit field's window before the request starts.
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void handleRenameResult(final String fileId, final boolean isDirectory, final int fileCategory) {
        if (renameDialog == null) {
            renameDialog = new RenameBottomDialog(this.mActivity);
        }
        renameDialog.setDialogTitle(R.string.rename_title);
        if (null == fileId) {
            isNameUnset = true;
        } else {
            isNameUnset = false;
        }
        this.fileCategory = fileCategory;

        // The original extension is taken from fileName. It is put back onto whatever the user
        // enters, through WpFileUtils.appendWpSuffix.
        final String originalExtension = FileUtils2.getExtension(fileName);//original folder category suffix
        fileName.replace(originalExtension, "");
        final LengthLimitedEditText editText = renameDialog.getEditText();
        renameDialog.setBottomTipsVisible(false);
        // Passes whether the item is a directory along with its name.
        renameDialog.setFileName(isDirectory, fileName);
        renameDialog.show();
        renameDialog.setConfirmListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                UBCStatistics.onEventStatistics("4201", "net_basics", "clk", "rename_page", "clk_over", "");
                String inputName = editText.getText().toString();
                // A name that isWpDocument accepts is refused with the not-ok tip before any other
                // check.
                if (WpFileUtils.isWpDocument(inputName)) {
                    renameDialog.setBottomTipsVisible(true);
                    renameDialog.setErrorInfo(R.string.create_folder_not_ok);
                    return null;
                }
                // The typed name goes through appendWpSuffix with originalExtension before it is
                // validated.
                String replacedName = WpFileUtils.appendWpSuffix(inputName, originalExtension);

                // 单独处理文件夹名称为空字符的情况
                if (replacedName.equalsIgnoreCase("")) {
                    int dirLength = 0;
                    try {
                        dirLength = replacedName.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException exp) {
                        Logger2.e(TAG, "", exp);
                    }
                    if (dirLength + pathByteLength > MAX_PATH_BYTE_LENGTH) {
                        renameDialog.setBottomTipsVisible(true);
                        renameDialog.setErrorInfo(R.string.create_folder_path_over_length);
                        return null;
                    }
                }

                // Trimming happens before validation, so the checked name and the sent name are
                // the same string.
                final String trimmedName = replacedName.trim();

                // 判断是否合法
                if (!isFileNameOK(trimmedName)) {
                    renameDialog.setBottomTipsVisible(true);
                    renameDialog.setErrorInfo(R.string.create_folder_not_valid);
                    return null;
                }
                final String newExtension = FileUtils2.getExtension(trimmedName);//new folder category suffix
                newFileName = trimmedName;
                // newPath swaps only the last occurrence of the old name in mPath.
                newPath = replaceLast(mPath, fileName, trimmedName);

                //是否转换分类条件判断：单文件且文件后缀变化
                suffixChanged = false;
                // suffixChanged is reset first, so a previous rename's flag does not leak into
                // this one. It becomes true only for a file, not a folder, whose new extension is
                // non-null and differs from originalExtension, e.g. "notes.txt" to "notes.md".
                if (!isDirectory && (newExtension != null) && !newExtension.equals(originalExtension)) {
                    suffixChanged = true;
                    // A yes/no dialog asks whether to change the category. The request goes out
                    // only from its OK button.
                    final CommonDialog2 commonDialog = new CommonDialog2();
                    categoryDialog = commonDialog.create(mActivity, R.string.dialog_title_change_file_category
                            , R.string.judge_category_content, R.string.yes, R.string.no);
                    commonDialog.setOnDialogCtrListener(new DialogCtrListener() {

                        @Override
                        public void onOkBtnClick() {
                            // With no network nothing is sent and the category dialog stays as it
                            // is. The request carries the current path mPath, the new name and
                            // fileId.
                            if (new NetworkChecker(mActivity).isNetworkAvailable()) {
                                commonDialog.switch2LoadingMode();
                                CloudFileServiceHelper.updateFileEntry(mActivity.getApplicationContext(),
                                        renameReceiver, mPath, trimmedName, fileId, 2, "fail", isDirectory);
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {
                            // Cancel closes and clears both dialogs, so the next rename builds a
                            // new rename dialog.
                            if (categoryDialog != null) {
                                categoryDialog.dismiss();
                                categoryDialog = null;
                            }
                            if (renameDialog != null) {
                                renameDialog.dismiss();
                                renameDialog = null;
                            }
                        }
                    });
                    commonDialog.bindDialog(categoryDialog);
                    categoryDialog.show();
                } else {
                    // With no category change, the request is sent at once with the rename dialog
                    // in loading mode.
                    renameDialog.switch2LoadingMode();
                    CloudFileServiceHelper.updateFileEntry(mActivity.getApplicationContext(),
                            renameReceiver, mPath, trimmedName, fileId, 2, "fail", isDirectory);
                }
                // Always returns null. Errors are shown in the dialog's tip instead.
                return null;
            }
        });
        // 剩余可用的字节长度
        int freeLength = (MAX_PATH_BYTE_LENGTH - pathByteLength);
        // freeLength uses pathByteLength as last set by a create flow. This method does not
        // measure the path itself.
        if (freeLength <= 0) {
            renameDialog.dismiss();
            SafeToast.makeText(mActivity, R.string.create_folder_path_over_length, Toast.LENGTH_SHORT).show();
            return;
        }
        editText.setMaxByteLength(freeLength > NAME_MAX_LENGTH ? NAME_MAX_LENGTH : freeLength);
        editText.setHint(null);
        // The field is prefilled with fileName after removeSpecialSuffix.
        editText.setText(WpFileUtils.removeSpecialSuffix(fileName));
        // A folder name is fully selected. For a file only the base name is selected, so for
        // "notes.txt" the first five characters "notes" are selected.
        if (isDirectory) {
            // 全选文本
            Selection.selectAll(editText.getText());
        } else {
            editText.setSelection(0, FileUtils2.getFileNameWithoutExtension(editText.getText().toString()).length());
        }
        editText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {

            @Override
            public void afterTextChanged(int length) {
                // Besides the byte and length limits, an empty field also disables OK.
                renameDialog.setBottomTipsVisible(false);
                if (length <= NAME_MAX_LENGTH) {
                    if ((pathByteLength + length) > MAX_PATH_BYTE_LENGTH) {
                        renameDialog.getOk().setEnabled(false);
                        renameDialog.setBottomTipsVisible(true);
                        renameDialog.setErrorInfo(R.string.create_folder_path_over_length);
                    } else if ((pathByteLength + length) == 0) {
                        renameDialog.getOk().setEnabled(false);
                    } else if (length == 0) {
                        renameDialog.getOk().setEnabled(false);
                    } else {
                        renameDialog.getOk().setEnabled(true);
                    }
                } else {
                    renameDialog.getOk().setEnabled(false);
                    renameDialog.setBottomTipsVisible(true);
                    renameDialog.setErrorInfo(R.string.create_folder_over_length);
                }
            }

            @Override
            public void onTextOverLength() {
                renameDialog.setBottomTipsVisible(true);
                renameDialog.setErrorInfo(R.string.create_folder_over_length);
            }
        });
    }

    /**
     * Renames a file to the same base name with .mkv, so "clip.avi" becomes "clip.mkv" and newPath
     * is mPath with its last "clip.avi" replaced. Nothing is sent until the confirmation dialog's
     * OK, and a directory gets neither dialog nor request.
     */
    public void renameVideo(final String fileId, final boolean isDirectory) {
        // Each call builds its own receiver, which shares the rename progress view.
        videoRenameReceiver = new VideoReNameResultReceiver(CreateFolderHelper.this, new Handler(), renameProgressView);
        final String originalExtension = FileUtils2.getExtension(fileName);//original file category suffix
        // The base name is kept and only the extension becomes .mkv.
        final String fileName = FileUtils2.getFileNameWithoutExtension(this.fileName) + MKV_SUFFIX;
        newFileName = fileName;
        newPath = replaceLast(mPath, this.fileName, fileName);
        //是否转换分类条件判断：单文件
        suffixChanged = false;
        if (!isDirectory && !TextUtils.isEmpty(fileName)) {
            suffixChanged = true;
            final CommonDialog2 commonDialog = new CommonDialog2();
            categoryDialog = commonDialog.create(mActivity, R.string.dialog_title_auto_change_file_category
                    , R.string.change_file_to_new_category, R.string.ok, R.string.cancel);
            commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    // The request and its click event are sent only with a network.
                    if (new NetworkChecker(mActivity).isNetworkAvailable()) {
                        commonDialog.switch2LoadingMode();
                        CloudFileServiceHelper.updateFileEntry(mActivity.getApplicationContext(),
                                videoRenameReceiver, mPath, fileName, fileId, 2, "fail", isDirectory);

                        UBCStatistics.onEventStatistics("3994", "netdisk", "clk", "suffix_page", "popup_clk_yes", null);
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (categoryDialog != null) {
                        categoryDialog.dismiss();
                        categoryDialog = null;
                    }
                    if (renameDialog != null) {
                        renameDialog.dismiss();
                        renameDialog = null;
                    }
                }
            });
            // The display event is logged once the confirmation dialog is shown.
            commonDialog.bindDialog(categoryDialog);
            categoryDialog.show();
            UBCStatistics.onEventStatistics("3994", "netdisk", "display", "suffix_page", "popup_disp", null);
        }
    }

    /**
     * A leading dot is rejected first, so ".env" is refused. The rest must match the pattern, so
     * "report.txt" passes.
     */
    private boolean isFileNameOK(String fileName) {
        if (fileName != null && fileName.startsWith(DOT)) {
            return false;
        }
        return pattern.matcher(fileName).matches();
    }

    /**
     * Replaces only the last match: source "/a/b/b", target "b" and replacement "c" give "/a/b/c".
     * When the target does not occur, the source comes back unchanged.
     */
    private static String replaceLast(String source, String target, String replacement) {
        int index = source.lastIndexOf(target);
        if (index < 0) {
            return source;
        }
        return source.substring(0, index) + replacement + source.substring(index + target.length());
    }

    /**
     * The message comes first and the title second. Nothing happens while a tip is showing, so
     * repeated watcher calls do not stack dialogs.
     */
    private void showDialog(int messsage, int title) {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return;
        }
        CommonDialog2 dialog = new CommonDialog2();
        mTipsDialog = dialog.createDialog(mActivity, title, R.string.ok, -1, messsage, -1);
    }

    @Override
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (createFolderDialog != null && createFolderDialog.isShowing()) {
            createFolderDialog.dismiss();
            createFolderDialog = null;
        }

        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    /**
     * Reads a GetMetaResponse from the result bundle. When it holds at least one entry, it logs
     * the change from fileCategory to the first entry's category.
     */
    private static class GetFileMetaResultReceiver extends BaseResultReceiver<CreateFolderHelper> {
        GetFileMetaResultReceiver(CreateFolderHelper outerClass, Handler handler) {
            super(outerClass, handler, null);
        }

        @Override
        protected void onSuccess(CreateFolderHelper outerClass, Bundle resultData) {
            super.onSuccess(outerClass, resultData);
            GetMetaResponse response = resultData == null ? null : (GetMetaResponse) resultData.getParcelable("com.torsavio.RESULT");
            if (response == null) {
                return;
            }
            CloudFile files[] = response.info;
            if (files.length > 0) {
                CloudFile cloudFile = files[0];
                outerClass.updateFileCategory(outerClass.fileCategory, cloudFile.category);
            }
        }
    }


    /**
     * Handles renameVideo's request. It matches RenameResultReceiver, except that its meta request
     * goes to refreshReceiver and it logs no failure click event.
     */
    private static class VideoReNameResultReceiver extends BaseResultReceiver<CreateFolderHelper> {
        VideoReNameResultReceiver(CreateFolderHelper outerClass, Handler handler, ReceiverCallback receiverCallback) {
            super(outerClass, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(CreateFolderHelper outerClass, Bundle resultData) {
            super.onSuccess(outerClass, resultData);
            // After a successful suffix change, the new path's meta is requested and a success
            // count is logged.
            if (outerClass.suffixChanged && (outerClass.newPath != null)) {
                final ArrayList<String> paths = new ArrayList<String>(1);
                paths.add(outerClass.newPath);
                CloudFileServiceHelper.getFileMeta(outerClass.mActivity, outerClass.refreshReceiver, paths);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_success");
            }

            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            // Copies the service's result and adds the old path mPath, newPath and newFileName
            // under the public RENAME_* keys before sending code 1.
            if (null != outerClass.callbackReceiver) {
                Bundle bundle = new Bundle();
                bundle.putAll(resultData);
                bundle.putString(RENAME_OLD_PATH_KEY, outerClass.mPath);
                bundle.putString(RENAME_NEW_PATH_KEY, outerClass.newPath);
                bundle.putString(RENAME_NEW_FILE_NAME_KEY, outerClass.newFileName);
                outerClass.callbackReceiver.send(1, bundle);
            }
        }

        @Override
        protected void onOperating(CreateFolderHelper outerClass, Bundle resultData) {
            // Progress is forwarded to callbackReceiver as code 3.
            super.onOperating(outerClass, resultData);
            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(3, resultData);
            }
        }

        @Override
        protected boolean onFailed(CreateFolderHelper outerClass, ErrorType errorType,
                                   int errno, Bundle result) {
            // The rename dialog, if it still exists, returns to normal mode so the name can be
            // edited again.
            if (outerClass.renameDialog != null) {
                outerClass.renameDialog.switch2NormalMode();
            }
            if (outerClass.suffixChanged && (outerClass.newPath != null)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_failed");
            }

            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(2, result);
            }
            // Returns true without calling the base class's onFailed.
            return true;
        }
    }

    /**
     * Handles handleRenameResult's requests. After a suffix change, its meta request goes to
     * fileMetaReceiver, which logs the category change.
     */
    private static class RenameResultReceiver extends BaseResultReceiver<CreateFolderHelper> {
        RenameResultReceiver(CreateFolderHelper outerClass, Handler handler, ReceiverCallback receiverCallback) {
            super(outerClass, handler, receiverCallback);
        }

        @Override
        protected void onSuccess(CreateFolderHelper outerClass, Bundle resultData) {
            super.onSuccess(outerClass, resultData);
            if (outerClass.suffixChanged && (outerClass.newPath != null)) {
                final ArrayList<String> paths = new ArrayList<String>(1);
                paths.add(outerClass.newPath);
                // Only a changed suffix with a known newPath triggers the meta fetch and the
                // success count.
                CloudFileServiceHelper.getFileMeta(outerClass.mActivity, outerClass.fileMetaReceiver, paths);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_success");
            }

            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            if (null != outerClass.callbackReceiver) {
                Bundle bundle = new Bundle();
                bundle.putAll(resultData);
                bundle.putString(RENAME_OLD_PATH_KEY, outerClass.mPath);
                bundle.putString(RENAME_NEW_PATH_KEY, outerClass.newPath);
                bundle.putString(RENAME_NEW_FILE_NAME_KEY, outerClass.newFileName);
                outerClass.callbackReceiver.send(1, bundle);
            }
        }

        @Override
        protected void onOperating(CreateFolderHelper outerClass, Bundle resultData) {
            super.onOperating(outerClass, resultData);
            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(3, resultData);
            }
        }

        @Override
        protected boolean onFailed(CreateFolderHelper outerClass, ErrorType errorType,
                                   int errno, Bundle result) {
            // Logs the error-display event before the same failure handling as the video receiver.
            UBCStatistics.onEventStatistics("4201", "net_basics", "display", "rename_page", "display_erro", "");
            if (outerClass.renameDialog != null) {
                outerClass.renameDialog.switch2NormalMode();
            }
            if (outerClass.suffixChanged && (outerClass.newPath != null)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_failed");
            }

            if (outerClass.isNameUnset && outerClass.suffixChanged) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("update_file_suffix_in_category_mode");
            }
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(2, result);
            }
            return true;
        }
    }

    /**
     * An inner class, so it reads the helper's dialog fields directly when the create request
     * finishes.
     */
    private class CreateFolderProgressView extends ReceiverCallback {

        public CreateFolderProgressView(Activity mActivity) {
            super(mActivity);
        }

        @Override
        protected void dismissLoading() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }

            if ((createFolderDialog != null) && createFolderDialog.isShowing()) {
                createFolderDialog.dismiss();
            }
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errno, Bundle data, Activity activity) {
            Logger2.d(TAG, "errno:" + errno);
            if (createFolderDialog != null) {
                createFolderDialog.getConfirmButton().setEnabled(true);
            }
            return ErrorMessagesKt.getCreateDirectoryFailedMessage(errorType, errno);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            if (createFolderDialog != null) {
                createFolderDialog.getConfirmButton().setEnabled(true);
            }
            dismissLoading();
            ToastUtils2.showToast(R.string.create_folder_suc);
        }

        @Override
        protected void onFailed(Bundle result) {
            super.onFailed(result);
            dismissLoading();
            // When the result's extra marks a refresh action, a try-later toast is shown.
            String extra = (result == null ? null : result.getString("com.torsavio.RESULT"));
            if (CloudFileServiceHelper.isRefreshAction(extra)) {
                ToastUtils2.showToast(R.string.is_refreshing_try_later);
            }
        }

    }

    /**
     * Closes the category and rename dialogs when a rename request finishes, without clearing
     * their fields.
     */
    private class RenameProgressView extends ReceiverCallback {

        public RenameProgressView(Activity mActivity) {
            super(mActivity);
        }

        @Override
        protected void dismissLoading() {
            if ((categoryDialog != null) && categoryDialog.isShowing()) {
                categoryDialog.dismiss();
            }

            if ((renameDialog != null) && renameDialog.isShowing()) {
                renameDialog.dismiss();
            }
        }

        @Override
        protected String getErrorMessage(ErrorType errorType, int errno, Bundle data, Activity activity) {
            Logger2.d(TAG, "getFailedMessage:" + errno);
            // The rename failure message comes from getRenameFailedMessage.
            return ErrorMessagesKt.getRenameFailedMessage(errorType, errno);
        }

        @Override
        protected void onSuccess(Bundle resultData) {
            super.onSuccess(resultData);
            dismissLoading();
        }

        @Override
        protected void onFailed(Bundle result) {
            super.onFailed(result);
            dismissLoading();
        }
    }

    private static class CreateDirectoryResultReceiver extends BaseResultReceiver<CreateFolderHelper> {
        /**
         * Decides whether a success opens DirectorInfoActivity and whether a failure's errno is
         * counted.
         */
        private final boolean mIsShared;

        CreateDirectoryResultReceiver(CreateFolderHelper outerClass, Handler handler, boolean isShared, ReceiverCallback receiverCallback) {
            super(outerClass, handler, receiverCallback);
            mIsShared = isShared;
        }

        @Override
        protected void onSuccess(CreateFolderHelper outerClass, Bundle resultData) {
            super.onSuccess(outerClass, resultData);
            // Every success is recorded through recordCreateSuccess, whatever mIsShared is.
            outerClass.recordCreateSuccess();
            // With mIsShared set, the loading dialog present and a non-empty JSON result, a
            // CloudFile is built from it. It is marked as the account's shared root, owned by the
            // account's uk, and opened in DirectorInfoActivity.
            if (mIsShared && (outerClass.mDialog != null) && (resultData != null)) {
                String json = resultData.getString("com.torsavio.RESULT");
                long fid = resultData.getLong("com.baidu.netdisk.EXTRA_FID");
                if (!TextUtils.isEmpty(json)) {
                    CloudFile file = new CloudFile(json);
                    file.setId(fid);
                    file.setMySharedRootDirectory(true);
                    file.setOwnerUK(AccountUtils.getInstance().getUk());
                    DirectorInfoActivity.startForResult(outerClass.mActivity, file, true);
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("create_share_directory_success");
                }
            }

            // The service's result bundle is forwarded unchanged as code 1.
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(1, resultData);
            }
        }

        @Override
        protected void onOperating(CreateFolderHelper outerClass, Bundle resultData) {
            super.onOperating(outerClass, resultData);
            if (null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(3, resultData);
            }
        }

        @Override
        protected boolean onFailed(CreateFolderHelper outerClass, ErrorType errorType,
                                   int errno, Bundle result) {
            UBCStatistics.onEventStatistics("4202", "net_basics", "display", "new_folder_page", "display_erro", "");
            // The bottom dialog returns to normal mode so the name can be edited again.
            if (outerClass != null && outerClass.createFolderDialog != null) {
                outerClass.createFolderDialog.switch2NormalMode();
            }

            // When mIsShared is set, failures with a non-zero errno are counted, keyed by that
            // errno.
            if (mIsShared && (errno != 0)) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("create_share_directory_failed_count", String.valueOf(errno));
            }

            if (null != outerClass && null != outerClass.callbackReceiver) {
                outerClass.callbackReceiver.send(2, result);
            }
            // SecondPwdErrorHandler gets the errno first. The base onFailed runs only when it
            // returns false.
            return SecondPwdErrorHandler.handleError(outerClass.mActivity, errno) || super.onFailed(outerClass, errorType, errno, result);
        }
    }
}
