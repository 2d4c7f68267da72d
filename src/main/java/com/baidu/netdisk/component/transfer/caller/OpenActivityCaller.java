/*
 * Sends requests to open screens and dialogs to the FSOpenActivityApiGen implementation obtained
 * from the CommunicationManager proxy. Every method is void: it repeats the lookup on each call
 * and forwards its arguments unchanged when an implementation is returned. Otherwise it does
 * nothing, so callers get no sign that nothing was shown.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OpenActivityCaller {
	/**
	 * dialogCtrListener goes only to the implementation; with none available it is never called.
	 */
	public static void showSafeBoxFileDeleteDialog(android.app.Activity activity,
			com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
		}
	}

	
	/**
	 * Does nothing when create returns null.
	 */
	public static void openSearchActivity(android.app.Activity activity) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.openSearchActivity(activity);
		}
	}

	
	/**
	 * dir is forwarded unchanged, null included.
	 */
	public static void openDir(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile dir) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.openDir(activity, dir);
		}
	}

	
	public static void openSafeBoxDir(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile dir) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.openSafeBoxDir(activity, dir);
		}
	}

	
	/**
	 * filename goes along with dir; neither is checked here.
	 */
	public static void openDirAndLocateFile(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile dir,
			java.lang.String filename) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.openDirAndLocateFile(activity, dir, filename);
		}
	}

	

	
	/**
	 * Fifteen arguments are forwarded by position. Several share a type (String, Boolean, int), so
	 * swapping two of the same type still compiles and hands on the wrong value. The Boolean
	 * parameters are boxed, so null can be passed; this method does no unboxing.
	 */
	public static void startSelectFolderDialogActivity(android.app.Activity activity, int requestCode,
			java.lang.String startPath, java.lang.Boolean showFile, java.lang.Boolean canCreateFolder, java.lang.Boolean hasYunPan,
			java.lang.String title, java.lang.String leftButtonName, java.lang.String rightButtonName, int modeSingle,
			boolean b, int actionId, java.lang.String extra, java.lang.String canCreateFolderString, int mode) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.startSelectFolderDialogActivity(activity, requestCode, startPath, showFile, canCreateFolder,
			hasYunPan, title, leftButtonName, rightButtonName, modeSingle, b, actionId, extra, canCreateFolderString, mode);
		}
	}

	

	

	

	

	
	/**
	 * count and the three flags go through as is; no limit on count is checked here.
	 */
	public static void openLocalImageSelectActivity(android.app.Activity activity, int requestCode, int count,
			boolean b, boolean b2, boolean singleChoiceMode) {
		FSOpenActivityApiGen fsOpenActivityApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
		if (null != fsOpenActivityApiGen) {
			fsOpenActivityApiGen.openLocalImageSelectActivity(activity, requestCode, count, b, b2, singleChoiceMode);
		}
	}

	
}
