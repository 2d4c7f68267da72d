/*
 * Holds the display settings for one pager tab: its id, title, selected flag and resource ids for
 * title size and colours. The constructor stores the id, title and context and then fills in
 * default resources through initDefaults, which setters can later override. The context is used
 * only by getTextFontLevel, which asks the ReaderManager callback for the current font level on
 * every call.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;

public class PagerTab {

    private Context context;


    public PagerTab(int id, CharSequence title, Context context) {
        this.title = title;
        this.tabId = id;
        this.context = context;
        initDefaults();
    }

    private void initDefaults() {
        // These are resource ids, not pixel sizes or colour values, so a caller must resolve them
        // through Resources before use.
        titleTextSize = R.dimen.dimen_20dp;
        titleColorRes = R.color.ff999999;
        selected = false;
        selectedTitleColorRes = R.color.FF06A7FF;
        // Separate colour for night display, chosen by callers through getNightTitleColorRes.
        nightTitleColorRes = R.color.ff666666;
    }

    /**
     * 文本大小等级
     */
    public static final int FONT_TITLE_SIZE = 0;
    public static final int FONT_CONTENT_SIZE = 1;

    private int titleColorRes;

    private int selectedTitleColorRes;

    private int nightTitleColorRes;

    private int titleTextSize;


    private CharSequence title;


    private int tabId;


    private boolean selected;


    public int getId() {
        return tabId;
    }

    public int getNightTitleColorRes() {
        return nightTitleColorRes;
    }

    public int getSelectedTitleColorRes() {
        return selectedTitleColorRes;
    }

    public int getTextFontLevel() {
        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(context).getReaderManagerCallback();
        if (readerManagerCallback == null) {
            // Returns -1 when no ReaderManager callback has been set, rather than a real font
            // level.
            return -1;
        }
        return readerManagerCallback.getFontLevel();
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleColorRes() {
        return titleColorRes;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setId(int id) {
        this.tabId = id;
    }

    public void setNightTitileColorRes(int nightTitleColorRes) {
        this.nightTitleColorRes = nightTitleColorRes;
    }


    public void setSelected(boolean select) {
        this.selected = select;
    }

    public void setSelectedTitleColorRes(int selectedTitleColorRes) {
        this.selectedTitleColorRes = selectedTitleColorRes;
    }


    public void setTitileColorRes(int titleColorRes) {
        this.titleColorRes = titleColorRes;
    }


    public void setTitle(CharSequence title) {
        this.title = title;
    }


    /**
     * Replaces the default, which is a dimension resource id, so a caller that resolves this
     * through Resources needs a value of that same kind.
     */
    public void setTitleTextSize(int textSize) {
        this.titleTextSize = textSize;
    }

}
