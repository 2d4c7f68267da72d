/*
 * Forwards get and set requests for the auto-fill password switch to a DeviceSwitchApiGen that the
 * CommunicationManager proxy creates on each call. Any answer comes back through the given
 * ResultReceiver rather than as a return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DeviceSwitchCaller {

	/**
	 * With no delegate, both methods return early and the ResultReceiver is never called, so a
	 * caller waiting on it gets no reply.
	 */
	public static void getAutoFillPasswordSwitch(Context context,
			ResultReceiver resultReceiver) {
		DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager
				.getInstance().getProxy().create(DeviceSwitchApiGen.class);
		if (deviceSwitchApiGen == null) {
			return;
		}
		deviceSwitchApiGen.getAutoFillPasswordSwitch(context, resultReceiver);
	}

	public static void setAutoFillPasswordSwitch(Context context,
			ResultReceiver resultReceiver, boolean openAutoFill) {
		DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager
				.getInstance().getProxy().create(DeviceSwitchApiGen.class);
		if (deviceSwitchApiGen == null) {
			return;
		}
		deviceSwitchApiGen.setAutoFillPasswordSwitch(context, resultReceiver,
				openAutoFill);
	}
}
