/*
 * Single-method interface handing out the VastView currently in use.
 */
package com.baidu.netdisk.video.ui.preview.video.view;

import com.baidu.vast.VastView;

public interface ISubtitleView {
    VastView getCurrentVastView();
}
