/*
 * Player layer view that wraps a new ErrorLayer through BasePlayerLayer for the given context.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

import android.content.Context;

import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;

public class ErrorLayerView extends BasePlayerLayer {
    public ErrorLayerView(Context context) {
        super(context,new ErrorLayer());
    }
}
