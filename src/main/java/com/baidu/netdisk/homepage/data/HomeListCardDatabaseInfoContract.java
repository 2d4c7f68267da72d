/*
 * Defines the home_list_card_database_info table, where each row stores a card's type, id, area
 * name and is_manager value, all required, under an integer _id key. It also gives the content URI
 * that the provider matches as HOMEPAGE_LISTCARD.
 */
package com.baidu.netdisk.homepage.data;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * 首页列表卡片数据表
 */
public interface HomeListCardDatabaseInfoContract {
    ShardUri listCardUri = new ShardUri("content://com.baidu.netdisk.youth.homepage.data/homepage/listcard");

    /**
     * 主键
     */
    Column idColumn = new Column("_id").type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    /**
     * 卡片类型
     */
    Column cardType = new Column("card_type").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * 卡片id
     */
    Column cardId = new Column("card_id").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * 卡片Area标识
     */
    Column cardAreaName = new Column("card_area_name").type(Type.TEXT)
            .constraint(new NotNull());

    /**
     * 是否为manager数据
     */
    Column isManager = new Column("is_manager").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * HomePageDatabaseHelper.onCreate builds this table. The provider also uses it for queries,
     * updates, deletes and bulk inserts on the listcard path.
     */
    Table homeListCardTable = new Table("home_list_card_database_info")
            .column(idColumn)
            .column(cardType)
            .column(cardId)
            .column(cardAreaName)
            .column(isManager);
}
