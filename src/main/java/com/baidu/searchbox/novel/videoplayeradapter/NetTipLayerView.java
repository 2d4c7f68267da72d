/*
 * Player layer view that wraps a new NetTipLayer through BasePlayerLayer for the given context.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

import android.content.Context;

import com.baidu.searchbox.novel.player.layer.NetTipLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;

public class NetTipLayerView extends BasePlayerLayer {
    public NetTipLayerView(Context context) {
        super(context,new NetTipLayer());
    }
}
