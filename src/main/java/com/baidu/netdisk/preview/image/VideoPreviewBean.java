/*
 * A preview item for a cloud video file; it reports TYPE_VIDEO, and matchesType is true only for
 * that code.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class VideoPreviewBean extends PreviewBean {

    public VideoPreviewBean(IMetaData metaData, CloudFile file) {
        super(metaData, file);
    }

    @Override
    public int getType() {
        return PreviewTypes.TYPE_VIDEO;
    }

    @Override
    public boolean matchesType(int type) {
        return type == PreviewTypes.TYPE_VIDEO;
    }

}
