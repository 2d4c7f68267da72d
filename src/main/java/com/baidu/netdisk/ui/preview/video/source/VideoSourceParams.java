/*
 * Holds the details of one video as ten public fields: server path, download link, uk, share id,
 * file name, album id, file id, size, seKey and duration.
 */
package com.baidu.netdisk.ui.preview.video.source;

public class VideoSourceParams {
    public String serverPath;

    public String dlink;

    public String uk;

    public String shareId;

    public String fileName;

    public String albumId;

    public String fsId;

    public long size;

    public String seKey;

    public long duration;

    /**
     * Copies each argument into the field of the same name without checks, so null strings and
     * zero size or duration are stored as given.
     */
    public VideoSourceParams(String serverPath, String dlink, String uk,
                             String shareId, String fileName, String albumId, String fsId, long size,
                             String seKey, long duration) {
        this.serverPath = serverPath;
        this.dlink = dlink;
        this.uk = uk;
        this.shareId = shareId;
        this.fileName = fileName;
        this.albumId = albumId;
        this.fsId = fsId;
        this.size = size;
        this.seKey = seKey;
        this.duration = duration;
    }
}
