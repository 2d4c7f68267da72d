/*
 * Sets up the novel reward-video player by supplying its overlay layers and passing ad data, the
 * ad view, a callback and a statistics value down to them. createLayers must run first: each
 * setter forwards only to layers that already exist, so calls made earlier reach no layer. The ad
 * layer and the end-frame layer both receive the ad data, the view and the statistics value. Only
 * the end-frame layer gets the callback.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdEndFrameLayer2;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoLayer;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.novel.videoplayeradapter.ErrorLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.NetTipLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.VideoPlayerAdapter;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;

import java.util.ArrayList;
import java.util.List;

public class NovelAdVideoPlayer2 extends VideoPlayerAdapter.Player {
    private static final String TAG = "NovelAdVideoPlayer";

    private NovelAdEndFrameLayer2 adView;

    private NetTipLayerView playerAdapter;
    private ErrorLayerView playerWrapper;
    private NovelAdVideoLayer adLayer;

    private String mCallback;

    private String mUbcValue;// 用于上报ubc数据的value传参值

    @Override
    public List<BasePlayerLayer> createLayers(Context context) {
        List<BasePlayerLayer> layers = new ArrayList<>();
        adLayer = new NovelAdVideoLayer((Activity) context);
        playerAdapter = new NetTipLayerView(context);
        playerWrapper = new ErrorLayerView(context);
        adView = new NovelAdEndFrameLayer2((Activity) context);
        layers.add(adLayer);
        layers.add(playerAdapter);
        layers.add(playerWrapper);
        layers.add(adView);
        return layers;
    }

    public void setNovelAdDataInfo(NovelAdDataInfo mAdInfo) {
        if (adView != null) {
            adView.setNovelAdDataInfo(mAdInfo);
        }
        if (adLayer != null) {
            adLayer.setNovelAdDataInfo(mAdInfo);
        }
    }
    public void tranNovelAdVideoViewObject(NovelAdVideoView adVideoView) {
        if (adView != null) {
            adView.tranNovelAdVideoViewObject(adVideoView);
        }
        if (adLayer != null) {
            adLayer.tranNovelAdVideoViewObject(adVideoView);
        }
    }

    /**
     * A null or empty callback is ignored, and any earlier value stays in place.
     */
    public void setCallback(String callback) {
        if (!TextUtils.isEmpty(callback)) {
            mCallback = callback;
            if (adView != null) {
                adView.setCallback(callback);
            }
        }
    }

    /**
     * A null or empty value is ignored. A non-empty value goes to both the end-frame layer and the
     * ad layer.
     */
    public void setUbcValue(String ubcValue) {
        if (!TextUtils.isEmpty(ubcValue)) {
            mUbcValue = ubcValue;
            if (adView != null) {
                adView.setUbcValue(ubcValue);
            }
            if (adLayer != null) {
                adLayer.setUbcValue(ubcValue);
            }
        }
    }

}
