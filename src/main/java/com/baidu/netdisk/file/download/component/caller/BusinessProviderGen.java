/*
 * Declares UI and startup helpers on the business provider: drawable tint, enjoy mode for views,
 * pay and incentive-video init, and skin observation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {
    void setProgressDrawableColor(Drawable drawable, int color);

    void setEnjoyMode(View[] viewArray);

    void asyncInitPayCoreAndIncentiveVideo(Context context);

    /**
     * The observer receives String values and is bound to the given activity.
     */
    void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer);
}
