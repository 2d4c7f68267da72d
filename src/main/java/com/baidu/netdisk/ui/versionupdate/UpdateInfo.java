package com.baidu.netdisk.ui.versionupdate;

import java.io.Serializable;

/**
 * 升级功能所需信息
 */
public class UpdateInfo implements Serializable {

    public String mVername; // 版本号

    public String mVercode;

    public String mDownurl; // 下载地址

    public String mContentUrl;// 版本升级信息
    
    public String mChangelog; // 版本升级信息

    public String mSize;// 大小

    public String mPackageName;// 包名

    public String mSign;// 签名

    public String mProdline; // 产品线

    /**
     * This is a string flag. Only the exact value "1" gives a single-button dialog that exits the
     * app when it is dismissed.
     */
    public String mIsForceUpdate; // 是否强制更新

    public String mReverson; // 是否审核

    public String mStatus;// 是否更新

    public String mIconUrl; // 产品线图标下载地址

    public String mUpdateTime;

    public String mSname;

    public String mSignMd5; // MD5相关

    public String mApkMd5;

    public String mPatchDownUrl; // 增量升级包路径

    public String mPatchSize; // 增量升级包大小
    
    
}
