/*
 * Serializable record describing one catalog entry of a book: identifiers, link, level, position
 * fields, price, title, word count, update time and flags.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import java.io.Serializable;

public class CatalogEntity implements Serializable {
    private static final long serialVersionUID = 8422723062696004708L;
    public String bookId;
    public int bookType;
    public String href;
    public int level;
    public int pmFileIdx;
    public int[] pmJsonContent;
    public String pmOffset;
    public String pmPageNum;
    public String pmParagraph;
    public boolean pmVip;
    public String price;
    public String title;
    public String total_words;
    public long updateTime;
    /**
     * Paid and ad flags start at -1 instead of 0 when not set.
     */
    public int has_paid = -1;
    public int has_ad = -1;
}
