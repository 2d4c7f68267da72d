/*
 * BucketBottomFragment calls onBottomClick when its bottom button is clicked.
 */
package com.baidu.netdisk.ui.localfile.upload;

public interface IOnBottomClickListener {

    /**
     * 底部按钮被点击
     */
    public void onBottomClick();
}
