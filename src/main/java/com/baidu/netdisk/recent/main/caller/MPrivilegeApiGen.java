/*
 * Declares permission, web page and reward dialog calls on the provider named in @Caller. The
 * permission methods take an Activity and return a boolean. The web calls either return an Intent
 * or start the page with an int code. getFileRecoveryServiceState returns nothing and delivers a
 * ProductCluster through an androidx Observer tied to a FragmentActivity.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

@Caller(value = "com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {

    boolean isStoragePermissionGranted(Activity activity);

    int getPrivilegeChangedGuideResultClose();

    Intent getBusinessWebActivityIntent(Context context, String url);

    boolean isPermissionPresenterPermissionDeclined(Activity activity);

    boolean isPermissionStorageAndCameraGranted(Activity activity);

    boolean requestPermissionStorageAndCamera(Activity activity);

    /**
     * permissions is a plain String array passed with an int rid; the boolean return is the only
     * result this signature gives.
     */
    boolean requestPermission(Activity activity, String[] permissions, int rid);

    boolean isPermissionGroupPermission(Activity activity);

    void requestPermissionPresenterBasePermissions(Activity activity);

    void startBusinessWebActivityForResult(Activity activity, String url, int resultCode);

    /**
     * Eight positional arguments; resultScenarios, resultGrowth and viewTitle are all String, and
     * showPosition and resultCode are both int, so ordering mistakes compile.
     */
    void startIncentiveVideoResultDialog(Activity activity, IncentiveSuccessDialogClickListener listener,String resultScenarios,
                                         String resultGrowth,boolean isShowGrowth,String viewTitle,int showPosition,int resultCode);

    /**
     * his is an androidx.lifecycle Observer, so values reach it through onChanged rather than
     * through a return value; ifInit is a flag passed through.
     */
    void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> his, boolean ifInit);
}
