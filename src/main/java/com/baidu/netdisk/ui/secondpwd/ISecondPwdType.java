/*
 * Exposes one integer telling which source type a caller came from.
 */
package com.baidu.netdisk.ui.secondpwd;

public interface ISecondPwdType {
    int getFromType();
}
