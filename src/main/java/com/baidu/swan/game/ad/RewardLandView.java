/*
 * Landscape variant of the rewarded ad screen: it inflates the landscape layout and, for a
 * portrait-shaped video, moves the HTML banner into the side gap and uses the landscape banner
 * HTML.
 */
package com.baidu.swan.game.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.swan.game.ad.entity.AdElementInfo;
import com.baidu.swan.game.ad.jsbridge.JsBridgeHandler;
import com.baidu.swan.games.view.util.ScreenSizeUtils;

/**
 * 激励广告横版View
 */
public class RewardLandView extends RewardBaseView {

    /**
     * Set by setupBanner when the video is taller than it is wide; getBannerHtmlName reads it
     * right after.
     */
    private boolean landscapeVideo = false;

    public RewardLandView(Context context, AdElementInfo info,
                          JsBridgeHandler jsInterface) {
        super(context, info, jsInterface);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.ng_game_land_play, null);
    }

    @Override
    public void setupBanner(RelativeLayout layout, AdElementInfo info) {
        int width = info.getVideoWidth();
        int height = info.getVideoHeight();
        // Re-reads the screen size so the placement uses the current dimensions.
        screenWidth = ScreenSizeUtils.getScreenWidth();
        screenHeight = ScreenSizeUtils.getScreenHeight();
        if (width < height) {
            // 竖版短视频
            landscapeVideo = true;
            // 默认banner宽为留给视频左右各留出来的宽的80%
            int size = (int) ((screenWidth - width) / 2 * 0.8);
            // banner右侧间距为视频左右各留出来的宽的10%
            int leftMargin = (int) ((screenWidth - width) / 2 * 0.1);

            // A square banner, placed in the gap to the right of the centered video.
            RelativeLayout.LayoutParams adAreaParam = new RelativeLayout.LayoutParams(
                    size, size
            );
            // For screen width 1920 and video width 720, the gap is 600, size is 480, the right
            // gap is 60, and leftMargin is 1380.
            adAreaParam.leftMargin = screenWidth - size - leftMargin;
            adAreaParam.addRule(RelativeLayout.CENTER_VERTICAL);
            // Drops the layout's default centering and bottom anchoring so that CENTER_VERTICAL
            // and leftMargin alone decide the position.
            adAreaParam.removeRule(RelativeLayout.CENTER_IN_PARENT);
            adAreaParam.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adAreaParam.bottomMargin = 0;

            layout.setLayoutParams(adAreaParam);
            layout.setBackgroundColor(mResources.getColor(R.color.ng_game_black));
        }
    }

    @Override
    public String getBannerHtmlName() {
        // Because this runs right after setupBanner, the landscape HTML is chosen only for
        // portrait-shaped videos.
        if (landscapeVideo) {
            return "reward_banner_land_html";
        }
        return "reward_banner_html";
    }
}
