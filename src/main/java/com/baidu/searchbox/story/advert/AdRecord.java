package com.baidu.searchbox.story.advert;

// 存储广告、视频、书籍、章节信息的数据结构
public class AdRecord {
    /**
     * Must be non-empty, or the repository's put methods ignore the record.
     */
    public String bookId;         // 书籍 ID
    public String chapterId;      // 章节 ID
    public int chapterIndex;      // 章节序号
    public String bookTitle;         // 书籍名称
    public String adUrl;          // 视频/广告图片地址
    public int frequency;
}
