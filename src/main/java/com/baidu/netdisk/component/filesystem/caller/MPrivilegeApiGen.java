/*
 * Declares permission checks and requests, a web page launch and a result dialog as abstract
 * methods, with nothing here holding state or fixing a call order. The @Caller value names a
 * provider class only as a string, so the compiler does not check that it still matches a real
 * class after a rename.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.IncentiveSuccessDialogClickListener;

@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
public interface MPrivilegeApiGen {
    /**
     * Returns nothing, so the Observer of ProductCluster in second place is the only channel in
     * the signature through which a result can come back.
     */
    void getFileRecoveryServiceState(FragmentActivity resId, Observer<ProductCluster> resId2, boolean resId3);

    boolean isPermissionGroupPermission(Activity resId);

    boolean isPermissionPresenterPermissionDeclined(Activity resId);

    boolean isPermissionStorageAndCameraGranted(Activity resId);

    boolean isStoragePermissionGranted(Activity resId);

    int getPrivilegeChangedGuideResultClose();

    void requestPermissionPresenterBasePermissions(Activity resId);

    boolean requestPermissionStorageAndCamera(Activity resId);

    boolean requestPermission(Activity resId, String[] resId2, int resId3);

    Intent getBusinessWebActivityIntent(Context resId, String resId2);

    void startBusinessWebActivityForResult(Activity resId, String resId2, int resId3);

    /**
     * Takes eight positional arguments, three of them String and two int, so swapping arguments of
     * the same type still compiles.
     */
    void startIncentiveVideoResultDialog(Activity resId, IncentiveSuccessDialogClickListener resId2, String resId3, String resId4, boolean resId5, String resId6, int resId7, int resId8);

}
