/*
 * Declares four separate helpers: tinting a progress Drawable with an int color, observing a
 * String skin value through an Observer tied to a FragmentActivity, an asynchronous initialisation
 * given a Context, and applying a mode to an array of Views.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {

    void setProgressDrawableColor(Drawable progressDrawable, int color);

    void observeChainSkin(FragmentActivity activity, Observer<String> observer);

    void asyncInitPayCoreAndIncentiveVideo(Context context);

    void setEnjoyMode(View[] views);
}
