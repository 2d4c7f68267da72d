/*
 * Runs the RTC permission chain as nested asynchronous callbacks: the mini-app scope mapp_record
 * first, then mapp_camera, then the Android CAMERA and RECORD_AUDIO runtime permissions. Each step
 * either starts the next one or reports a status to the caller's callback and stops. A missing
 * activity or app info is reported as AUTHORIZE_TYPE_IGNORE. A scope denial that carries a result
 * is translated through mapErrorCode. A system denial is reported by which of the two permissions
 * is still missing. A null callback makes the chain return before asking for anything.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.helper;

import android.Manifest;

import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.camera.CameraPermissionManager;
import com.baidu.swan.apps.console.SwanAppConsole;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RtcStatus;
import com.baidu.swan.apps.permission.PermissionRequester;
import com.baidu.swan.apps.permission.RequestPermissionListener;
import com.baidu.swan.apps.runtime.SwanAppInfo;
import com.baidu.swan.apps.runtime.SwanAppRuntimeHolder;
import com.baidu.swan.apps.setting.oauth.OAuthResult;
import com.baidu.swan.apps.setting.oauth.OAuthUtils;
import com.baidu.swan.apps.setting.oauth.request.AuthorizeRequest;
import com.baidu.swan.apps.util.typedbox.TypedCallback;

/**
 * RTC房间权限请求辅助类
 * <pre>
 * 提供完整的RTC权限请求流程：
 * 1. 小程序录音权限（mapp_record）
 * 2. 小程序相机权限（mapp_camera）
 * 3. 系统CAMERA和RECORD_AUDIO权限
 *
 * 错误码映射：
 * - AUTHORIZE_ERR_NETWORK_ERROR : 网络错误
 * - AUTHORIZE_ERR_USER_DENY      : 用户拒绝授权
 * - AUTHORIZE_ERR_USER_NOT_LOGIN : 用户未登录
 * - AUTHORIZE_ERR_SYSTEM_DENY    : 系统权限拒绝
 * - AUTHORIZE_ERR_NO_DATA        : 无数据
 * - AUTHORIZE_ERR_INTERNAL_ERROR : 内部错误（默认）
 *
 * 流程：先请求小程序权限(mapp_record + mapp_camera)，
 * 成功后请求系统权限(CAMERA + RECORD_AUDIO)
 * </pre>
 */
public class RtcPermissionHelper {
    private static final String TAG = "RtcRoomPermissionHelper";

    /**
     * 请求RTC房间所需的完整权限
     * <pre>
     * 1. 先请求小程序录音和相机权限（mapp_record, mapp_camera）
     * 2. 然后请求系统CAMERA和RECORD_AUDIO权限
     * </pre>
     *
     * @param callback 权限请求结果回调，null时直接返回
     */
    public static void requestRtcAuthorization(TypedCallback<RtcStatus> callback) {
        SwanAppConsole.i(TAG, " start authorize");
        // Returning here means no dialog or request is ever started without someone to receive the
        // result.
        if (callback == null) {
            return;
        }

        // Both are required: the scope check is made on the current app's setting and needs the
        // activity to show its prompt.
        SwanAppActivity activity = SwanAppRuntimeHolder.getInstance().getSwanActivity();
        SwanAppInfo appInfo = SwanAppInfo.current();

        if (activity == null || appInfo == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }

        SwanAppConsole.i(TAG, " start authorize record");
        // The result arrives later in this callback; only an authorized result moves on to the
        // camera scope.
        appInfo.getSetting().checkOrAuthorize(activity, "mapp_record",
                new TypedCallback<OAuthResult<AuthorizeRequest.Result>>() {
            @Override
            public void onCallback(OAuthResult<AuthorizeRequest.Result> authResult) {
                if (OAuthUtils.isAuthorized(authResult)) {
                    requestCameraAuthorization(callback);
                } else {
                    // The error code is mapped only when the result and its payload are present;
                    // otherwise the outcome is IGNORE, not an error.
                    if (authResult != null && authResult.getResult() != null) {
                        int errorCode = authResult.getErrorCode();
                        callback.onCallback(mapErrorCode(errorCode));
                    } else {
                        callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
                    }
                }
            }
        });
    }

