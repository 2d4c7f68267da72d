/*
 * Declares the local-file, folder-picking and upload calls a caller can make on the class named in
 * the @Caller string. The members fall into three kinds: getters that return int or String keys
 * and Class objects, factories that build adapters, loaders, fragments and selection wrappers, and
 * starters that take a host Activity or fragment. The style getters return plain ints of the same
 * type as the styleType argument of startSelectFolderActivityForResult. A caller can therefore
 * take a style value from here and pass it back in.
 */
package com.baidu.netdisk.component.transfer.caller;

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

/**
 * The string is a fully qualified class name in a different package from this interface, and it is
 * the only link shown between the two.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
public interface FSLocalFileApiGen {

    /**
     * Works with the two int getters below: each returns a plain int, so it can serve as a column
     * position in a cursor queried with this projection.
     */
    String[] getAbstractFileNetListAdapter2Query2Projection();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    int getAbstractFileNetListAdapter2Query2FileName();

    /**
     * The int selects which bucket case the returned fragment is built for; the values accepted
     * here are not defined in this interface.
     */
    IBucketBottomFragment createBucketBottomFragment(int caseBucket);

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    int getSelectFolderActivity2UnzipByUserStyle();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    /**
     * The returned CursorAdapter is built from the Context alone, so the caller must still supply
     * a cursor before it shows rows.
     */
    CursorAdapter createAbstractFileNetListAdapter(Context context);

    int getSelectFolderActivityFileMoveStyle();

    /**
     * First of seven startSelectFolderActivityForResult overloads, which differ by host type
     * (BaseFragment, BaseActivity, Activity, FragmentActivity) and by whether a Parcelable or a
     * CloudFile describes the item; the selectPath variants add a starting path.
     */
    void startSelectFolderActivityForResult(BaseFragment fragment,
                                            int requestCode, Parcelable parcelable,
                                            int styleType, String selectPath);

    void startSelectFolderActivityForResult(BaseFragment fragment,
                                            int requestCode, Parcelable parcelable, int styleType);

    void startSelectFolderActivityForResult(BaseActivity activity,
                                            int requestCode, Parcelable parcelable, int styleType);

    void startSelectFolderActivityForResult(Activity activity,
                                            int requestCode, Parcelable parcelable, int styleType,
                                            String selectPath);

    Class<?> getPickBtFileActivity();

    Class<?> getBackupPathPickActivity();

    String getBackupPathPickActivity2AddedPaths();

    PairCursorLoader createUploadFileVideoTimelineLoader(Context context,
                                                         String path);

    ISelectionInterface createSelectionImpl(
            ISelectionInterface selectionInterface);

    /**
     * The CloudFile overloads put their parameters in different orders. Here requestCode precedes
     * cloudFile and styleType is last, while the next overload has requestCode after cloudFile.
     */
    void startSelectFolderActivityForResult(FragmentActivity activity,
                                            int requestCode, CloudFile cloudFile, boolean flag,
                                            int styleType);

    /**
     * requestCode and styleType are both int, so swapping them compiles silently; check the order
     * against this signature rather than the FragmentActivity one above.
     */
    void startSelectFolderActivityForResult(
            Activity activity, CloudFile cloudFile,
            int requestCode, int styleType, boolean flag);

    void startSelectFolderActivityForResult(Activity activity,
                                            CloudFile cloudFile, int requestCode, int styleType,
                                            boolean flag, String selectPath);

    Class<?> getSelectFolderActivity();

    Class<?> getDownloadPathPickActivity();

    String getSelectFolderActivity2SelectPath();

    String getSelectFolderActivity2StyleType();

    int getTabFragment2UnUploadedFile();

    int getTabFragment2AllFile();

    /**
     * Despite the start prefix, this returns an Intent, so the caller receives an object it can
     * use or inspect.
     */
    Intent startUploadLocalPhotoActivity(Activity activity,
                                         CloudFile cloudFile, int requestCode);


    Class<?> getUploadFileSelectActivity();

    /**
     * Paired with getBucketActivity2ActivityForUpload below, which takes the same Activity and
     * CloudFile but no request code and returns an Intent instead of void.
     */
    void startBucketActivityForUpload(Activity activity,
                                      CloudFile cloudFile, int requestCode);

    Intent getBucketActivity2ActivityForUpload(Activity activity,
                                               CloudFile cloudFile);

}
