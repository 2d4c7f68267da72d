/*
 * Supplies the URL and nid of the most recently played video. EMPTY is a ready-made implementation
 * whose methods both return null, and Factory obtains the shared provider instance.
 */
package com.baidu.searchbox.videoplayer.interfaces;

import com.baidu.searchbox.novel.player.lastvideo.LastVideoProviderHolder;

/**
 * Description : 最近播放视频地址或nid获取器
 */
public interface ILastVideoUrlOrNid {

    ILastVideoUrlOrNid EMPTY = new ILastVideoUrlOrNid() {
        /**
         * 根据最近播放视频地址
         *
         * @return 最近播放视频地址
         */
        @Override
        public String getLastVideoUrl() {
            return null;
        }

        /**
         * 根据最近播放视频nid
         *
         * @return 最近播放视频nid
         */
        @Override
        public String getLastNid() {
            return null;
        }
    };

    /**
     * 根据最近播放视频地址
     *
     * @return 最近播放视频地址
     */
    String getLastVideoUrl();

    /**
     * 根据最近播放视频nid
     *
     * @return 最近播放视频nid
     */
    String getLastNid();

    class Factory {

        /**
         * Returns LastVideoProviderHolder's instance rather than constructing one, so each call
         * yields whatever getInstance supplies.
         */
        public static ILastVideoUrlOrNid create() {
            return LastVideoProviderHolder.getInstance();
        }

    }

}
