/*
 * Plugs the preview component into the app's staged startup. Only the post-sync stage does work:
 * it creates one PreviewComponentService and adds it to the shared ComponentServiceRegistry. The
 * other stages are empty.
 */
package com.baidu.netdisk.component.preview;

import android.content.Context;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.component.base.service.ComponentServiceRegistry;

public class PreviewApplicationLike implements IApplicationLike {
    /**
     * Null until onPostSyncInit runs; kept so that onDestroy can reach the same instance.
     */
    private PreviewComponentService mPreviewComponentService;
    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void onPreSyncInit(Context context) {
    }

    @Override
    public void onPostSyncInit(Context context) {
        mPreviewComponentService = new PreviewComponentService();
        ComponentServiceRegistry.getInstance().addService(mPreviewComponentService);
    }

    @Override
    public void onFirstActivityCreated(Context context) {
    }

    @Override
    public void onAsyncInit(Context context) {
    }

    @Override
    public void onAsyncDelayedInit(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
        // The null check covers a destroy that arrives before onPostSyncInit.
        if(mPreviewComponentService != null){
            ComponentServiceRegistry.getInstance().addService(mPreviewComponentService);
        }
    }
}
