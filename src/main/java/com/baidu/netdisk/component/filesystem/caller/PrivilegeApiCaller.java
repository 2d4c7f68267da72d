/*
 * Static entry points for permission checks and requests, a file-recovery service state query, a
 * business web page launcher, an incentive-video result dialog and one int constant. Each one
 * obtains an MPrivilegeApiGen implementation from CommunicationManager's proxy and forwards its
 * arguments unchanged. When that instance is null, the method returns a fixed default instead:
 * false, -1 or null, or it does nothing. No state is kept and no call order is needed, so callers
 * must read those defaults as "not available" rather than as real answers.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeApiCaller {
    /**
     * 请求权限明示页所需的基础权限
     */
    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        // The instance is looked up again on every call and never cached, so each call uses
        // whatever the proxy yields at that moment. If the proxy yields null, the request is
        // dropped silently and no prompt appears.
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            instance.requestPermissionPresenterBasePermissions(activity);
        }
    }
    
    
    
    /**
     * Without an implementation this returns false, so a caller cannot tell a missing
     * implementation from a false answer given by one.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }
    
    
    
    
    /**
     * With no implementation this reports false, so callers go on as if no permission had been
     * declined.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.isPermissionPresenterPermissionDeclined(activity);
        }
        return false;
    }
    
    
    /**
     * Here and in the two granted-style checks below, the false fallback makes a missing
     * implementation read the same as "not granted".
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }
    
    
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.getPrivilegeChangedGuideResultClose();
        }
        // With no implementation the constant becomes -1, so code that compares a received result
        // against it will match only a result of -1.
        return -1;
    }
    
    
    
    
    
    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.isPermissionGroupPermission(activity);
        }
        return false;
    }
    
    
    
    
    
    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.isStoragePermissionGranted(activity);
        }
        return false;
    }
    
    
    /**
     * Nothing is returned; any state reaches liveDataObserver from the implementation, and
     * needReSync is passed through as given. Without an implementation the observer is never
     * called, so callers should not wait on it.
     */
    public static void getFileRecoveryServiceState(FragmentActivity act, Observer<ProductCluster> liveDataObserver, boolean needReSync) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            instance.getFileRecoveryServiceState(act, liveDataObserver, needReSync);
        }
    }
    
    
    
    /**
     * If there is no implementation, no page is started by this call, so no result for requestCode
     * can come from it.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            instance.startBusinessWebActivityForResult(activity, url, requestCode);
        }
    }
    
    
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.getBusinessWebActivityIntent(context, url);
        }
        // A null Intent comes back when no implementation exists, and callers must check for it
        // before starting the Intent.
        return null;
    }
    
    
   
    /**
     * All eight arguments, including dlgClk and the totalSize and totalNum counts, go to the
     * implementation untouched. Without an implementation no dialog appears and dlgClk is never
     * invoked.
     */
    public static void startIncentiveVideoResultDialog(Activity act, IncentiveSuccessDialogClickListener dlgClk, String message, String message2,boolean flag,String source,int totalSize,int totalNum) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            instance.startIncentiveVideoResultDialog(act, dlgClk, message, message2, flag, source, totalSize, totalNum);
        }
    }
    
    
    
   
    public static boolean requestPermission(Activity act, String[] permissions, int requestCode) {
        MPrivilegeApiGen instance = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if (instance != null) {
            return instance.requestPermission(act, permissions, requestCode);
        }
        // The false fallback matches the other permission methods, so a missing implementation
        // looks like an unsuccessful request.
        return false;
    }
}
