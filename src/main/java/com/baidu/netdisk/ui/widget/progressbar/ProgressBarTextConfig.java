/*
 * Mutable holder for a progress bar's text settings (alignment, size, visibility, suffix and
 * color), with plain getters and setters that do no validation.
 */
package com.baidu.netdisk.ui.widget.progressbar;

import android.graphics.Paint.Align;

/**
 * 进度条文字配置信息
 */
public class ProgressBarTextConfig {

    private Align textAlign;
    private float textSize;
    private boolean textVisible;
    // 默认%
    private String suffix = "%";
    /**
     * Packed ARGB int, so the default 0xFF000000 is fully opaque black.
     */
    private int textColor = 0xFF000000;

    /**
     * Leaves textAlign null, textSize 0 and textVisible false, while suffix and color keep their
     * field defaults.
     */
    public ProgressBarTextConfig() {

    }

    /**
     * Sets only these three fields, so suffix stays "%" and color stays black.
     */
    public ProgressBarTextConfig(Align textAlign, float textSize, boolean textVisible) {
        this.textAlign = textAlign;
        this.textSize = textSize;
        this.textVisible = textVisible;
    }

    public Align getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Align textAlign) {
        this.textAlign = textAlign;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Stores the value unchecked, so null or an empty string replace the "%" default.
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
