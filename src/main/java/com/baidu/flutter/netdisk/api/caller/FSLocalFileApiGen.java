/*
 * Declares, under a @Caller string naming a provider, calls for the local-file and
 * folder-selection screens. These are getters for int and String constants, Class objects for
 * several activities, factories for an adapter, a selection object, a bottom fragment and a cursor
 * loader, and launchers that take request codes.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
public interface FSLocalFileApiGen {
    String[] getAbstractFileNetListAdapter2Query2Projection();

    int getAbstractFileNetListAdapter2Query2FileName();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    /**
     * Takes one ISelectionInterface and returns another, so a caller passes in its own selection
     * object and gets back an ISelectionInterface made from it.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionOption);

    int getSelectFolderActivityFileMoveStyle();

    /**
     * Returns a Class object rather than an instance, so a caller can build an explicit Intent for
     * that activity; the other Class<?> getters work the same way.
     */
    Class<?> getSelectFolderActivity();

    String getSelectFolderActivity2StyleType();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UnzipByUserStyle();

    String getSelectFolderActivity2SelectPath();

    Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode);

    /**
     * Seven overloads share this name, and Java picks one by the static types and order of the
     * arguments. For example, a FragmentActivity followed by (int, CloudFile, boolean, int)
     * selects the variant with CloudFile third. Any Activity followed by (CloudFile, int, int,
     * boolean) selects another. Adding a trailing String to that second list selects a third.
     */
    void startSelectFolderActivityForResult(Activity activity, int operationMove, Parcelable parcel, int activityRequestCode, String extra);

    void startSelectFolderActivityForResult(BaseFragment fragment, int operationMove, Parcelable parcel, int activityRequestCode);

    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int requestCode, int activityRequestCode, boolean unZip);

    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile cloudFile, boolean unZip, int activityRequestCode);

    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int requestCode, int activityRequestCode, boolean isSelectFolder, String extra);

    /**
     * Returns the Intent and takes no request code, while startBucketActivityForUpload below takes
     * the same two arguments plus a request code and returns void.
     */
    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile requestCloudfile);

    void startBucketActivityForUpload(Activity activity, CloudFile requestCloudFile, int requestCode);

    void startSelectFolderActivityForResult(BaseFragment fragment, int operationMove, Parcelable parcel, int activityRequestCode, String extra);

    void startSelectFolderActivityForResult(BaseActivity activity, int operationMove, Parcelable parcel, int activityRequestCode);

    IBucketBottomFragment createBucketBottomFragment(int activityRequestCode);

    int getTabFragment2UnUploadedFile();

    int getTabFragment2AllFile();

    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path);

    Class<?> getPickBtFileActivity();

    String getBackupPathPickActivity2AddedPaths();

    Class<?> getBackupPathPickActivity();

    Class<?> getUploadFileSelectActivity();

    Class<?> getDownloadPathPickActivity();
}
