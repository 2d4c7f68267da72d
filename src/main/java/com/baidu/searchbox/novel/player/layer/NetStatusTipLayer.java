/*
 * Reacts to network changes for the bound player and shows a network tip view on request. A
 * show-tip control event builds the tip view once, binds the current video series and reveals the
 * tip container. A connect-changed system event compares the new status with mLastNetStatus, so
 * only switches into mobile data or into Wi-Fi act, and repeated reports of the same status do
 * nothing. The toast on mobile data and the restart on Wi-Fi both require the app to be in the
 * background with the player selected from the panel.
 */
package com.baidu.searchbox.novel.player.layer;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.novel.appframework.NovelAppFrameworkUtils;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public class NetStatusTipLayer extends NetTipLayer {
    @Override
    public void onControlEventNotify(VideoEvent event) {
        if ("control_event_show_tip".equals(event.getAction())) {
            BdVideoSeries series = getBindPlayer().getVideoSeries();
            if (series == null) {
                // Without a series there is nothing to bind, so the tip stays as it was.
                return;
            }

            prepareTip();
            //不为空，并未曾展示过，初始化视图，并局部展示
            if (mTipView == null) {
                // Created once and kept in mTipView; later requests skip this block and only
                // rebind the series and show the container.
                mTipView = new NetTipLayer.NetTipView(mContext, this);
                mTipContainer.removeAllViews();
                mTipView.getView().setVisibility(View.VISIBLE);
                mTipContainer.addView(mTipView.getView());
            }
            mTipView.bindSeries(series);
            mTipContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSystemEventNotify(VideoEvent event) {
        if ("system_event_connect_changed".equals(event.getAction())) {
            boolean isBackground = NovelAppFrameworkUtils.isBackground();
            boolean isNeedControl = isBackground && getBindPlayer().isSelectFromPanel();//退后台时需要受面板影响控制播放
            BdNetUtils.NetStatus ret = BdNetUtils.getNetStatus();
            // The isNetWifi check skips this branch while Wi-Fi is still reported; the last-status
            // check keeps repeated mobile reports from toasting again.
            if (ret == BdNetUtils.NetStatus.NET_MOBILE && !BdNetUtils.isNetWifi() && mLastNetStatus != BdNetUtils.NetStatus.NET_MOBILE) {//切换到流量网络，在wifi网络下忽略此状态
                // A duration of zero or less suppresses the toast, as does a player that is not
                // playing.
                if (getBindPlayer().isPlaying() && getBindPlayer().getDuration() > 0 && isNeedControl) {
                    StringBuilder message = new StringBuilder(mContext.getString(R.string.player_message_network_3g));
                    String restSize = getBindPlayer().getRestSize(); //剩余视频大小（MB）
                    // For a rest size "12.5" the message becomes the 3G text, a comma and newline,
                    // the rest-size label, then "12.5MB"; an empty or null size leaves only the 3G
                    // text.
                    if (!TextUtils.isEmpty(restSize)) {
                        message.append("，\n");
                        message.append(mContext.getString(R.string.video_net_tip_rest_size));
                        message.append(restSize);
                        message.append("MB");
                    }
                    UniversalToast.makeText(getAppContext(), message).showToastBottom();
                }
            } else if (ret == BdNetUtils.NetStatus.NET_WIFI && mLastNetStatus != BdNetUtils.NetStatus.NET_WIFI) {
                // The tip container is hidden on any switch into Wi-Fi, even when playback is not
                // restarted.
                mTipContainer.setVisibility(View.INVISIBLE);
                if (!getBindPlayer().isStop() && isNeedControl) {//拉起条件受控：退后台
                    //恢复播放
                    if (getBindPlayer().getPosition() == 0) {
                        // At position 0 the player is started; any other position resumes from
                        // where it is.
                        getBindPlayer().start();
                    } else {
                        //从当前位置继续播放
                        getBindPlayer().resume();
                    }
                    UniversalToast.makeText(getAppContext(), R.string.player_message_network_wifi).showToastBottom();
                }
            }

            // Stored after both branches, even when neither matched, so the next event compares
            // against this status.
            mLastNetStatus = ret;
        }
    }
}
