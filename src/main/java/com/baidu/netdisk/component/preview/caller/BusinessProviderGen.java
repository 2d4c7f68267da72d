/*
 * Declares UI helper calls reached through the class named in @Caller. observeChainSkin hands an
 * androidx Observer of String values tied to a FragmentActivity. The remaining three calls act on
 * a Context, a Drawable with an int color, or an array of Views.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {
    void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer);

    void asyncInitPayCoreAndIncentiveVideo(Context context);

    void setProgressDrawableColor(Drawable drawable, int color);

    void setEnjoyMode(View[] views);
}
