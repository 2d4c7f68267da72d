/*
 * Keeps video players by string id in one process-wide map so a player can survive across pages.
 * put stores a player, take removes and returns it so only one holder has it, and discard drops it
 * without releasing. release calls release on every cached player and empties the map.
 */
package com.baidu.searchbox.novel.player.assistant;

import java.util.HashMap;

/**
 * description：视频播放实例的管理类，以维持视频播放的生命周期
 */
public class PlayerCache {

    public static final String AD_TOP_VIEW_CACHE_KEY = "ad_top_view_cache";
    public static final String FEED_LANDING_CACHE_KEY = "feed_landing_cache";

    /**
     * The map is static but created in the private constructor. The singleton holder builds that
     * constructor once, on first getInstance.
     */
    private static HashMap<String, com.baidu.searchbox.novel.player.BaseVideoPlayer> players;

    public static PlayerCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PlayerCache() {
        players = new HashMap<>();
    }

    /**
     * 使用take获取播放器，避免同一个播放器被重复持有<br/>
     * 直到不需要使用后 put ，实现建议使用播放器的url和一个唯一id<br/>
     * 建议注意在页面栈中保存播放器后，不能多次保存，实例的变动需要进行同步，<br/>
     * 若不需要使用，则可以调用{@link com.baidu.searchbox.novel.player.BaseVideoPlayer#release()}<br/>
     */
    @Deprecated
    public com.baidu.searchbox.novel.player.BaseVideoPlayer get(String id) {
        return players.get(id);
    }

    public void put(String id, com.baidu.searchbox.novel.player.BaseVideoPlayer player) {
        // A second put with the same id replaces the earlier player without releasing it.
        players.put(id, player);
    }


    public void discard(String id) {
        players.remove(id);
    }

    public com.baidu.searchbox.novel.player.BaseVideoPlayer take(String id) {
        // take returns null for an unknown id and removes the entry. For example, put("a", p) then
        // take("a") gives p, and a second take("a") gives null.
        return players.remove(id);
    }

    public void release() {
        for (com.baidu.searchbox.novel.player.BaseVideoPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    private static final class SingletonHolder {
        public static final PlayerCache INSTANCE = new PlayerCache();
    }


}
