/*
 * Base for player layers that exposes the stored context and clears the layer's handler when the
 * layer is released.
 */
package com.baidu.searchbox.novel.videoplayeradapter.base;

import android.content.Context;

import com.baidu.searchbox.novelplayer.layer.BaseVideoLayer;

public abstract class CyberBaseLayer extends BaseVideoLayer {

    public CyberBaseLayer(Context context) {
        super(context);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public Context getAppContext() {
        return super.getAppContext();
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        // A null token removes every pending callback and message, so none of them runs after
        // release.
        mHandler.removeCallbacksAndMessages(null);
    }
}
