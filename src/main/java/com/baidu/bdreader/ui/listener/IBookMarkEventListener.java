package com.baidu.bdreader.ui.listener;

import android.app.Activity;

import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationDBListener;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;

import java.util.List;

/** 书签访问接口 */
public interface IBookMarkEventListener {

    /**
     * <p>
     * 书签点击事件
     * 
     * @param mark 被点击的书签
     */
    public void onBookmarkClick( final BDReaderActivity bdreader, final WKBookmark mark );

    /**
     * <p>
     * 执行书签有效性检查
     * 
     * @param page 当前阅读界面所呈现的页面
     * @param mark 要检索的书签
     * @return 如返回null，则表明该书签无效
     */
    public WKBookmark onCheckBookmark( BDReaderActivity bdreader,
                                       WKBook book,
                                       final WKBookmark page,
                                       final WKBookmark mark );

    /**
     * <p>
     * 删除所有书签
     * </p>
     */
    public void onDeleteAllBookmark( BDReaderActivity bdreader, String bookKey );

    /**
     * <p>
     * 删除书签
     * 
     * @param mark 要删除的书签
     * @param bookmarkList 当前页内的书签
     */
    public void onDeleteBookmark( BDReaderActivity bdreader,
                                  WKBookmark mark,
                                  WKBookmark bookmarkList );

    /**
     * <p>
     * 添加书签
     * 
     * @param mark 要添加的书签
     * @return 书签是否被添加
     */
    public boolean onAddBookmark( BDReaderActivity bdreader, WKBookmark mark );

    /**
     * <p>
     * 加载当前打开书的书签列表
     * 
     * @param bookKey 当前打开的书的key
     */
    public List<WKBookmark>
            onLoadBookmarks( BDReaderActivity bdreader, String bookKey );

    /**
     * <p>
     * 点击侧拉框中的删除书签
     * 
     * @param bookmark 当前删除的书签
     */
    public void onDeleteBookmarkFromSideMenu( BDReaderActivity bdreader,
                                              WKBookmark bookmark );

    /**
     * <p>
     * 侧拉框删除书签，用于通知其他listener
     * </p>
     */
    public void onDeleteBookmark( BDReaderActivity bdreader,
                                  IBookMarkWidgetProxyListener l,
                                  WKBookmark bookMark );

    /**
     * 处理同步远程服务器的书签。
     */
    public void bookmarkCloudSync( final Activity bdreader,
                                   final IBDReaderNotationListener listener,
                                   final IBDReaderNotationDBListener dbListener );
}
