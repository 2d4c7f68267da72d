/*
 * Forwards permission checks and requests, the web-page launches and the incentive result dialog
 * to the MPrivilegeApiGen implementation from the CommunicationManager proxy. Each method does a
 * fresh lookup and passes its arguments through unchanged. When the lookup returns null, boolean
 * queries answer false, getPrivilegeChangedGuideResultClose answers -1,
 * getBusinessWebActivityIntent answers null and the void methods do nothing. Answering false means
 * "not granted" whenever the module is unavailable.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

public final class PrivilegeCaller {

    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            gen.requestPermissionPresenterBasePermissions(activity);
        }

    }

    /**
     * A false result covers both a refused request and the case where no implementation resolved.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
           return gen.requestPermissionStorageAndCamera(activity);
        }
        return false;
    }

    /**
     * Falls back to false, meaning "not declined". This is the opposite leaning from the granted
     * checks, which fall back to "not granted".
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            return gen.isPermissionPresenterPermissionDeclined(activity);
        }
        return false;
    }

    /**
     * Falls back to false, so a missing implementation is treated as permission not granted.
     */
    public static boolean isPermissionStorageAndCameraGranted(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
           return gen.isPermissionStorageAndCameraGranted(activity);
        }
        return false;
    }

    /**
     * Returns -1 when nothing resolves. A caller comparing a result code to this value matches
     * only a result of -1 in that case.
     */
    public static int getPrivilegeChangedGuideResultClose() {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            return gen.getPrivilegeChangedGuideResultClose();
        }
        return -1;
    }

    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            return gen.isPermissionGroupPermission(activity);
        }
        return false;
    }

    public static boolean isStoragePermissionGranted(Activity activity) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            return gen.isStoragePermissionGranted(activity);
        }
        return false;
    }

    /**
     * Results reach the caller only through observer. When no implementation resolves, observer is
     * never called from here.
     */
    public static void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer,
                                                   boolean visible) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            gen.getFileRecoveryServiceState(activity,observer,visible);
        }

    }

    /**
     * requestCode is forwarded unchanged. The caller's onActivityResult only sees it if an
     * implementation actually resolved and started the page.
     */
    public static void startBusinessWebActivityForResult(Activity context, String url, int requestCode) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            gen.startBusinessWebActivityForResult(context,url,requestCode);
        }

    }

    /**
     * Returns null when nothing resolves, so the caller must check the Intent before starting it.
     */
    public static Intent getBusinessWebActivityIntent(Context context, String url) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
           return gen.getBusinessWebActivityIntent(context,url);
        }
        return null;
    }

    /**
     * title, btnText and productDetailUrl are all Strings and are forwarded in that order, as are
     * the ints userIncreaseType and icon. Swapped arguments compile and pass through silently.
     */
    public static void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener,
                                                       String title, String btnText, boolean isSuccess,
                                                       String productDetailUrl,
                                                        int userIncreaseType,int icon) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            gen.startIncentiveVideoResultDialog(activity,listener, title,btnText,isSuccess,productDetailUrl,userIncreaseType,icon);
        }

    }

    /**
     * false is returned both when the request call reports false and when no implementation
     * resolves.
     */
    public static boolean requestPermission(Activity activity, String[] sdcardPermissions, int mRequestCode) {
        MPrivilegeApiGen gen = CommunicationManager.getInstance().getProxy().create(MPrivilegeApiGen.class);
        if(gen!=null) {
            return gen.requestPermission(activity,sdcardPermissions,mRequestCode);
        }
        return false;
    }
}
