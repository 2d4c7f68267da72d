/*
 * Declares, with no bodies, the local-file and folder-picking operations reached through the
 * provider class named in the @Caller string. Getters hand back a query projection, int positions,
 * result keys, style codes and Activity classes, so callers can build queries, read results and
 * compare screens. Start methods take the Activity or fragment that receives the result plus
 * request codes. Create methods return adapters, loaders, fragments and selection helpers as
 * shared types.
 */
package com.baidu.netdisk.ufo.caller;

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
    String[] getAbstractFileNetListAdapter2Query2Projection();

    int getAbstractFileNetListAdapter2Query2FileName();

    int getAbstractFileNetListAdapter2Query2FileServerpath();

    Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int requestCode);

    int getTabFragment2AllFile();

    int getTabFragment2UnUploadedFile();

    String getBackupPathPickActivity2AddedPaths();

    /**
     * The four-argument forms exist only for BaseFragment and BaseActivity, so a caller holding a
     * plain Activity must use this five-argument form and supply stylePath. Java picks among these
     * overloads at compile time from the static argument types.
     */
    void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable onSuccessCallback,
                                    int requestCreateFolderCode, String stylePath);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable onSuccessCallback,
                                    int requestCreateFolderCode);

    void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable onSuccessCallback,
                                    int requestCreateFolderCode);

    void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable onSuccessCallback,
                                    int requestCreateFolderCode, String stylePath);

    /**
     * Unlike the other overloads, this one takes the selected CloudFile and a move flag instead of
     * a Parcelable callback. The style is a plain int, named like the value from
     * getSelectFolderActivityFileMoveStyle.
     */
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile selectedFile,
                                    boolean isMoveOperation, int selectFolderActivityFileMoveStyle);

    String getSelectFolderActivity2SelectPath();

    String getSelectFolderActivity2StyleType();

    int getSelectFolderActivityFileMoveStyle();

    int getSelectFolderActivity2CopyByUserStyle();

    int getSelectFolderActivity2UnzipByUserStyle();

    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    int getSelectFolderActivity2UploadPathSelectStyleB();

    /**
     * Returning Class objects lets a caller build an explicit Intent or test an Activity's class
     * without referring to these screens directly.
     */
    Class<?> getSelectFolderActivity();

    Class<?> getDownloadPathPickActivity();

    Class<?> getPickBtFileActivity();

    Class<?> getUploadFileSelectActivity();

    Class<?> getBackupPathPickActivity();

    /**
     * Takes one ISelectionInterface and returns another of the same type, so the result can stand
     * wherever the argument could.
     */
    ISelectionInterface createSelectionImpl(ISelectionInterface impleViewForOverlay);

    void startSelectFolderActivityForResult(Activity activity, CloudFile currentManagePath, int requestCode,
                                            int requestFolderCode, boolean needShowSwitch);
    /**
     * Same as the overload above, plus stylePay.
     */
    void startSelectFolderActivityForResult(Activity activity, CloudFile currentManagePath, int requestCode,
                                            int requestFolderCode, boolean needShowSwitch, String stylePay);

    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path);
    void startBucketActivityForUpload(Activity activity,CloudFile currentManagePath,int requestCode);
    IBucketBottomFragment createBucketBottomFragment(int UPLOAD_LIST_FRAGMENT);

    /**
     * Takes the same first two arguments as startBucketActivityForUpload but has no request code
     * and returns an Intent, which leaves launching to the caller.
     */
    Intent getBucketActivity2ActivityForUpload(Activity activity,CloudFile currentManagePath);

    CursorAdapter createAbstractFileNetListAdapter(Context context);
}
