/*
 * Routes permission checks, permission requests and privilege-related screens to the
 * MPrivilegeApiGen proxy from the CommunicationManager factory. Each method looks up the proxy on
 * every call and keeps no state. Boolean methods use short-circuit && with a false fallback, the
 * int method falls back to -1, and the intent method falls back to null. Because of these
 * fallbacks, a missing proxy makes every "granted" check report not granted and every request
 * report false, with no exception thrown.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeBridge {

    public static void requestPermissionPresenterBasePermissions(final Activity context) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) proxy.requestPermissionPresenterBasePermissions(context);
    }

    public static boolean requestPermissionStorageAndCamera(final Activity context) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // false covers both a request that the proxy reports as unsuccessful and the case where no
        // proxy could be created.
        return proxy != null && proxy.requestPermissionStorageAndCamera(context);
    }

    public static boolean isPermissionPresenterPermissionDeclined(final Activity activity) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // With no proxy this reads as "not declined", while the granted checks in this class read
        // as "not granted", so the two kinds of check can disagree when the proxy is missing.
        return proxy != null && proxy.isPermissionPresenterPermissionDeclined(activity);
    }

    public static boolean isPermissionStorageAndCameraGranted(final Activity context) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return proxy != null && proxy.isPermissionStorageAndCameraGranted(context);
    }

    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // -1 is the fallback when no proxy exists and is indistinguishable from the proxy
        // returning -1.
        return proxy != null ? proxy.getPrivilegeChangedGuideResultClose() : -1;
    }

    public static boolean isPermissionGroupPermission(final Activity activity) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return proxy != null && proxy.isPermissionGroupPermission(activity);
    }

    public static boolean isStoragePermissionGranted(final Activity context) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return proxy != null && proxy.isStoragePermissionGranted(context);
    }

    /**
     * The outcome is delivered to observer rather than returned, so with no proxy the observer is
     * simply never notified. showToast is passed through unchanged.
     */
    public static void getFileRecoveryServiceState(
        FragmentActivity fragmentActivity,
        Observer<ProductCluster> observer, boolean showToast) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (proxy != null) proxy.getFileRecoveryServiceState(fragmentActivity, observer, showToast);
    }

    public static void startBusinessWebActivityForResult(
        Activity activity, String url, int productId) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // productId and url go through without validation; any result would come back through the
        // activity's own result handling, not through this method.
        if (proxy != null) proxy.startBusinessWebActivityForResult(activity, url, productId);
    }

    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // Callers must null-check the returned intent, since null is returned whenever no proxy
        // exists.
        return proxy != null ? proxy.getBusinessWebActivityIntent(context, url) : null;
    }

    public static void startIncentiveVideoResultDialog(
        Activity activity, IncentiveSuccessDialogClickListener listener,
        String title, String content, boolean showButton, String type, int currentTab, int fileCount) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // All eight arguments are positional, and title, content and type are consecutive or
        // nearby Strings, so reordering them at a call site would compile but show the wrong text.
        if (proxy != null) proxy.startIncentiveVideoResultDialog(activity, listener, title, content, showButton, type, currentTab, fileCount);
    }

    public static boolean requestPermission(Activity activity, String[] progressTitle, int mMergeTaskId) {
        MPrivilegeApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        // The array and task id are forwarded without null or length checks; false is returned
        // when no proxy exists.
        return proxy != null && proxy.requestPermission(activity, progressTitle, mMergeTaskId);
    }

}
