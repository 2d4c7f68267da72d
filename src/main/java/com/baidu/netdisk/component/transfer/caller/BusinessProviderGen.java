/*
 * Bundles four unrelated helpers from the named provider: tinting a progress Drawable, observing
 * skin changes as Strings through an Observer, adjusting an array of Views, and an init call that
 * takes a Context.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.BusinessProvider")
public interface BusinessProviderGen {
    void setProgressDrawableColor(final Drawable drawable, final int count);
    void observeChainSkin(final FragmentActivity activity, final Observer<String> observer);
    void setEnjoyMode(final View[] list);
    void asyncInitPayCoreAndIncentiveVideo(final Context context);

}
