/*
 * Answers checks on activities and builds Intents by handing each request to the FSOpenApiGen
 * implementation from the CommunicationManager proxy. Each method repeats the lookup and forwards
 * its arguments unchanged. When no implementation is available, it returns false for checks, -1
 * for the int getter and null for objects, and the void method does nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OpenApiCaller {
	/**
	 * false means either the activity failed the implementation's check or no implementation
	 * exists; the two cannot be told apart.
	 */
	public static boolean isCategoryActivity(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.isCategoryActivity(activity);
		} else {
			return false;
		}
	}

	
	/**
	 * Returns null when create returns null.
	 */
	public static java.lang.Class<?> getCategoryActivity() {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.getCategoryActivity();
		} else {
			return null;
		}
	}

	
	/**
	 * Same false result when no implementation is present.
	 */
	public static boolean isNetdiskOpenActivity(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.isNetdiskOpenActivity(activity);
		} else {
			return false;
		}
	}

	
	/**
	 * The list, path and CallbackParams are passed on as given. Check the returned Intent for null
	 * before using it.
	 */
	public static android.content.Intent getNetdiskOpenActivityIntent(android.content.Context context,
			java.util.ArrayList<Integer> list, java.lang.String path, com.baidu.netdisk.open.service.CallbackParams object) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.getNetdiskOpenActivityIntent(context, list, path, object);
		} else {
			return null;
		}
	}

	
	/**
	 * -1 when no implementation is available.
	 */
	public static int getNetdiskOpenFragment2ChooseTypeSingle() {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.getNetdiskOpenFragment2ChooseTypeSingle();
		} else {
			return -1;
		}
	}

	
	/**
	 * The title bar is made by the implementation for the given activity; null when there is none.
	 */
	public static com.baidu.netdisk.ui.open.INetdiskOpenTitleBar createNetdiskOpenTitleBar(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.createNetdiskOpenTitleBar(activity);
		} else {
			return null;
		}
	}

	
	/**
	 * false both for a failed check and for a missing implementation.
	 */
	public static boolean isSearchOpenActivity(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.isSearchOpenActivity(activity);
		} else {
			return false;
		}
	}

	
	/**
	 * Same false result when no implementation is present.
	 */
	public static boolean isUploadOpenActivity(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.isUploadOpenActivity(activity);
		} else {
			return false;
		}
	}

	
	/**
	 * The argument order differs from getNetdiskOpenActivityIntent: path comes before the
	 * CallbackParams and the list after them, plus a trailing mode.
	 */
	public static android.content.Intent getUploadOpenActivityIntent(android.content.Context context,
			java.lang.String path, com.baidu.netdisk.open.service.CallbackParams object, java.util.ArrayList<String> list,
			int mode) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.getUploadOpenActivityIntent(context, path, object, list, mode);
		} else {
			return null;
		}
	}

	
	/**
	 * Same false result when no implementation is present.
	 */
	public static boolean isOpenDirActivity(android.app.Activity activity) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			return fsOpenApiGen.isOpenDirActivity(activity);
		} else {
			return false;
		}
	}

	
	/**
	 * Void: with no implementation, no result is set on the activity.
	 */
	public static void setResultToSafeBoxActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file) {
		FSOpenApiGen fsOpenApiGen = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
		if (null != fsOpenApiGen) {
			fsOpenApiGen.setResultToSafeBoxActivity(activity, file);
		}
	}

	
}
