/*
 * Exposes the local-file module's adapters, activity classes, intents, constants and launch
 * actions to other modules as static calls. Every method asks CommunicationManager's proxy to
 * create an FSLocalFileApiGen. When the result is not null, the method passes its arguments
 * unchanged and returns what that implementation returns. When create yields null, int getters
 * return -1, object getters return null and void methods do nothing, so callers have to handle
 * those values. Nothing is cached or shared between calls: each call repeats the lookup, and no
 * method depends on another having run first.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

/**
 * 本地文件模块API
 * @file LocalFileApiCaller
 **/
public final class LocalFileApiCaller {

    /**
     * Returns the int that FSLocalFileApiGen reports under this name, or -1 when create yields
     * null. A caller that uses the result as an index has to reject negative values before using
     * it.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        // The null check is the only guard in these wrappers. The lookup is not wrapped in
        // try/catch, so an exception thrown by getInstance, getProxy or create reaches the caller
        // unchanged.
        if (api != null) {
            return api.getAbstractFileNetListAdapter2Query2FileServerpath();
        } else {
            return -1;
        }
    }
    
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getAbstractFileNetListAdapter2Query2FileName();
        } else {
            return -1;
        }
    }
    
    /**
     * Returns the projection array exactly as the implementation hands it over, or null when none
     * is created, so callers must not index into it unchecked.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getAbstractFileNetListAdapter2Query2Projection();
        } else {
            return null;
        }
    }
    
    /**
     * The adapter is built by the implementation from the caller's context. With no implementation
     * the caller gets null, not an empty adapter.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.createAbstractFileNetListAdapter(context);
        } else {
            return null;
        }
    }
    
    /**
     * Passes the caller's own ISelectionInterface in and returns whatever ISelectionInterface the
     * implementation builds from it. When none is created the result is null, not the argument.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface fragment) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.createSelectionImpl(fragment);
        } else {
            return null;
        }
    }
    
    /**
     * Returns the activity Class from the implementation, or null. Passing that null to new
     * Intent(context, cls) throws a NullPointerException, so check it first; the same holds for
     * the other Class getters below.
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getPickBtFileActivity();
        } else {
            return null;
        }
    }
    
    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getBackupPathPickActivity();
        } else {
            return null;
        }
    }
    
    /**
     * String constant from the implementation, or null when none is created. The lookup is
     * repeated on every call, because this class keeps no copy.
     */
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getBackupPathPickActivity2AddedPaths();
        } else {
            return null;
        }
    }
    
    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getDownloadPathPickActivity();
        } else {
            return null;
        }
    }
    
    /**
     * Returns the Intent the implementation builds for activity and dstCloudFile, or null. Unlike
     * startBucketActivityForUpload below, it takes no requestCode and returns the Intent to the
     * caller.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile dstCloudFile) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getBucketActivity2ActivityForUpload(activity, dstCloudFile);
        } else {
            return null;
        }
    }
    
    /**
     * With no implementation this returns without launching anything and reports no error. No
     * result for requestCode then comes back to the activity from this call.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile dstCloudFile, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startBucketActivityForUpload(activity, dstCloudFile, requestCode);
        }
    }
    
    /**
     * Despite the start prefix, this returns an Intent built from activity, dstCloudFile and
     * fileType, or null when none is created.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile dstCloudFile, int fileType) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.startUploadLocalPhotoActivity(activity, dstCloudFile, fileType);
        } else {
            return null;
        }
    }
    
    /**
     * type is forwarded as given; no range check is done in this wrapper.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.createBucketBottomFragment(type);
        } else {
            return null;
        }
    }
    
    /**
     * Both tab getters return -1 without an implementation. In that case
     * getTabFragment2UnUploadedFile() == getTabFragment2AllFile() is true, so a tab comparison
     * cannot tell the two apart.
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getTabFragment2UnUploadedFile();
        } else {
            return -1;
        } 
    }
    
    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getTabFragment2AllFile();
        } else {
            return -1;
        }
    }
    
    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getUploadFileSelectActivity();
        } else {
            return null;
        }
    }
    
    /**
     * Builds a PairCursorLoader from context and bucketId, both forwarded unchanged. A null result
     * means no loader exists, so callers have to check it before use.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String bucketId) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.createUploadFileVideoTimelineLoader(context, bucketId);
        } else {
            return null;
        }
    }

    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2SelectPath();
        } else {
            return null;
        }
    }
    
    /**
     * This getter and the three style getters after it all fall back to -1. Without an
     * implementation, any two of them compare equal.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2CopyByUserStyle();
        } else {
            return -1;
        }
    }
    
    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2UnzipByUserStyle();
        } else {
            return -1;
        }
    }
    
    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivityFileMoveStyle();
        } else {
            return -1;
        }
    }
    
    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2UploadPathSelectStyleWechat();
        } else {
            return -1;
        }
    }
    
    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2UploadPathSelectStyleB();
        } else {
            return -1;
        }
    }
    
    /**
     * String key for the style type, or null when no implementation is created.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity2StyleType();
        } else {
            return null;
        }
    }
    
    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            return api.getSelectFolderActivity();
        } else {
            return null;
        }
    }
    
    /**
     * Seven overloads named startSelectFolderActivityForResult follow. Java picks one at compile
     * time from the number and static types of the arguments: this one takes a BaseFragment and
     * four arguments, and the fileName variant at the end takes five.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable style, int type) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, style, type);
        }
    }
    
    /**
     * Same launch as the fragment overload above, but from a BaseActivity. It does nothing when no
     * implementation is created.
     */
    public static void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable style, int type) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, style, type);
        }
    }
    
    /**
     * Takes a CloudFile and the isFromCopy flag instead of a Parcelable style. All five values are
     * forwarded as given.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile file, boolean isFromCopy, int type) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, file, isFromCopy, type);
        }
    }
    
    /**
     * No requestCode is passed here. The implementation decides which code, if any, the launch
     * uses, based on startForType and currentPageType.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile localUnzipFileCloudFile, int startForType, int currentPageType, boolean isSelected) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, localUnzipFileCloudFile, startForType, currentPageType, isSelected);
        }
    }
    
    /**
     * Activity variant of the style-based launch with an added fileName, forwarded unchanged,
     * including null.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable style, int type, String fileName) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, requestCode, style, type, fileName);
        }
    }
    
    /**
     * Same as the CloudFile overload above, plus fileName.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile localUnzipFileCloudFile, int startForType, int currentPageType, boolean isSelected, String fileName) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(activity, localUnzipFileCloudFile, startForType, currentPageType, isSelected, fileName);
        }
    }

    /**
     * BaseFragment variant with fileName. Like every void wrapper here, it is a silent no-op when
     * create yields null.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable style, int type, String fileName) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (api != null) {
            api.startSelectFolderActivityForResult(fragment, requestCode, style, type, fileName);
        }
    }
}
