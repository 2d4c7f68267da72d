/*
 * Holds a user account's uid, display name, bduss, email, phone and portrait as public fields with
 * matching accessors, and builds one from a JSON object whose keys are the constants below.
 * fromJson assigns a field only when its key is present, so absent keys leave that field null.
 */
package com.baidu.searchbox.novel;

import org.json.JSONObject;

public class AccountInfo {

    private static final String TAG = "BoxAccount";

    /**
     * JSON key names read by fromJson; each one fills exactly one field below.
     */
    private static final String UID = "uid";
    private static final String DISPLAY_NAME = "displayname";
    private static final String BDUSS = "bduss";

    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String PORTRAIT = "portrait";

    public String mUid;

    /**
     * Backs getBduss/setBduss; like mUid it carries an m prefix, while the remaining fields use
     * their plain names.
     */
    public String mBduss;

    public String displayName;

    public String email;

    public String phone;

    public String portrait;

    public String getUid() {
        return mUid;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBduss() {
        return mBduss;
    }

    public void setBduss(String mBduss) {
        this.mBduss = mBduss;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
    
    /**
     * 将JSONObject转换成AccountInfo
     */
    public static AccountInfo fromJson(JSONObject jsonObj) {
        // Null input yields null rather than an empty account.
        if (jsonObj == null) {
            return null;
        }
        AccountInfo info = null;
        try {
            // The object is created before any key is read, so an exception thrown later still
            // returns a partly filled account, never null.
            info = new AccountInfo();
            // has() guards each key so a missing key keeps the field null instead of the empty
            // string optString would give; a present non-string value is stored in string form,
            // e.g. uid 123 becomes "123".
            if (jsonObj.has(UID)) {
                info.setUid(jsonObj.optString(UID));
            }
            if (jsonObj.has(DISPLAY_NAME)) {
                info.setDisplayName(jsonObj.optString(DISPLAY_NAME));
            }
            if (jsonObj.has(BDUSS)) {
                info.setBduss(jsonObj.optString(BDUSS));
            }
            if (jsonObj.has(EMAIL)) {
                info.setEmail(jsonObj.optString(EMAIL));
            }
            if (jsonObj.has(PHONE)) {
                info.setPhone(jsonObj.optString(PHONE));
            }
            if (jsonObj.has(PORTRAIT)) {
                info.setPortrait(jsonObj.optString(PORTRAIT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }
}
