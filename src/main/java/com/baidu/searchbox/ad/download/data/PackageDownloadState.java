/*
 * Pairs a package name with a download status code, meant to be STATE_SUCCESS or STATE_FAILED,
 * plus optional extra info.
 */
package com.baidu.searchbox.ad.download.data;

public class PackageDownloadState {
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILED = 2;

    public String packageName;
    public int status;
    public String extInfo;

    /**
     * Leaves extInfo null.
     */
    public PackageDownloadState(String packageName, int status) {
        this(packageName, status, null);
    }

    public PackageDownloadState(String packageName, int status, String extInfo) {
        this.packageName = packageName;
        this.status = status;
        this.extInfo = extInfo;
    }
}
