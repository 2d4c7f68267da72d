/*
 * After the parent's initialization, sets the wrapped kernel's user agent from UrlProcessor and
 * installs an HttpDnsImpl for it.
 */
package com.baidu.searchbox.novel.player.layer;

import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novel.video.videoplayer.net.HttpDnsImpl;
import com.baidu.searchbox.novelplayer.kernel.IVideoKernel;

public class VideoKernel extends com.baidu.searchbox.novel.player.layer.VideoKernel {
    public VideoKernel(String coreType) {
        super(coreType);
    }

    public VideoKernel(IVideoKernel kernel) {
        super(kernel);
    }

    @Override
    public void initLayer() {
        super.initLayer();
        mVideoKernel.setUserAgent(UrlProcessor.getInstance().getOriginUserAgent());
        // A new HttpDnsImpl is created on every initLayer call.
        mVideoKernel.setHttpDns(new HttpDnsImpl());
    }
}
