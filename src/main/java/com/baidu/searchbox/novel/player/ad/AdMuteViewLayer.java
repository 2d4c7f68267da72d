/*
 * Mute control for ad video that keeps the icon and the mute flag in step with the bound player,
 * raising the system volume when unmuting from zero.
 */
package com.baidu.searchbox.novel.player.ad;

import com.baidu.searchbox.novel.player.layer.MuteViewLayer;
import com.baidu.searchbox.novel.video.videoplayer.utils.VolumeUtils;

public class AdMuteViewLayer extends MuteViewLayer {

    @Override
    protected void sycVideoMute() {
        updateMuteIconImg(getBindPlayer().isMute());
    }

    @Override
    protected void switchVolumeMode() {
        boolean isMute = isMute();
        // When unmuting with the system volume at 0, the volume is set to 35% of max, truncated:
        // max 15 gives 5, so sound is audible after the unmute.
        if (isMute) {
            if (VolumeUtils.getCurrentVolume(getActivity()) == 0) {
                int max = VolumeUtils.getMaxVolume(getAppContext());
                //unMute
                VolumeUtils.setVolume(getAppContext(), (int)(max * 0.35));
            }
        }
        boolean nextMute = !isMute;
        updateMuteIconImg(nextMute);
        getBindPlayer().setMute(nextMute);
    }

    @Override
    protected boolean isMute() {
        return getBindPlayer().isMute();
    }
}
