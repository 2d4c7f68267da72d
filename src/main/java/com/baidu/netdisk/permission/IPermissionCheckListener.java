package com.baidu.netdisk.permission;

/**
 * Hears the verdict of a probe of the contacts or SMS permissions, for reading and for writing.
 */
public interface IPermissionCheckListener {

    enum ResultCheckPermission {
        GRANTED,
        DECLINED,
        /** The probe could not tell (it failed before a verdict). */
        NO_CERTAIN
    }

    void onCheckResult(ResultCheckPermission readPermission, ResultCheckPermission writePermission);
}
