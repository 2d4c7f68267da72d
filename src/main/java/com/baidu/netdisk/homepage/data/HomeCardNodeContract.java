/*
 * Defines the home_card_node table, which holds a card's id, type and new-card flag along with a
 * node key, node name and area name. It also gives the content URI that the provider matches as
 * HOMEPAGE_CARDNODES. HomePageDatabaseHelper creates this table for new database files.
 */
package com.baidu.netdisk.homepage.data;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.Unique;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * 首页卡片节点信息表
 */
public interface HomeCardNodeContract {
    ShardUri cardNodesUri = new ShardUri("content://com.baidu.netdisk.youth.homepage.data/homepage/cardNodes");

    /**
     * _id is a required integer primary key with the "REPLACE" conflict action. node_key
     * separately carries Unique("REPLACE"), so two rows with the same node key cannot coexist.
     */
    Column idColumn = new Column("_id").type(Type.INTEGER)
            .constraint(new PrimaryKey(true, "REPLACE"))
            .constraint(new NotNull());

    /**
     * 卡片——是否新卡片
     */
    Column isNewCard = new Column("is_new_card").type(Type.BOOLEAN)
            .constraint(new NotNull());

    /**
     * 卡片——卡片Id
     */
    Column CardId = new Column("card_id", "1").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * 卡片——卡片类型
     */
    Column CardType = new Column("card_type", "500").type(Type.INTEGER)
            .constraint(new NotNull());

    /**
     * 卡片NodeKey
     */
    Column nodeKey = new Column("node_key").type(Type.TEXT)
            .constraint(new Unique("REPLACE"))
            .constraint(new NotNull());

    /**
     * 卡片NodeName
     */
    Column nodeName = new Column("node_name").type(Type.TEXT);

    /**
     * 卡片Area标识
     */
    Column cardAreaName = new Column("card_area_name").type(Type.TEXT);

    Table homeCardNodeTable = new Table("home_card_node")
            .column(idColumn)
            .column(isNewCard)
            .column(CardId)
            .column(CardType)
            .column(nodeKey)
            .column(nodeName)
            .column(cardAreaName);
}
