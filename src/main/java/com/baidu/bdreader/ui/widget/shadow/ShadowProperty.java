package com.baidu.bdreader.ui.widget.shadow;

/**
 * A drop shadow: its colour, its offset and how far it blurs, in pixels.
 */
public class ShadowProperty {

    private int mShadowColor;
    private int mShadowDx;
    private int mShadowDy;
    private int mShadowRadius;

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowDx() {
        return mShadowDx;
    }

    public void setShadowDx(int dx) {
        mShadowDx = dx;
    }

    public int getShadowDy() {
        return mShadowDy;
    }

    public void setShadowDy(int dy) {
        mShadowDy = dy;
    }

    public int getShadowRadius() {
        return mShadowRadius;
    }

    public void setShadowRadius(int radius) {
        mShadowRadius = radius;
    }
}
