/*
 * Lets a host inspect a package-load failure described by a TraceInfo and decide whether it
 * handled it. UpdateSdkPkgLoadStatus claims only errors of type 10 with code 1013. For those it
 * opens SwanAppErrorActivity with an update-SDK error type and a ForbiddenInfo built from the
 * current app, then returns true. Every other error returns false and is left to the caller.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppErrorActivity;
import com.baidu.swan.apps.lifecycle.SwanAppLifecycleManager;
import com.baidu.swan.apps.runtime.SwanAppInfo;
import com.baidu.swan.apps.scheme.actions.forbidden.ForbiddenInfo;
import com.baidu.swan.apps.swancore.SwanCoreUtils;
import com.baidu.swan.apps.trace.TraceInfo;
import com.baidu.swan.apps.util.BitmapUtils2;
import com.baidu.swan.pms.node.error.VideoAdInfoPanel;

public interface ISwanAppPkgLoadStatus {

    boolean checkPkgLoadStatus(Context context, String name, TraceInfo traceInfo);

    class UpdateSdkPkgLoadStatus implements ISwanAppPkgLoadStatus {

        @Override
        public boolean checkPkgLoadStatus(Context context, String errModule, TraceInfo info) {
            // Returns true even when showSdkUpdateError exits early for a null context or missing
            // app info, so the error counts as handled although no screen is shown.
            if (info.getErrorType() == 10 && info.getErrorCode() == 1013) {
                showSdkUpdateError(context, info);
                return true;
            }
            return false;
        }

        private void showSdkUpdateError(Context context, TraceInfo info) {
            SwanAppInfo swanAppInfo = SwanAppInfo.get();
            // Without a context or a current SwanAppInfo there is nothing to start from or
            // describe, so it returns silently.
            if (context == null || swanAppInfo == null) {
                return;
            }
            int appFrameType = swanAppInfo.getLaunchInfo().getAppFrameType();
            String frameType = SwanCoreUtils.getVersionDesc(
                    SwanAppLifecycleManager.getInstance().getSwanCoreVersion(), appFrameType);
            long errCode = info.getErrorCode();
            String errDesc = info.getErrorDesc();
            // A code-1020 error with a non-empty description keeps its own text. In every other
            // case the description is looked up by error code through VideoAdInfoPanel.
            boolean isPmsRollbackError = errCode == 1020L && !TextUtils.isEmpty(errDesc);
            if (!isPmsRollbackError) {
                errDesc = VideoAdInfoPanel.getInstance().getErrorMessage(errCode);
            }
            StringBuilder moreInfo = new StringBuilder();
            String hostVersion = BitmapUtils2.getVersionName();
            // Fills a localized format with the version from BitmapUtils2.getVersionName, the
            // frame version description and the full error code, giving the detail text shown
            // under the message.
            moreInfo.append(context.getString(
                    R.string.aiapps_open_failed_detail_format,
                    hostVersion,
                    frameType,
                    String.valueOf(info.getFullErrorCode())));
            Intent intent = new Intent();
            intent.putExtra("swan_error_type", "type_need_update_sdk");
            ForbiddenInfo forbiddenInfo =
                    new ForbiddenInfo(swanAppInfo.getAppId(), errDesc, moreInfo.toString());
            forbiddenInfo.enableSlidingFlag = -1;
            intent.putExtra("swan_error_forbidden_info", forbiddenInfo);
            intent.setComponent(new ComponentName(context, SwanAppErrorActivity.class));
            // context maybe not activity
            if (!(context instanceof Activity)) {
                // Android refuses to start an activity from a non-Activity context unless
                // FLAG_ACTIVITY_NEW_TASK is set.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
