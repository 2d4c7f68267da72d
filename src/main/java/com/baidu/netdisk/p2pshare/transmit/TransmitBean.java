/*
 * Plain data holder for one transmit entry: name, path, optional app info, and flags for checked
 * and directory, both false by default.
 */
package com.baidu.netdisk.p2pshare.transmit;

import android.content.pm.ApplicationInfo;

public class TransmitBean {
    private static final String TAG = "TransmitBean";
    public String fileName;
    public String filePath;
    public ApplicationInfo appInfo;
    public boolean checked = false;
    public boolean isDir = false;
}
