/*
 * Supplies the last video URL and nid to the player interface by delegating both lookups to
 * ContinueBarUtils, keeping no state of its own.
 */
package com.baidu.searchbox.novel.player.lastvideo;

import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.videoplayer.interfaces.ILastVideoUrlOrNid;

public class LastVideoInfoProvider implements ILastVideoUrlOrNid {

    @Override
    public String getLastVideoUrl() {
        return ContinueBarUtils.getLastVideoUrl();
    }

    @Override
    public String getLastNid() {
        return ContinueBarUtils.getLastNid();
    }
}
