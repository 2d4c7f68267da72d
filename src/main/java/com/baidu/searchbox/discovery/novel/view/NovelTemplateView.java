/*
 * This abstract RelativeLayout base has every constructor call initContent, which calls the
 * subclass's initContentView.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class NovelTemplateView extends RelativeLayout {
    public NovelTemplateView(Context context) {
        super(context);
        initContent();
    }

    public NovelTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    public NovelTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    /**
     * This runs inside the superclass constructor, so a subclass's field initializers have not run
     * yet when initContentView builds its children.
     */
    protected void initContent() {
        initContentView();
    }

    protected abstract void initContentView();
}
