/*
 * Declares a file format converter: callers can check whether it is enabled and whether it
 * supports one file or a whole list, then call convert with an Activity and one of the FROM_
 * source codes.
 */
package com.baidu.netdisk.xpan;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.List;

public interface IFormatConvert {
    public static final int FROM_RECENT = 1;
    public static final int FROM_LOCAL = 2;
    public static final int FROM_CLOUD = 3;
    public static final int FROM_SHARE = 4;
    public static final int FROM_OFFLINE = 5;

    void convert(Activity activity, String caller, List<CloudFile> cloudFiles, int from);

    boolean isSupportedFile(CloudFile cloudFile);

    String getFormatName();

    boolean isEnabled();

    boolean canConvertAll(List<CloudFile> cloudFiles);
}
