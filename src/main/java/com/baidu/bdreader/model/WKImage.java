/*
 * Plain holder for an image's id string, two width and height pairs, a position code and x and y
 * coordinates.
 */
package com.baidu.bdreader.model;

public class WKImage {

    public String gidimg;

    public int nWidth;

    public int nHeight;

    public int w;

    public int h;

    public int position;

    public int x;

    public int y;
}
