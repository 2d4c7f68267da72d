package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 不能归类的接口提供者
 */
@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {

    /**
     * 设置enjoy模式
     */
    void setEnjoyMode(View[] views);

    /**
     * 设置进度条的颜色
     *
     * @param drawable 进度条的drawable
     * @param color    颜色值
     */
    void setProgressDrawableColor(Drawable drawable, int color);

    /**
     * 异步初始化支付核心与激励视频
     */
    void asyncInitPayCoreAndIncentiveVideo(Context context);

    /**
     * 群组皮肤设置改变监听
     */
    void observeChainSkin(FragmentActivity activity, Observer<String> observer);
}
