package com.baidu.netdisk.ui.webview.hybrid.action;

/** @description 用于修改Titlebar效果的接口定义 */

public interface ITitleBarAction {

    /**
     * 更新Titlebar主题
     *
     * @param titleColor title字体颜色
     * @param statusBarColor 状态栏颜色
     * @param rightIcon Titlebar右侧icon
     * @param rightTitle Titlebar右侧文字
     */
    void updateTitleBar(int titleColor, int statusBarColor, String rightIcon,
                        String rightTitle);


    /**
     * 带有title文本位置信息的Titlebar更新接口
     */
    interface ITitleBarActionV2 extends ITitleBarAction {

        /**
         * @param titleColor title字体颜色
         * @param statusBarColor 状态栏颜色
         * @param rightIcon Titlebar右侧icon
         * @param rightTitle Titlebar右侧文字
         * @param textPosition title文本位置信息
         */
        void updateTitleBarV2(int titleColor, int statusBarColor, String rightIcon,
                              String rightTitle, String textPosition);
    }
}
