/*
 * Factory that the inline widget layer calls to build native components, passing the
 * ZeusPluginFactory.Invoker and interface name unchanged into each new object. It builds video
 * players and a media extractor, while both RTC requests yield null.
 */
package com.baidu.swan.videoplayer.inline.video;

import com.baidu.swan.apps.adaptation.interfaces.ISwanAppInlineWidget;
import com.baidu.swan.apps.inlinewidget.mediaextractor.IMediaExtractor;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.swan.apps.inlinewidget.video.widget.IInlineVideo;
import com.baidu.swan.videoplayer.inline.video.widget.InlineVideoBridgeWidget;
import com.baidu.swan.videoplayer.inline.video.widget.InlineVideoWidget;
import com.baidu.swan.videoplayer.widget.VideoMediaExtractor;
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

public class InlineVideoWidgetProvider implements ISwanAppInlineWidget {

    @Override
    public IInlineVideo createInlineVideo(ZeusPluginFactory.Invoker invoker, String interName) {
        return new InlineVideoWidget(invoker, interName);
    }

    /**
     * Unlike createInlineVideo, this builds the InlineVideoBridgeWidget variant, and each call
     * returns a new instance.
     */
    @Override
    public IInlineVideo createInlineVideoWidget(ZeusPluginFactory.Invoker invoker, String interName) {
        return new InlineVideoBridgeWidget(invoker, interName);
    }

    @Override
    public IMediaExtractor createMediaExtractor(ZeusPluginFactory.Invoker invoker, String interName) {
        return new VideoMediaExtractor(invoker, interName);
    }

    /**
     * Returns null, so callers must handle a missing RTC room; the RTC item factory below does the
     * same.
     */
    @Override
    public IInlineRtcRoom createInlineRtcRoom(ZeusPluginFactory.Invoker invoker, String interName) {
        return null;
    }

    @Override
    public IInlineRtcItem createInlineRtcItem(ZeusPluginFactory.Invoker invoker, String interName) {
        return null;
    }
}
