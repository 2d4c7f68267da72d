/*
 * Declares entry points for choosing items for upload and for choosing folders. It provides Intent
 * builders and starters, a CursorAdapter factory with two int query getters and a String[]
 * projection getter, loader and fragment factories, and Class<?> and int constants used by the
 * matching screens.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
     * Returns an Intent and also takes a requestCode. By contrast,
     * getBucketActivity2ActivityForUpload builds an Intent without one, and
     * startBucketActivityForUpload returns nothing.
     */
    Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode);

    CursorAdapter createAbstractFileNetListAdapter(Context context);

    int getAbstractFileNetListAdapter2Query2FileName();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    String[] getAbstractFileNetListAdapter2Query2Projection();

    IBucketBottomFragment createBucketBottomFragment(int multiChooseEnable);

    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile file);

    void startBucketActivityForUpload(Activity activity, CloudFile file, int requestCode);

    ISelectionInterface createSelectionImpl(ISelectionInterface mSelectionManager);

    Class<?> getUploadFileSelectActivity();

    int getTabFragment2AllFile();

    int getTabFragment2UnUploadedFile();

    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String pickPath);

    /**
     * Seven overloads of startSelectFolderActivityForResult follow, told apart only by parameter
     * types and order. The first argument may be an Activity, BaseActivity, BaseFragment or
     * FragmentActivity, and the selection may be a CloudFile or a Parcelable. A literal null as
     * the first argument matches both four-argument overloads and can be rejected as ambiguous, so
     * check which overload resolves before adding parameters.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile selectedFile, int requestCode, int styleType, boolean isSelectOnlyDir);

    void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable selectedFile, int stylemode, String selectPath);

    void startSelectFolderActivityForResult(Activity activity, CloudFile selectedFile, int requestCode, int styleType, boolean isSelectOnlyDir, String selectPath);

    void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable selectedFile, int stylemode);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable selectedFile, int stylemode);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable selectedFile, int stylemode, String selectPath);

    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile cloudFile, boolean isFromSaveFile, int selectFileMoveStyle);

    Class<?> getSelectFolderActivity();

    Class<?> getBackupPathPickActivity();

    Class<?> getDownloadPathPickActivity();

    /**
     * Style values come as plain ints from separate getters; pass one of these results, not a
     * literal, where a styleType, stylemode or move-style parameter is expected.
     */
    int getSelectFolderActivity2UnzipByUserStyle();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    String getSelectFolderActivity2StyleType();

    String getSelectFolderActivity2SelectPath();

    String getBackupPathPickActivity2AddedPaths();

    int getSelectFolderActivityFileMoveStyle();

    Class<?> getPickBtFileActivity();
}
