/*
 * Plain holder for a video's download link and its duration as an int, with a toString and no
 * parcel support.
 */
package com.baidu.netdisk.cloudfile.io.model;

/**
 * 视频时长实体
 *
 */
public class VideoFileMetas {

    public String dlink;
    public int duration;

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileMetas [dlink=");
		sb.append(dlink);
        sb.append(", duration=");
        sb.append(duration);
        sb.append("]");
		return sb.toString();
    }

}
