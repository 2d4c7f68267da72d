/*
 * Maps data sources (cloud files, transfer tasks, local files and URLs) to PreviewBean subtypes.
 * createFromCloudFile, createWithLocalPath and createFromLocalUrl pick the bean in the same order:
 * a name that FileType.isLivp accepts gives a LivePhotoBean, otherwise category 1 gives a
 * VideoPreviewBean, and otherwise an ImageBean. Their CompositeMetaData gets a UriMetaData for a
 * local copy and a CloudImageMetaData for the cloud file; the first two methods set exactly one of
 * these, and the local-only methods pass null for the cloud part.
 */
package com.baidu.netdisk.preview.image;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.share.preview.model.FeedImageMetaData;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 该工厂用于映射原始数据源的对象封装成可以预览的相应对象
 */
public class PreviewBeanFactory {

    /**
     * 通过网盘文件创建预览页对象ImageBean
     */
    public PreviewBean createFromCloudFile(CloudFile file) {
        // A cached local copy, when DownloadCheckHelper finds one, is used in place of the cloud
        // file.
        DownloadCheckHelper helper = new DownloadCheckHelper();
        File cacheFile = helper.getLocalFile(file);

        UriMetaData uriMetaData = null;
        CloudImageMetaData imageMetaData = null;

        if (cacheFile != null) {
            uriMetaData = new UriMetaData(cacheFile);
        } else {
            imageMetaData = new CloudImageMetaData(file);
        }

        // The livp check runs first, so a livp file with category 1 still becomes a LivePhotoBean.
        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
        } else if (file.category == 1) {
            return new VideoPreviewBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
        }

        return new ImageBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
    }

    /**
     * 通过网盘文件创建预览页对象ImageBean
     */
    public PreviewBean createWithLocalPath(CloudFile file, HashMap<String, String> downloaded) {

        String path = null;

        // downloaded maps cloud paths to local paths. A null map, a missing key, an empty value or
        // a path whose file no longer exists all fall back to cloud metadata.
        if (downloaded != null && downloaded.containsKey(file.getFilePath())) {
            path = downloaded.get(file.getFilePath());
        }

        UriMetaData uriMetaData = null;
        CloudImageMetaData imageMetaData = null;

        if (TextUtils.isEmpty(path)) {
            imageMetaData = new CloudImageMetaData(file);
        } else {
            File cacheFile = new File(path);
            if (!cacheFile.exists()) {
                imageMetaData = new CloudImageMetaData(file);
            } else {
                uriMetaData = new UriMetaData(cacheFile);
            }
        }

        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
        } else if (file.category == 1) {
            return new VideoPreviewBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
        }
        return new ImageBean(new CompositeMetaData(uriMetaData, imageMetaData), file);
    }

    /**
     * 通过网盘文件特殊的本地路径创建预览页对象ImageBean
     */
    public PreviewBean createFromLocalUrl(CloudFile file) {
        // Only file.localUrl is used, with no cloud fallback.
        UriMetaData uriMetaData = new UriMetaData(file.localUrl);

        if (FileType.isLivp(file.getFileName())) {
            return new LivePhotoBean(new CompositeMetaData(uriMetaData, null), file);
        } else if (file.category == 1) {
            return new VideoPreviewBean(new CompositeMetaData(uriMetaData, null), file);
        }
        return new ImageBean(new CompositeMetaData(uriMetaData, null), file);
    }

    /**
     * 通过传输任务
     */
    public PreviewBean createFromTransfer(String remotePath, String localUrl) {
        // The display name comes from the remote path and the image from localUrl; there is no
        // category check, so this method never returns a video bean.
        final String fileName = FileNameUtils.getFileNameDisplay(remotePath);

        if (FileType.isLivp(fileName)) {
            return new LivePhotoBean(new CompositeMetaData(new UriMetaData(localUrl), null), fileName);
        }
        return new ImageBean(new CompositeMetaData(new UriMetaData(localUrl), null), fileName);
    }

    /**
     * 创建分享预览的ImageBean
     */
    public PreviewBean createForShare(CloudFile file, FeedImageBean imageList) {
        if(FileType.isLivp(file.getFileName())) {
            // Livp shares are returned as a FeedImageMetaData carrying the feed image list; other
            // shares read the thumbnail's url1 rather than the file itself.
            return new FeedImageMetaData(new CompositeMetaData(null, new CloudImageMetaData(file)), file, imageList);
        }

        return new ImageBean(new CompositeMetaData(null, new CloudImageMetaData(file.thumbs.url1)), file);
    }

    /**
     * 通过本地文件创建预览数据
     */
    public PreviewBean createFromFile(String fileName, File file) {
        if (FileType.isLivp(fileName)) {
            return new LivePhotoBean(new CompositeMetaData(new UriMetaData(file), null), fileName);
        }

        return new ImageBean(new CompositeMetaData(new UriMetaData(file), null), fileName);
    }

    /**
     * 创建普通的Url预览数据
     */
    PreviewBean createForUrl(String url, int index, int total) {
        return new ImageBean(new UrlMetaData(url), (index) + "/" + total);
    }

    /**
     * 创建网络Url的预览数据
     */
    public PreviewBean createForNetworkUrl(String url, int index, int total) {
        // The file-name slot holds a position label; UrlListPreviewBeanLoader passes position + 1,
        // so the first of 5 URLs is labelled 1/5.
        return new ImageBean(new NetworkUrlMetaData(url), (index) + "/" + total);
    }

}
