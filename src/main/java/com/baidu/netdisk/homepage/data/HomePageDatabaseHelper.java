/*
 * Opens a home-page SQLite file at schema version 4, named "<name>_home_page.db" for a shard or
 * "home_page.db" otherwise. A new file gets both card tables straight from their contracts. Older
 * files are brought forward one version at a time in onUpgrade, and each open tries to enable
 * write-ahead logging.
 */
package com.baidu.netdisk.homepage.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 首页数据Database
 */
final class HomePageDatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    HomePageDatabaseHelper(Context context, String name) {
        super(context, name + "_home_page.db", null, 4);
        this.context = context;
    }

    HomePageDatabaseHelper(Context context) {
        super(context, "home_page.db", null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 创建表
        HomeListCardDatabaseInfoContract.homeListCardTable.create(sqLiteDatabase);
        HomeCardNodeContract.homeCardNodeTable.create(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs each missing version's step in ascending order. Going from 1 to 4 constructs the
        // creator for 2, then the resetters for 3 and 4, each given the stored context and the
        // open database.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 2:
                    new HomeCardNodeTableCreator(context, sqLiteDatabase);
                    break;
                case 3:
                    new HomeListCardDbResetter(context, sqLiteDatabase);
                    break;
                case 4:
                    new HomeListCardTableResetter(context, sqLiteDatabase);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        try {
            db.enableWriteAheadLogging();
        } catch (SQLiteException ignored) {
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
