/*
 * Lets an object hold a SurfaceTexture and be handed a host that takes over releasing it.
 */
package com.baidu.vast;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    SurfaceTexture getSurfaceTexture();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSurfaceTextureHost(ISurfaceTextureHost surfaceTextureHost);
}
