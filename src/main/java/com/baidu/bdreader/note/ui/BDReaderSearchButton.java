/*
 * Highlight rectangle for a search hit. setUI converts the clip bounds from dip to pixels, places
 * this view at the rectangle's top-left through margins, and fills it with the day or night search
 * colour. colorIndex values other than TOUCH_TYPE_SEARCH and TOUCH_TYPE_SEARCH_NIGHT leave the
 * view unchanged.
 */
package com.baidu.bdreader.note.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.utils.DeviceUtils;

public class BDReaderSearchButton extends RelativeLayout {

    private View mBgView; //背景
    /**
     * Raw pixels, not converted from dip, added only to the outer view's height.
     */
    private static final int PADDING = 6;

    public BDReaderSearchButton(Context context) {
        super(context);

        init();
    }

    private void init() {
        mBgView = new View(getContext());
        addView(mBgView);
    }

    public void setUI(int colorIndex, Rect clipBounds) {

        if (colorIndex == NoteGlobalDefine.TOUCH_TYPE_SEARCH) {
            setSize(DeviceUtils.dip2px(getContext().getApplicationContext(), clipBounds, null));
            // The colour goes on this view itself, so it also covers the extra PADDING strip below
            // the child.
            setBackgroundColor(Color.parseColor(NoteGlobalDefine.SEARCH_COLOR));
        } else if (colorIndex == NoteGlobalDefine.TOUCH_TYPE_SEARCH_NIGHT) {
            setSize(DeviceUtils.dip2px(getContext().getApplicationContext(), clipBounds, null));
            setBackgroundColor(Color.parseColor(NoteGlobalDefine.SEARCH_COLOR_NIGHT));
        }
    }

    /**
     * Example: a converted rect of 100x40 at left 10, top 200 gives an outer view of 100x46 with
     * margins 10,200 and a child of 100x40 at its top-left.
     */
    private void setSize(Rect dip2px) {
        int width = dip2px.width();
        int width2 = width;
        int height = dip2px.height() + PADDING;
        int height2 = dip2px.height();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width2, height);
        params.setMargins(dip2px.left, dip2px.top,
                0, 0);
        setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height2);
        params2.setMargins(0, 0, 0, 0);
        mBgView.setLayoutParams(params2);
    }

}
