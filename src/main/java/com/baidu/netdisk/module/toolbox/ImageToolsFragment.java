package com.baidu.netdisk.module.toolbox;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * The image tools area of the image previewer, which the preview module creates for it
 * (PreviewApi.createImageToolsFragment). Only its creation is called from the built code; its
 * tool list comes with the image previewer that hosts it.
 */
public class ImageToolsFragment extends BaseFragment {
}
