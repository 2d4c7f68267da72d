package com.baidu.netdisk.mysettings.cloudp2p;

/**
 * Told instead of sending a change when the cloud has banned changes to the account's personal
 * info.
 */
public interface ISetPersonalInfoBanned {

    void showBannedDialog();
}
