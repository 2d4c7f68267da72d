/*
 * Forwards incentive video requests to an IncentiveVideoApiGen that CommunicationManager's proxy
 * creates on every call. Every method is void and passes its arguments unchanged to the method of
 * the same name; when the proxy yields null, the call does nothing. Listeners, observers and
 * callbacks are only handed to that object, so none of them is invoked when the lookup fails, and
 * callers waiting on a result get no signal. The overloads of check and getRemains differ only in
 * the callback type or an added statistics flag.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 激励视频接口
 */

public final class IncentiveVideoCaller {

    public static void init(Context context) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        // If no implementation is found, this returns without initialising anything, and since
        // this class keeps no state, none of its later calls depend on init having run.
        if (null != incentiveVideoGen) {
            incentiveVideoGen.init(context);
        }
    }

    public static void onLogout() {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.onLogout();
        }
    }

    public static void checkRightStyle(FragmentActivity fragmentActivity, int sceneType,
                                       DialogIncentiveCallback listener) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.checkRightStyle(fragmentActivity, sceneType, listener);
        }
    }

    /**
     * There are three check overloads: this one, the same with an isNeedStatistic flag, and one
     * taking a CustomerIncentiveCallback; Java chooses among them by argument types.
     */
    public static void check(FragmentActivity fragmentActivity,
                             int sceneType,
                             DialogIncentiveCallback listener) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.check(fragmentActivity, sceneType, listener);
        }
    }

    public static void check(FragmentActivity fragmentActivity,
                             int sceneType,
                             DialogIncentiveCallback listener, boolean isNeedStatistic) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            // The flag is forwarded as-is, whereas the three-argument DialogIncentiveCallback
            // overload above passes no flag at all.
            incentiveVideoGen.check(fragmentActivity, sceneType, listener, isNeedStatistic);
        }
    }

    public static void check(FragmentActivity fragmentActivity, int sceneType, CustomerIncentiveCallback listener) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.check(fragmentActivity, sceneType, listener);
        }
    }

    /**
     * The Observer is passed through to the implementation, so if the lookup fails, onChanged is
     * never called from here.
     */
    public static void getRemains(FragmentActivity fragmentActivity, int sceneType, Observer<Boolean> observable) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.getRemains(fragmentActivity, sceneType, observable);
        }
    }

    /**
     * This runs the same query with a PropertyIncentiveCallback instead of an Observer; the
     * parameter is named sceneId here but is forwarded in the same position as sceneType.
     */
    public static void getRemains(FragmentActivity activity, int sceneId, PropertyIncentiveCallback callback) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.getRemains(activity, sceneId, callback);
        }
    }

    public static void show(FragmentActivity fragmentActivity, int sceneType, Observer<Boolean> observable) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.show(fragmentActivity, sceneType, observable);
        }
    }

    public static void onReward(FragmentActivity activity, int sceneId) {
        IncentiveVideoApiGen incentiveVideoGen = CommunicationManager.getInstance().getProxy().create(IncentiveVideoApiGen.class);
        if (null != incentiveVideoGen) {
            incentiveVideoGen.onReward(activity, sceneId);
        }
    }
    
}
