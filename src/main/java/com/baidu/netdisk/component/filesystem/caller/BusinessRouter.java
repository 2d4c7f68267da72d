/*
 * Static entry points that pass enjoy-mode, progress-drawable colour, chain-skin observation and
 * payment setup on to the BusinessProviderGen implementation. Each method fetches that interface
 * from CommunicationManager's proxy anew on every call, so nothing is held between calls. When the
 * lookup yields null the request is dropped silently, and callers get no sign that nothing ran.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessRouter {

   public static void setEnjoyMode(View[] views) {
      BusinessProviderGen api = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
      if (api != null) {
         api.setEnjoyMode(views);
      }
   }

   public static void setProgressDrawableColor(Drawable drawable, int themeColor) {
      BusinessProviderGen api = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
      if (api != null) {
         api.setProgressDrawableColor(drawable, themeColor);
      }
   }

   /**
    * The observer is passed on together with the activity and is not registered anywhere here, so
    * without a provider it never fires.
    */
   public static void observeChainSkin(FragmentActivity activity, Observer<String> observer) {
      BusinessProviderGen api = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
      if (api != null) {
         api.observeChainSkin(activity, observer);
      }
   }

   /**
    * Nothing here waits for initialization to finish; the method returns once the provider call
    * returns, or at once when no provider is found.
    */
   public static void asyncInitPayCoreAndIncentiveVideo(Context context) {
      BusinessProviderGen api = CommunicationManager.getInstance().getProxy().create(BusinessProviderGen.class);
      if (api != null) {
         api.asyncInitPayCoreAndIncentiveVideo(context);
      }
   }

}
