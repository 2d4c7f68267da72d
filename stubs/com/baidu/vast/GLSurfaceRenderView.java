/*
 * Stand-in for the vast player SDK's OpenGL render view (a GL renderer of the native engine's
 * frames, with snapshots read back from the GL surface). The renderer is not rebuilt: the picture
 * goes to a plain SurfaceView (SurfaceRenderView), and a snapshot request finds no frame to read,
 * so no bitmap is handed on.
 */
package com.baidu.vast;

import android.content.Context;

public class GLSurfaceRenderView extends SurfaceRenderView {
    private IPlayer.IGetBitmapReadyListener mGetBitmapReadyListener;

    public GLSurfaceRenderView(Context context) {
        super(context);
    }

    public void setGetBitmapReadyListener(IPlayer.IGetBitmapReadyListener listener) {
        mGetBitmapReadyListener = listener;
    }

    public void snapshotBitmap() {
    }
}
