/*
 * Holds the flags decoded from a thumbnail status check and maps the image and video flags to a
 * preload content URI built from the current account's bduss. mCacheDelete is carried along but
 * not read here.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;

import java.io.Serializable;

public class CheckThumbnailResult implements Serializable {
    
    public boolean mImageDone;

    public boolean mVideoDone;

    public boolean mCacheDelete = false;
    
    public CheckThumbnailResult(boolean imageDone, boolean videoDone,boolean cacheDelete) {
        mImageDone = imageDone;
        mVideoDone = videoDone;
        mCacheDelete = cacheDelete;
    }
    
    // null when the image thumbnails are not done yet
    public Uri getUri() {
        Uri uri = null;
        String bduss = AccountUtils.getInstance().getBduss();
        // Both-done is tested first because image-done alone would also match it; video done
        // without image done falls through and still yields null.
        if (mImageDone && mVideoDone) {
            uri = CloudImageContract.CloudImageContractUris.buildAllThumbnailsPreloadUri(bduss);
        } else if (mImageDone) {
            uri = CloudImageContract.CloudImageContractUris.buildOnlyImageThumbnailsPreloadUri(bduss);
        }
        return uri;
    }
}
