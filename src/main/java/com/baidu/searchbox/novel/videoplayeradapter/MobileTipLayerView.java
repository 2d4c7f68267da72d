/*
 * Player layer view that wraps a new LoadingLayer through BasePlayerLayer for the given context.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

import android.content.Context;

import com.baidu.searchbox.novel.player.layer.LoadingLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;

public class MobileTipLayerView extends BasePlayerLayer {
    public MobileTipLayerView(Context context) {
        super(context,new LoadingLayer());
    }
}
