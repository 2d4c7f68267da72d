/*
 * Creates four kinds of ad layer proxy from string parameter maps: suffix, search suffix, pause
 * image and tail frame. EMPTY supplies a do-nothing version of each. Each void method ignores its
 * input, each boolean query returns false and resolveState returns 0. getStatusInfo returns null
 * everywhere except on the tail-frame proxy, which returns a new empty HashMap. ProxyFactoryHolder
 * loads the factory from SuffixProxyProvider once, when the holder class initializes, and swaps in
 * EMPTY if that gives null, so getFactory never returns null.
 */
package com.baidu.searchbox.novel.player.ad.suffix.interfaces;

import android.util.Log;

import com.baidu.searchbox.novel.player.ad.AdLayer;
import com.baidu.searchbox.novel.player.callback.IAdSuffixLayerLogCallback;
import com.baidu.searchbox.novel.player.callback.ISuffixAdEventListener;
import com.baidu.searchbox.novel.player.ad.suffix.provider.SuffixProxyProvider;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IAdVideoSuffixProxyFactoryNew {
    /**
     * Each create call builds a new anonymous stub, so two calls never share an instance; the
     * parameter maps and ad data passed in are ignored.
     */
    IAdVideoSuffixProxyFactoryNew EMPTY = new IAdVideoSuffixProxyFactoryNew() {
        @Override
        public IAdVideoSuffixLayerProxy createSuffixLayer(Map<String, String> params) {
            // The suffix stub keeps no state, so after show() isShown is still false, and after
            // setState any resolveState call still gives 0.
            return new IAdVideoSuffixLayerProxy() {
                @Override
                public void setState(int state) {

                }

                @Override
                public int resolveState(int state) {
                    // Returns 0 for any input; for example, resolveState(3) gives 0.
                    return 0;
                }

                @Override
                public void setProgress(double percent) {

                }

                @Override
                public void setAdEventListener(ISuffixAdEventListener listener) {

                }

                @Override
                public boolean handleAction(Object adData, List allAds, int posInAll, int sourceType) {
                    // Returns false for any arguments, including a null or empty ad list.
                    return false;
                }

                @Override
                public void setLogCallback(IAdSuffixLayerLogCallback callback) {

                }

                @Override
                public void updateVisibility(boolean isVisible, int immediately, int mVisibilityRate) {

                }

                @Override
                public boolean isAdReady() {
                    // Always false, so a caller that waits for readiness before calling show()
                    // never reaches it through this stub.
                    return false;
                }

                @Override
                public void show() {

                }

                @Override
                public boolean isShown() {
                    return false;
                }

                @Override
                public void hide() {

                }

                @Override
                public void onPlayStart() {

                }

                @Override
                public void onPlayPause() {

                }

                @Override
                public void onPlayResume() {

                }

                @Override
                public void onPlayStop() {

                }

                @Override
                public void onPlayComplete() {

                }

                @Override
                public boolean canShow() {
                    // canShow is false whatever state or visibility was set before.
                    return false;
                }

                @Override
                public void reset() {

                }

                @Override
                public boolean isCompleted() {
                    // isCompleted, isLoaded and isAutoPlay all stay false, even after
                    // onPlayComplete or onPlayStart.
                    return false;
                }

                @Override
                public boolean isLoaded() {
                    return false;
                }

                @Override
                public boolean isAutoPlay() {
                    return false;
                }

                @Override
                public void setSuppressed(boolean isSuppressed) {

                }

                @Override
                public void onNightModeChanged(boolean isNightMode) {

                }

                @Override
                public void pausePlayer() {

                }

                @Override
                public void resumePlayer() {

                }

                @Override
                public void setPos(int position) {

                }

                @Override
                public void bindParams(Map<String, String> params) {

                }

                @Override
                public void updateParams(Map<String, String> params) {

                }

                @Override
                public Map<String, Object> getStatusInfo() {
                    // Returns null, not an empty map, so callers that read status entries must
                    // check for null.
                    return null;
                }

                @Override
                public void setAdLayer(AdLayer adLayer) {

                }

                @Override
                public boolean isShowing() {
                    // isShowing stays false even after show(), because nothing is tracked.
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

                // The controller callbacks (attach, player, layer, kernel, suffix and UI events)
                // are all no-ops in this stub.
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
                    // Returns false for any command string, including null.
                    return false;
                }
            };
        }

        @Override
        public IAdVideoPauseImageLayerProxy createPauseImageLayer(AdLayer adLayer, Map<String, String> params) {

            // The pause-image stub keeps neither the AdLayer passed to createPauseImageLayer nor
            // anything given to setImage.
            return new IAdVideoPauseImageLayerProxy() {

                @Override
                public void setImage(String imageUrl, String landingPage) {

                }

                @Override
                public void bindParams(Map<String, String> params) {

                }

                @Override
                public void updateParams(Map<String, String> params) {

                }

                @Override
                public Map<String, Object> getStatusInfo() {
                    // Returns null, like the suffix stub; the tail-frame stub is the one that
                    // differs here.
                    return null;
                }

                @Override
                public void setAdLayer(AdLayer adLayer) {

                }

                @Override
                public boolean isShowing() {
                    // False regardless of setLayerEnabled calls, since the enabled flag is not
                    // stored.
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

                // As in the suffix stub, no controller callback has any effect.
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
            };
        }

        @Override
        public ISearchAdVideoSuffixLayerProxy createSearchSuffixLayer(Map<String, String> params) {
            // The search suffix stub matches the suffix stub method for method, but as a separate
            // type it is not interchangeable with it.
            return new ISearchAdVideoSuffixLayerProxy() {
                @Override
                public void setState(int state) {

                }

                @Override
                public int resolveState(int state) {
                    // Returns 0 for every input state.
                    return 0;
                }

                @Override
                public void setProgress(double percent) {

                }

                @Override
                public void setAdEventListener(ISuffixAdEventListener listener) {

                }

                @Override
                public boolean handleAction(Object adData, List allAds, int posInAll, int sourceType) {
                    // Returns false whatever ad data, list or positions are passed.
                    return false;
                }

                @Override
                public void setLogCallback(IAdSuffixLayerLogCallback callback) {

                }

                @Override
                public void updateVisibility(boolean isVisible, int immediately, int mVisibilityRate) {

                }

                @Override
                public boolean isAdReady() {
                    // Always false, so callers that gate on readiness never show an ad through
                    // this stub.
                    return false;
                }

                @Override
                public void show() {

                }

                @Override
                public boolean isShown() {
                    return false;
                }

                @Override
                public void hide() {

                }

                @Override
                public void onPlayStart() {

                }

                @Override
                public void onPlayPause() {

                }

                @Override
                public void onPlayResume() {

                }

                @Override
                public void onPlayStop() {

                }

                @Override
                public void onPlayComplete() {

                }

                @Override
                public boolean canShow() {
                    // canShow is false regardless of earlier calls.
                    return false;
                }

                @Override
                public void reset() {

                }

                @Override
                public boolean isCompleted() {
                    return false;
                }

                @Override
                public boolean isLoaded() {
                    return false;
                }

                @Override
                public boolean isAutoPlay() {
                    return false;
                }

                @Override
                public void setSuppressed(boolean isSuppressed) {

                }

                @Override
                public void onNightModeChanged(boolean isNightMode) {

                }

                @Override
                public void pausePlayer() {

                }

                @Override
                public void resumePlayer() {

                }

                @Override
                public void setPos(int position) {

                }

                @Override
                public void bindParams(Map<String, String> params) {

                }

                @Override
                public void updateParams(Map<String, String> params) {

                }

                @Override
                public Map<String, Object> getStatusInfo() {
                    // Returns null; callers reading status must check for null here as well.
                    return null;
                }

                @Override
                public void setAdLayer(AdLayer adLayer) {

                }

                @Override
                public boolean isShowing() {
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

                // The controller callbacks do nothing here either.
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
                    // Returns false for every command.
                    return false;
                }
            };
        }

        @Override
        public IAdVideoTailFrameLayerProxy createTailFrameLayer(Map<String, String> params, Object adResultData) {
            // The tail-frame stub ignores both params and adResultData; unlike the other stubs,
            // its status map is never null.
            return new IAdVideoTailFrameLayerProxy() {
                @Override
                public void onNightModeChanged(boolean isNight) {

                }

                @Override
                public void bindParams(Map<String, String> params) {

                }

                @Override
                public void updateParams(Map<String, String> params) {

                }

                @Override
                public Map<String, Object> getStatusInfo() {
                    // Returns a new empty HashMap on each call, so callers can iterate over it
                    // without a null check, and writing into it changes nothing the stub holds.
                    return new HashMap<>();
                }

                @Override
                public void setAdLayer(AdLayer adLayer) {

                }

                @Override
                public boolean isShowing() {
                    // False regardless of setLayerEnabled or any event received.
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

                // Attach and event callbacks are no-ops in this stub too.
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
            };
        }
    };

    /**
     * Builds a suffix layer proxy from params; EMPTY ignores the map and may be given null.
     */
    IAdVideoSuffixLayerProxy createSuffixLayer(Map<String, String> params);

    /**
     * Returns the search-specific type, which cannot be assigned to IAdVideoSuffixLayerProxy.
     */
    ISearchAdVideoSuffixLayerProxy createSearchSuffixLayer(Map<String, String> params);

    /**
     * Takes the owning AdLayer as well as params; EMPTY keeps neither.
     */
    IAdVideoPauseImageLayerProxy createPauseImageLayer(AdLayer adLayer, Map<String, String> params);

    /**
     * adResultData is typed Object, so any ad result can be passed; EMPTY ignores it.
     */
    IAdVideoTailFrameLayerProxy createTailFrameLayer(Map<String, String> params, Object adResultData);

    /**
     * Holds the single shared factory and cannot be instantiated.
     */
    final class ProxyFactoryHolder {

        private static final String TAG = "IAdSuffixProxyFactory";

        private ProxyFactoryHolder() {

        }

        /**
         * Read once, when the holder class is first initialized, which happens on first use of
         * getFactory; the provider shown returns EMPTY.
         */
        private static IAdVideoSuffixProxyFactoryNew factory = SuffixProxyProvider.getSuffixProxyFactory();

        public static IAdVideoSuffixProxyFactoryNew getFactory() {
            // A null from the provider is logged and replaced with EMPTY, so later calls skip the
            // warning and always get a usable factory.
            if (factory == null) {
                Log.w(TAG, "Fetch IAdVideoSuffixProxyFactory implementation failed, IAdVideoSuffixProxyFactory.EMPTY applied");
                factory = EMPTY;
            }
            return factory;
        }
    }

}
