package com.baidu.netdisk.localfile.model;

import java.io.File;

/**
 * A photo or video picked for the album upload, with the cloud path it is uploaded to.
 */
public class MediaFileItem extends FileItem {

    private String remoteUrl;
    private int icon;

    /** The list icon of the file's type. */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public MediaFileItem(File file) {
        super(file);
    }

    /**
     * The cloud path; null until the item has been given one.
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }
}
