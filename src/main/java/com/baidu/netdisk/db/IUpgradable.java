/*
 * Returns the head of the upgrade chain for a version.
 */
package com.baidu.netdisk.db;

public interface IUpgradable {


    IVersion getUpgradeChain(int version);

}
