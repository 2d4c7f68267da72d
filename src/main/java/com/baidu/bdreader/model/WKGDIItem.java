/*
 * Plain holder for one drawing item: text, a box given by x, y, w and h, a type code, a WKFont and
 * a WKImage.
 */
package com.baidu.bdreader.model;

public class WKGDIItem {


    public static final int TYPE_TEXT = 1,

    TYPE_IMAGE = 2;


    public String text;

    public int x;

    public int y;

    public int w;

    public int h;

    public int type;

    public WKFont wkFont;

    public WKImage wkImage;

    public WKGDIItem() {

    }

}
