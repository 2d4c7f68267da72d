/*
 * Draws the TextView's text with each line centred, using its own StaticLayout. The layout is
 * rebuilt on each size change from the current text, width, text size, colour, typeface and line
 * spacing.
 */
package com.baidu.netdisk.xpan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    private TextPaint tp;        // 文字的画笔
    private StaticLayout myStaticLayout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initView();
    }

    private void initView() {
        tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(getTextSize());
        tp.setColor(getCurrentTextColor());
        tp.setTypeface(getTypeface());
        myStaticLayout = new StaticLayout(this.getText(), tp, this.getWidth(), Layout.Alignment.ALIGN_CENTER,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }

    /**
     * Skips super.onDraw, so only the layout's text is drawn, at the canvas origin with no
     * padding. Text set after the last size change is not drawn until the size changes again.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        myStaticLayout.draw(canvas);
    }
}
