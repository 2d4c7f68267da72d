/*
 * Video source built from a CloudFile that, when the file is non-null, gives it a parent CloudFile
 * made from the parent of its own path, and that offers no share option and an empty operation
 * list.
 */
package com.baidu.netdisk.media.video.source;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.model.FinalVideoPlayInfo;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.utils.PathUtils.FileUtils2;

public class XpanCustomizeVideoSource extends NormalVideoSource {

    private CloudFile mCloudFile;

    public XpanCustomizeVideoSource(CloudFile cloudFile) {
        super(cloudFile);
        mCloudFile = cloudFile;
        if (mCloudFile != null) {
            final String parentPath = FileUtils2.getParentPath(mCloudFile.getFilePath());
            // setParent is called on the same object the caller passed in, not on a copy.
            mCloudFile.setParent(new CloudFile(parentPath));
        }
    }

    public CloudFile getCloudFile() {
        return mCloudFile;
    }

    @Override
    public ShareOption getShareFileOption(Context context) {
        return null;
    }

    @Override
    public VideoOperationType[] getVideoOperationTypes(FinalVideoPlayInfo playInfo) {
        return new VideoOperationType[0];
    }
}
