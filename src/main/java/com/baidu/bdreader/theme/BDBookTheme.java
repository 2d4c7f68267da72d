/*
 * Plain holder for the text-layout settings of the reading view, set and read through getters and
 * setters with no checks or side effects. BDBookThemeManager fills one shared instance of it on
 * each getTheme call, so values written here can change after a caller has received the object.
 */
package com.baidu.bdreader.theme;

public class BDBookTheme {

	// 字偶
	private float mKerning = 0;

	// 行距
	private float mLineSpacing = 0;

	// 段距
	private float mParagraphSpacing = 0;

	// 字体
	private String mFontFamily = "";

	// 字号
	private float mFontSize = 0;

	// 字体颜色
	private int mTextColor = 0xffffffff;

	public void setKerning(float mKerning) {
		this.mKerning = mKerning;
	}

	public float getKerning() {
		return this.mKerning;
	}

	public void setLineSpacing(float mLineSpacing) {
		this.mLineSpacing = mLineSpacing;
	}

	public float getLineSpacing() {
		return this.mLineSpacing;
	}

	public void setParagraphSpacing(float mParagraphSpacing) {
		this.mParagraphSpacing = mParagraphSpacing;
	}

	public float getParagraphSpacing() {
		return this.mParagraphSpacing;
	}

	public void setFontFamily(String mFontFamily) {
		this.mFontFamily = mFontFamily;
	}

	public String getFontFamily() {
		return this.mFontFamily;
	}

	/**
	 * BDBookThemeManager stores a ratio here (selected pool size divided by the pool's default
	 * size, 1 as fallback), not an absolute font size.
	 */
	public void setFontSize(float mFontSize) {
		this.mFontSize = mFontSize;
	}

	public float getFontSize() {
		return this.mFontSize;
	}

	/**
	 * Packed ARGB int. It starts as opaque white until set, and BDBookThemeManager may keep
	 * updating it frame by frame during a color animation.
	 */
	public void setTextColor(int mTextColor) {
		this.mTextColor = mTextColor;
	}

	public int getTextColor() {
		return this.mTextColor;
	}

}
