/*
 * Declares the integer card ids and a source-only CardId annotation that marks int parameters
 * taking them. On CardDataFactory.parseCardData, ids 100 to 102 each select a model class.
 */
package com.baidu.netdisk.uiframe.card;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 存储cardID
 *
 */
public class CardStoreCardID {
    public static final int cardId1 = 1;
    public static final int cardId2 = 2;
    public static final int cardId3 = 3;
    public static final int cardId4 = 4;
    public static final int cardId7 =7;

    public static final int cardId11 = 11;
    public static final int cardId12 = 12;
    public static final int cardId14 = 14;
    public static final int cardId15 = 15;

    public static final int cardId100 = 100;
    public static final int cardId101 = 101;
    public static final int cardId102 = 102;
    public static final int cardId103 = 103;
    public static final int cardId104 = 104;
    public static final int cardId105 = 105;
    public static final int cardId106 = 106;
    public static final int cardId107 = 107;
    public static final int cardId108 = 108;

    /**
     * SOURCE retention keeps the annotation out of class files. It lists no allowed values, so the
     * compiler does not limit which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardId{
    }
}
