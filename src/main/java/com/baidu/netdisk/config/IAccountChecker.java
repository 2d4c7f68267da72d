/*
 * Contract whose single method reports, as a boolean, whether an account is valid.
 */
package com.baidu.netdisk.config;

public interface IAccountChecker {

    public boolean isAccountValid();
}
