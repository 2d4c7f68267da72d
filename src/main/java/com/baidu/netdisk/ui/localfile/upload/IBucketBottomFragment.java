package com.baidu.netdisk.ui.localfile.upload;

/**
 * Lets a host set the confirm button text and receive its clicks.
 */
public interface IBucketBottomFragment {

    /**
     * 设置底部按钮字样
     * @param count 多少个文件
     * @param hasStringRes 已经选择
     * @param hasNoStringRes 未选择
     */
    public void setBottomBtnText(int count, int hasStringRes, int hasNoStringRes);

    /**
     * 底部按钮被点击后回调的接口
     */
    public void setOnBottomClickListener(IOnBottomClickListener onBottomClickListener);
}
