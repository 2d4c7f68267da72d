/*
 * Holds the data for one tab in the novel pager tab bar: an id, a title, and the resource ids for
 * the title's normal, selected and night colors and its text size. The constructor fills in
 * defaults through init, each setter then overrides a single value, and the getters return the
 * stored ids without resolving them.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;

import com.baidu.searchbox.novel.R;

public class NovelPagerTab {
    private CharSequence mTitle;
    private int mId;
    private int titleColorRes;
    private int selectedTitleColorRes;
    private int nightTitleColorRes;
    private int titleTextSize;
    private boolean selected;
    private Context mContext;

    public NovelPagerTab(int id, CharSequence title, Context context)
    {
        mTitle = title;
        mId = id;
        mContext = context;
        init();
    }

    /**
     * Gives every new tab the reader-interface color and dimension resources as defaults and
     * starts it unselected, so a tab is usable without any setter calls.
     */
    private void init(){
        titleColorRes = R.color.bdreader_interface_pager_title;
        selectedTitleColorRes = R.color.bdreader_interface_chapter_current_text;
        nightTitleColorRes = R.color.bdreader_interface_pager_title_night;
        titleTextSize = R.dimen.bdreader_interface_chapter_title_text_size;
        selected = false;
    }

    public void setTitle(CharSequence title){
        mTitle = title;
    }

    public void setId(int id){
        mId = id;
    }

    public CharSequence getTitle(){
        return mTitle;
    }

    public int getId(){
        return mId;
    }

    public void setTitileColorRes(int resId){
        titleColorRes = resId;
    }

    public void setSelectedTitleColorRes(int resId){
        selectedTitleColorRes = resId;
    }

    public void setNightTitileColorRes(int resId){
        nightTitleColorRes = resId;
    }

    public void setTitleTextSize(int dpValue){
        titleTextSize = dpValue;
    }

    public void setSelected(boolean isSelected){
        selected = isSelected;
    }

    public int getTitleColorRes(){
        return titleColorRes;
    }

    public int getNightTitleColorRes(){
        return nightTitleColorRes;
    }

    public int getSelectedTitleColorRes(){
        return selectedTitleColorRes;
    }

    public int getTitleTextSize(){
        return titleTextSize;
    }
}
