/*
 * Extends the base ad layer proxy with calls that attach it to a root view group and set its data
 * and click listener.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.player.ad.AdLayer;

public interface IAdVideoUserInfoLayerProxy extends IAdVideoLayerBaseProxy {
    void attachTo(ViewGroup rootView);

    @Override
    void setAdLayer(AdLayer adLayer);

    void setData(Object data);

    void setClickListener(View.OnClickListener listener);
}
