/*
 * Three string keys named for permission check times; as interface fields they are implicitly
 * public, static and final.
 */
package com.baidu.netdisk.lib.permission;

public interface PermissionConfigKey {
    String CONTRACT_PERMISSION_CHECK_TIME_KEY = "key_contract_permission_check_time";
    String SMS_PERMISSION_CHECK_TIME_KEY = "key_sms_permission_check_time";
    String CALL_LOG_PERMISSION_CHECK_TIME_KEY = "key_call_log_permission_check_time";
}
