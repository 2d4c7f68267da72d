/*
 * Gives static access to permission checks, privilege queries and business web pages. Each call is
 * forwarded to an MPrivilegeApiGen created from the CommunicationManager proxy, fetched fresh and
 * never stored, so the class holds no state. If creation yields null, every boolean method returns
 * false, getPrivilegeChangedGuideResultClose returns -1, getBusinessWebActivityIntent returns null
 * and void methods return at once.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeApiCaller {

    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return;
        proxy.requestPermissionPresenterBasePermissions(activity);
    }

    /**
     * The boolean comes straight from the proxy. False also covers the case where no proxy exists,
     * so a caller cannot tell a refused request from a missing implementation.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.requestPermissionStorageAndCamera(activity);
    }

    /**
     * Here false means "not declined", the opposite sense of the granted checks below. A missing
     * proxy therefore reads as both not declined and not granted at once.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.isPermissionPresenterPermissionDeclined(activity);
    }

    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.isPermissionStorageAndCameraGranted(activity);
    }

    /**
     * Returns -1 when no proxy exists, so a result code compared with this value would then match
     * only a result of -1.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return -1;
        return proxy.getPrivilegeChangedGuideResultClose();
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.isPermissionGroupPermission(activity);
    }

    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.isStoragePermissionGranted(activity);
    }

    /**
     * Nothing is returned; the ProductCluster result can reach privilegeObserver only through the
     * proxy. With no proxy the observer is never handed on by this call. isShowErrorDialog is
     * passed unchanged.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> privilegeObserver,
                                                   boolean isShowErrorDialog) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return;
        proxy.getFileRecoveryServiceState(activity, privilegeObserver, isShowErrorDialog);
    }

    /**
     * mUIBlockListener is simply the Activity forwarded along with url and requestCode.
     */
    public static void startBusinessWebActivityForResult(Activity mUIBlockListener, String url, int requestCode) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return;
        proxy.startBusinessWebActivityForResult(mUIBlockListener, url, requestCode);
    }

    /**
     * Returns null when no proxy exists.
     */
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return null;
        return proxy.getBusinessWebActivityIntent(context, url);
    }

    /**
     * Eight arguments are forwarded in declaration order. authorName, smallImg and
     * incentiveVideoUrl are all String, and privilegeType and visitTimes are both int, so
     * reordering them at a call site would still compile.
     */
    public static void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener,
                                                       String authorName, String smallImg, boolean showSucCloseDialog,
                                                       String incentiveVideoUrl, int privilegeType, int visitTimes) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return;
        proxy.startIncentiveVideoResultDialog(activity, listener, authorName, smallImg, showSucCloseDialog, incentiveVideoUrl, privilegeType, visitTimes);
    }

    /**
     * permissions and requestCode reach the proxy untouched, including an empty or null array.
     * false is also the answer when no proxy exists.
     */
    public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
        MPrivilegeApiGen proxy = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (proxy == null) return false;
        return proxy.requestPermission(activity, permissions, requestCode);
    }

}
