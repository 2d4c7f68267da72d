package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

/** Stand-in for the client-update SDK's description of a newer package (see ClientUpdater). */
public class ClientUpdateInfo implements Serializable {
    public String mVercode;
    public String mVername;
    public String mDownurl;
    public String mChangelog;
    public String mSize;
    public String mPackageName;
    public String mSign;
    public String mProdline;
    public String mSignMd5;
    public String mApkMd5;
    public String mPatchDownUrl;
    public String mPatchSize;
    public String mIconUrl;
    public String mSname;
    public String mUpdateTime;
    public String mIsForceUpdate;
    public String mStatus;
    public String mReverson;
    public String mContentUrl;
}
