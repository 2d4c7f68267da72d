/*
 * Callbacks the reader menu raises toward the host: toggling a bookmark, going back, renewal,
 * unfinished paging and full-text search. onSearchClick carries the current hit list, the query,
 * whether to record statistics and whether the search starts from the top. isFirstResult and
 * isLastResult report that stepping through those hits has reached either end.
 */
package com.baidu.bdreader.ui.listener;

import android.app.Activity;
import android.content.Context;

import com.baidu.bdreader.entity.FullTextSearchEntity;

import java.util.List;

public interface IReaderMenuEventListener {

    /**
     * 阅读器书签事件
     * 
     * @param isMarked 当前页是否已被标记
     */
    public void onBookMarkClick(final boolean isMarked);

    /** 阅读器退出返回键操作 */
    public void onBackClick();

    /**
     * 续订按钮点击
     *
     * @param show 是否显示
     */
    public void onOpenRenew(final boolean show);

    /**
     * 分页未完成时调用
     */
    public void onPagingUnfinish(Activity bdreader);

    /**
     * <p>搜索事件
     */
    public void onSearchClick(final Context context, final boolean isStatistics, final List<FullTextSearchEntity> hitsList, final String inputKey, final boolean searchFromTop);

    /**
     * 已是第一个搜索结果的回调
     */
    public void isFirstResult();

    /**
     * 已是最后一个搜索结果的回调
     */
    public void isLastResult();
}
