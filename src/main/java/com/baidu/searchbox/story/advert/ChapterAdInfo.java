/*
 * Plain data that links a chapter to its title, its video flag and its ad config.
 */
package com.baidu.searchbox.story.advert;

public class ChapterAdInfo {
    public String bookId;
    public String chapterId;
    public String title;
    public boolean hasVideo;
    public AdConfig adConfig;
}
