/*
 * Forwards local-file lookups and screen launches to the FSLocalFileApiGen implementation that
 * CommunicationManager's proxy returns, so callers reach that code only through these static
 * methods. Each method asks the proxy again on every call, and the class has no fields, so there
 * is no shared state and no required call order. When the proxy yields null, the methods fall back
 * instead of throwing: int getters return -1, reference getters and factories return null, and
 * void starters do nothing. Callers must therefore handle those fallbacks themselves.
 */
package com.baidu.netdisk.flutter.caller;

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
 * Final and holding only static methods, the class serves as a namespace. Every method repeats the
 * same lookup-then-delegate step, so a new entry should follow it, call the same-named method on
 * FSLocalFileApiGen, and pick a fallback that fits its return type.
 */
public final class LocalFileApiProxy {
    /**
     * The implementation's value is returned unchanged; with no implementation the result is -1,
     * which a caller cannot tell apart from a -1 returned by the implementation itself.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getAbstractFileNetListAdapter2Query2FileServerpath();
        }
        // -1 is the fallback for every int getter in this class, so code reading several of these
        // values sees them all as -1 when no implementation is present.
        return -1;
    }

    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getAbstractFileNetListAdapter2Query2FileName();
        }
        return -1;
    }

    /**
     * Returns whatever array the implementation gives, or null, so code that builds a query from
     * this projection must handle null before using it.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getAbstractFileNetListAdapter2Query2Projection();
        }
        return null;
    }

    /**
     * The adapter is built for the given Context by the implementation; null comes back when none
     * is available, so list setup needs a null check before attaching it.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.createAbstractFileNetListAdapter(context);
        }
        return null;
    }

    /**
     * With no implementation the passed interface is dropped and null is returned, not the
     * original argument, so callers cannot rely on getting their own object back.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.createSelectionImpl(iSelectionInterface);
        }
        return null;
    }

    /**
     * Hands back a Class rather than an Intent, leaving the caller to build and start the Intent;
     * null means no implementation was available.
     */
    public static Class<?> getPickBtFileActivity() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getPickBtFileActivity();
        }
        return null;
    }

    public static Class<?> getBackupPathPickActivity() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getBackupPathPickActivity();
        }
        return null;
    }

    public static String getBackupPathPickActivity2AddedPaths() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getBackupPathPickActivity2AddedPaths();
        }
        return null;
    }

    public static Class<?> getDownloadPathPickActivity() {
            FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
            if (impl != null) {
                return impl.getDownloadPathPickActivity();
            }
            return null;
    }

    /**
     * Returns an Intent (or null) for the caller to start, whereas startBucketActivityForUpload
     * below takes a requestCode and returns nothing; use this one when the caller needs the Intent
     * itself.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getBucketActivity2ActivityForUpload(activity, cloudFile);
        }
        return null;
    }

    /**
     * As a void call, it becomes a silent no-op without an implementation: nothing is started for
     * requestCode here, and the caller gets no sign of that.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startBucketActivityForUpload(activity, cloudFile, requestCode);
        }
    }

    /**
     * Despite the start prefix, this returns an Intent, and the result is null when no
     * implementation is available; type is passed through unchanged.
     */
    public static Intent startUploadLocalPhotoActivity(Activity activity, CloudFile cloudFile, int type) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.startUploadLocalPhotoActivity(activity, cloudFile, type);
        }
        return null;
    }

    /**
     * type is forwarded as given; this class does not check its range, so its meaning is defined
     * only by the implementation.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.createBucketBottomFragment(type);
        }
        return null;
    }

    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getTabFragment2UnUploadedFile();
        }
        return -1;
    }

    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getTabFragment2AllFile();
        }
        return -1;
    }

    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getUploadFileSelectActivity();
        }
        return null;
    }

    /**
     * context and path go to the implementation unchanged; a caller handing the loader to a
     * LoaderManager must check for null first.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.createUploadFileVideoTimelineLoader(context, path);
        }
        return null;
    }

    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2SelectPath();
        }
        return null;
    }

    /**
     * Each style getter fetches its value from the implementation at call time, not from a
     * compile-time constant, so it cannot serve as a switch case label. Without an implementation
     * every style getter returns -1, which makes all styles compare equal: for example, the copy
     * and unzip styles would both be -1.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2CopyByUserStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UnzipByUserStyle() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2UnzipByUserStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivityFileMoveStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2UploadPathSelectStyleWechat();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2UploadPathSelectStyleB();
        }
        return -1;
    }

    /**
     * The style type is a String rather than an int, with null as its fallback instead of -1.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity2StyleType();
        }
        return null;
    }

    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            return impl.getSelectFolderActivity();
        }
        return null;
    }

    /**
     * Seven overloads share this name. They differ in host type (BaseFragment, BaseActivity,
     * FragmentActivity, Activity) and in parameter order, and each forwards its arguments in the
     * same order to the implementation overload of the same shape.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int requestCode, Parcelable parcelable, int style) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(baseFragment, requestCode, parcelable, style);
        }
    }

    public static void startSelectFolderActivityForResult(BaseActivity baseActivity, int requestCode, Parcelable parcelable, int style) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(baseActivity, requestCode, parcelable, style);
        }
    }

    /**
     * Here requestCode comes second and style last, while the Activity overload below takes
     * cloudFile, requestCode, style, enabled; since requestCode and style are both int, swapping
     * them still compiles, so check argument order against the overload being called.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity fragmentActivity, int requestCode, CloudFile cloudFile, boolean enabled, int style) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(fragmentActivity, requestCode, cloudFile, enabled, style);
        }
    }

    /**
     * Same arguments as the FragmentActivity overload but reordered: cloudFile before requestCode,
     * and style before enabled.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int requestCode, int style, boolean enabled) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(activity, cloudFile, requestCode, style, enabled);
        }
    }

    /**
     * styleType is forwarded as-is, including null; this class does not inspect it.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable parcelable, int style, String styleType) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(activity, requestCode, parcelable, style, styleType);
        }
    }

    /**
     * Extends the Activity overload above with a trailing styleType and keeps its cloudFile,
     * requestCode, style, enabled order.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int requestCode, int style, boolean enabled, String styleType) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(activity, cloudFile, requestCode, style, enabled, styleType);
        }
    }

    /**
     * Matches the first BaseFragment overload with an added styleType; like every void starter
     * here, it does nothing when the proxy yields no implementation.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int requestCode, Parcelable parcelable, int style, String styleType) {
        FSLocalFileApiGen impl = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
        if (impl != null) {
            impl.startSelectFolderActivityForResult(baseFragment, requestCode, parcelable, style, styleType);
        }
    }
}
