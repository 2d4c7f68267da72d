/*
 * Forwards the calls of this class to the FSSecondPwdApiGen implementation that the
 * CommunicationManager proxy creates. Each method repeats the lookup and passes its arguments on
 * unchanged when an implementation is returned. Otherwise it returns -1 for the int getter, false
 * for the boolean handler and null for objects and Strings, and the void methods do nothing. There
 * is no state here, so the methods need no call order.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SecondPwdCaller {
	/**
	 * -1 when no implementation is available; a real -1 from the implementation looks the same.
	 */
	public static int getLatestImageActivity2PickImage() {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.getLatestImageActivity2PickImage();
		} else {
			return -1;
		}
	}

	
	/**
	 * Nothing is started when create returns null, so no result for requestCode comes from this
	 * call.
	 */
	public static void startLatestImageActivityForResult(android.app.Activity activity, int requestCode) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			fsSecondPwdApiGen.startLatestImageActivityForResult(activity, requestCode);
		}
	}

	
	/**
	 * Context is passed through; null comes back when there is no implementation.
	 */
	public static com.baidu.netdisk.ui.secondpwd.ISecondPwdCheckHelper createSecondPwdCheckHelper(android.content.Context context) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.createSecondPwdCheckHelper(context);
		} else {
			return null;
		}
	}

	
	/**
	 * false is also what a caller gets when no implementation exists, so errno then counts as not
	 * handled.
	 */
	public static boolean handleSecondPwdErrorHandlerError(android.app.Activity activity, int errno) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.handleSecondPwdErrorHandlerError(activity, errno);
		} else {
			return false;
		}
	}

	
	/**
	 * secondPwdType is handed over as is; a null result means no manager could be made.
	 */
	public static com.baidu.netdisk.ui.secondpwd.SecondPwdLockManager createSecondPwdLockManager(com.baidu.netdisk.ui.secondpwd.ISecondPwdType secondPwdType) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.createSecondPwdLockManager(secondPwdType);
		} else {
			return null;
		}
	}

	
	/**
	 * Both arguments are forwarded unchanged; start is not range-checked here.
	 */
	public static void startSecondPwdPresenterCardPackage(com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView context,
			int start) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			fsSecondPwdApiGen.startSecondPwdPresenterCardPackage(context, start);
		}
	}

	
	/**
	 * Does nothing when create returns null.
	 */
	public static void startSecondPwdUnlockActivity(android.app.Activity activity, int requestCode) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			fsSecondPwdApiGen.startSecondPwdUnlockActivity(activity, requestCode);
		}
	}

	
	/**
	 * null when no implementation is available, or when the implementation returns null.
	 */
	public static java.lang.String getSecondPwdWebViewActivity2ModifyPassWordSuccess() {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ModifyPassWordSuccess();
		} else {
			return null;
		}
	}

	
	/**
	 * Same null result as the getter above.
	 */
	public static java.lang.String getSecondPwdWebViewActivity2ForgetPassWordSuccess() {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.getSecondPwdWebViewActivity2ForgetPassWordSuccess();
		} else {
			return null;
		}
	}

	
	/**
	 * listener goes only to the implementation's fragment; with none, null is returned and the
	 * listener is never attached.
	 */
	public static androidx.fragment.app.Fragment createSelectImageBottomBarFragment(com.baidu.netdisk.ui.secondpwd.cardpackage.OnBtnClickListener listener) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			return fsSecondPwdApiGen.createSelectImageBottomBarFragment(listener);
		} else {
			return null;
		}
	}

	
	/**
	 * The view is forwarded unchanged; nothing happens without an implementation.
	 */
	public static void promptUseFaceId(com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView obj) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			fsSecondPwdApiGen.promptUseFaceId(obj);
		}
	}

	
	/**
	 * With no implementation, callback is never invoked, so a caller waiting on it gets no answer.
	 */
	public static void lockSecondPwd(com.baidu.netdisk.base.service.BindStatusCallback callback, int headIcon) {
		FSSecondPwdApiGen fsSecondPwdApiGen = CommunicationManager.getInstance().getProxy().create(FSSecondPwdApiGen.class);
		if (null != fsSecondPwdApiGen) {
			fsSecondPwdApiGen.lockSecondPwd(callback, headIcon);
		}
	}

	

	
}
