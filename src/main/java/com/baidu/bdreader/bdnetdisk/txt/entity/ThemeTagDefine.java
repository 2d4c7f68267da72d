/*
 * Names the paragraph themes (three heading levels, quote, inscription and body text), each tied
 * to a lowercase tag string.
 */
package com.baidu.bdreader.bdnetdisk.txt.entity;

public enum ThemeTagDefine {
    //一级标题，二级标题、三级标题、引用、题跋、正文:
    H1("h1"), H2("h2"), H3("h3"), EXT_QUOTE("ext_quote"), EXT_INSCRIBED("ext_inscribed"), TEXT("text");

    private String tag;

    private ThemeTagDefine(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

}
