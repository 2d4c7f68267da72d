/*
 * Lays out and draws one run of text. The constructor drops the trailing characters that
 * BdBlockUtil counts as unprintable, shrinks the block by their widths, and spreads the leftover
 * width equally over the gaps between the printable characters, which justifies the run. draw
 * places each glyph at its own x from the per-character widths and that gap, after painting the
 * background and underline. resetXWidth lets later layout widen every gap, and getXSpaceCount
 * reports how many gaps there are.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.typesetting;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStylePainter;

public class BdTextBlock extends BdBlock {
	public char[] mText;
	public String mUrlLink;
    public float[] mSingleCharWidth;
    public float mWordspace;
    public float mCharWidth;
    public int mPrintableCount;

	public BdTextBlock(BdBlock block, char[] text, float x, float y, float
                       width, float height, float wordspace, String urlLink, BDBookStylePainter pstyle, float[] singleCharWidth, int charCount) {
		super(block);

        mText = text;
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mWordspace = wordspace;
		mUrlLink = urlLink;
		mStyle = pstyle;

        if (mText != null && mText.length > 0 && charCount > 0) {
            // This is charCount less the run counted backwards from index charCount-1; only these
            // characters are measured, placed and drawn.
            mPrintableCount = charCount - BdBlockUtil.getUnprintableCharCountReverse(mText, charCount - 1);
            mSingleCharWidth = singleCharWidth;
            for (int i = 0; i < mPrintableCount; i++) {
                mCharWidth += mSingleCharWidth[i];
            }
            // 处理缩进，缩进后的剩余空间被压缩
            if (charCount > mPrintableCount) {
                int tmpCharCnt = mPrintableCount;
                int textLen = mText.length;
                // Each trailing slot gives back its width minus one gap, bounded by the text
                // length, charCount and the width array: width 100, trailing width 10 and
                // wordspace 2 leave 92.
                while (tmpCharCnt < textLen && tmpCharCnt < charCount && tmpCharCnt < singleCharWidth.length) {
                    mWidth -= (singleCharWidth[tmpCharCnt] - wordspace);
                    tmpCharCnt++;
                }
                // 有可能压缩后的宽度小于文字宽度
                if (mWidth < mCharWidth) {
                    mWidth = mCharWidth;
                }
            }
            // 采用底层计算的wordspace，解决双端对齐，文本压缩的问题
            if (mPrintableCount > 1) {
                // Leftover width is shared over the gaps: width 100, text 90 and 6 printable
                // characters give wordspace 2; a single character keeps the passed wordspace.
                mWordspace = (mWidth - mCharWidth) / (mPrintableCount - 1);
            }
        }
        if (mPrintableCount <= 0) {
            mHeight = 0;
        }
	}

    @Override
    public void draw(Canvas canvas) {
        if (mReleased) return;
        Paint paintFill = getPainter();
        if (mText != null && mPrintableCount > 0) {
            float[] text_pos = new float[mPrintableCount];
            text_pos[0] = mX;
            for (int i = 1; i < mPrintableCount; i++) {
                // Each x is the previous x plus that character's width and one gap: mX 10, widths
                // 8 and 8, wordspace 2 give 10 and 20.
                text_pos[i] = text_pos[i - 1] + (mSingleCharWidth[i - 1] + mWordspace);
            }
            float[] pos = new float[mPrintableCount * 2];
            for (int i = 0; i < mPrintableCount; i++) {
                pos[2 * i] = text_pos[i];
                pos[2 * i + 1] = mY;
            }
            // 画背景色
            if (mStyle != null && (mStyle.background_color & 0xff000000) != 0 && mWidth > 0 && mHeight > 0) {
                Paint.FontMetrics fm = paintFill.getFontMetrics();
                int rectLeft = (int)mX;
                int rectTop = (int)(mY + fm.top);
                Rect dst = new Rect(rectLeft, rectTop, (int)(rectLeft + mWidth), (int)(rectTop + mHeight));
                canvas.save();
                canvas.clipRect(dst);
                canvas.drawColor(mStyle.background_color);
                canvas.restore();
            }
            // 画下划线
            if (paintFill.isUnderlineText()) {
                Paint.FontMetrics fm = paintFill.getFontMetrics();
                float lineY = mY + fm.descent + fm.leading;
                canvas.drawLine(mX, lineY, mX + mWidth, lineY, paintFill);
            }
            if (mText != null && mPrintableCount > 0 && !mReleased) {
                canvas.drawPosText(mText, 0, mPrintableCount, pos, paintFill);
            }
        }
    }

    @Override
    public int getXSpaceCount() {
        int count = 0;
        if (mText != null && mPrintableCount > 0) {
            count = mPrintableCount - 1;
        }
        return count;
    }

    @Override
    public void resetXWidth(float diffX, float x) {
        mX = x;
        if (mPrintableCount > 1) {
            // diffX is added per gap: text 90, 6 characters, wordspace 2 and diffX 1 give width
            // 105; with a single character only x moves.
            mWordspace += diffX;
            mWidth = mCharWidth + (mWordspace * (mPrintableCount - 1));
        }
    }

    @Override
    public boolean onClick(View view, float x, float y) {
        if (mUrlLink == null) {

        }
        return false;
    }
}
