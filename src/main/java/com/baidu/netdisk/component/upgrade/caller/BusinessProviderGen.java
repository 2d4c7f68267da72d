/*
 * Declares four calls routed to the provider named in @Caller. They cover styling views and
 * drawables, observing a skin value as strings, and an initialisation step that takes only a
 * Context.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {

    void setEnjoyMode(View[] views);

    /**
     * Takes the drawable and an int colour value to apply to it.
     */
    void setProgressDrawableColor(Drawable progressDrawable, int themeColor);

    void observeChainSkin(FragmentActivity activity, Observer<String> observer);

    void asyncInitPayCoreAndIncentiveVideo(Context context);
}
