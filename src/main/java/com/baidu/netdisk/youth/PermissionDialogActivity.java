/*
 * Activity that walks the user through a runtime-permission request and reports the outcome to its
 * caller. A caller starts it with a permission array and a numeric type. onCreate then does one of
 * three things: it shows an explanatory dialog first (types 2, 5, 6, 11), shows an
 * all-files-access dialog (type 12), or asks the permission helper straight away. If permissions
 * are still refused after the API round, a second dialog sends the user to settings. The normal
 * endings run through finishDialogActivity, which returns RESULT_OK with an all-granted flag and,
 * for plugin launches, broadcasts a per-permission state map.
 */
package com.baidu.netdisk.youth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.component.upgrade.binaryapi.caller.UpgradeCaller;
import com.baidu.netdisk.partition.ScopedStorageHelper;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.plugins.accessor.helper.ActivityLauncher;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.view.PermissionBaseActivity;
import com.baidu.netdisk.youth.permission.R;
import com.baidu.netdisk.youth.ui.ExternalStorageDialog;
import com.bralatec.themeskin.util.StatusBarUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionDialogActivity extends PermissionBaseActivity {
    /**
     * log tag
     */
    private static final String TAG = "PermissionDialogActivity";

    /**
     * 第一轮对话框：引导用户进行授权
     */
    private static final int FIRST_DIALOG = 1;

    /**
     * 第二轮对话框：申请权限后仍有未授予的权限时弹出
     */
    private static final int SECOND_DIALOG = 2;

    /**
     * First-round dialog, shared by showPermissionRequestDialog and
     * showManageExternalStorageDialog; while it is still showing, either method returns without
     * building another.
     */
    private Dialog mPermissionRequestDialog;
    /**
     * Second-round dialog, built only when the API request leaves permissions refused.
     */
    private Dialog mPermissionResultDialog;

    /**
     * Caller's fromType from key_permission_from, or -1 when the extra is missing. TYPE_SECOND
     * picks the detailed per-permission layout in both rounds; 100 does so only in the first
     * round.
     */
    private int mComeType = -1;

    /**
     * Defaults fromType to PermissionRequestType.TYPE_FIRST (0).
     */
    public static void startPermissionDialogActivity(Activity activity, String[] requestPermissions, int type) {
        startPermissionDialogActivity(activity, requestPermissions, type, PermissionRequestType.TYPE_FIRST);
    }
    /**
     * Does nothing when the activity is finishing, the array is empty, or type is 0 or negative; a
     * null array throws at the length check. The result reaches the caller's onActivityResult with
     * request code 1000.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] requestPermissions, int type, int fromType) {
        if (activity.isFinishing()) {
            return;
        }
        if (requestPermissions.length == 0) {
            return;
        }

        if (type <= 0) {
            return;
        }

        Intent intent = new Intent(activity, PermissionDialogActivity.class);
        intent.putExtra("key_permission_array", requestPermissions);
        intent.putExtra("key_request_permission_type", type);
        intent.putExtra("key_permission_from", fromType);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Same guards as above, but tags the intent with the plugin origin, which later makes
     * finishDialogActivity broadcast the results. It launches through the given ActivityLauncher
     * with FLAG_ACTIVITY_NEW_TASK. No fromType is sent, so mComeType stays -1.
     */
    public static void startPermissionDialogActivityFromPlatform(Activity activity, String[] requestPermissions, int type, ActivityLauncher activityLauncher) {
        if (activity.isFinishing()) {
            return;
        }
        if (requestPermissions.length == 0) {
            return;
        }

        if (type <= 0) {
            return;
        }

        Intent intent = new Intent(activity, PermissionDialogActivity.class);
        intent.putExtra("key_permission_array", requestPermissions);
        intent.putExtra("key_request_permission_type", type);
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", "plugins");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityLauncher.startIntentForResult(activity, intent, 1000);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This early exit and the restored-state branch below finish without calling setResult, so
        // the caller receives Android's default RESULT_CANCELED.
        if (intent == null || !intent.hasExtra("key_permission_array")) {
            finish();
            return;
        }
        if (savedInstanceState != null) { //页面被恢复时直接结束
            KernelLog.d(TAG, "Permission-NetDisk -> savedInstanceState is not empty");
            finish();

            return;
        }
        mComeType = intent.getIntExtra("key_permission_from", -1);

        mRequestPermissions = intent.getStringArrayExtra("key_permission_array");
        // The full requested array is uploaded here; later uploads go through the override below,
        // which keeps only the granted ones.
        uploadRequestPermissions(mRequestPermissions);
        mType = intent.getIntExtra("key_request_permission_type", 0);
        // Only the platform launcher sets this extra; once mFrom is non-empty,
        // finishDialogActivity also sends the local result broadcast.
        if(intent.hasExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")){
            mFrom = intent.getStringExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM");
        }

        mPermissionHelper.saveRequestPermissions(mRequestPermissions);
        // Chooses between the cover_install_ and first_install_ statistics event names used by
        // both dialogs.
        isCoverInstall = UpgradeCaller.isCoverInstall();

        // Types 2, 5, 6 and 11 explain first and request only after the OK click, and 12 goes to
        // the all-files-access dialog. Any other type asks the helper at once; type 3, for
        // example, shows no dialog at all.
        if (mType == 11
                || mType == 2
                || mType == 6
                || mType == 5) {
            showPermissionRequestDialog();
        } else if(mType == 12){
            showManageExternalStorageDialog();
        }else {
            mPermissionHelper.requestPermissions(this, mRequestPermissions);
        }

        StatusBarUtils2
                .setStatusBarColor(this,getResources()
                        .getColor(R.color.transparent));

    }

    /**
     *
     * 所有文件访问权限已授予时结束页面
     * */
    @Override
    protected void onResume() {
        super.onResume();
        // Applies only to type 12, and only when the app targets scoped storage; other types
        // finish through the permission callbacks instead.
        if(this.mType == 12){
            if(ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)){
                if(ScopedStorageHelper.hasAllFilesAccess()){ //是否有所有文件的访问权限
                    finishDialogActivity();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initView() {

    }
    @Override
    protected int getLayoutId() {
        return com.baidu.netdisk.permission.R.layout.empty_layout_activity;
    }

    /**
     * Builds the detailed dialog variant from the builder's base layout and makes each
     * permission-group row visible only when the requested set covers it. Storage needs every
     * entry of IPermission.STORAGE_PERMISSIONS and location every entry of LOCATION_PERMISSIONS,
     * while camera needs only android.permission.CAMERA.
     */
    private Dialog initDialogSubContext(PermissionDialogBuilder builder, String[] permissions, String titleString, String authorizationString, int type ){
            Dialog dialog = builder.createSubContextDialog(this, authorizationString, titleString, R.layout.layout_authorization_sub_context);

            // Copied into a set so the containsAll and contains checks below ignore order and
            // duplicates.
            Set<String> requestPermissions = new HashSet<String>(Arrays.asList(permissions));

            LinearLayout mSubContextLy = dialog.findViewById(R.id.sub_context);
            LinearLayout mStorageItemLy = mSubContextLy.findViewById(R.id.storage_desc);
            LinearLayout mReadCallLogDescLy = mSubContextLy.findViewById(R.id.call_log_desc);
            LinearLayout mReadSmsDescLy = mSubContextLy.findViewById(R.id.sms_desc);
            LinearLayout mCameraLy = mSubContextLy.findViewById(R.id.camera_desc);
            LinearLayout mReadTextMessageDescLy = mSubContextLy.findViewById(R.id.contract_desc);
            LinearLayout mReadLocationDescLy = mSubContextLy.findViewById(R.id.location_desc);
            TextView subTextView = mSubContextLy.findViewById(R.id.subtext_first);

            TextView tView = dialog.findViewById(R.id.supplement_context);

            boolean writeNeeded = requestPermissions.containsAll(Arrays.asList(IPermission.STORAGE_PERMISSIONS));
            boolean cameraNeeded = requestPermissions.contains("android.permission.CAMERA");
            boolean locationNeeded = requestPermissions.containsAll(Arrays.asList(IPermission.LOCATION_PERMISSIONS));


            // The type argument picks the storage sub-text: FIRST_DIALOG and SECOND_DIALOG select
            // different strings, and any other value leaves the layout's text unchanged.
            if(writeNeeded){
                if(type == FIRST_DIALOG){
                    subTextView.setText(com.baidu.netdisk.permission.R.string.quick_supplementary_notes_text_a);
                }else if(type == SECOND_DIALOG){
                    subTextView.setText(com.baidu.netdisk.permission.R.string.quick_supplementary_notes_text_a1);
                }
                mStorageItemLy.setVisibility(View.VISIBLE);
            }

            if(cameraNeeded){
                mCameraLy.setVisibility(View.VISIBLE);
            }

            if(locationNeeded){
                mReadLocationDescLy.setVisibility(View.VISIBLE);
            }

            return dialog;
    }

    /**
     * 第一次弹窗
     */
    private void showPermissionRequestDialog() {
        // Keeps a repeated call from stacking a second copy while the first dialog is still up.
        if (mPermissionRequestDialog != null && mPermissionRequestDialog.isShowing()) {
            return;
        }

        // Re-reads which permissions are still missing; if none are, the activity finishes without
        // showing anything. Only these missing ones decide the visible rows, but the OK button
        // requests the full mRequestPermissions array.
        String[] needRequestPermissions = mPermissionHelper.getNeedRequestPermissions(this, mRequestPermissions);
        if (needRequestPermissions == null || needRequestPermissions.length == 0) {
            finishDialogActivity();
            return;
        }

        PermissionDialogBuilder builder = new PermissionDialogBuilder();
        // TYPE_SECOND (1) or 100 from the caller selects the detailed layout with per-permission
        // rows. Other origins get the single-image dialog, whose text and icon depend on mType.
        if (mComeType == PermissionRequestType.TYPE_SECOND || mComeType == 100) {
            mPermissionRequestDialog = initDialogSubContext(builder, needRequestPermissions, getString(R.string.quick_title_text), getString(R.string.quick_authorization), FIRST_DIALOG);
        } else {
            String title = getPermissionContent(mType);
            String subTitle = getPermissionSubContent(mType);
            int imgResId = getImgResId(mType);
            mPermissionRequestDialog = builder.buildDialog(
                    this, getString(R.string.know_it), null, title,
                    subTitle, false, null, imgResId, -1, true
            );
        }
        // Both dialog variants come from this one builder, so a single listener serves whichever
        // dialog was built.
        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mPermissionHelper.requestPermissions(PermissionDialogActivity.this, mRequestPermissions);
                // mType - 1 indexes permissionTypes; type 6, for example, logs permissionTypes[5].
                // statisticsDialog drops any index outside the array.
                statisticsDialog(isCoverInstall ? "cover_install_permission_request_dialog_know_btn_click"
                        : "first_install_permission_request_dialog_know_btn_click", mType - 1);
            }

            @Override
            public void onCancelBtnClick() {
                if (mComeType == PermissionRequestType.TYPE_SECOND) {
                    finish();
                    overridePendingTransition(0, 0);
                }
                finishDialogActivity();
            }
        });
        // Not cancelable, so the back key or an outside touch cannot dismiss it and the user must
        // press a button.
        mPermissionRequestDialog.setCancelable(false);
        mPermissionRequestDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPermissionRequestDialog.show();
        //设置为屏幕宽度
        WindowManager.LayoutParams layoutParams = mPermissionRequestDialog.getWindow().getAttributes();
        layoutParams.width = DimensionUtils.getScreenWidth();
        mPermissionRequestDialog.getWindow().setAttributes(layoutParams);
        statisticsDialog(isCoverInstall ? "cover_install_permission_request_dialog_show"
                : "first_install_permission_request_dialog_show", mType - 1);
    }

    /**
     * 11以上页面权限弹窗
     * */
    private void showManageExternalStorageDialog(){
        if (mPermissionRequestDialog != null && mPermissionRequestDialog.isShowing()) {
            return;
        }

        String[] needRequestPermissions = mPermissionHelper.getNeedRequestPermissions(this, mRequestPermissions);
        if (needRequestPermissions == null || needRequestPermissions.length == 0) {
            finishDialogActivity();
            return;
        }

        // The ExternalStorageDialog result is stored in mPermissionRequestDialog, so the
        // is-showing check above covers both first-round dialogs.
        ExternalStorageDialog externalStorageDialog = new ExternalStorageDialog();
        mPermissionRequestDialog = externalStorageDialog.createDialog(this);
        externalStorageDialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // OK acts only above Android 10 (Q), for a scoped-storage target that still lacks
                // all-files access. In that case it opens the system all-files-access settings
                // page for this package and finishes; otherwise this listener does nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                        && ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)
                        && !ScopedStorageHelper.hasAllFilesAccess()) {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", BaseApplication.mContext.getPackageName(), null));
                    startActivity(intent);
                    finishDialogActivity();
                }
            }

            @Override
            public void onCancelBtnClick() {
                finishDialogActivity();
            }
        });
        mPermissionRequestDialog.setCancelable(false);
        mPermissionRequestDialog.show();
    }

    /**
     * 第二次弹窗
     */
    private void showPermissionResultDialog() {
        KernelLog.d(TAG, "Permission-NetDisk -> showPermissionResultDialog");
        if (mPermissionResultDialog != null && mPermissionResultDialog.isShowing()) {
            return;
        }

        // Checked again after the API round, so permissions granted in the first round drop out;
        // if none remain, the activity finishes.
        String[] needRequestPermissions = mPermissionHelper.getNeedRequestPermissions(this, mRequestPermissions);
        if (needRequestPermissions == null || needRequestPermissions.length == 0) {
            finishDialogActivity();
            return;
        }

        PermissionDialogBuilder builder = new PermissionDialogBuilder();
        // Unlike the first dialog, only TYPE_SECOND gets the detailed layout here; a come type of
        // 100 falls back to the image dialog.
        if (mComeType == PermissionRequestType.TYPE_SECOND) {
            mPermissionResultDialog = initDialogSubContext(builder, needRequestPermissions, getString(R.string.quick_title_text), getString(R.string.quick_authorization), SECOND_DIALOG);
        } else {
            String title = getPermissionContent(mType);
            String subTitle = getPermissionSubContent(mType);
            int imgResId = getImgResId(mType);

            mPermissionResultDialog = builder.buildDialog(
                    this, getString(R.string.request_permission_dialog_confirm),
                    getString(R.string.result_permission_dialog_cancel),
                    title, subTitle, false, null, imgResId, -1, true
            );
        }

        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // The second round goes through system settings and again asks for the full
                // requested array, not only the still-missing permissions.
                mPermissionHelper.requestPermissionsBySetting(PermissionDialogActivity.this, mRequestPermissions);
                statisticsDialog(isCoverInstall ? "cover_install_permission_result_dialog_confirm_btn_click"
                        : "first_install_permission_result_dialog_confirm_btn_click", mType - 1);
            }

            @Override
            public void onCancelBtnClick() {
                statisticsDialog(isCoverInstall ? "cover_install_permission_result_dialog_cancel_btn_click"
                        : "first_install_permission_result_dialog_cancel_btn_click", mType - 1);

                finishDialogActivity();
            }
        });

        mPermissionResultDialog.getWindow().setGravity(Gravity.BOTTOM);
        mPermissionResultDialog.setCancelable(false);
        mPermissionResultDialog.show();

        //设置为屏幕宽度
        WindowManager.LayoutParams layoutParams = mPermissionResultDialog.getWindow().getAttributes();
        layoutParams.width = DimensionUtils.getScreenWidth();
        mPermissionResultDialog.getWindow().setAttributes(layoutParams);
        statisticsDialog(isCoverInstall ? "cover_install_permission_result_dialog_show"
                : "first_install_permission_result_dialog_show", mType - 1);
    }

    @Override
    public void onRequestDoneByApi() {
        super.onRequestDoneByApi();
        // super runs before the three refusal sets are read below, and the upload here sends only
        // the granted permissions.
        uploadGrantedPermissions(mRequestPermissions);
        // 没有权限被拒绝、被不再提示或未在清单中声明，直接结束activity
        if (mReallyDeniedPermissions.size() <= 0 && mDeclinedPermissions.size() <= 0 && mNotInManifestPermissions.size() <= 0) {
            finishDialogActivity();
            return;
        }

        //调用Api的形式对权限进行授权，出现了未被授权的权限
        showPermissionResultDialog();
    }

    @Override
    public void onRequestDoneBySetting() {
        // The settings round ends the flow with no further dialog, whatever the user granted
        // there.
        super.onRequestDoneBySetting();
        uploadGrantedPermissions(mRequestPermissions);
        finishDialogActivity();
    }

    private void finishDialogActivity() {
        Intent intent = new Intent();
        // The extra is true only when all three refusal sets are empty; RESULT_OK is returned
        // either way, so callers must read this extra to learn the outcome.
        intent.putExtra("key_all_permission_granted", mReallyDeniedPermissions.size() <= 0 && mDeclinedPermissions.size() <= 0 && mNotInManifestPermissions.size() <= 0);

        // Only plugin launches set mFrom; the cast holds because getPermissonState builds a
        // HashMap.
        if (!TextUtils.isEmpty(mFrom)) {
            sendBroadcastForResult((HashMap<String, Integer>) getPermissonState());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void sendBroadcastForResult(HashMap<String, Integer> permissions) {
        // Sent through LocalBroadcastManager, so only receivers registered in this app process get
        // it; it carries the origin tag and the per-permission state map.
        Intent intent = new Intent("com.baidu.netdisk.plugins.ACTION_SEND_PERMISSION_RESULT");
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", mFrom);
        intent.putExtra("com.baidu.netdisk.plugins.EXTRA_PERMISSION_RESULT", permissions);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Assigns each requested permission a code: 3 really denied, 2 declined, 4 not in the
     * manifest, 1 otherwise. The checks run in that order, so a permission found in several sets
     * gets the first match; CAMERA in the declined set alone maps to 2. Duplicate entries collapse
     * to one key.
     */
    private Map<String,Integer> getPermissonState(){
        Map<String,Integer> permissionList = new HashMap<>();
        for(String permission: mRequestPermissions){
                if(mReallyDeniedPermissions.contains(permission)){
                    permissionList.put(permission, 3);
                } else if(mDeclinedPermissions.contains(permission)) {
                    permissionList.put(permission, 2);
                } else if(mNotInManifestPermissions.contains(permission)) {
                    permissionList.put(permission, 4);
                } else {
                    permissionList.put(permission, 1);
                }
        }
        return permissionList;
    }

    /**
     * 记录权限对话框相关的统计事件
     *
     * @param event 事件名
     * @param idx   权限类型下标，超出范围时不记录
     */
    private void statisticsDialog(String event, int idx) {
        int lenth = NetdiskStatisticsLogForMutilFields.permissionTypes.length;
        if (idx >= 0 && idx < lenth) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(event,
                    NetdiskStatisticsLogForMutilFields.permissionTypes[idx]);
        }
    }

    @Override
    public void uploadGrantedPermissions(String[] grantedPermissions) {
        // Narrows the array to what the helper reports as granted before the base upload, so both
        // request callbacks can pass the whole request.
        grantedPermissions = mPermissionHelper.getGrantedPermissions(this, grantedPermissions);
        super.uploadGrantedPermissions(grantedPermissions);
    }

    /**
     * Only types 6 and 11 have their own texts; types 2 and 5 also reach the image dialog and get
     * the permission_error string.
     */
    private String getPermissionContent(int type) {
        switch (type) {
            case 6:
                return getContext().getString(R.string.camera_permission_dialog_content);
            case 11:
                return getContext().getString(R.string.storage_permission_dialog_content);
            default:
                return getContext().getString(R.string.permission_error);
        }
    }

    private String getPermissionSubContent(int type) {
        switch (type) {
            case 6:
                return getContext().getString(R.string.camera_permission_dialog_sub_content);
            case 11:
                return getContext().getString(R.string.storage_permission_dialog_sub_content);
            default:
                return getContext().getString(R.string.permission_error);
        }
    }

    /**
     * Every type other than 6 uses the storage icon, including the default branch.
     */
    private int getImgResId(int type) {
        switch (type) {
            case 6:
                return R.drawable.icon_camera_permission;
            case 11:
                return R.drawable.icon_storage_permission;
            default:
                return R.drawable.icon_storage_permission;
        }
    }
}
