/*
 * Creates a table of recommended users, one row per uk, together with a view that joins it to
 * people and followlist for display. upgrade creates the table before the view because the view
 * selects from it. Neither step catches SQLiteException, so a failure propagates to the caller.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;

/**
 * 私信数据库升级类，创建“微信推荐好友列表”视图以及关联的表
 */
public class Version9620Upgrade implements IVersion {

    private static final String TAG = "Version9620";

    @Override
    public void upgrade(final SQLiteDatabase db) {
        // upgrade
        createWeixinRecommendPeopleTable(db);
        createWeixinRecommendPeopleView(db);
    }

    // 创建微信推荐好友表
    private void createWeixinRecommendPeopleTable(final SQLiteDatabase db) {
        // IF NOT EXISTS means running this again keeps the existing rows. UNIQUE(uk) ON CONFLICT
        // IGNORE keeps the first row for each user, so inserting uk 7 twice leaves the first row,
        // with its is_new and status, unchanged. New rows default to is_new 1 and status 0.
        final String sql = "CREATE TABLE IF NOT EXISTS weixin_recommend_people_list" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "uk BIGINT NOT NULL," + "source INTEGER,"
                + "is_new BOOLEAN NOT NULL DEFAULT 1," + "status INTEGER NOT NULL DEFAULT 0,"
                + " UNIQUE(uk) ON CONFLICT IGNORE" + ")";
        db.execSQL(sql);
    }

    // 创建微信推荐好友列表视图
    private void createWeixinRecommendPeopleView(final SQLiteDatabase db) {
        // is_follow is 1 when the user has a followlist row and 0 otherwise; the uk column is
        // selected from weixin_recommend_people_list, which the join conditions below also refer to.
        final String[] columns = new String[] { "weixin_recommend_people_list._id", "weixin_recommend_people_list.uk",
                "uname", "nick_name", "avatar_url", "intro",
                "third", "uname_pinyin_index", "weixin_recommend_people_list.source", new UserDatabaseHelper().when(
                        "followlist.uk IS NULL").then(String.valueOf(0))
                        .otherwise(String.valueOf(1)).end("is_follow"), "status", };
        // People and follow rows are attached through join conditions on
        // weixin_recommend_people_list.uk.
        final TableBuilder tableBuilder = new TableBuilder("weixin_recommend_people_list").join("people")
                .on("weixin_recommend_people_list.uk=people.uk")
                .join("followlist")
                .on("weixin_recommend_people_list.uk=followlist.uk");

        // _id and uk also exist in people and followlist, which is why the column list qualifies
        // them with weixin_recommend_people_list.
        new ViewBuilder(ViewNames.weixinRecommendPeopleListView).columns(columns).from(tableBuilder)
                .create(db);
    }
}
