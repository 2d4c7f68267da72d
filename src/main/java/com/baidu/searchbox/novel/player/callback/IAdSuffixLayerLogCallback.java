package com.baidu.searchbox.novel.player.callback;

/**
 * 贴片层统计回调
 */
public interface IAdSuffixLayerLogCallback {
    /**
     * 回调suffix类型datalogcode
     *
     * @param adData 广告数据
     * @param from 来源
     * @param x 当前位置
     * @param total 总次数
     * @param count 剩余观看次数
     * @param fromPage 跳到某个页面
     * @param uiCount 右上角剩余的次数
     * @param layerType 弹层类型
     */
    public void onSuffixLayerLog(Object adData, String from, int x, int total, int count, String fromPage ,int uiCount ,String layerType );
    
    /**
     * @param event 广告事件
     */
    public void onSuffixLayerEvent(Object event);
}
