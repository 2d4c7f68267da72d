/*
 * Maps a database version number to a new upgrade object for that version, covering 2 through 22
 * with one class each. Every call builds a fresh instance. Any number outside that range,
 * including 1, 0 and negative values, gives null.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

public class VersionFactory implements IUpgradable {

    /**
     * Each case returns the step for exactly that version, e.g. 16 gives Version1040Upgrade, 17
     * gives Version100160Upgrade and 18 gives Version100180Upgrade; a new step needs its own case
     * with the next number.
     */
    @Override
    public IVersion getUpgradeChain(int version) {
        IVersion iVersion;
        switch (version) {
            case 2:
                iVersion = new ImageSizeColumnsUpgrade();
                break;

            case 3:
                iVersion = new ImageSearchSchemaUpgrade();
                break;

            case 4:
                iVersion = new TagsModifyColumnUpgrade();
                break;

            case 5:
                iVersion = new FileCategoryUpgrade();
                break;

            case 6:
                iVersion = new TagIdIndexUpgrade();
                break;

            case 7:
                iVersion = new StoryTablesUpgrade();
                break;

            case 8:
                iVersion = new OrientationFaceInfoUpgrade8122();
                break;

            case 9:
                iVersion = new OrientationFaceInfoUpgrade8128();
                break;

            case 10:
                iVersion = new ThumbnailStateUpgrade();
                break;

            case 11:
                iVersion = new ImageFilterViewUpgrade();
                break;

            case 12:
                iVersion = new AlbumCacheTableUpgrade();
                break;

            case 13:
                iVersion = new RecentVideoTableUpgrade();
                break;

            case 14:
                iVersion = new Version9670Upgrade();
                break;

            case 15:
                iVersion = new Version9671Upgrade();
                break;

            case 16:
                iVersion = new Version1040Upgrade();
                break;

            case 17:
                iVersion = new Version100160Upgrade();
                break;

            case 18:
                iVersion = new Version100180Upgrade();
                break;

            case 19:
                iVersion = new CloudImageSortIndexUpgrade();
                break;

            case 20:
                iVersion = new CloudImageUpgrade11110();
                break;

            case 21:
                iVersion = new CloudImageUpgrade11140();
                break;

            case 22:
                iVersion = new CloudImageUpgrade11175();
                break;

            // Null means no upgrade object exists for the number, so callers must check for it
            // before calling upgrade.
            default:
                iVersion = null;
                break;
        }
        return iVersion;
    }
}
