/*
 * Holds a share description of five strings — dialog picture, title, content, thumbnail URL and
 * link URL. fromJson reads them from a JSON object, and the Parcelable methods carry them between
 * Android components.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ShareInfo implements Parcelable {
    private static final String PARAM_SHARE_TITLE = "title";
    private static final String PARAM_SHARE_CONTENT = "content";
    private static final String PARAM_SHARE_THUMBNAIL = "imageUrl";
    private static final String PARAM_URL = "linkUrl";
    private static final String PARAM_WINDOW_PIC = "window_pic";

    private String mDlgUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mShareThumbnail;
    private String mShareUrl;

    /**
     * optString turns each missing key into an empty string; a null data argument throws.
     */
    public static ShareInfo fromJson(JSONObject data) {
        ShareInfo info = new ShareInfo();
        info.mDlgUrl = data.optString(PARAM_WINDOW_PIC);
        info.mShareTitle = data.optString(PARAM_SHARE_TITLE);
        info.mShareContent = data.optString(PARAM_SHARE_CONTENT);
        info.mShareThumbnail = data.optString(PARAM_SHARE_THUMBNAIL);
        info.mShareUrl = data.optString(PARAM_URL);
        return info;
    }

    public String getDlgUrl() {
        return mDlgUrl;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public String getShareThumbnail() {
        return mShareThumbnail;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CREATOR, since strings are read back
        // by position.
        dest.writeString(mDlgUrl);
        dest.writeString(mShareTitle);
        dest.writeString(mShareContent);
        dest.writeString(mShareThumbnail);
        dest.writeString(mShareUrl);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel parcel) {
            // Fields are read in the same order writeToParcel wrote them.
            ShareInfo info = new ShareInfo();
            info.mDlgUrl = parcel.readString();
            info.mShareTitle = parcel.readString();
            info.mShareContent = parcel.readString();
            info.mShareThumbnail = parcel.readString();
            info.mShareUrl = parcel.readString();
            return info;
        }

        @Override
        public ShareInfo[] newArray(int i) {
            return new ShareInfo[i];
        }
    };
}
