/*
 * Groups the text, day image, night image and Android URL of a link placed in the middle of a
 * chapter. All four fields are public and mutable.
 */
package com.baidu.searchbox.reader;

/**
 * 章节中央的文字链的实体类
 */
public class ChapterTextLink {
    public String text;//文字链上的文字
    public String pic;//文字链图片
    public String androidUrl;//scheme
    public String picNight;//文字链夜间模式的图片

    public ChapterTextLink(String text, String pic, String androidUrl, String picNight) {
        this.text = text;
        this.pic = pic;
        this.androidUrl = androidUrl;
        this.picNight = picNight;
    }
}
