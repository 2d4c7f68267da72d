/*
 * Classifies a book type code: isNovel accepts both novel codes, isPirateNovel only the pirate
 * one, and a null or unknown code gives false because equals is called on the constant.
 */
package com.baidu.bdreader.model;

/**
 * 书籍发布类型
 */
public class BookPublishType {

    public static final String TYPE_NOVEL = "2";
    public static final String TYPE_PIRATE_NOVEL = "3";

    public static boolean isNovel(String bookType) {
        if (TYPE_NOVEL.equals(bookType) || TYPE_PIRATE_NOVEL.equals(bookType)) {
            return true;
        }
        return false;
    }

    // 判断是否是盗版小说
    public static boolean isPirateNovel(String bookType) {
        if (TYPE_PIRATE_NOVEL.equals(bookType)) {
            return true;
        }
        return false;
    }

}
