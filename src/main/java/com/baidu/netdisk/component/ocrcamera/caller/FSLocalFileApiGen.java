/*
 * Declares local-file calls the OCR camera component can make into the filesystem component. They
 * launch bucket, upload and folder-select screens, build selection objects and list adapters, and
 * read query, screen and style constants. The @Caller value holds the fully qualified name of a
 * filesystem provider class.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
public interface FSLocalFileApiGen {

     /**
      * The start form takes a request code; the getter below returns the Intent instead, leaving
      * the launch to the caller.
      */
     void startBucketActivityForUpload(Activity activity, CloudFile dir, int requestCodePicture);

     Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile dir);

    /**
     * Seven folder-select overloads follow. They differ by host type (Activity, FragmentActivity,
     * BaseActivity or BaseFragment), by CloudFile or Parcelable, by style ints and by an optional
     * fullPath.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile currentDir, int requestCode, int uploadPathSelectStyleWechat, boolean checkContainsFiles);

    void startSelectFolderActivityForResult(Activity activity, CloudFile currentDir, int requestCode, int uploadPathSelectStyleWechat, boolean checkContainsFiles, String fullPath);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable cloudFile, int copyByUserStyle);

    /**
     * Here requestCode comes before cloudFile and the boolean precedes the style, an order unlike
     * the Activity forms above.
     */
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile cloudFile, boolean checkContainsFiles, int fileMoveStyle);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable cloudFile, int fileMoveStyle, String fullPath);

    void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable cloudFile, int copyByUserStyle);

    void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable cloudFile, int uploadPathSelectStyleStandard, String fullPath);

     Class<?> getSelectFolderActivity();

     /**
      * Returns an Intent built from the source activity, the current folder and an int style.
      */
     Intent startUploadLocalPhotoActivity(Activity activityFrom, CloudFile currentBrowseFolder, int uploadSendImageStyle);

    IBucketBottomFragment createBucketBottomFragment(int bucketExtraActivityForUpload);

    ISelectionInterface createSelectionImpl(ISelectionInterface selection);

    CursorAdapter createAbstractFileNetListAdapter(Context activity);

    /**
     * Query values come from separate getters: two ints and a String[] projection.
     */
    int getAbstractFileNetListAdapter2Query2FileName();

    String[] getAbstractFileNetListAdapter2Query2Projection();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    Class<?> getBackupPathPickActivity();

    String getBackupPathPickActivity2AddedPaths();

    Class<?> getDownloadPathPickActivity();

    Class<?> getUploadFileSelectActivity();

    int getTabFragment2AllFile();

    int getTabFragment2UnUploadedFile();

    Class<?> getPickBtFileActivity();

    String getSelectFolderActivity2SelectPath();

    String getSelectFolderActivity2StyleType();

    /**
     * Five style ints for the folder-select screen, matching in kind the int style parameters of
     * the overloads above.
     */
    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UnzipByUserStyle();

    int getSelectFolderActivityFileMoveStyle();

    /**
     * Returns a PairCursorLoader for the given user id string.
     */
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String userId);

}
