/*
 * Forwards local-file picker, upload-bucket and folder-selection requests to the FSLocalFileApiGen
 * implementation that the CommunicationManager proxy supplies, so callers compile against this
 * class rather than against that module. Every public method looks the implementation up through
 * sProxy on each call and keeps it in a local. If the implementation is found, the method
 * delegates with its arguments in the same order. If the lookup gives null, int getters return -1,
 * object and array getters return null, and void methods do nothing. No state is kept between
 * calls, and the methods may be called in any order.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

/**
 * The class has only static members and no fields, so nothing is cached here. Each call repeats
 * the lookup, and its result reflects whatever create returns at that moment.
 */
public final class LocalFileCaller {

    /**
     * 获取本地文件模块的接口实现，可能为 null
     */
    private static FSLocalFileApiGen sProxy() {
        // The interface is resolved through the shared CommunicationManager singleton. Every
        // caller in this class checks the result for null before using it.
        return CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
    }

    /**
     * 文件路径
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        // The proxy is read once into a local, so the null check and the delegated call act on the
        // same object even if a second lookup would give a different answer.
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getAbstractFileNetListAdapter2Query2FileServerpath();
        } else {
            // -1 is the fallback when the local-file module is absent. A caller that uses this
            // value as a cursor column index must test for -1 before reading the column.
            return -1;
        }
    }

    /**
     * 文件名字
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getAbstractFileNetListAdapter2Query2FileName();
        } else {
            // This getter falls back to -1 in the same way. The server-path and name getters each
            // do their own lookup, so their results are not tied to a single check of the module.
            return -1;
        }
    }

    /**
     * 查询的列
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getAbstractFileNetListAdapter2Query2Projection();
        } else {
            // A null projection differs from an empty array. If it is handed to
            // ContentResolver.query, null there selects every column rather than none.
            return null;
        }
    }

    /**
     * 创建适配器
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.createAbstractFileNetListAdapter(context);
        } else {
            // Without the module no adapter is built, so the caller must handle null rather than
            // assume it has a CursorAdapter.
            return null;
        }
    }

    /**
     * 创建选择接口对象
     */
    public static com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface createSelectionImpl(com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface iSelectionInterface) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // On the fallback path null comes back, not the ISelectionInterface that was passed
            // in, so the caller cannot rely on getting its own argument back.
            return proxy.createSelectionImpl(iSelectionInterface);
        } else {
            return null;
        }
    }

    /**
     * 选择种子文件页面
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getPickBtFileActivity();
        } else {
            // This getter returns null on fallback, like the other activity-class getters below.
            // Check the result before using it as an Intent target.
            return null;
        }
    }

    /**
     * 备份设置添加备份目录页面
     */
    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getBackupPathPickActivity();
        } else {
            return null;
        }
    }

    /**
     * 备份目录选择页面：已添加的路径
     */
    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getBackupPathPickActivity2AddedPaths();
        } else {
            return null;
        }
    }

    /**
     * 下载路径选择页面
     */
    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getDownloadPathPickActivity();
        } else {
            return null;
        }
    }

    /**
     * 跳转上传优选目录
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile sourceFile) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getBucketActivity2ActivityForUpload(activity, sourceFile);
        } else {
            // The fallback returns null instead of an Intent, so check it before passing it to
            // startActivity.
            return null;
        }
    }

    /**
     * 跳转上传优选目录
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile sourceFile, int requestCode) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // When the module is missing nothing is launched, so this call produces no result for
            // requestCode in the calling activity.
            proxy.startBucketActivityForUpload(activity, sourceFile, requestCode);
        }
    }

    /**
     * 跳转优选目录页面
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile sourceFile, int requestCode) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.startUploadLocalPhotoActivity(activity, sourceFile, requestCode);
        } else {
            // This method returns an Intent rather than nothing. On the fallback path it returns
            // null and launches nothing.
            return null;
        }
    }

    /**
     * 创建优选目录底部的Fragment
     */
    public static IBucketBottomFragment createBucketBottomFragment(int requestCode) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // requestCode is passed through unchanged. The fallback yields no fragment, so any
            // fragment transaction that would add the result must be skipped when it is null.
            return proxy.createBucketBottomFragment(requestCode);
        } else {
            return null;
        }
    }

    /**
     * 优选目录所需的tab
     */
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getTabFragment2UnUploadedFile();
        } else {
            // The fallback value -1 is the same one that getTabFragment2AllFile returns.
            return -1;
        }
    }

    /**
     * 优选目录所需的tab
     */
    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getTabFragment2AllFile();
        } else {
            // With the module absent, both tab getters return -1 and so compare equal. They cannot
            // tell the tabs apart unless the caller checks for -1 first.
            return -1;
        }
    }

    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getUploadFileSelectActivity();
        } else {
            return null;
        }
    }

    /**
     * The selection string is forwarded as given. No loader is created without the module, so a
     * loader callback that returns this result must cope with null.
     */
    public static com.baidu.netdisk.db.cursor.PairCursorLoader
    createUploadFileVideoTimelineLoader(Context context, String selection) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.createUploadFileVideoTimelineLoader(context, selection);
        } else {
            return null;
        }
    }

    /**
     * This getter returns null on fallback, so the value cannot be used as an Intent extra key
     * without a check.
     */
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2SelectPath();
        } else {
            return null;
        }
    }

    /**
     * This and the three style getters after it all fall back to -1. With the module absent, these
     * style codes compare equal to each other.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2CopyByUserStyle();
        } else {
            return -1;
        }
    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2UnzipByUserStyle();
        } else {
            return -1;
        }
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivityFileMoveStyle();
        } else {
            return -1;
        }
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2UploadPathSelectStyleWechat();
        } else {
            return -1;
        }
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2UploadPathSelectStyleB();
        } else {
            return -1;
        }
    }

    /**
     * SelectFolderActivity（底层文件选择器）
     */
    public static String getSelectFolderActivity2StyleType() {
        // Without the module this returns null rather than a key string.
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity2StyleType();
        } else {
            return null;
        }
    }

    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            return proxy.getSelectFolderActivity();
        } else {
            return null;
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int requestCode, Parcelable
            parcelable, int styleType) {
        // startSelectFolderActivityForResult has seven overloads, which differ in the host type
        // and in the order of their arguments. Each one forwards to the module overload with the
        // same argument order and does nothing when the module is absent.
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            proxy.startSelectFolderActivityForResult(baseFragment, requestCode, parcelable, styleType);
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(BaseActivity context, int requestCode,
                                                          Parcelable parcelable, int styleType) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // This form takes a BaseActivity host and has no path argument. It forwards the same
            // four values that the BaseFragment form takes.
            proxy.startSelectFolderActivityForResult(context, requestCode, parcelable, styleType);
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(FragmentActivity fragmentActivity, int requestCode,
                                                          CloudFile cloudFile, boolean isSingleChoice, int styleType) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // In this overload requestCode comes before the CloudFile and isSingleChoice comes
            // before styleType, the reverse of the next overload. The compiler picks the overload
            // from the argument types.
            proxy.startSelectFolderActivityForResult(fragmentActivity, requestCode, cloudFile,
                    isSingleChoice, styleType);
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(Activity context, CloudFile cloudFile, int requestCode,
                                                          int styleType, boolean isSingleChoice) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // requestCode and styleType are adjacent ints, so swapping them still compiles and
            // sends the values in the wrong places.
            proxy.startSelectFolderActivityForResult(context, cloudFile, requestCode, styleType, isSingleChoice);
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(Activity context, int requestCode, Parcelable parcelable, int
            styleType, String path) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // path is forwarded as given, including null.
            proxy.startSelectFolderActivityForResult(context, requestCode, parcelable, styleType, path);
        }
    }


    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                                          int requestCode, int styleType, boolean isCopyOrMove,
                                                          String path) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // The ints have the same order as in the five-argument CloudFile overload, so the same
            // swap compiles silently. isCopyOrMove and path are added at the end.
            proxy.startSelectFolderActivityForResult(activity, cloudFile, requestCode, styleType, isCopyOrMove, path);
        }
    }

    /**
     * 底层文件选择器
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int requestCode, Parcelable parcelable, int
            styleType, String path) {
        FSLocalFileApiGen proxy = sProxy();
        if (proxy != null) {
            // This is the fragment-hosted counterpart of the Activity overload that takes a path,
            // with the arguments in the same order.
            proxy.startSelectFolderActivityForResult(fragment, requestCode, parcelable, styleType, path);
        }
    }

}
