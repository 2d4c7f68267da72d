/*
 * Maps a version number to its IVersionCustom upgrade step.
 */
package com.baidu.netdisk.db;

public interface IUpgradableCustom {

    IVersionCustom getCustomUpgrade(int version);

}
