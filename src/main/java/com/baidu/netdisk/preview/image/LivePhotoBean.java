/*
 * Preview bean for a live photo, holding a paired image bean and video bean. The CloudFile
 * constructor points both at remote sources. Once the live photo is a local file, decompress
 * unpacks it into LimitedLivePhotoCache and points the beans at the extracted image and video,
 * creating them if needed. The cached flag records that both were found, so later calls return
 * early. It uses type code 3.
 */
package com.baidu.netdisk.preview.image;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.io.File;

/**
 * <p>文件功能：实况照片bean</p>
 */
public class LivePhotoBean extends PreviewBean implements IDecompressible {

    private ImageBean imageBean;
    protected DocumentPreviewBean videoBean;

    /**
     * Set only when both the image and the video were found in the unpacked folder.
     */
    boolean cached = false;

    public LivePhotoBean(IMetaData metaData, String oriUrl) {
        // This constructor leaves both beans null until decompress finds their files.
        super(metaData, oriUrl);
    }

    public LivePhotoBean(IMetaData metaData, CloudFile cf) {
        super(metaData, cf);
        // Image comes from the cloud thumbnail through the fallback slot; primary starts empty so
        // that a later local path can take over.
        imageBean = new ImageBean(new CompositeMetaData(null,
                new CloudImageMetaData(cf)),cf);

        videoBean = new DocumentPreviewBean(new PreviewImageMetaData(null,
                new RemoteSource(cf.getFilePath(), String.valueOf(cf.getFileId()))), cf);
    }

    @Override
    public void decompress() {
        if (!isDownloaded()) {
            return;
        }
        // The early return also requires both beans to exist; otherwise the archive is unpacked
        // again.
        if (cached && imageBean != null && videoBean != null) {
            return;
        }
        String url = getUrl();
        // An empty or remote URL means there is no local archive to unpack.
        if (TextUtils.isEmpty(url) || NetworkConfig.isUrl(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        File livePhoto = new File(uri.getPath());
        if (!livePhoto.exists()) {
            return;
        }
        LimitedLivePhotoCache cache = LimitedLivePhotoCache.getInstance();
        if (cache.zipToCache(livePhoto)) {
            // The name must match the folder key used by zipToCache: file name followed by
            // lastModified.
            File livePhotoImage = cache.getLivePhotoImage(livePhoto.getName()
                    + livePhoto.lastModified());
            if (livePhotoImage != null) {
                //构建imageBean
                if(imageBean == null){
                    imageBean = new ImageBean(new CompositeMetaData(new UriMetaData(livePhotoImage),
                            null), livePhotoImage.getName());
                }else {
                    // The image is handed over as a decoded file URI, not an http(s) URL.
                    imageBean.setUrl(Uri.decode(Uri.fromFile(livePhotoImage).toString()));
                }
            }
            File livePhotoVideo = cache.getLivePhotoVideo(livePhoto.getName()
                    + livePhoto.lastModified());
            if (livePhotoVideo != null) {
                //构建videoBean
                if(videoBean == null){
                    videoBean = new DocumentPreviewBean(new PreviewImageMetaData(new PathMetaData(
                            livePhotoVideo), null), livePhotoVideo.getName());
                }else {
                    videoBean.setUrl(livePhotoVideo.getAbsolutePath());
                }
            }
            // If either file is missing, cached stays false and the next call unpacks again.
            if (livePhotoImage != null && livePhotoVideo != null) {
                cached = true;
            }
        }
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    public DocumentPreviewBean getVideoBean() {
        return videoBean;
    }

    public String getImageUrl() {
        // Null when the bean was built from a URL and decompress has not yet found an image.
        if(imageBean == null){
            return null;
        }

        return imageBean.getUrl();
    }

    public String getVideoUrl() {
        if(videoBean == null){
            return null;
        }

        return videoBean.getUrl();
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean matchesType(int type) {
        return type == 3;
    }
}
