/*
 * Contract for checking a password or verify token and recognising the safe-box path.
 */
package com.baidu.netdisk.ui.secondpwd;

public interface ISecondPwdCheckHelper {

    String getUserPassword();

    boolean checkPassword(String password);

    boolean checkVerifyToken(String token);

    String getSafeBoxPath();

    boolean isSafeBoxPath(String path);
}
