/*
 * Base activity that routes runtime-permission results to a permission helper and sorts the
 * outcomes into five lists. onCreate builds the helper and a content helper from this activity.
 * System results and returns from settings screens go to the helper along with this activity,
 * which is also the OnPermissionCallback. Each outcome callback appends the permission names to
 * the matching list. The done callbacks only log the lists, and onClearCatch empties them. Two
 * separate methods record one statistics event for each recognised permission that was requested
 * or granted. onCreate must run before any result is forwarded, because every forwarding call uses
 * the helper it creates.
 */
package com.baidu.netdisk.ui.permission.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.permission.OnPermissionCallback;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.permission.PermissionContentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionBaseActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionCallback {
    private static final String TAG = "PermissionBaseActivity";

    /**
     * Request code documented for returns from settings screens; onActivityResult passes every
     * request code to the helper without checking it.
     */
    public static final int ACTIVITY_REQUEST_CODE = 1000;
    /**
     * 用户授予的权限
     */
    public static final int GRANTED = 1;
    /**
     * 用户拒绝权限
     */
    public static final int DECLINED = 2;
    /**
     * 用户拒绝且只能在设置中授予的权限
     */
    public static final int REALLY_DECLINED = 3;
    /**
     * 权限未在清单中声明
     */
    public static final int NOT_IN_MANIFEST = 4;
    /**
     * 请求权限的来源
     */
    public static final String KEY_PERMISSION_FROM = "key_permission_from";
    /**
     * 请求获取的权限
     */
    public static final String KEY_PERMISSION_ARRAY = "key_permission_array";
    /**
     * 请求权限的结果
     */
    public static final String KEY_PERMISSION_RESULT_FROM = "key_permission_result_from";
    /**
     * 请求权限的全部权限都通过了
     */
    public static final String KEY_ALL_PERMISSION_GRANTED = "key_all_permission_granted";
    /**
     * 请求权限的种类
     */
    public static final String KEY_REQUEST_PERMISSION_TYPE = "key_request_permission_type";

    /**
     * 只能在设置中授予的权限
     */
    protected List<String> mReallyDeniedPermissions = new ArrayList<>();

    /**
     * 被授权通过的权限
     */
    protected List<String> mGrantedPermissions = new ArrayList<>();

    /**
     * 被拒绝的权限
     */
    protected List<String> mDeclinedPermissions = new ArrayList<>();

    /**
     * 已经被预先给予的权限
     */
    protected List<String> mPreGrantedPermissions =new ArrayList<>();

    /**
     * 不在清单（Manifest）中的权限
     */
    protected List<String> mNotInManifestPermissions = new ArrayList<>();

    public String[] mRequestPermissions;
    /**
     * Created in onCreate; every result callback dereferences it, so it must be set before
     * anything is forwarded.
     */
    protected IPermissionHelper mPermissionHelper;
    protected PermissionContentHelper mPermissionContentHelper;
    public int mType;
    public String mFrom;
    public boolean isCoverInstall = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionHelper = PermissionHelperFactory.create(this);
        mPermissionContentHelper =  new PermissionContentHelper(this);
    }

    /**
     * 从设置或手机厂商定制的权限管理页面跳回activity后的回调
     * @param requestCode 参考{@link PermissionBaseActivity#ACTIVITY_REQUEST_CODE}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the helper gets this activity and the request code; resultCode
        // and data are not passed on.
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, "onActivityResult");
        mPermissionHelper.onActivityResult(this, requestCode);
    }

    /**
     * 当权限请求后，用户操作进行回调
     * @param requestCode 请求码
     * @param permissions 申请的权限名
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.d(TAG, "onRequest PermissionsResult");
        // The permission and result arrays reach the helper unchanged, together with the request
        // code the system gave.
        mPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(String[] permissionName) {
        // The outcome lists only grow, and duplicates are kept: granting CAMERA in two requests
        // with no onClearCatch in between leaves it listed twice. A null array makes Arrays.asList
        // throw NullPointerException.
        mGrantedPermissions.addAll(Arrays.asList(permissionName));
        Logger2.d(TAG, "Permissions " + Arrays.toString(permissionName) + " Granted");
    }

    @Override
    public void onPermissionDeclined(String[] permissionName) {
        // Declined names are collected here, apart from those that only settings can grant, which
        // go to mReallyDeniedPermissions.
        mDeclinedPermissions.addAll(Arrays.asList(permissionName));
        Logger2.d(TAG, "Permissions " + Arrays.toString(permissionName) + " Declined");
    }

    @Override
    public void onPermissionPreGranted(String[] permissionsName) {
        // Permissions that were already held are kept apart from mGrantedPermissions, so the two
        // lists can be told apart in the logs.
        mPreGrantedPermissions.addAll(Arrays.asList(permissionsName));
        Logger2.d(TAG, "Permissions " + Arrays.toString(permissionsName) + " PreGranted");
    }

    @Override
    public void onPermissionReallyDeclined(String[] permissionName) {
        // Holds only permissions reported as grantable from settings alone; they do not also
        // appear in mDeclinedPermissions through this method.
        mReallyDeniedPermissions.addAll(Arrays.asList(permissionName));
        Logger2.d(TAG, "Permissions " + Arrays.toString(permissionName) + " can only be granted from settingsScreen");
    }

    @Override
    public void onNoPermissionInManifest(String[] permissionName) {
        // Permissions missing from the manifest get their own list, separate from declined ones.
        mNotInManifestPermissions.addAll(Arrays.asList(permissionName));
        Logger2.d(TAG, "Permissions " + Arrays.toString(permissionName) + " not in Manifest");
    }

    @Override
    public void onRequestDoneByApi() {
        Logger2.d(TAG, "Permissions request by api done");
        // The done callbacks only log; nothing is cleared, so the next request keeps adding to the
        // same lists until onClearCatch.
        writeCatchList();
    }

    @Override
    public void onRequestDoneBySetting() {
        Logger2.d(TAG, "Permissions request by setting done");
        writeCatchList();
    }

    @Override
    public void onClearCatch() {
        clearCatchList();
        Logger2.d(TAG, "catch list clean");
    }

    /**
     * 清空列表
     */
    private void clearCatchList() {
        // All five lists are emptied, including pre-granted and not-in-manifest, so the next
        // request starts from empty lists.
        mReallyDeniedPermissions.clear();
        mGrantedPermissions.clear();
        mDeclinedPermissions.clear();
        mNotInManifestPermissions.clear();
        mPreGrantedPermissions.clear();
    }

    /**
     * 按列表分别打印权限
     */
    private void writeCatchList() {
        // Each list is logged on its own line, always in this order.
        Logger2.d(TAG, "ReallyDeniedPermissions: " + mReallyDeniedPermissions.toString());
        Logger2.d(TAG, "mGrantedPermissions: " + mGrantedPermissions.toString());
        Logger2.d(TAG, "mDeclinedPermissions: " + mDeclinedPermissions.toString());
        Logger2.d(TAG, "mNotInManifestPermissions: " + mNotInManifestPermissions.toString());
        Logger2.d(TAG, "mPreGrantedPermissions: " + mPreGrantedPermissions.toString());
    }

    /**
     * Records one statistics event for each recognised permission in the array. A null or empty
     * array does nothing, permissions outside the ten cases are skipped, and repeats are recorded
     * each time. Example: {CAMERA, RECORD_AUDIO} records only granted_permission_camera.
     */
    public void uploadGrantedPermissions(String[] permission) {
        if(permission == null || permission.length == 0) {
            return;
        }
        for(String p : permission) {
            // A switch on a String compares with equals, and a null element throws
            // NullPointerException before any case is tried.
            switch (p) {
                case Manifest.permission.CAMERA: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_camera");
                    break;
                }
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_access_coarse_location");
                    break;
                }
                case Manifest.permission.ACCESS_FINE_LOCATION: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_access_fine_location");
                    break;
                }
                case Manifest.permission.WRITE_CONTACTS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_write_contacts");
                    break;
                }
                case Manifest.permission.READ_CONTACTS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_read_contacts");
                    break;
                }
                case Manifest.permission.READ_SMS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_read_sms");
                    break;
                }
                case Manifest.permission.SEND_SMS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_send_sms");
                    break;
                }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_write_external_storage");
                    break;
                }
                case Manifest.permission.READ_EXTERNAL_STORAGE: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_read_external_storage");
                    break;
                }
                case Manifest.permission.READ_CALL_LOG: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("granted_permission_read_call_log");
                    break;
                }
            }
        }
    }

    /**
     * Uses the same ten permissions and rules as uploadGrantedPermissions, with the request_
     * prefix, so every granted event name has a matching request event name. Example: {READ_SMS,
     * READ_SMS} records request_permission_read_sms twice.
     */
    public void uploadRequestPermissions(String[] permission) {
        if(permission == null || permission.length == 0) {
            return;
        }
        for(String p : permission) {
            // Location, contacts and storage each get one event per specific permission, so a
            // coarse and a fine location request are counted apart.
            switch (p) {
                case Manifest.permission.CAMERA: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_camera");
                    break;
                }
                case Manifest.permission.ACCESS_COARSE_LOCATION: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_access_coarse_location");
                    break;
                }
                case Manifest.permission.ACCESS_FINE_LOCATION: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_access_fine_location");
                    break;
                }
                case Manifest.permission.WRITE_CONTACTS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_write_contacts");
                    break;
                }
                case Manifest.permission.READ_CONTACTS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_read_contacts");
                    break;
                }
                case Manifest.permission.READ_SMS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_read_sms");
                    break;
                }
                case Manifest.permission.SEND_SMS: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_send_sms");
                    break;
                }
                case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_write_external_storage");
                    break;
                }
                case Manifest.permission.READ_EXTERNAL_STORAGE: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_read_external_storage");
                    break;
                }
                case Manifest.permission.READ_CALL_LOG: {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("request_permission_read_call_log");
                    break;
                }
            }
        }

    }
}
