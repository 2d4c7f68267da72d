package com.baidu.netdisk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one of the app's SQLite files. A new file gets its schema from onCreate; an older one is
 * brought up one version at a time by the upgrade chain that the subclass's upgrader gives for
 * each version (createUpgrader, getUpgrader or getUpgradable, whichever it overrides).
 */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    protected IUpgradable getUpgradable() {
        return null;
    }

    protected IUpgradable getUpgrader() {
        return getUpgradable();
    }

    protected IUpgradable createUpgrader() {
        return getUpgrader();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IUpgradable upgradable = createUpgrader();
        if (upgradable == null) {
            return;
        }
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            IVersion chain = upgradable.getUpgradeChain(version);
            if (chain != null) {
                chain.upgrade(db);
            }
        }
    }

    /**
     * Whether the database can begin a non-exclusive transaction (API 11 and later).
     */
    public boolean isNonExclusiveSupported(SQLiteDatabase db) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    public boolean canBeginNonExclusiveTransaction(SQLiteDatabase db) {
        return isNonExclusiveSupported(db);
    }

    public boolean supportsNonExclusive(SQLiteDatabase db) {
        return isNonExclusiveSupported(db);
    }
}
