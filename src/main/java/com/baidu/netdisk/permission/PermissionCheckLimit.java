/*
 * Rate-limits permission checks per type with a shared interval from PermissionConfigHolder and a
 * last-check time stored in AppConfig4. canCheck returns false once more than the interval has
 * passed since the stored time, and stamps the current time as it does; it returns true while
 * still inside the interval.
 */
package com.baidu.netdisk.permission;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.lib.permission.PermissionConfigHolder;

public class PermissionCheckLimit {

    private static final String TAG = "PermissionCheckLimit";

    public boolean isCheckEnabled() {
        return PermissionConfigHolder.getConfig().isEnabled();
    }

    /**
     * Types 1, 2 and 3 each use their own stored key, and any other type returns false without
     * touching storage. Example: with an interval of 60000 and nothing stored (default 0), the
     * first call stores now and returns false; a call 10 seconds later gives 10000, which is not
     * above 60000, so it returns true.
     */
    public boolean canCheck(int type) {
        long interval = PermissionConfigHolder.getConfig().getCheckInterval();
        long currentTime = System.currentTimeMillis();
        switch (type) {
            case 1:
                long smsCheckTime = AppConfig4.getInstance().getLong("key_sms_permission_check_time", 0);
                if (currentTime - smsCheckTime > interval) {
                    AppConfig4.getInstance().putLong("key_sms_permission_check_time", currentTime);
                    // Commit persists the new time before returning, so the next call measures
                    // from this moment.
                    AppConfig4.getInstance().commit();
                    return false;
                }
                break;
            case 2:
                long callLogCheckTime = AppConfig4.getInstance().getLong("key_call_log_permission_check_time",
                        0);
                if (currentTime - callLogCheckTime > interval) {
                    AppConfig4.getInstance().putLong("key_call_log_permission_check_time", currentTime);
                    AppConfig4.getInstance().commit();
                    return false;
                }
                break;
            case 3:
                long contractCheckTime = AppConfig4.getInstance().getLong(
                        "key_contract_permission_check_time", 0);
                if (currentTime - contractCheckTime > interval) {
                    AppConfig4.getInstance().putLong("key_contract_permission_check_time", currentTime);
                    AppConfig4.getInstance().commit();
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
