/*
 * Ad layer that picks and builds an ad proxy from its type string when the player's data is set,
 * then forwards each player, control, layer and system event it receives to that proxy. Proxies
 * come from factory singletons fed with parameters read from the bound player's video series and
 * its ad record. Feed and search suffix proxies also register an event-bus listener that finishes
 * the host Activity when a SuffixPlaceholder is posted. Detach and release unregister that
 * listener and drop the proxy, so a later data-set event builds a fresh one.
 */
package com.baidu.searchbox.novel.player.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoLayerBaseProxy;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoPauseImageLayerProxy;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoSuffixLayerProxy;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoSuffixProxyFactoryNew;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoTailFrameLayerProxy;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoUserInfoLayerProxy;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoUserInfoProxyFactory;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.ISearchAdVideoSuffixLayerProxy;
import com.baidu.searchbox.novel.player.ad.suffix.placeholder.SuffixPlaceholder;
import com.baidu.searchbox.novel.player.callback.SuffixAdEventAdapter;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoAd;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AdLayer extends AdBaseLayer {

    /**
     * Type value that createProxyForType maps to the user info proxy.
     */
    public static final String USER_INFO_LAYER_TYPE = "user_info_layer";

    /**
     * Identity key for the event-bus registration; the same object must be passed to unregister in
     * onLayerDetach and onLayerRelease.
     */
    private Object eventKey = new Object();

    /**
     * Selects the proxy kind; null or empty means this layer never creates a proxy.
     */
    private String layerType;

    public AdLayer() {

    }

    public AdLayer(String type) {
        this.layerType = type;
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        // A data-set event creates the proxy the first time and afterwards only refreshes vid and
        // video_info on the existing one; the event is then forwarded below, so a proxy built here
        // also sees the event that created it.
        if ("player_event_set_data".equals(event.getAction())) {
            if (!TextUtils.isEmpty(layerType)) {
                if (proxy != null) {
                    pushSuffixData();
                } else {
                    createProxyForType();
                }
            }
        }

        if (proxy != null) {
            proxy.onVideoEvent(event);
        }
    }

    /**
     * Requires a non-null layerType, which onPlayerEventNotify checks; an unmatched type, or any
     * creator returning early, leaves proxy null, so no events are forwarded.
     */
    public void createProxyForType() {
        if (layerType.equals("feed_suffix_layer")) {
            createFeedSuffixProxy();
        } else if (layerType.equals("pause_patch")) {
            createPausePatchProxy();
        } else if (layerType.equals("search_suffix_layer")) {
            createSearchSuffixProxy();
        } else if (layerType.equals("ad_video_tail_frame_layer")) {
            createTailFrameProxy();
        } else if (layerType.equals(USER_INFO_LAYER_TYPE)) {
            createUserInfoProxy();
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        if (proxy != null) {
            proxy.onVideoEvent(event);
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        super.onLayerEventNotify(event);

        // On a full or half screen switch a feed suffix proxy is handed the current suffix ad
        // event adapter again, when one exists, before the switch event reaches it.
        if ("layer_event_switch_full".equals(event.getAction()) ||
                "layer_event_switch_half".equals(event.getAction())) {
            if (!TextUtils.isEmpty(layerType) && layerType.equals("feed_suffix_layer")) {
                if (proxy instanceof IAdVideoSuffixLayerProxy) {
                    SuffixAdEventAdapter adEventAdapter = getBindPlayer().getPlayerCallbackManager().getSuffixAdEventAdapter();
                    if (adEventAdapter != null) {
                        ((IAdVideoSuffixLayerProxy) proxy).setSuffixAdEventAdapter(adEventAdapter);
                    }
                }
            }
        }

        if (proxy != null) {
            proxy.onVideoEvent(event);
        }
    }

    @Override
    public void onSystemEventNotify(VideoEvent event) {
        super.onSystemEventNotify(event);

        if (proxy != null) {
            proxy.onVideoEvent(event);
        }
    }


    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 2, 3, 1};
    }


    /**
     * Besides storing the proxy, links it back to this layer; a null proxy is stored without
     * linking.
     */
    @Override
    public void setProxy(IAdVideoLayerBaseProxy proxy) {
        super.setProxy(proxy);

        if (this.proxy != null) {
            this.proxy.setLayer(this);
        }
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        // Removes the SuffixPlaceholder listener, if one was registered under eventKey.
        EventBusWrapper.unregister(eventKey);

        if (proxy != null) {
            proxy.onDestroy();
            proxy = null;
        }
    }

    /**
     * Builds no proxy when the series has no ad or its suffixAdEnable flag is false.
     */
    private void createFeedSuffixProxy() {
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        BaseVideoPlayer bindPlayer = getBindPlayer();
        if (videoSeries == null || bindPlayer == null) {
            return;
        }

        BdVideoAd ad = videoSeries.getVideoAd();

        if (ad == null || !ad.suffixAdEnable) {
            return;
        }

        // For vid v1, the map carries vid v1, the video_info JSON built from v1 and the ext log,
        // and the ad's pd, page, tpl and source under the keys pd, from, tpl and source.
        Map<String, String> params = new HashMap<>();
        params.put("vid", videoSeries.getVid());
        params.put("video_info", buildVideoInfoJson(videoSeries.getVid(), videoSeries.getExtLog()));
        params.put("pd", ad.pd);
        params.put("from", ad.page);
        params.put("tpl", ad.tpl);
        params.put("source", ad.source);
        IAdVideoSuffixLayerProxy proxy = IAdVideoSuffixProxyFactoryNew.ProxyFactoryHolder.getInstance().createSuffixLayerProxy(params);

        proxy.setPlayerKey(bindPlayer.getPlayerKey());
        proxy.setPos(ad.pos);
        proxy.setVideoPlayerCallback(bindPlayer.getPlayerCallbackManager().getVideoPlayerCallback());
        proxy.setSuffixAdEventAdapter(bindPlayer.getPlayerCallbackManager().getSuffixAdEventAdapter());
        setProxy(proxy);
        // Only the feed and search suffix proxies register the finish listener.
        registerFinishListener();
    }

    /**
     * Same checks as the feed variant, but from and source are fixed values, the ad position is
     * -1, and ext_request is added only when the ad carries one.
     */
    private void createSearchSuffixProxy() {
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        BaseVideoPlayer bindPlayer = getBindPlayer();
        if (videoSeries == null || bindPlayer == null) {
            return;
        }

        BdVideoAd ad = videoSeries.getVideoAd();

        if (ad == null || !ad.suffixAdEnable) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("vid", videoSeries.getVid());
        params.put("video_info", buildVideoInfoJson(videoSeries.getVid(), videoSeries.getExtLog()));
        params.put("pd", ad.pd);
        params.put("from", "video_landing");
        params.put("tpl", ad.tpl);
        if (ad.extRequest != null) {
            params.put("ext_request", ad.extRequest.toString());
        }
        params.put("source", "detail");
        ISearchAdVideoSuffixLayerProxy proxy = IAdVideoSuffixProxyFactoryNew.ProxyFactoryHolder.getInstance().createSearchSuffixLayerProxy(params);

        proxy.setPlayerKey(bindPlayer.getPlayerKey());
        proxy.setPos(-1);
        proxy.setVideoPlayerCallback(bindPlayer.getPlayerCallbackManager().getVideoPlayerCallback());
        proxy.setSuffixAdEventAdapter(bindPlayer.getPlayerCallbackManager().getSuffixAdEventAdapter());
        setProxy(proxy);
        registerFinishListener();
    }

    /**
     * Passes an empty parameter map and the ad's raw tail frame data; only the player key is set,
     * and no finish listener is registered.
     */
    private void createTailFrameProxy() {
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        BaseVideoPlayer bindPlayer = getBindPlayer();
        if (videoSeries == null || bindPlayer == null) {
            return;
        }

        BdVideoAd ad = videoSeries.getVideoAd();

        if (ad == null || !ad.suffixAdEnable) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Object tailFrameData = ad.mAdVideoTailFrameData;

        IAdVideoTailFrameLayerProxy proxy = IAdVideoSuffixProxyFactoryNew.ProxyFactoryHolder.getInstance()
                .createTailFrameLayerProxy(params, tailFrameData);

        proxy.setPlayerKey(bindPlayer.getPlayerKey());
        setProxy(proxy);
    }

    /**
     * Needs the ad's userInfoData, else no proxy is built; the factory is called with null
     * parameters and, unlike the other creators, no player key is set.
     */
    private void createUserInfoProxy() {
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        if (videoSeries == null || videoSeries.getVideoAd() == null || videoSeries.getVideoAd().userInfoData == null) {
            return;
        }

        BdVideoAd ad = videoSeries.getVideoAd();
        IAdVideoUserInfoLayerProxy proxy = IAdVideoUserInfoProxyFactory.UserInfoFactoryHolder.getInstance()
                .createUserInfoLayerProxy(null);

        proxy.setUserInfoData(ad.userInfoData);
        // the proxy gets the layer container itself
        proxy.setLayerContainer(getLayerContainer());
        setProxy(proxy);
    }

    /**
     * Registered on the main thread under eventKey: each SuffixPlaceholder posted finishes the
     * Activity owning the player view, and nothing happens if that view's context is not an
     * Activity.
     */
    private void registerFinishListener() {
        EventBusWrapper.lazyRegisterOnMainThread(eventKey, SuffixPlaceholder.class, new Action1() {
            @Override
            public void call(Object o) {
                finishHostActivity((SuffixPlaceholder) o);
            }

            private void finishHostActivity(SuffixPlaceholder object) {
                Context context = getBindPlayer().getPlayerView().getContext();
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Unlike the other creators this one does not require an ad: without one, pd and from are left
     * out and only vid, video_info and source are sent. The layer itself is passed to the factory.
     */
    private void createPausePatchProxy() {
        BaseVideoPlayer bindPlayer = getBindPlayer();
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        if (videoSeries == null || bindPlayer == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("vid", videoSeries.getVid());
        params.put("video_info", buildVideoInfoJson(videoSeries.getVid(), videoSeries.getExtLog()));
        BdVideoAd ad = videoSeries.getVideoAd();
        if (ad != null) {
            params.put("pd", ad.pd);
            params.put("from", ad.page);
        }
        params.put("source", "detail_pause");

        IAdVideoPauseImageLayerProxy proxy = IAdVideoSuffixProxyFactoryNew.ProxyFactoryHolder.getInstance().createPauseImageLayerProxy(AdLayer.this, params);

        proxy.setPlayerKey(bindPlayer.getPlayerKey());

        setProxy(proxy);
    }


    /**
     * Assumes proxy is non-null, as onPlayerEventNotify checks before calling; without a video
     * series nothing is pushed.
     */
    private void pushSuffixData() {
        BdVideoSeries videoSeries = getBindPlayer().getVideoSeries();
        if (videoSeries != null) {
            String vid = videoSeries.getVid();
            String extLog = videoSeries.getExtLog();
            
            Map<String, String> params = new HashMap<>();
            params.put("vid", vid);
            params.put("video_info", buildVideoInfoJson(vid, extLog));
            proxy.updateParams(params);
        }
    }


    /**
     * Returns a JSON object string with ext_log and vid; since JSONObject.put drops a key whose
     * value is null, a null extLog gives only the vid key, e.g. {"vid":"v1"}. On a JSON error the
     * partly filled object is still returned.
     */
    private String buildVideoInfoJson(String vid, String extLog){
        JSONObject json = new JSONObject();
        try {
            json.put("ext_log", extLog);
            json.put("vid", vid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Tears down the listener and proxy as release does, calling onDestroy on the proxy; with
     * proxy null again, the next data-set event builds a new proxy.
     */
    @Override
    public void onLayerDetach() {
        EventBusWrapper.unregister(eventKey);
        if (proxy != null) {
            proxy.onDestroy();
            proxy = null;
        }
    }
}
