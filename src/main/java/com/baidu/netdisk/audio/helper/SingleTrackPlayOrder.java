package com.baidu.netdisk.audio.helper;

/**
 * Description : 单曲播放顺序.
 */
public class SingleTrackPlayOrder extends SequentialPlayOrder {

    /**
     * 单曲播放不预取下一首
     *
     * @return 固定为-1
     */
    @Override
    public int peekNext() {
        // With -1, peekNextSource returns null, so nothing is preselected or preloaded.
        return -1;
    }

}
