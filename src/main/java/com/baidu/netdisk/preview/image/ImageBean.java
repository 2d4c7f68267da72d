/*
 * Preview bean for still images; construction is delegated to PreviewBean, and it uses type code
 * 1, which matchesType compares against.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class ImageBean extends PreviewBean {

    public ImageBean(IMetaData metaData, String oriUrl) {
        super(metaData, oriUrl);
    }

    public ImageBean(IMetaData metaData, CloudFile cf) {
        super(metaData, cf);
    }

    public ImageBean(boolean from) {
        super(from);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean matchesType(int type) {
        return type == 1;
    }
}
