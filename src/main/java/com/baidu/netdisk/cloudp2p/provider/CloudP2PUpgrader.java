/*
 * Maps a database version number to the one IVersion step object for that version. Callers pass an
 * int and get back a newly built step, or null. Versions 2 through 32 each have exactly one case,
 * so that range has no gaps. Any value of 1 or less, or above 32, falls through to the default.
 * Adding a schema change means adding case 33 here.
 */
package com.baidu.netdisk.cloudp2p.provider;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 *    负责Cloudp2p模块的数据库升级, 按版本号返回对应的升级步骤, 未知版本返回null
 */
class CloudP2PUpgrader implements IUpgradable {

    @Override
    public IVersion getUpgradeChain(final int version) {
        // Every call builds a new step object, so no step instance is shared between calls. For
        // example, 22 yields a fresh ShareLinkViewsUpgrade.
        switch (version) {
            case 2:
                return new Version710Migration();

            case 3:
                return new Version720Upgrade();

            case 4:
                return new Version730Upgrade();

            case 5:
                return new Version731Upgrade();

            case 6:
                return new Version740Upgrade();
            case 7:
                return new Version750Upgrade();
            case 8:
                return new Version760Upgrade();
            case 9:
                return new Version780Upgrader();
            case 10:
                return new Version7100Migration();
            case 11:
                return new Version7117Migration();
            case 12:
                return new Version7120Migration();
            case 13:
                return new Version800Upgrader();
            case 14:
                return new Version820Upgrade();
            case 15:
                return new Version900Upgrade();
            case 16:
                return new Version9620Upgrade();
            case 17:
                return new Version1005Upgrade();
            case 18:
                return new Version1007Upgrade();
            case 19:
                return new Version1009Upgrade();
            case 20:
                return new Upgrade1110();
            case 21:
                return new Upgrade1140();
            case 22:
                return new ShareLinkViewsUpgrade();
            case 23:
                return new ShareLinkExpiredFeedbackUpgrade();
            case 24:
                return new UploadsDeviceUpgrade();
            case 25:
                return new Upgrade11110();
            case 26:
                return new ShareLinkViewCountUpgrade();
            case 27:
                return new ConversationAccountTypeUpgrade();
            case 28:
                return new Upgrade1170();
            case 29:
                return new ShareLinkEnterpriseRightUpgrade();
            case 30:
                return new ShareLinkCreatorUpgrade();
            case 31:
                return new MessageReadStatusUpgrade();
            case 32:
                return new ContactViewsUpgrade();
            default:
                break;
        }
        // Reached by every version without a case, such as 1 or 33, so callers must handle a null
        // step.
        return null;
    }

}
