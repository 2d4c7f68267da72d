package com.baidu.vast;

import android.graphics.SurfaceTexture;

/**
 * Owner to which a SurfaceTexture is handed for release.
 */
public interface ISurfaceTextureHost {
    /**
     * Takes over the releasing of the given SurfaceTexture.
     * @param surfaceTexture SurfaceTexture waited to be released
     */
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
