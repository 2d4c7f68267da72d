/*
 * Forwards device-related requests to a DPCommonApiGen that the CommunicationManager proxy creates
 * on every call. The extra-key, activity-class, bundle-key and presenter getters return null when
 * no proxy is available. The device-list launcher returns without doing anything in that case.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.device.devicepush.ui.IPushToDevicePresenter;
import com.baidu.netdisk.device.devicepush.ui.IPushToDeviceView;

public final class DPCommonCaller {

	/**
	 * With no delegate nothing is started, so the activity never receives a result for
	 * requestCode.
	 */
	public static void startDeviceListActivityForResult(Activity activity,
			int requestCode) {
		DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		if (dpCommonApiGen == null) {
			return;
		}
		dpCommonApiGen.startDeviceListActivityForResult(activity, requestCode);
	}

	/**
	 * Returns null with no delegate, so check it before using it as an Intent extra key.
	 */
	public static String getExtraKeyDeviceId() {
		DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		return dpCommonApiGen == null ? null : dpCommonApiGen
                .getExtraKeyDeviceId(); 
	}

	public static String getExtraKeyUseWorkSpace() {
		DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		return dpCommonApiGen == null ? null : dpCommonApiGen
                .getExtraKeyUseWorkSpace();
	}

	/**
	 * The view is handed to the delegate to build a presenter. With no delegate, null is returned
	 * and pdv is not used.
	 */
	public static IPushToDevicePresenter createPushToDevicePresenter(
			IPushToDeviceView pdv) {
		DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		return dpCommonApiGen == null ? null : dpCommonApiGen
                .createPushToDevicePresenter(pdv);
	}

	/**
	 * Returns a Class or null, and null must be checked before building an Intent from it.
	 */
	public static Class<?> getOnlineDeviceSelectorActivity(){
		DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		return dpCommonApiGen == null ? null : dpCommonApiGen
                .getOnlineDeviceSelectorActivity();
	}

	/**
	 * Like the other key getters, it is fetched anew on each call and is null with no delegate.
	 */
	public static String getOnlineDeviceSelectorActivity2BundleFileList(){
		
        DPCommonApiGen dpCommonApiGen = CommunicationManager.getInstance()
				.getProxy().create(DPCommonApiGen.class);
		return dpCommonApiGen == null ? null : dpCommonApiGen
                .getOnlineDeviceSelectorActivity2BundleFileList();
	}
	
}
