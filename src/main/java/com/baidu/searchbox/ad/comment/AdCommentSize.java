/*
 * Immutable holder for an ad comment area's width, height and gap, passed to
 * IAdCommentBridge.onSizeChanged.
 */
package com.baidu.searchbox.ad.comment;

public class AdCommentSize {

    public final int width;
    public final int height;
    public final int gap;

    public AdCommentSize(int width,int height, int gap){
        this.width = width;
        this.height = height;
        this.gap = gap;
    }

}
