/*
 * Declares UI helpers from the class named in @Caller: pay and incentive-video initialization, a
 * skin Observer registered with a FragmentActivity, a mode applied to an array of views, and
 * drawable tinting.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {
    void asyncInitPayCoreAndIncentiveVideo(Context context);

    void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer);

    void setEnjoyMode(View[] views);

    void setProgressDrawableColor(Drawable drawable, int color);
}
