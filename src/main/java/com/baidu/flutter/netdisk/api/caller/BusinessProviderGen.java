/*
 * Declares four unrelated UI and startup hooks bound through @Caller to the named provider class.
 * Each returns void, so its effect happens inside the implementation. observeChainSkin takes an
 * androidx Observer of String values together with the FragmentActivity it belongs to.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {
    void setProgressDrawableColor(Drawable progressWidthDrawable, int progressColor);
    void asyncInitPayCoreAndIncentiveVideo(Context context);
    void setEnjoyMode(View[] acceleration);
    void observeChainSkin(FragmentActivity fragmentActivity, Observer<String> observer);
}
