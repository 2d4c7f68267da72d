/*
 * Receives the results of reader data loads. Each result carries its BookInfo, and the
 * catalog-related results also pass the Catalog that belongs to it. Every method takes a taskId
 * except onLoadOrganizedOfflineable.
 */
package com.baidu.searchbox.reader;

/**
 * 阅读器中数据加载的回调接口
 *
 */
public interface DataServiceCallback
{
    void onLoadPlainLocalData(long taskId, BookInfo data);
    void onLoadLastPageData(long taskId, BookInfo data);
    void onLoadOrganizedCatalog(long taskId, BookInfo data, Catalog associatedCatalog);
    void onLoadOrganizedRemainCatalog(long taskId, BookInfo data, Catalog associatedCatalog);
    void onLoadOrganizedChapter(long taskId, BookInfo data, Catalog associatedCatalog, Chapter chapter, boolean isFirstLoadChapter);
    void onLoadOrganizedOfflineable(BookInfo data);
    void onLoadChapterSources(long taskId, BookInfo data, Catalog associatedCatalog, Chapter chapter);


}
