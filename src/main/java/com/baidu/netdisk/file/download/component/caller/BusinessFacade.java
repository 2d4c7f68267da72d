/*
 * Groups unrelated UI and startup helpers that the download component reaches through a
 * BusinessProviderGen proxy fetched from CommunicationManager on each call. Every method is void
 * and returns silently when the proxy is null, so views keep their current look, the observer is
 * not attached and no initialization runs.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 封装一些有关系的api调用
 */
public final class BusinessFacade {

    /**
     * The views array is passed as is; an empty or null array reaches the provider unchanged,
     * since nothing here inspects it.
     */
    public static void setEnjoyMode(View[] views) {
        BusinessProviderGen service = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (service == null) {
            return;
        }
        service.setEnjoyMode(views);
    }

    /**
     * 设置自定义Drawable进度条颜色
     *
     * @param drawable Drawable
     * @param newColor int
     */
    public static void setProgressDrawableColor(Drawable drawable, int newColor) {
        BusinessProviderGen service = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (service == null) {
            return;
        }
        service.setProgressDrawableColor(drawable, newColor);
    }

    /**
     * 观察焕肤皮肤
     *
     * @param activity FragmentActivity
     * @param observer Observer
     */
    public static void observeChainSkin(FragmentActivity activity, Observer<String> observer) {
        BusinessProviderGen service = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (service == null) {
            return;
        }
        // If the proxy was missing this line is never reached, and the observer never receives a
        // skin name.
        service.observeChainSkin(activity, observer);
    }

    /**
     * Nothing here runs on another thread itself; the call returns once the provider method
     * returns.
     */
    public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
        BusinessProviderGen service = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
        if (service == null) {
            return;
        }
        service.asyncInitPayCoreAndIncentiveVideo(context);
    }

}
