/*
 * Defines the contract shared by every ad layer proxy: binding and updating string parameters,
 * reporting status, linking to an AdLayer, enabled and showing state, and teardown, on top of the
 * layer controller callbacks.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

import com.baidu.searchbox.novel.player.ad.AdLayer;
import com.baidu.searchbox.novel.player.ad.IAdVideoLayerController;

import java.util.Map;

public interface IAdVideoLayerBaseProxy extends IAdVideoLayerController {

    void bindParams(Map<String, String> params);

    void updateParams(Map<String, String> params);

    Map<String, Object> getStatusInfo();

    void setAdLayer(AdLayer adLayer);

    boolean isShowing();

    void setLayerEnabled(boolean isEnabled);

    void onDestroy();

    void onLayerRelease();
}
