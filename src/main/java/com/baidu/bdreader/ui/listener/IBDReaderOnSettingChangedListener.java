package com.baidu.bdreader.ui.listener;

/**
 * 阅读器设置变化时通知接口
 */
public interface IBDReaderOnSettingChangedListener {

    /** 阅读界面偏移 下一个 */
    public static final int NEXT_PAGE_OFFSET = 1;
    /** 阅读界面偏移 前一个 */
    public static final int PREVIOUS_PAGE_OFFSET = -1;
    /** 阅读界面字体大小改变 */
    public static final int FONT_SIZE_CHANGE = 1;
    /** 阅读界面字体改变 */
    public static final int FONT_FAMILY_CHANGE = 2;

    /** 字体变化，type参考FONT_SIZE_CHANGE、FONT_FAMILY_CHANGE */
    public void onFontChanged( final int type );

    /** 行距变化 */
    public void onLineSpaceChanged();

    /** 日夜间模式变化 */
    public void onDayNightModeChanged( final boolean isNightMode );

    /**
     * 背景变化
     * 
     * @param colorId 背景色
     * @param isDayNightModel 当前日夜模式
     */
    public void onViewBgChanged( final int colorId, final boolean isDayNightModel );

    /**
     * Theme变化
     * 
     * @param theme 皮肤ID
     */
    public void onThemeChanged( final int theme );

    /**
     * 皮肤资源变化
     * 
     * @param theme 皮肤名
     * @param isDayNightModel 皮肤的当前日夜模式
     */
    public void onThemeChanged( final String theme, final boolean isDayNightModel );

    /** 进度变化，percent取值最小为0.0f, 最大为1.0f */
    public void onProgressChanged( final float percent );

    /** 是否正在重新计算 */
    public boolean isCaculating();

    /** 阅读中间过程提示变化 */
    public void onReadingRemainderStateChanged();

    /** 显示的接口方法 */
    public void onShow();

    /** 隐藏的接口方法 */
    public void onHide();
}
