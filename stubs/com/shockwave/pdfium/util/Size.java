package com.shockwave.pdfium.util;

/**
 * Stand-in for pdfium-android's integer size (pdfium is not served here): a width and a height.
 */
public class Size {

    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
