/*
 * Callback that SecondPwdCheckHelper invokes after a successful refresh, passing the caller's
 * type.
 */
package com.baidu.netdisk.secondpwd;

public interface IRefreshSecondPwdInfoListener {
    void onSecondPwdInfoRefreshed(int fromType);
}
