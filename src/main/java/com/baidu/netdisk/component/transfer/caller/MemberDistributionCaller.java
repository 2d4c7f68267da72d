/*
 * Each method asks the CommunicationManager singleton's proxy for a MemberDistributionApiGen at
 * call time and passes its arguments straight through when one comes back. Nothing is cached or
 * shared between calls, so the methods can be called in any order. When the lookup yields null,
 * the void methods do nothing and the boolean query reports false.
 */
package com.baidu.netdisk.component.transfer.caller;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link MemberDistributionApiGen} when it is available.
 */
public final class MemberDistributionCaller {

	public static void preLoadUserState(FragmentActivity activity) {
		MemberDistributionApiGen target = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
		if (target != null) {
			target.preLoadUserState(activity);
		}
	}

	/**
	 * A false result covers both an unsupported guide and no implementation being found, so
	 * callers cannot tell the two apart.
	 */
	public static boolean supportChainShareGuide(FragmentActivity activity) {
		MemberDistributionApiGen target = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
		if (target != null) {
			return target.supportChainShareGuide(activity);
		}
		return false;
	}

	public static void fetchUserState(FragmentActivity activity) {
		MemberDistributionApiGen target = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
		if (target != null) {
			target.fetchUserState(activity);
		}
	}

	/**
	 * When no implementation is found the observer is never called, so a caller must not wait on
	 * it for a default value; isUserSign behaves the same way.
	 */
	public static void isUserSP(FragmentActivity activity, Observer<Boolean> observer) {
		MemberDistributionApiGen target = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
		if (target != null) {
			target.isUserSP(activity, observer);
		}
	}

	public static void isUserSign(FragmentActivity activity, Observer<Boolean> observer) {
		MemberDistributionApiGen target = CommunicationManager.getInstance().getProxy().create(MemberDistributionApiGen.class);
		if (target != null) {
			target.isUserSign(activity, observer);
		}
	}
}
