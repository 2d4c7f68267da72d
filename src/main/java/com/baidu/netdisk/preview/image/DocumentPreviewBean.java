/*
 * A preview item that is neither image nor video: it reuses the base constructors and reports
 * TYPE_OTHER, and matchesType is true only for that code.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public class DocumentPreviewBean extends PreviewBean {

    public DocumentPreviewBean(IMetaData metaData, CloudFile file) {
        super(metaData, file);
    }

    public DocumentPreviewBean(IMetaData metaData, String fileName) {
        super(metaData, fileName);
    }

    @Override
    public int getType() {
        return PreviewTypes.TYPE_OTHER;
    }

    @Override
    public boolean matchesType(int type) {
        return type ==  PreviewTypes.TYPE_OTHER;
    }
}
