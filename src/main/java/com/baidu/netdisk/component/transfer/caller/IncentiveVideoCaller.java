/*
 * Runs incentive-video checks and playback for a FragmentActivity by forwarding to an
 * IncentiveVideoApiGen provider fetched from CommunicationManager on each call. Results come back
 * only through the callbacks or LiveData Observers passed in, never as return values. When no
 * provider exists every method returns without doing anything, so those callbacks and observers
 * are never invoked.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class IncentiveVideoCaller {

    /**
     * init and onLogout return nothing; any setup or cleanup they cause happens inside the
     * provider.
     */
    public static void init(Context context) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.init(context);
        }
    }
    public static void onLogout() {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.onLogout();
        }
    }
    /**
     * sign is forwarded as given, together with the dialog callback.
     */
    public static void checkRightStyle(FragmentActivity activity, int sign, DialogIncentiveCallback callback) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.checkRightStyle(activity,sign,callback);
        }
    }
    /**
     * The check overloads differ by callback type and the extra flag; Java chooses between them by
     * the static type of callback, so passing a bare null callback here is ambiguous unless one
     * callback type extends the other.
     */
    public static void check(FragmentActivity activity, int sceneId, DialogIncentiveCallback callback) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.check(activity,sceneId,callback);
        }
    }
    /**
     * fixSceneId is forwarded untouched; what it changes is decided by the provider.
     */
    public static void check(FragmentActivity activity, int sceneId, DialogIncentiveCallback callback,boolean fixSceneId) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.check(activity,sceneId,callback,fixSceneId);
        }
    }
    public static void check(FragmentActivity activity, int sceneId, CustomerIncentiveCallback callback) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.check(activity,sceneId,callback);
        }
    }
    /**
     * The two getRemains overloads differ only in how the answer comes back: through an
     * Observer<Boolean> or through a PropertyIncentiveCallback.
     */
    public static void getRemains(FragmentActivity activity, int sceneId, Observer<Boolean> observer) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.getRemains(activity,sceneId,observer);
        }
    }
    public static void getRemains(FragmentActivity activity, int sceneId, PropertyIncentiveCallback callback) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.getRemains(activity,sceneId,callback);
        }
    }
    /**
     * observer receives the outcome; it is never called when the proxy is null.
     */
    public static void show(FragmentActivity activity, int sceneId, Observer<Boolean> observer) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.show(activity,sceneId,observer);
        }
    }

    /**
     * onReward has no callback and no return value, so a missing provider cannot be seen by the
     * caller.
     */
    public static void onReward(FragmentActivity activity, int sceneId) {
        IncentiveVideoApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(IncentiveVideoApiGen.class);
        if (proxy != null) {
            proxy.onReward(activity,sceneId);
        }
    }
}
