/*
 * Serves permission calls from a hybrid web page: handle picks query, request or open by the
 * call's function name and passes on its JSON parameters. Each handler parses those parameters
 * with PermissionParamParser into a type string and compares it with the PermissionType values.
 * Query answers with a permissionStatus of 1 or 0, request shows a prompt or a system screen for
 * notifications or battery optimization, and open launches the system permission settings. Replies
 * go through sendResponse against the request field, which handle stores before dispatching.
 */
package com.baidu.netdisk.mysettings.hybrid;

import android.app.Activity;

import com.baidu.netdisk.backup.albumbackup.AlbumBackupChecker;
import com.baidu.netdisk.base.storage.config.ConfigActivitySettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.permission.BatteryOptimizationHelper;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridActionPermission extends HybridAction {
    private static final String TAG = "HybridActionPermission";
    private static final String QUERY_ACTION = "query";
    private static final String OPEN_ACTION = "open";
    private static final String REQUEST_ACTION = "request";

    /**
     * Each constant's value is the type string the page sends; not every action accepts every
     * type: only open handles SYS_PERMISSION and only query handles PHOTO_AUTO_BACKUP.
     */
    enum PermissionType {
        NOTIFICATION("notification"), BATTERY_OPTIMIZATION("battery_optimization"),
        SYS_PERMISSION("sys_permission"), PHOTO_AUTO_BACKUP("photobackup");

        private String value;

        PermissionType(String value) {
            this.value = value;
        }

        final String getValue() {
            return value;
        }
    }

    /**
     * Stays null when the view passed in is not an Activity; both request helpers check for that
     * and return without a reply.
     */
    private Activity mActivity;

    public HybridActionPermission(IBaseView baseView) {
        super(baseView);
        if (baseView instanceof Activity) {
            mActivity = (Activity) baseView;
        }
    }

    @Override
    public void handle(HybridCallParams request) {
        Logger2.d(TAG, "HybridActionPermission action");
        // An action that is already destroyed ignores the call and sends nothing back.
        if (isDestroy()) {
            return;
        }
        // Stored first because every helper replies through this field rather than through a
        // parameter.
        this.request = request;
        if (QUERY_ACTION.equals(request.func)) {
            queryPermission(request.mParams);
        } else if (REQUEST_ACTION.equals(request.func)) {
            requestPermission(request.mParams);
        } else if (OPEN_ACTION.equals(request.func)) {
            openSystemPermission(request.mParams);
        } else {
            // Unknown function names get an error reply through sendError.
            sendError(request);
        }

    }

    /**
     * Status 0 with an empty object marks failure, and status 1 carries the result. Example:
     * {"type":"notification"} with notifications on gets status 1 with {"permissionStatus":1}.
     */
    private void queryPermission(String params) {
        PermissionParams permissionParams = new PermissionParamParser().parseParams(params);
        if (null == permissionParams) {
            sendResponse(request, 0, "params error", new JSONObject());
            return;
        }

        String type = permissionParams.type;
        JSONObject jsonObject = new JSONObject();
        if (PermissionType.NOTIFICATION.getValue().equals(type)) {
            try {
                jsonObject.put("permissionStatus",
                        new BatteryOptimizationHelper().isNotificationEnabled(BaseApplication.mContext) ? 1 : 0);
            } catch (JSONException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        } else if (PermissionType.BATTERY_OPTIMIZATION.getValue().equals(type)) {
            try {
                jsonObject.put("permissionStatus",
                        PermissionHelperFactory.create().isIgnoringBatteryOptimizations(BaseApplication.mContext) ? 1 : 0);
            } catch (JSONException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        } else if (PermissionType.PHOTO_AUTO_BACKUP.getValue().equals(type)) {
            AlbumBackupChecker mChecker = new AlbumBackupChecker();
            try {
                jsonObject.put("permissionStatus",
                        mChecker.hasBackupPermission() ? 1 : 0);
            } catch (JSONException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        } else {
            sendResponse(request, 0, "not support", new JSONObject());
            return;
        }

        // Reached only by the three supported types; if put threw, the object lacks
        // permissionStatus but the status sent is still 1.
        sendResponse(request, 1, "", jsonObject);

    }

    /**
     * Only a parse failure produces a reply here; any type other than SYS_PERMISSION is ignored
     * without a response.
     */
    private void openSystemPermission(String params) {
        PermissionParams permissionParams = new PermissionParamParser().parseParams(params);
        if (null == permissionParams) {
            sendResponse(request, 0, "params error", new JSONObject());
            return;
        }

        String type = permissionParams.type;
        if (PermissionType.SYS_PERMISSION.getValue().equals(type)) {
            new BatteryOptimizationHelper().openPermissionSetting(mActivity);
        }
    }

    /**
     * Supported types start a prompt and send no reply; any other type gets status 0 with "not
     * support".
     */
    private void requestPermission(String params) {
        PermissionParams permissionParams = new PermissionParamParser().parseParams(params);
        if (null == permissionParams) {
            sendResponse(request, 0, "params error", new JSONObject());
            return;
        }
        String type = permissionParams.type;
        if (PermissionType.NOTIFICATION.getValue().equals(type)) {
            requestNotificationPermission(); //通知
        } else if (PermissionType.BATTERY_OPTIMIZATION.getValue().equals(type)) {
            requestBatteryOptimization(); //电池优化
        } else {
            sendResponse(request, 0, "not support", new JSONObject());
        }
    }

    private void requestNotificationPermission() {
        if (null == mActivity || mActivity.isFinishing()) {
            Logger2.d(TAG, "current activity is finishing");
            return;
        }

        // A server-side activity setting decides whether an explanation dialog comes first; when
        // it is off, the user goes straight to the settings screen.
        if (!new ConfigActivitySettings(ServerConfigKey
                .getConfigValue(ServerConfigKey.ConfigType.ACTIVITY_SETTINGS))
                .isHybridPermissionPopup()) {
            // Same event name as the dialog's OK path, so both routes are counted under one name.
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .recordEvent("activity_request_permission_notification");
            new BatteryOptimizationHelper().openPermissionSetting(mActivity);
            return;
        }

        CommonDialog2 commonDialog = new CommonDialog2();
        commonDialog.showCommonDialog(mActivity,
                mActivity.getString(R.string.hybrid_notification_dialog_title),
                mActivity.getString(R.string.hybrid_notification_dialog_content),
                mActivity.getString(R.string.notification_dialog_go_setting),
                mActivity.getString(R.string.hybrid_notification_dialog_i_know));
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("activity_request_permission_notification");
                new BatteryOptimizationHelper().openPermissionSetting(mActivity);
            }

            // Declining does nothing, and no reply is sent.
            @Override
            public void onCancelBtnClick() {
            }
        });

        commonDialog.setCancelable(false);
    }

    private void requestBatteryOptimization() {
        if (null == mActivity || mActivity.isFinishing()) {
            Logger2.d(TAG, "current activity is finishing");
            return;
        }

        // The event is recorded before the system request opens, whatever the user then chooses.
        NetdiskStatisticsLogForMutilFields.getInstance()
                .recordEvent("activity_request_permission_battery_optimization");
        new BatteryOptimizationHelper().requestIgnoreBatteryOptimization(mActivity);
    }

}