    /**
     * 请求小程序相机权限
     *
     * @param callback 权限请求结果回调
     */
    private static void requestCameraAuthorization(TypedCallback<RtcStatus> callback) {
        SwanAppConsole.i(TAG, " start authorize camera");
        if (callback == null) {
            return;
        }

        // Activity and app info are looked up again, since this runs after an asynchronous step
        // instead of reusing the earlier values.
        SwanAppActivity activity = SwanAppRuntimeHolder.getInstance().getSwanActivity();
        SwanAppInfo appInfo = SwanAppInfo.current();

        if (activity == null || appInfo == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }

        appInfo.getSetting().checkOrAuthorize(activity, "mapp_camera",
                new TypedCallback<OAuthResult<AuthorizeRequest.Result>>() {
            @Override
            public void onCallback(OAuthResult<AuthorizeRequest.Result> authResult) {
                if (OAuthUtils.isAuthorized(authResult)) {
                    requestSystemPermissions(callback);
                } else {
                    if (authResult != null && authResult.getResult() != null) {
                        int errorCode = authResult.getErrorCode();
                        callback.onCallback(mapErrorCode(errorCode));
                    } else {
                        callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
                    }
                }
            }
        });
    }

    /**
     * 请求系统权限（CAMERA + RECORD_AUDIO）
     *
     * @param callback 权限请求结果回调
     */
    private static void requestSystemPermissions(TypedCallback<RtcStatus> callback) {
        SwanAppConsole.i(TAG, " start authorizeSystemPermission");

        if (callback == null) {
            return;
        }

        SwanAppActivity activity = SwanAppRuntimeHolder.getInstance().getSwanActivity();
        if (activity == null) {
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_IGNORE);
            return;
        }

        // When both permissions are already held, GRANT is reported at once without a system
        // prompt.
        if (CameraPermissionManager.getInstance().hasCameraPermission(activity)
                && CameraPermissionManager.getInstance().hasRecordPermission(activity)) {
            SwanAppConsole.i(TAG, " authorize: has already authorize");
            callback.onCallback(RtcStatus.AUTHORIZE_TYPE_GRANT);
        } else {
            RequestPermissionListener permissionListener = new RequestPermissionListener() {
                @Override
                public void onAuthorizedSuccess(String permission) {
                    SwanAppConsole.i(TAG, " authorize: success");
                    callback.onCallback(RtcStatus.AUTHORIZE_TYPE_GRANT);
                }

                @Override
                public void onAuthorizedFailed(int result, String permission) {
                    // The activity is read again at failure time; if it is gone, the outcome is
                    // SYSTEM_DENY without checking permissions.
                    SwanAppActivity appActivity = SwanAppRuntimeHolder.getInstance().getSwanActivity();
                    if (appActivity == null) {
                        callback.onCallback(RtcStatus.AUTHORIZE_ERR_SYSTEM_DENY);
                        return;
                    }
                    boolean hasCameraPermission = CameraPermissionManager.getInstance().hasCameraPermission(appActivity);
                    boolean hasRecordPermission = CameraPermissionManager.getInstance().hasRecordPermission(appActivity);
                    SwanAppConsole.i(TAG, " authorize: fail hasCameraPermission = "
                            + hasCameraPermission + ";hasRecordPermission = " + hasRecordPermission);
                    RtcStatus rtcStatus;
                    // The status follows the current permission state: both missing gives
                    // CAMERA_RECORD_DENY, camera missing gives CAMERA_DENY, and any other case
                    // gives RECORD_DENY, including when both are held.
                    if (!hasCameraPermission && !hasRecordPermission) {
                        rtcStatus = RtcStatus.AUTHORIZE_TYPE_CAMERA_RECORD_DENY;
                    } else if (!hasCameraPermission) {
                        rtcStatus = RtcStatus.AUTHORIZE_TYPE_CAMERA_DENY;
                    } else {
                        rtcStatus = RtcStatus.AUTHORIZE_TYPE_RECORD_DENY;
                    }
                    callback.onCallback(rtcStatus);
                }
            };

            // Both permissions are asked for in one request with request code 1, and the outcome
            // comes back through the listener above.
            PermissionRequester.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    1, permissionListener);
        }
    }

    /**
     * 错误码映射
     *
     * @param errorCode 小程序授权错误码
     * @return 对应的RtcStatus
     */
    private static RtcStatus mapErrorCode(int errorCode) {
        // Codes 10002 to 10006 map to specific statuses, for example 10003 gives USER_DENY; any
        // other value, including 0, gives INTERNAL_ERROR.
        switch (errorCode) {
            case 10002:
                return RtcStatus.AUTHORIZE_ERR_NETWORK_ERROR;
            case 10003:
                return RtcStatus.AUTHORIZE_ERR_USER_DENY;
            case 10004:
                return RtcStatus.AUTHORIZE_ERR_USER_NOT_LOGIN;
            case 10005:
                return RtcStatus.AUTHORIZE_ERR_SYSTEM_DENY;
            case 10006:
                return RtcStatus.AUTHORIZE_ERR_NO_DATA;
            default:
                return RtcStatus.AUTHORIZE_ERR_INTERNAL_ERROR;
        }
    }
}
