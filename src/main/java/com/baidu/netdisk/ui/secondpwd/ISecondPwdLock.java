/*
 * Lets an object hand out the SecondPwdLockManager it uses.
 */
package com.baidu.netdisk.ui.secondpwd;

public interface ISecondPwdLock {
    public SecondPwdLockManager getSecondPwdLockManager();
}
