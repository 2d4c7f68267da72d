package com.baidu.searchbox.novel.player.callback;

import android.view.View;

/**
 * 打开 App 的点击回调接口
 *
 */
public interface OnAppOpenClickListener {
    /**
     * 打开 App 的点击回调
     *
     * @param view 被点击的view
     * @return true 表示消息已被消费，不需要再向下分发，false 表示消息仍要向下分发
     */
    boolean onAppOpenClick(View view);
}
