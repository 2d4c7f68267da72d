package com.baidu.netdisk.share.preview.model;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.DocumentPreviewBean;
import com.baidu.netdisk.preview.image.IMetaData;
import com.baidu.netdisk.preview.image.LivePhotoBean;
import com.baidu.netdisk.preview.image.PreviewImageMetaData;
import com.baidu.netdisk.preview.image.RemoteSource;

/**
 * Image preview data that, when feed info is present, also carries a video bean pointing at the
 * remote shared copy of the file.
 */
public class FeedImageMetaData extends LivePhotoBean {
    public FeedImageMetaData(IMetaData imageSource, CloudFile cloudFile, FeedImageBean feedBean) {
        super(imageSource, cloudFile);

        // Without a feed bean, no remote source can be formed, so videoBean stays as the parent
        // class set it.
        if (feedBean != null) {
            videoBean = new DocumentPreviewBean(
                    new PreviewImageMetaData(null, new RemoteSource(
                            cloudFile.path, feedBean.mUk, feedBean.mShareId, feedBean.mSecKey, feedBean.mAlbumId, String.valueOf(cloudFile.id))), cloudFile);
        }
    }
}
