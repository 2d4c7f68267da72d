/*
 * Extends IBaseView with one call that shows the file-tab guide.
 */
package com.baidu.netdisk.ui.userguide;

import com.baidu.netdisk.ui.view.IBaseView;

public interface IFileTabGuideView extends IBaseView {
    /**
     * 展示全部文件页引导图
     */
    void showFileTabGuide();
}
