/*
 * Callbacks the reader core sends to the hosting app, covering page turns, the open and close of a
 * book, chapter composition, missing or damaged files, link and catalog clicks, toasts,
 * statistics, cloud sync and membership actions. Most methods receive the BDReaderActivity or
 * Activity that raised the event, so the implementation can act on that screen. A few return
 * values the core then relies on: the cache directory, the catalog chapters, the user id, the root
 * view, and whether reaching the start or end of a file was handled.
 */
package com.baidu.bdreader.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;

import java.util.ArrayList;

/**
 * 核心向外的接口通知。
 *
 */
public interface IReaderEventListener {
    /** 当页面改变的时候的回调 */
    public void onPageChanged(int type, View view);

    /**
     * 阅读结束
     */
    public void onReadEnd(Activity bdreader);

    /**
     * 阅读开始
     */
    public void onReadStart(Activity bdreader);

    /*
    * onBookFinish 读完本书
    * */
    public void onBookFinish();


    /**
     * Takes the same Activity argument as onReadStart and onReadEnd, so one implementation can
     * track the reader screen across these events.
     */
    public void onReadDestroy(Activity bdreader);

    /**
     * 开始阅读书籍
     *
     * @param bookKey 书籍的key
     */
    public void onOpenBook(final BDReaderActivity bdreader, final String bookKey);

    /**
     * 在异步线程上进行耗时的操作。
     */
    public void onOpenBookDoInBackground();

    /**
     * 加载阅读器缓存的文件保存目录
     *
     * @return 文件夹路径
     */
    public String onLoadCacheDir(String bookKey);

    /** 刷新目录章节 */
    public ArrayList<ContentChapter> onLoadCatalog(final BDReaderActivity bdreader, final String md5);

    /** 单章加载完成 */
    public void onComposed(final BDReaderActivity bdreader, final String file);

    /** 文件已经下载完整 */
    public void onCancelLackOfFile(final BDReaderActivity bdreader,
                                   final String urlClass,
                                   final int chapter,
                                   final String[] file,
                                   final int fileType);

    /** 文件不完整，触发接口 */
    public void onLackOfFile(final BDReaderActivity bdreader,
                             final String urlClass,
                             final int chapter,
                             final String[] file,
                             final int fileType);

    /** 文件发生错误 */
    public void onErrorFile(final BDReaderActivity bdreader, final String file);

    /** 分类链接被点击，需要回调给bdreader */
    public void onCategoryClick(final BDReaderActivity bdreader, final WKBookmark pos);

    /** 目录链接被点击，需要回调给bdreader */
    public void onDirClick(final BDReaderActivity bdreader, final String href);

    /** 跳转到指定屏 */
    public void onLoadToScreen(final BDReaderActivity bdreader,
                               final int chapterIndex,
                               final int screenIndex,
                               final boolean animate,
                               final int fromType);

    /** 读取下一屏 */
    public void onGotoNextScreen(final BDReaderActivity bdreader,
                                 final boolean loop,
                                 final int chapterIndex,
                                 final int screenIndex);

    /** 读取上一屏 */
    public void onGotoPreScreen(final BDReaderActivity bdreader,
                                final boolean loop,
                                final int chapterIndex,
                                final int screenIndex);

    /** 读到文件尾部 */
    public boolean onLoadToEnd(final BDReaderActivity bdreader);

    /** 读到文件开头了 */
    public boolean onLoadToStart(final BDReaderActivity bdreader);

    /** 显示吐司 */
    public void onShowToast(final Activity bdreader, final CharSequence text, final boolean duration);

    /** 读取用户ID */
    public String onReadUid();

    /** 最外层的阅读器RootView */
    public View setContent(final Context context, final int id);

    /**
     * Like the two methods after it, this takes no arguments and returns nothing, so an
     * implementation must get any data it reports from its own state.
     */
    public void detectFiveStarFeedback();

    public void readerViewNoteButtonStatistic();

    public void readPageNoteStatistic();

    /** 执行侧拉框右上角图标的执行事件。 */
    public void executeRightTopIcon(final ImageView ivRightTop);

    /** 笔记上报流失点和划线点 */
    public void noteFlowScribLineStatistic(int position);

    /**
     * Receives no dialog reference, so the implementation must keep track of which dialog is
     * current itself.
     */
    public void onCloseCurrentDialog();

    /** 笔记跳转 */
    public void noteToReade(int offset);

    /** 复制后面的行为。 */
    public void copyButtonStatistic(int root);

    /** 划线后流失点 */
    public void flowDisplayStatistics(int position);

    /**
     * Has the same request code, result code and Intent parameters, in the same order, as
     * Activity.onActivityResult, so a host activity can pass that call on unchanged.
     */
    public void onActivityResultEvent(int requestCode, int resultCode, Intent intent);

    /**
     * No listener or activity is passed, unlike bookmarkCloudSync and historyCloudSync, so any
     * result must be reported through the implementation's own channels.
     */
    public void onSyncToCloud();

    // 电子书福利特权相关方法
    public void onLogedCheckVip();

    /**
     * Like onLogedCheckVip and the methods that follow it, this takes no book or activity, so all
     * context must come from the implementation.
     */
    public void onLogedBuyCheckVip();

    public void vipbuyActionClickEvent();

    public void compaignClickEvent();

    public void addToBook();

    /**
     * Has the same name and signature as Activity.onBackPressed, so a host activity can pass back
     * presses on here.
     */
    public void onBackPressed();

}
