/*
 * Declares one callback method taking an int state; this interface defines no state values itself.
 */
package com.baidu.netdisk.account;

/**
 * 个人账号权限变更引导回调
 *
 */
public interface IPrivilegeChangedGuideCallback {
    void onPrivilegeChanged(int state);
}
