/*
 * Creates user-info ad layer proxies from string parameter maps. EMPTY returns a new do-nothing
 * proxy on each call: void methods ignore their input, isShowing and handleCommand return false,
 * and getStatusInfo returns null. UserInfoFactoryHolder loads the factory from SuffixProxyProvider
 * once, when the holder class initializes. If that gives null, it logs a warning and stores EMPTY,
 * so getFactory never returns null.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.player.ad.AdLayer;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novel.player.ad.suffix.provider.SuffixProxyProvider;

import java.util.Map;

public interface IAdVideoUserInfoProxyFactory {
    /**
     * The single factory method; EMPTY ignores params entirely, so it may be given null.
     */
    IAdVideoUserInfoLayerProxy createUserInfoLayer(Map<String, String> params);

    /**
     * Each call builds a new stub instance; none of the stubs keep any state.
     */
    IAdVideoUserInfoProxyFactory EMPTY = new IAdVideoUserInfoProxyFactory() {
        @Override
        public IAdVideoUserInfoLayerProxy createUserInfoLayer(Map<String, String> params) {
            return new IAdVideoUserInfoLayerProxy() {
                @Override
                public void bindParams(Map<String, String> params) {

                }

                @Override
                public void updateParams(Map<String, String> params) {

                }

                @Override
                public Map<String, Object> getStatusInfo() {
                    // Returns null, not an empty map, so status readers must check for null.
                    return null;
                }

                @Override
                public void setAdLayer(AdLayer adLayer) {

                }

                @Override
                public boolean isShowing() {
                    // Stays false even after attachTo, since nothing is attached or tracked.
                    return false;
                }

                @Override
                public void setLayerEnabled(boolean isEnabled) {

                }

                @Override
                public void onDestroy() {

                }

                @Override
                public void onLayerRelease() {

                }

                // Attach and all event callbacks are no-ops in this stub.
                @Override
                public void onAttached() {
                }

                @Override
                public void onPlayerEvent(VideoEvent event) {

                }

                @Override
                public void onLayerEvent(VideoEvent event) {

                }

                @Override
                public void onKernelEvent(VideoEvent event) {

                }

                @Override
                public void onSuffixEvent(VideoEvent event) {

                }

                @Override
                public void onUiEvent(VideoEvent event) {

                }

                @Override
                public boolean handleCommand(String command) {
                    // Returns false for any command string.
                    return false;
                }

                // The root view is ignored, so no view is added to it.
                @Override
                public void attachTo(ViewGroup rootView) {

                }

                // The data object is dropped; later queries are unaffected by it.
                @Override
                public void setData(Object data) {

                }

                // The listener is not stored, so it is never invoked.
                @Override
                public void setClickListener(View.OnClickListener listener) {

                }
            };
        }
    };

    /**
     * Holds the single shared factory and cannot be instantiated.
     */
    final class UserInfoFactoryHolder {

        private static final String TAG = "IAdVideoUserInfo";

        private UserInfoFactoryHolder() {

        }

        /**
         * Read once, when the holder class is first initialized; the provider shown returns EMPTY.
         */
        private static IAdVideoUserInfoProxyFactory factory = SuffixProxyProvider.getUserInfoProxyFactory();

        public static IAdVideoUserInfoProxyFactory getFactory() {
            // A null factory is logged and replaced with EMPTY, so later calls return it without
            // the warning.
            if (factory == null) {
                Log.w(TAG, "Fetch IAdVideoUserInfoProxyFactory implementation failed");
                factory = EMPTY;
            }
            return factory;
        }
    }
}
