/*
 * Runs its own doUpgrade step first and then the next linked IVersion on the same database, so
 * linked migrations run in link order.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbMigration  implements IVersion{

    private IVersion next;


    public void setNext(IVersion next) {
        this.next = next;
    }


    @Override
    public final void upgrade(SQLiteDatabase db) {
        doUpgrade(db);
        IVersion nextVersion = next;
        if (nextVersion != null) {
            nextVersion.upgrade(db);
        }
    }

    public abstract void doUpgrade(SQLiteDatabase db);

}
