/*
 * Shows a row of fixed-width text tabs plus a close button pinned to the right. The first addTab
 * call creates the close button lazily and adds it as a child before any tab. Each tab's TextView
 * stores its NovelPagerTab as its tag. selectTab matches tabs by that tab's id, and onDraw reads
 * the tag to set each title's colour and typeface. Clicking the close button calls the
 * OnCloseListener if one is set.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;

public class NovelPagerTabBar extends RelativeLayout {

    private OnCloseListener mCloseListener;
    private NovelBdBaseImageView mCloseButton;
    private boolean inited = false;
    private boolean mBoldWhenSelected = false;

    public NovelPagerTabBar(Context context) {
        super(context);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every draw re-applies colours from the tab resources; every TextView child must carry a
     * NovelPagerTab tag or the cast fails. Selected titles turn bold only when mBoldWhenSelected
     * is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            if (view instanceof TextView) {
                if (view.isSelected()) {
                    final NovelPagerTab tab = (NovelPagerTab) view.getTag();
                    final int colorRes = tab.getSelectedTitleColorRes();
                    ((TextView) view).setTextColor(getResources().getColor(colorRes));
                    if (mBoldWhenSelected) {
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    final NovelPagerTab tab = (NovelPagerTab) view.getTag();
                    final int colorRes = tab.getTitleColorRes();
                    ((TextView) view).setTextColor(getResources().getColor(colorRes));
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void init() {
        // The flag guarantees only one close button is ever added, however many tabs follow.
        if (inited) {
            return;
        }

        mCloseButton = new NovelBdBaseImageView(getContext());
        mCloseButton.setClickable(true);
        mCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.novel_chapter_menu_close));
        int padding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_18dp);


        // The same 18dp dimension serves as both width and height, giving a square button.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(padding, padding);

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // A 25dp right margin keeps the button off the bar's right edge.
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.novel_dimens_25dp), 0);

        mCloseButton.setLayoutParams(params);

        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCloseListener != null) {
                    mCloseListener.onClickClose();
                }
            }
        });

        addView(mCloseButton);

        inited = true;
    }

    public void setCloseListener(OnCloseListener _closeListener) {
        // Null is ignored, so an existing listener cannot be cleared this way.
        if (_closeListener != null) {
            mCloseListener = _closeListener;
        }
    }

    public void addTab(NovelPagerTab _tab) {
        init();

        TextView tabView = new TextView(getContext());

        tabView.setText(_tab.getTitle());
        tabView.setId(_tab.getId());
        tabView.setTag(_tab);

        // The size is read in pixels and applied with COMPLEX_UNIT_PX so it is not scaled a second
        // time.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(_tab.getTitleTextSize()));
        tabView.setTextColor(getResources().getColor(_tab.getTitleColorRes()));

        int per_tab_width = getResources().getDimensionPixelSize(R.dimen.bdreader_interface_pager_tab_width);
        tabView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tabParam = new RelativeLayout.LayoutParams(per_tab_width, ViewGroup.LayoutParams.MATCH_PARENT);

        // The count includes the close button, so on an empty bar the first tab (count 1) gets
        // margin 0, the second (count 2) gets one tab width and the third gets two.
        int tabCount = getChildCount();
        tabParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (tabCount > 1)
            tabParam.leftMargin = per_tab_width * (tabCount - 1);
        addView(tabView, tabParam);
    }

    /**
     * _pos is compared with each tab's id, not its child index; invalidate triggers onDraw to
     * recolour the titles.
     */
    public void selectTab(int _pos) {

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            if (view instanceof TextView) {
                final NovelPagerTab tab = (NovelPagerTab) view.getTag();
                if (tab.getId() == _pos) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
        invalidate();
    }

    /**
     * Counts only TextView children, so the close button is not included whenever it is not a
     * TextView.
     */
    public int getTabCount() {
        int tabCount = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = getChildAt(i);
            if (view instanceof TextView) {
                tabCount++;
            }
        }

        return tabCount;
    }

    /**
     * Takes effect on the next draw; no invalidate is issued here.
     */
    public void setBoldWhenSelected(boolean _bold) {
        mBoldWhenSelected = _bold;
    }

    /**
     * Has no effect before the first addTab, because the button does not exist yet.
     */
    public void setCloseImgResource(int resId) {
        if (mCloseButton != null) {
            mCloseButton.setImageResource(resId);
        }
    }

    //listener class
    public interface OnCloseListener {
        /**
         * Called from the close button's click listener, so it runs on the UI thread.
         */
        void onClickClose();
    }
}
