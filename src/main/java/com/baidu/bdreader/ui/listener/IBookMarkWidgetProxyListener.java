package com.baidu.bdreader.ui.listener;

import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.model.WKBookmark;

/**
 * 侧拉框的删除监听，用于通知其他的listener
 */
public interface IBookMarkWidgetProxyListener {

    /**
     * 当书签删除后，回调到书签模块。
     * 
     * @param bookmark 书签信息。
     */
    public void onBookMarkDel( WKBookmark bookmark );

    /**
     * 当笔记删除后，回调到笔记模块。
     * 
     * @param info 笔记信息。
     */
    public void onNoteDel( BDReaderNotationOffsetInfo info );

}
