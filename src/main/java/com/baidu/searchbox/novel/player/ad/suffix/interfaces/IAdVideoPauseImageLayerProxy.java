/*
 * Extends the base ad layer proxy with a call that sets an image and its landing page.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

public interface IAdVideoPauseImageLayerProxy extends IAdVideoLayerBaseProxy {
    void setImage(String imageUrl, String landingPage);
}
