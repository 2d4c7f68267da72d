/*
 * Media player that can render either into a caller's Surface or into a SurfaceTexture, which it
 * wraps in a Surface of its own. It holds a reference to the current Surface and releases it when
 * that Surface is replaced, on reset and on release. A SurfaceTexture is handed back to the
 * ISurfaceTextureHost when one is set and is released directly otherwise. While a texture is
 * attached, setDisplay and setSurface are ignored.
 */
package com.baidu.vast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

public class TextureMediaPlayer extends Media implements ISurfaceTextureHolder {

    private SurfaceTexture mSurfaceTexture = null;
    private ISurfaceTextureHost mSurfaceTextureHost = null;
    private Surface mSurface = null;

    public TextureMediaPlayer(Context context) {
        super(context);
    }

    /**
     * Releases the Surface before the texture it may wrap. The texture goes to the host when one
     * is set and is released directly otherwise. Both fields end up null.
     */
    public void releaseSurfaceTexture() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            if (mSurfaceTextureHost != null)
                mSurfaceTextureHost.releaseSurfaceTexture(mSurfaceTexture);
            else
                mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    /**
     * Clearing the texture here means a later setSurfaceTexture call with the same texture is not
     * skipped by its equality check.
     */
    public void reset() {
        super.reset();
        releaseSurfaceTexture();
    }
    
    /*
     * release the media player in any state
     */
    public int release() {
        // Passes through the parent's result and releases the display objects afterwards.
        int ret=super.release();
        releaseSurfaceTexture();
        return ret;
    }
    
    public void setDisplay(SurfaceHolder sh) {
        // we only support one display target: either a surface texture, or a surface.
        if (mSurfaceTexture==null)
            super.setDisplay(sh);
    }
    
    public void setSurface(Surface surface) {
        // we only support one display target: either a surface texture, or a surface.
        if (mSurfaceTexture==null) {
            // The Surface saved earlier is released here even though a caller supplied it.
            if (mSurface!=null) {
                mSurface.release();
                mSurface=null;
            }
            mSurface=surface; // save a ref of surface
            super.setSurface(surface);
        }
    }
    
    public void setSurfaceTexture(SurfaceTexture st) {
        // Passing the current texture again does nothing, so the old wrapping Surface is not
        // released and rebuilt.
        if (mSurfaceTexture==st)
            return;
        releaseSurfaceTexture();
        mSurfaceTexture=st;
        if (mSurface!=null) {
            mSurface.release();
            mSurface=null;
        }
        // A null argument detaches output in the parent and clears texture mode, so setSurface and
        // setDisplay take effect again.
        if (st==null) {
            super.setSurface(null);
        } else {
            // This wrapping Surface belongs to the player and is released when it is replaced, on
            // reset or on release.
            mSurface=new Surface(st);
            super.setSurface(mSurface);
        }
    }
    
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * Only changes how later texture releases are done; the current texture is left untouched.
     */
    public void setSurfaceTextureHost(ISurfaceTextureHost textureHost) {
        mSurfaceTextureHost = textureHost;
    }
}
