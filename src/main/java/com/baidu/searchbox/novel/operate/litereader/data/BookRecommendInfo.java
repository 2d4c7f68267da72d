/*
 * Serializable holder for one recommended book: its ids, display text, cover URL and tags. It also
 * carries the recommendation frequency and per-show count, which BookRecommendManager reads from
 * the first item of each response batch.
 */
package com.baidu.searchbox.novel.operate.litereader.data;

import java.io.Serializable;
import java.util.List;

public class BookRecommendInfo implements Serializable {

    /**
     * 书籍gid
     */
    public String gid;
    /**
     * 书籍bookId
     */
    public String bookId;
    /**
     * 书籍名称
     */
    public String title;
    /**
     * 书籍封面url
     */
    public String coverImage;
    /**
     * 书籍作者
     */
    public String author;
    /**
     * 书籍标签/分类
     */
    public List<String> categorys;
    /**
     * 书籍推荐语
     */
    public String recommedWords;
    /**
     * 书籍更新状态
     */
    public String status;

    public int frequencyChapter;//推荐频率

    /**
     * 每次展示的书的条数
     */
    public int eachShowNum;

    public String saveContent;
}
