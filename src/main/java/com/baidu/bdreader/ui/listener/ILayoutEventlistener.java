package com.baidu.bdreader.ui.listener;

import com.baidu.bdreader.model.LayoutEventType;

/** 排版过程向阅读器界面反馈的协议 */
public interface ILayoutEventlistener {

    /** 文件不完整 */
    public void onLackOfFile( final int chapter, final int file );

    /** 需要取消锁定状态，文件已下载完成 */
    public void onCancelLackOfFile( final int chapter, final int file );

    /** 文件错误 */
    public void onErrorFile();

    /** 正在加载 */
    public void onLoading( final LayoutEventType type );

    /** 加载完成 */
    public void onLoadCompleted( final LayoutEventType type );

    /** 通知界面刷新特殊页面 */
    public void onRefreshSpecialView( final int option );

    /**
     * 响应Layout
     * 
     * @param action 排版动作
     */
    public void onResponseLayout( final int action );

    /** 页数变化 */
    public void onScreenCountChange( final int chapterIndex, final int count, boolean scrollTop );
}
