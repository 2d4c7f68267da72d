package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Calls are routed by this string to the named provider, so it must match that class name exactly.
 */
@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {

    /**
     * 设置看图-换肤(加水印)
     * @param views 需要加水印的view
     */
    void setEnjoyMode(View[] views);

    /**
     * 设置看图-换肤(只设置进度条颜色)
     * @param progressBar 进度条drawable
     * @param skinColor 进度条底色
     */
    void setProgressDrawableColor(Drawable progressBar, int skinColor);

    /**
     * 初始化支付
     * @param application
     */
    void asyncInitPayCoreAndIncentiveVideo(Context application);

    /**
     * 监听皮肤变化
     * @param activity act
     * @param observer notify
     */
    void observeChainSkin(FragmentActivity activity, Observer<String> observer);

}
