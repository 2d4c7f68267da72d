/*
 * Video source that adds nothing to NormalVideoSource and behaves exactly like it.
 */
package com.baidu.netdisk.ui.preview.video.source;

import com.baidu.netdisk.media.video.source.NormalVideoSource;

public class CloudP2PVideoSource extends NormalVideoSource {
}
