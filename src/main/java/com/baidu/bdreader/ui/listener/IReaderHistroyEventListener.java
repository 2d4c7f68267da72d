package com.baidu.bdreader.ui.listener;

import android.app.Activity;

import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationDBListener;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;

/**
 * 影响书籍阅读历史的接口。
 */
public interface IReaderHistroyEventListener {

    /** 加载阅读位置 */
    public WKBookmark onLoadViewHistory( BDReaderActivity bdreader, final String md5 );

    /**
     * 保存阅读位置
     * 
     * @param percent 阅读进度百分比
     */
    public void onSaveViewHistory( BDReaderActivity bdreader,
                                   final String md5,
                                   final WKBookmark pos,
                                   final float percent );

    /**
     * 处理同步远程服务器的阅读历史
     */
    public void historyCloudSync( final Activity bdreader,
                                  final IBDReaderNotationListener listener,
                                  final IBDReaderNotationDBListener dbListener );
}
