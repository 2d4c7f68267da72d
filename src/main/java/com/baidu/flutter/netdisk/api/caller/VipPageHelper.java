/*
 * Opens membership and product pages, or builds Intents for them, by delegating every request to
 * the VipPageApiGen implementation from the CommunicationManager proxy. When the proxy does not
 * resolve, the Intent getters return null, openByThirdPartyApp returns false and the void
 * launchers do nothing. In that case a caller waiting for a callback or onActivityResult never
 * gets one. The class holds no state, and each method repeats the lookup.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipPageHelper {

        /**
         * Returns the Intent without starting it, so the caller launches it and must handle a null
         * result.
         */
        public static Intent getVipPageIntent(Context context, String urlKey, String defaultUrl, String fromKey) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) return api.getVipPageIntent(context, urlKey, defaultUrl, fromKey);
            return null;
        }

        public static void openProductPage(Context context, String from) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openProductPage(context, from);
        }

        public static void openProductPage(Context context, String from, String defaultFrom) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openProductPage(context, from, defaultFrom);
        }

        /**
         * When the proxy does not resolve, nothing is forwarded, so no result for requestCode can
         * arrive from this call.
         */
        public static void openProductPageForResult(Activity activity, String from, int requestCode) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openProductPageForResult(activity, from, requestCode);
        }

        /**
         * Works like the previous overload but also forwards an exposureFrom string.
         */
        public static void openProductPageForResult(Activity activity, String from, String exposureFrom, int requestCode) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openProductPageForResult(activity, from, exposureFrom, requestCode);
        }

        public static void openSVipPageForResult(Activity activity, String from, int requestCode) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openSVipPageForResult(activity, from, requestCode);
        }

        /**
         * Reports back through an Observer tied to owner instead of a request code. If no
         * implementation resolves, the callback is never invoked.
         */
        public static void openProductSVIPPageForResult(LifecycleOwner owner, String from, Observer<Boolean> callback) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openProductSVIPPageForResult(owner, from, callback);
        }

        /**
         * This variant takes a Kotlin Function0 callback keyed to a Fragment. The callback is
         * never called when the proxy does not resolve.
         */
        public static void openSVipPageForResult(Fragment fragment, String activityFrom, String from, Function0<Unit> callback) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.openSVipPageForResult(fragment, activityFrom, from, callback);
        }

        /**
         * Builds the Intent but does not start it. type and from are passed through unchanged.
         */
        public static Intent getVipIntent(Activity activity, String type, String from) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) return api.getVipIntent(activity, type, from);
            return null;
        }

        public static void startBuyEnterpriseProductActivity(Activity activity, String source, String exposureFrom, int requestCode) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) api.startBuyEnterpriseProductActivity(activity, source, exposureFrom, requestCode);
        }

        /**
         * false is returned both when the implementation reports false and when nothing resolves,
         * and callers cannot tell these two cases apart.
         */
        public static boolean openByThirdPartyApp(Activity activity, String url, String from, String exposureFrom) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) return api.openByThirdPartyApp(activity, url, from, exposureFrom);
            return false;
        }

        /**
         * This is another Intent getter, and its null result must be handled.
         */
        public static Intent getRichMediaActivityIntent(Activity activity, String from) {
            
            VipPageApiGen api = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
            if (api != null) return api.getRichMediaActivityIntent(activity, from);
            return null;
        }
}
