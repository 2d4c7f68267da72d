/*
 * Base for ad layers that draw into one FrameLayout and hand event interception to a pluggable
 * proxy. A caller attaches the proxy with setProxy, initLayer registers the layer as its own
 * interceptor, and interceptEvent then asks the proxy about each event. Release notifies the proxy
 * and drops it.
 */
package com.baidu.searchbox.novel.player.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoLayerBaseProxy;
import com.baidu.searchbox.novel.player.layer.Layer;
import com.baidu.searchbox.novelplayer.interfaces.IVideoEventInterceptor;
import com.baidu.searchbox.novelplayer.layer.ILayer;

public abstract class AdBaseLayer extends Layer implements IVideoEventInterceptor {
    /**
     * Null until setProxy is called; every use of the proxy in this class checks for null first.
     */
    protected IAdVideoLayerBaseProxy proxy;
    protected FrameLayout contentLayout;

    /**
     * The container starts GONE, so nothing shows until setContainerVisibility makes it visible.
     */
    public AdBaseLayer() {
        contentLayout = new FrameLayout(mContext);
        setContainerVisibility(View.GONE);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }


    @Override
    public void initLayer() {
        setInterceptor(this);
    }


    public void setProxy(IAdVideoLayerBaseProxy proxy) {
        this.proxy = proxy;
    }

    public IAdVideoLayerBaseProxy getProxy() {
        return proxy;
    }

    public void addView(View view) {
        contentLayout.addView(view);
    }

    public void clearViews() {
        contentLayout.removeAllViews();
    }

    public void setContainerVisibility(int visibility) {
        contentLayout.setVisibility(visibility);
    }

    public boolean isVisible() {
        return contentLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean interceptEvent(String event) {
        if (proxy == null) {
            return false;
        }
        return proxy.shouldIntercept(event);
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        // Clearing the reference stops a released layer from forwarding anything to the old proxy.
        if (proxy != null) {
            proxy.onLayerRelease();
            proxy = null;
        }
    }


    @Override
    public ILayer asLayer() {
        return this;
    }
}
