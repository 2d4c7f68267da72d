/*
 * Passes local-file requests to whatever FSLocalFileApiGen implementation the CommunicationManager
 * proxy supplies, so callers never hold that implementation directly. Each method gets the
 * singleton manager and asks its proxy to create an FSLocalFileApiGen. If one comes back, the
 * method forwards its arguments unchanged and returns the answer. When create yields null, int
 * methods return -1, object-returning methods return null and void methods do nothing. Nothing is
 * kept between calls and every method repeats the lookup, so calls can come in any order.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds only static forwarding methods, so there is nothing per instance to set up; final keeps it
 * from being subclassed.
 */
public final class LocalFileCaller {
	/**
	 * -1 comes back both when no implementation is available and when the implementation itself
	 * returns -1, so a caller cannot tell those two cases apart.
	 */
	public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
		// The lookup runs anew on every call; nothing from an earlier call is reused here.
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		// This check guards the dereference below; without it, a null from create would throw
		// NullPointerException instead of yielding -1.
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileServerpath();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same lookup-and-forward steps as the method above, with -1 returned when there is no
	 * implementation.
	 */
	public static int getAbstractFileNetListAdapter2Query2FileName() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2FileName();
		} else {
			return -1;
		}
	}

	
	/**
	 * The implementation's array is returned as is. A null result means either no implementation
	 * or a null from it, so check it before iterating.
	 */
	public static String[] getAbstractFileNetListAdapter2Query2Projection() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getAbstractFileNetListAdapter2Query2Projection();
		} else {
			return null;
		}
	}

	
	/**
	 * The Context is handed straight to the implementation, which builds the adapter; null comes
	 * back when there is none.
	 */
	public static androidx.cursoradapter.widget.CursorAdapter createAbstractFileNetListAdapter(android.content.Context context) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.createAbstractFileNetListAdapter(context);
		} else {
			return null;
		}
	}

	
	/**
	 * The given ISelectionInterface is only passed along. When no implementation exists, the
	 * result is null, not the argument itself.
	 */
	public static com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface createSelectionImpl(com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface object) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.createSelectionImpl(object);
		} else {
			return null;
		}
	}

	
	/**
	 * Returns a Class object, not an instance; a null result leaves the caller with no class to
	 * use.
	 */
	public static java.lang.Class<?> getPickBtFileActivity() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getPickBtFileActivity();
		} else {
			return null;
		}
	}

	
	public static java.lang.Class<?> getBackupPathPickActivity() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getBackupPathPickActivity();
		} else {
			return null;
		}
	}

	
	/**
	 * A null String here can mean either that no implementation was found or that the
	 * implementation returned null.
	 */
	public static String getBackupPathPickActivity2AddedPaths() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getBackupPathPickActivity2AddedPaths();
		} else {
			return null;
		}
	}

	
	/**
	 * Same lookup as the other Class getters; null when no implementation is available.
	 */
	public static java.lang.Class<?> getDownloadPathPickActivity() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getDownloadPathPickActivity();
		} else {
			return null;
		}
	}

	
	/**
	 * Both arguments go through unchanged. Check the returned Intent for null before using it.
	 */
	public static android.content.Intent getBucketActivity2ActivityForUpload(android.app.Activity activity,
			com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getBucketActivity2ActivityForUpload(activity, cloudFile);
		} else {
			return null;
		}
	}

	

	
	/**
	 * Void: with no implementation the call returns quietly and nothing is started here, so no
	 * result for requestCode can arrive from this call.
	 */
	public static void startBucketActivityForUpload(android.app.Activity activity,
			com.baidu.netdisk.cloudfile.io.model.CloudFile object, int requestCode) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startBucketActivityForUpload(activity, object, requestCode);
		}
	}

	

	
	/**
	 * Despite the start name, this returns an Intent, and null on the no-implementation path.
	 */
	public static android.content.Intent startUploadLocalPhotoActivity(android.app.Activity activity,
			com.baidu.netdisk.cloudfile.io.model.CloudFile object, int requestCode) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.startUploadLocalPhotoActivity(activity, object, requestCode);
		} else {
			return null;
		}
	}

	

	
	/**
	 * mode is forwarded unchanged, with no range check in this method.
	 */
	public static com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment createBucketBottomFragment(int mode) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.createBucketBottomFragment(mode);
		} else {
			return null;
		}
	}

	
	/**
	 * -1 when no implementation is available, the same value every int getter in this class uses.
	 */
	public static int getTabFragment2UnUploadedFile() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getTabFragment2UnUploadedFile();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same -1 result as the getter above when no implementation is found.
	 */
	public static int getTabFragment2AllFile() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getTabFragment2AllFile();
		} else {
			return -1;
		}
	}

	
	/**
	 * null when no implementation is available, as with the other Class getters.
	 */
	public static java.lang.Class<?> getUploadFileSelectActivity() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getUploadFileSelectActivity();
		} else {
			return null;
		}
	}

	

	
	/**
	 * parentDir is passed through as given, null included; the loader itself comes from the
	 * implementation.
	 */
	public static com.baidu.netdisk.db.cursor.PairCursorLoader createUploadFileVideoTimelineLoader(android.content.Context context,
			java.lang.String parentDir) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.createUploadFileVideoTimelineLoader(context, parentDir);
		} else {
			return null;
		}
	}

	
	/**
	 * Returns null both when the implementation returns null and when there is none.
	 */
	public static java.lang.String getSelectFolderActivity2SelectPath() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2SelectPath();
		} else {
			return null;
		}
	}

	
	/**
	 * This and the style getters below return -1 when no implementation exists. If such a -1 is
	 * then passed as style to startSelectFolderActivityForResult, it is forwarded unchanged, since
	 * no overload checks style.
	 */
	public static int getSelectFolderActivity2CopyByUserStyle() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2CopyByUserStyle();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same pattern as the getter above: the implementation's int, or -1.
	 */
	public static int getSelectFolderActivity2UnzipByUserStyle() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2UnzipByUserStyle();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same pattern: the implementation's int, or -1 when create returns null.
	 */
	public static int getSelectFolderActivityFileMoveStyle() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivityFileMoveStyle();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same pattern: the implementation's int, or -1.
	 */
	public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleWechat();
		} else {
			return -1;
		}
	}

	
	/**
	 * Same pattern: the implementation's int, or -1.
	 */
	public static int getSelectFolderActivity2UploadPathSelectStyleB() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2UploadPathSelectStyleB();
		} else {
			return -1;
		}
	}

	
	/**
	 * Unlike the neighbouring style getters this returns a String, so the no-implementation result
	 * is null, not -1.
	 */
	public static java.lang.String getSelectFolderActivity2StyleType() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity2StyleType();
		} else {
			return null;
		}
	}

	
	/**
	 * Returns null when no implementation is available.
	 */
	public static java.lang.Class<?> getSelectFolderActivity() {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			return fsLocalFileApiGen.getSelectFolderActivity();
		} else {
			return null;
		}
	}

	
	/**
	 * Seven overloads share this name. Java picks one by the static types of the arguments, and
	 * each passes its arguments on in the order it received them.
	 */
	public static void startSelectFolderActivityForResult(com.baidu.netdisk.kernel.architecture.ui.BaseFragment reference,
			int requestCode, android.os.Parcelable object, int style) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(reference, requestCode, object, style);
		}
	}

	
	/**
	 * Same as the BaseFragment form but takes a BaseActivity; nothing is started when create
	 * returns null.
	 */
	public static void startSelectFolderActivityForResult(com.baidu.netdisk.BaseActivity activity, int requestCode,
			android.os.Parcelable object, int style) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(activity, requestCode, object, style);
		}
	}

	
	/**
	 * Takes a CloudFile instead of a Parcelable, plus a boolean before style; all are passed on
	 * unchanged.
	 */
	public static void startSelectFolderActivityForResult(androidx.fragment.app.FragmentActivity activity,
			int requestCode, com.baidu.netdisk.cloudfile.io.model.CloudFile object, boolean b, int style) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(activity, requestCode, object, b, style);
		}
	}

	
	/**
	 * Here the CloudFile comes before requestCode, unlike the Parcelable forms. Because the types
	 * differ, swapping them would not compile.
	 */
	public static void startSelectFolderActivityForResult(android.app.Activity activity,
			com.baidu.netdisk.cloudfile.io.model.CloudFile object, int requestCode, int backFlag, boolean b) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(activity, object, requestCode, backFlag, b);
		}
	}

	
	/**
	 * Adds a path String after style to the Parcelable form; path may be null and is forwarded as
	 * is.
	 */
	public static void startSelectFolderActivityForResult(android.app.Activity activity, int requestCode,
			android.os.Parcelable object, int style, java.lang.String path) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(activity, requestCode, object, style, path);
		}
	}

	

	
	/**
	 * Extends the CloudFile-first form with path. The fourth int is named style here but backFlag
	 * in the five-argument CloudFile form, and both go through unchanged.
	 */
	public static void startSelectFolderActivityForResult(android.app.Activity activity,
			com.baidu.netdisk.cloudfile.io.model.CloudFile object, int requestCode, int style, boolean b,
			java.lang.String path) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(activity, object, requestCode, style, b, path);
		}
	}

	

	
	/**
	 * BaseFragment form with a trailing path; like every void method here, it does nothing when no
	 * implementation is found.
	 */
	public static void startSelectFolderActivityForResult(com.baidu.netdisk.kernel.architecture.ui.BaseFragment reference,
			int requestCode, android.os.Parcelable object, int style, java.lang.String path) {
		FSLocalFileApiGen fsLocalFileApiGen = CommunicationManager.getInstance().getProxy().create(FSLocalFileApiGen.class);
		if (null != fsLocalFileApiGen) {
			fsLocalFileApiGen.startSelectFolderActivityForResult(reference, requestCode, object, style, path);
		}
	}

	
}
