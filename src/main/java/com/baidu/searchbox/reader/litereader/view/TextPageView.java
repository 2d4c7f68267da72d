/*
 * Draws one ZLTextPage in a view as wide as the real screen. TextRenderEngine paints the page into
 * a paint context built over the canvas. The height comes from ReaderUtility, plus a blank strip
 * on some pages. setTextPage binds a page and lays the view out again only when the page or the
 * theme background color has changed.
 */
package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.UIUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.ui.android.view.E;

public class TextPageView extends View {

    private ZLTextPage textPage;

    /**
     * Theme ad background color seen at the last bind. It is used only to detect a theme change in
     * setTextPage, not for drawing.
     */
    private int backgroundColor;

    public TextPageView(Context context) {
        this(context, null);
    }

    public TextPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backgroundColor=ReaderUtility.getAdBgColorByTheme(context);
    }

    public static ZLPaintContext getPaintContext(Canvas canvas, Context context) {
          // A new paint context is built on every draw from the real screen width and height, not
          // from the view's measured size.
          return new E(canvas, getRealWidth(context), getRealHeight(context), 0,
                getRealWidth(context), getRealHeight(context), 0, 0, context);
    }

    public static int getRealHeight(Context context) {
        return UIUtils.getRealScreenHeight(context);
    }

    public static int getRealWidth(Context context) {
        return UIUtils.getRealScreenWidth(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ReaderLog.d("TextPageView", "onDraw");

        // A failed draw is only logged; nothing is drawn in its place.
        if(TextRenderEngine.getInstance().drawTextPage(getPaintContext(canvas, getContext()),textPage)){
            ReaderLog.d("TextPageView", "onDraw success");
        }else{
            ReaderLog.e("TextPageView", "onDraw error");
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.textPage != null) {
            ReaderLog.d("TextPageView", "isEndPageInChapter:"+this.textPage.f()+
                    "-isEndChapter:"+ BookDataUtils.isEndChapter(this.textPage.f));
        }
        int bottomBlankHeight=0;
        // The 200 px strip is added only when textPage.f() is true and BookDataUtils.isEndChapter
        // accepts the page's f. The size set below overrides the parent's measure specs.
        if(this.textPage!=null&&this.textPage.f()&&BookDataUtils.isEndChapter(this.textPage.f)){
            bottomBlankHeight=200;
        }
        setMeasuredDimension(getRealWidth(getContext()), ReaderUtility.getLiteReaderPageHeight(textPage)+bottomBlankHeight);

    }

    public void setTextPage(ZLTextPage page) {
        // Pages are compared by reference, so an equal but distinct page object still triggers a
        // layout.
        if (this.textPage == page&&backgroundColor==ReaderUtility.getAdBgColorByTheme(getContext())) {
            ReaderLog.d("TextPageView", "match the same textPage no need to draw");
        } else {
            this.textPage = page;
            backgroundColor=ReaderUtility.getAdBgColorByTheme(getContext());
            requestLayout();
            ReaderLog.d("TextPageView", "setTextPage");
        }
    }

}
