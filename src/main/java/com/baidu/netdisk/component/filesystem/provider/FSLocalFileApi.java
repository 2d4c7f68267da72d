/*
 * Gives callers the local-file list parts and the folder-picker screens. Each method either
 * returns a class, an adapter, a loader or a fragment from the ui.localfile packages, or it builds
 * and starts an Intent. The startSelectFolderActivityForResult overloads differ in two ways: the
 * caller type (BaseFragment, BaseActivity, FragmentActivity or Activity), and whether they hand
 * off to SelectFolderActivity's own static starter or build the extras here. Extras built here use
 * the keys STYLE_TYPE, SELECT_PATH, selection_operation and show_share_to_me_dir. The getters at
 * the end return some of these keys and a set of integer literals, so callers can use the same
 * values. The class has no fields, so its calls can come in any order.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;

public class FSLocalFileApi {
    /**
     * Returns the adapter's static PROJECTION array itself, not a copy, so a caller that writes
     * into the array changes it for every other user.
     */
    public String[] getAbstractFileNetListAdapter2Query2Projection() {
        return com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter.Query.PROJECTION;
    }

    /**
     * Each call makes a new adapter bound to the given context, and nothing is cached here, so two
     * lists need two calls.
     */
    public androidx.cursoradapter.widget.CursorAdapter createAbstractFileNetListAdapter(android.content.Context context) {
        return new com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter(context);
    }

    /**
     * The caller's ISelectionInterface is wrapped in a SelectionImpl, which is returned as the
     * same interface type, so the result can be used wherever the argument could.
     */
    public com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface createSelectionImpl(com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface selectionImplInterface) {
        return new com.baidu.netdisk.ui.localfile.baseui.SelectionImpl(selectionImplInterface);
    }

    /**
     * Returns only the activity class, and the caller builds and starts the Intent itself, as with
     * the other Class getters here.
     */
    public Class<?> getPickBtFileActivity() {
        return com.baidu.netdisk.ui.localfile.bt.PickBtFileActivity.class;
    }

    public Class<?> getBackupPathPickActivity() {
        return com.baidu.netdisk.ui.localfile.selectpath.BackupPathPickActivity.class;
    }

    public Class<?> getDownloadPathPickActivity() {
        return com.baidu.netdisk.ui.localfile.selectpath.DownloadPathPickActivity.class;
    }

    /**
     * Returns BucketActivity's Intent without starting it. The next method starts the same screen
     * for a result under requestCode.
     */
    public android.content.Intent getBucketActivity2ActivityForUpload(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile serverDir) {
        return com.baidu.netdisk.ui.localfile.upload.BucketActivity.getActivityForUpload(activity, serverDir);
    }

    public void startBucketActivityForUpload(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile serverDir, int requestCode) {
        com.baidu.netdisk.ui.localfile.upload.BucketActivity.startActivityForUpload(activity, serverDir, requestCode);
    }

    /**
     * Gives back the Intent that UploadLocalPhotoActivity.startActivityForUpload returns for
     * serverDir and fileType.
     */
    public android.content.Intent startUploadLocalPhotoActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile serverDir, int fileType) {
        return com.baidu.netdisk.ui.localfile.upload.UploadLocalPhotoActivity.startActivityForUpload(activity, serverDir, fileType);
    }

    public com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment createBucketBottomFragment(int fileType) {
        return com.baidu.netdisk.ui.localfile.upload.BucketBottomFragment.newInstance(fileType);
    }

    public Class<?> getUploadFileSelectActivity() {
        return com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity.class;
    }

    /**
     * Returns a new VideoTimelineLoader, typed as PairCursorLoader, with topPath passed in
     * unchanged.
     */
    public com.baidu.netdisk.db.cursor.PairCursorLoader createUploadFileVideoTimelineLoader(android.content.Context context, String topPath) {
        return new com.baidu.netdisk.ui.localfile.upload.VideoTimelineLoader(context, topPath);
    }

    public Class<?> getSelectFolderActivity() {
        return com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.class;
    }

    /**
     * Puts styleType under STYLE_TYPE and the parcelable under SELECT_PATH. The activity is then
     * started from the fragment itself, so Android delivers the result to that fragment's
     * onActivityResult with requestCode.
     */
    public void startSelectFolderActivityForResult(com.baidu.netdisk.kernel.architecture.ui.BaseFragment fragment, int styleType, android.os.Parcelable cloudFile, int requestCode) {
        Bundle bundle = new Bundle(2);
        bundle.putInt("STYLE_TYPE", styleType);
        bundle.putParcelable("SELECT_PATH", cloudFile);
        Intent intent = new Intent(fragment.getContext(), com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the same two extras as the fragment overload. Here the activity is both the Intent's
     * context and the receiver of the result.
     */
    public void startSelectFolderActivityForResult(com.baidu.netdisk.BaseActivity activity, int styleType, android.os.Parcelable cloudFile, int requestCode) {
        Bundle bundle = new Bundle(2);
        bundle.putInt("STYLE_TYPE", styleType);
        bundle.putParcelable("SELECT_PATH", cloudFile);
        Intent intent = new Intent(activity, com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands off to the static starter, whose argument order (cloudfile, operationStyle,
     * requestCode, shareToMeDir) differs from this signature's order.
     */
    public void startSelectFolderActivityForResult(androidx.fragment.app.FragmentActivity activity, int operationStyle, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudfile, boolean shareToMeDir, int requestCode) {
        com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.startActivityForResult(activity, cloudfile, operationStyle, requestCode, shareToMeDir);
    }

    public void startSelectFolderActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, int styleType, int requestCode, boolean showShareToMeDir) {
        com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.startActivityForResult(activity, cloudFile, styleType, requestCode, showShareToMeDir);
    }

    /**
     * On top of the two extras the shorter overloads set, this adds operation under
     * selection_operation. A null operation is stored as a null string extra.
     */
    public void startSelectFolderActivityForResult(android.app.Activity activity, int styleType, android.os.Parcelable cloudFile, int requestCode, String operation) {
        Bundle bundle = new Bundle(2);
        bundle.putInt("STYLE_TYPE", styleType);
        bundle.putParcelable("SELECT_PATH", cloudFile);
        bundle.putString("selection_operation", operation);
        Intent intent = new Intent(activity, com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload builds the Intent here instead of handing off like the overload above. It adds
     * show_share_to_me_dir and selection_operation as well as the path and the style.
     */
    public void startSelectFolderActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, int styleType, int requestCode, boolean showShareToMeDir, String operation) {
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("SELECT_PATH", cloudFile);
        bundle.putInt("STYLE_TYPE", styleType);
        bundle.putBoolean("show_share_to_me_dir", showShareToMeDir);
        bundle.putString("selection_operation", operation);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment form of the Activity overload that takes an operation, with the same three extras.
     * The result returns to the fragment.
     */
    public void startSelectFolderActivityForResult(com.baidu.netdisk.kernel.architecture.ui.BaseFragment fragment, int styleType, android.os.Parcelable cloudFile, int requestCode, String operation) {
        Bundle bundle = new Bundle(2);
        bundle.putInt("STYLE_TYPE", styleType);
        bundle.putParcelable("SELECT_PATH", cloudFile);
        bundle.putString("selection_operation", operation);
        Intent intent = new Intent(fragment.getContext(), com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Must stay equal to the STYLE_TYPE literal the overloads above write, because callers use
     * this getter to read or write the same extra.
     */
    public String getSelectFolderActivity2StyleType() {
        return "STYLE_TYPE";
    }

    /**
     * These style getters return plain literals from 101 to 105. Nothing here derives them or
     * checks them against the receiving screen.
     */
    public int getSelectFolderActivityFileMoveStyle() {
        return 102;
    }

    public int getSelectFolderActivity2UploadPathSelectStyleB() {
        return 101;
    }

    public int getSelectFolderActivity2CopyByUserStyle() {
        return 103;
    }

    public int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        return 104;
    }

    public int getSelectFolderActivity2UnzipByUserStyle() {
        return 105;
    }

    public String getSelectFolderActivity2SelectPath() {
        return "SELECT_PATH";
    }

    /**
     * Bare literals 2 and 3. If a caller uses them as column positions in a cursor built from
     * PROJECTION, reordering that array changes which columns they pick.
     */
    public int getAbstractFileNetListAdapter2Query2FileServerpath() {
        return 2;
    }

    public int getAbstractFileNetListAdapter2Query2FileName() {
        return 3;
    }

    /**
     * Extra key string. It is returned as a literal, and the BackupPathPickActivity class returned
     * above is not consulted.
     */
    public String getBackupPathPickActivity2AddedPaths() {
        return "added_paths";
    }

    /**
     * Tab selector literals: 1 here and 0 in the next getter.
     */
    public int getTabFragment2AllFile() {
        return 1;
    }

    public int getTabFragment2UnUploadedFile() {
        return 0;
    }
}
