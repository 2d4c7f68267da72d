package com.baidu.vast;

import android.view.View;

/**
 * A view that VastView shows the player's picture in: it sizes itself to the video and tells
 * VastView when its surface comes and goes, handing a holder that binds the surface to a player.
 */
public interface IRenderView {

    View getView();

    void setPlayer(IPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    void destroyRender();

    interface ISurfaceHolder {
        void bindToMediaPlayer(IPlayer mp);

        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
