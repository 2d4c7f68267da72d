/*
 * Portrait variant of the rewarded ad screen: it inflates the portrait layout and keeps the banner
 * placement that the layout defines.
 */
package com.baidu.swan.game.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.swan.game.ad.entity.AdElementInfo;
import com.baidu.swan.game.ad.jsbridge.JsBridgeHandler;

/**
 * 激励广告竖版View
 */
public class RewardPortraitView extends RewardBaseView {

    public RewardPortraitView(Context context, AdElementInfo info,
                              JsBridgeHandler jsInterface) {
        super(context, info, jsInterface);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.ng_game_portrait_por_play, null);
    }

    /**
     * Intentionally empty: the HTML banner keeps the position and size from the portrait layout.
     */
    @Override
    public void setupBanner(RelativeLayout layout, AdElementInfo info) {

    }

    @Override
    public String getBannerHtmlName() {
        // Always the standard banner HTML, whatever the video shape.
        return "reward_banner_html";
    }

}
