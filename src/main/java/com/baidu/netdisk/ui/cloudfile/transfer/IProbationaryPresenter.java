package com.baidu.netdisk.ui.cloudfile.transfer;

import android.content.Intent;

/**
 * 类功能：试用整合体验相关的事件
 */
public interface IProbationaryPresenter {
    /**
     * 调用activity onActivityResult函数时调用presenter的onActivityResult
     *
     * @param requestCode activity requestCode
     * @param resultCode  activity resultCode
     * @param data        activity data
     * @return true ：表示事件这部分时间成功处理完成；false : 事件不在这部分处理，继续在cloudfile中自己处理
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 清理自身引用
     */
    public void destroy();

    /**
     * 皮肤切换时刷新View数据
     */
    public void onSkinChanged();

}
