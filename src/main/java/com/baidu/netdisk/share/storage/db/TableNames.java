/*
 * Names of the tables in this package's offline database, used when upgrade steps build their SQL.
 */
package com.baidu.netdisk.share.storage.db;

/**
 * 数据表名
 */
interface TableNames {
    String offlineResourceTable = "offline_resource";
    String historyResourceTable = "history_resource";
    String transferFileResourceTable = "transfer_file_resource";
    String carouselFigureTable = "carousel_figure";
    String favoriteResourceTable = "favorite_resource";
    String categoryResourceTable = "category_resource";
}
