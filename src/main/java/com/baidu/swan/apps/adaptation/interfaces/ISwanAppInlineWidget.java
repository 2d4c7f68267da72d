/*
 * Factory contract for inline native widgets. Each method takes a Zeus plugin invoker and a
 * callback string, and returns a video, RTC room, RTC item or media extractor object.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.inlinewidget.mediaextractor.IMediaExtractor;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.swan.apps.inlinewidget.video.widget.IInlineVideo;
import com.baidu.webkit.sdk.plugin.ZeusPluginFactory;

public interface ISwanAppInlineWidget {

    /**
     * NA Video
     */
    IInlineVideo createInlineVideo(ZeusPluginFactory.Invoker invoker, String executeCallback);

    /**
     * WebView Video
     */
    IInlineVideo createInlineVideoWidget(ZeusPluginFactory.Invoker invoker, String executeCallback);

    /**
     * RTC Room
     */
    IInlineRtcRoom createInlineRtcRoom(ZeusPluginFactory.Invoker invoker, String executeCallback);

    /**
     * Builds a single RTC item from the same invoker and callback pair that the RTC room factory
     * above takes.
     */
    IInlineRtcItem createInlineRtcItem(ZeusPluginFactory.Invoker invoker, String executeCallback);

    /**
     * media extractor
     */
    IMediaExtractor createMediaExtractor(ZeusPluginFactory.Invoker invoker, String executeCallback);
}
