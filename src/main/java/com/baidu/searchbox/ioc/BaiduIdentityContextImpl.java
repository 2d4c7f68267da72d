/*
 * Answers the novel SDK's identity and URL questions. A few methods delegate to SearchBoxInfo,
 * NgWebViewUtils and NativeBds, while the rest ignore their arguments and return fixed values:
 * URLs unchanged, empty strings, false or null. The static getHostAppType reads NovelContext's
 * integer host type and converts it to a HostAppType. Instances hold no state, so the shared
 * holder instance behaves the same whichever thread calls it.
 */
package com.baidu.searchbox.ioc;

import android.content.Context;

import com.baidu.browser.novel.NovelBrowserType;
import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.SearchBoxInfo;
import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;
import com.baidu.searchbox.novel.core.HostAppType;
import com.baidu.searchbox.novel.core.NovelContext;
import com.baidu.searchbox.novel.network.cookie.CookieManager;
import com.baidu.searchbox.novel.util.IBaiduIdentityContext;

public class BaiduIdentityContextImpl implements IBaiduIdentityContext {

    private static final String TAG = "BaiduIdentityCtxImpl";
    /**
     * Follows the host's SearchBoxInfo.DEBUG setting.
     */
    private static final boolean DEBUG = SearchBoxInfo.DEBUG;

    @Override
    public CookieManager getCookieManager(boolean create, boolean initCookie) {
        // Null for any create or initCookie value; callers must cope with no cookie manager.
        return null;
    }
    @Override
    public String processUrlExternal(String currentUrl, boolean isNightMode) {
        // Returns the same URL string it was given, whatever the night-mode flag; processUrl below
        // does the same for any browser type.
        return currentUrl;
    }

    @Override
    public void setCookieManualNoBdussOperate(String cookieString, String url, boolean isFromBox) {

    }

    @Override
    public String processUrl(String currentUrl, NovelBrowserType browserType) {
        return currentUrl;
    }

    @Override
    public String getBDVCInfo() {
        // Returns null rather than an empty string, unlike most getters here.
        return null;
    }

    @Override
    public boolean getJoinUserExperiencePreference(Context context) {
        return false;
    }

    @Override
    public String getLocString(Context context, int resId) {
        return "";
    }

    @Override
    public String getLocationInfo(Context context) {
        return "";
    }

    @Override
    public String getOEMChannel(Context context) {
        return "";
    }

    @Override
    public String getOsBranch() {
        return "sdk_a0";
    }

    @Override
    public String getPassUid(Context context) {
        return "";
    }

    @Override
    public String getPkgName() {
        return SearchBoxInfo.getPkgName();
    }

    @Override
    public boolean getPrivacySwitch(Context context) {
        return false;
    }

    @Override
    public String[] getProcessUARegex(Context context) {
        // Returns an array of length 2 whose two entries are both null, not an empty array.
        return new String[2];
    }

    @Override
    public String getSearchBoxTypeId(Context context) {
        return "";
    }

    @Override
    public String getTn(Context context) {
        return "tn";
    }

    @Override
    public String getZid() {
        return "";
    }

    @Override
    public boolean isBlinkEnable() {
        // Asks NgWebViewUtils on every call, so the answer reflects whether webkit has been loaded
        // by then.
        return NgWebViewUtils.isWebkitLoaded();
    }

    @Override
    public boolean isDataFlowPopDialog(Context context) {
        return false;
    }

    @Override
    public byte[] encryptByNativeBds(String key, String data) {
        // Passes key and data straight to NativeBds.ae and returns its bytes unchanged.
        return NativeBds.ae(key, data);
    }

    @Override
    public boolean isPeakTime() {
        return false;
    }

    @Override
    public boolean isSelfUpdateInstalled(Context context) {
        return false;
    }

    @Override
    public String getHostAppName() {
        return SearchBoxInfo.getHostAppName();
    }

    @Override
    public String getAppVersion() {
        return SearchBoxInfo.getAppVersion();
    }

    @Override
    public String getAppChannel() {
        return SearchBoxInfo.getAppChannel();
    }

    /**
     * Static and outside the interface; it reads NovelContext.hostAppType on each call, so it
     * picks up later changes to that field.
     */
    public static HostAppType getHostAppType() {
        int hostAppType = NovelContext.hostAppType;
        return HostAppType.getHostAppType(hostAppType);
    }
}
