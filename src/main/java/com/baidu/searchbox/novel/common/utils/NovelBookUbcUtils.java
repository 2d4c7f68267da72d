/*
 * Picks the from and source labels sent with book statistics uploads: online books get fixed
 * values, while local books are labelled by whether the reader's current book is flagged for the
 * pirated-website experience.
 */
package com.baidu.searchbox.novel.common.utils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

/**
 * 书籍的一些通用ubc上传
 */
public class NovelBookUbcUtils {

    public static String getBookUbcFrom(boolean isOnlineOrLocal) {
        if (isOnlineOrLocal) return "novel";//如果传入在线/本地，([true:在线，false:本地])

        String ubcFrom;
        // The book comes from the shared reader repository singleton; with no book loaded the
        // label falls back to novel_encode.
        BookInfo bookInfo = ReaderDataRepository.getInstance().getBookInfo();
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp())
            ubcFrom = "novel_hijack";//劫持书
        else ubcFrom = "novel_encode";//加密书或者其他书
        return ubcFrom;
    }

    public static String getBookUbcSource(boolean isOnlineOrLocal) {
        return isOnlineOrLocal ? "1498" : "1227";
    }
}
