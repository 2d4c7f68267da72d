/*
 * Links the upgrade step that each openable offers for one version into a single chain, in list
 * order, skipping openables that return null.
 */
package com.baidu.netdisk.db;

import java.util.List;

public class Upgrader  implements IUpgradable  {

    private static final String TAG = "Upgrader";
    private final List<IDatabaseOpenable> openables;



    public Upgrader(List<IDatabaseOpenable> openables) {
        this.openables = openables;
    }

    @Override
    public IVersion getUpgradeChain(int version) {
        DbMigration first = null;
        DbMigration last = null;

        for (IDatabaseOpenable openable : openables) {
            DbMigration next = openable.getUpgradeStep(version);
            if (next == null) {
                continue;
            }
            if (first == null || last == null) {
                first = next;
            } else {
                last.setNext(next);
            }
            last = next;
        }

        // This is null when no openable has a step; otherwise upgrade on this head runs every step
        // in list order.
        return first;

    }



}
