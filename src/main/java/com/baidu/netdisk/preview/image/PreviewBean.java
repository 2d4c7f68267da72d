/*
 * Base type for one item on the preview screen. It pairs an IMetaData that gives the item's
 * location with display fields: file name, cloud file, timeline info and story list. Subclasses
 * supply getType and matchesType. All location reads and writes go through metaData, so getPath2
 * and getUrl return the same value and setPath and setUrl act the same way. Each of them returns
 * null or does nothing when metaData is null, as with the loading-placeholder constructor.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.TimelineDay;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;

import java.util.List;

public abstract class PreviewBean {

    protected IMetaData metaData;

    protected String mFileName;

    protected CloudFile mFile;

    protected String mFilePath;

    protected TimelineDay imageInfo;

    protected List<StoryInfo> storyList;

    public abstract int getType();

    public abstract boolean matchesType(int type);

    private boolean loading = false;

    public PreviewBean(IMetaData metaData, CloudFile file) {
        this.metaData = metaData;
        mFile = file;
        // file must be non-null, since its name is read here.
        mFileName = file.getFileName();
    }

    public PreviewBean(IMetaData metaData, String name) {
        this.metaData = metaData;
        mFileName = name;
    }

    /**
     * Loading placeholder: metaData, file and name all stay null.
     */
    public PreviewBean(boolean showLoading) {
        loading = showLoading;
    }

    public String getPath2() {
        if (metaData == null) {
            return null;
        }
        return metaData.getUrl();
    }

    public void setPath(String path) {
        if (metaData != null) {
            metaData.setUrl(path);
        }
    }

    public String getFileName() {
        return mFileName;
    }

    public CloudFile getFile() {
        return mFile;
    }

    public boolean isDownloaded() {
        return metaData == null ? false : metaData.isLocal();
    }

    public TimelineDay getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(TimelineDay imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<StoryInfo> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryInfo> storyList) {
        this.storyList = storyList;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getUrl() {
        return metaData == null ? null : metaData.getUrl();
    }

    public void setUrl(String url) {
        if (metaData != null) {
            metaData.setUrl(url);
        }
    }
}
