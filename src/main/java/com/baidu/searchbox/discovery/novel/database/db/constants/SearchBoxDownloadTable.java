/*
 * Column identifiers for the searchboxdownload table, most of them the same strings as the column
 * constants in NovelBookDbModel, plus two table names; OLD_TABLE_NAME equals
 * NovelBookDbModel.TABLE_NAME, "books".
 */
package com.baidu.searchbox.discovery.novel.database.db.constants;

public enum SearchBoxDownloadTable {
    _id,
    download_id,
    is_read,
    gid,
    viewprogress,
    viewposition,
    booktype,
    contenttype,
    bookname,
    bookauthor,
    bookcoverurl,
    booknewchapter,
    bookupdatetime,
    bookneednew,
    bookneednewtime,
    bookcurrentchapter,
    bookreadtime,
    bookaccesstime,
    bookdownloadinfo,
    booksrc,
    attachment,
    lastcid,
    lastchapter,
    offlineurl,
    offlineurltime,
    bookfree,
    autobuy,
    txtid,
    uid,
    operatetime,
    operatestatus,
    currentcid,
    chapterprogress;

    /**
     * The table name
     */
    public static final String TABLE_NAME = "searchboxdownload";
    public static final String OLD_TABLE_NAME = "books";
}
