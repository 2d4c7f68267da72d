/*
 * Supplies ad code with host runtime facts: the app context, the network class mapped to small
 * integer codes, the channel, the account uid, the device model and the OS release. It keeps one
 * mutable online flag that setOnline writes and isOnline reads. The key-value getters and putters
 * keep no storage, so nothing written can be read back. A static field also records, at class
 * initialization, whatever runtime AdServiceLocator returns.
 */
package com.baidu.searchbox.ioc;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.baidu.searchbox.SearchBoxInfo;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.feed.ad.IAdRuntime;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.novel.core.utils.NetworkUtils;
import com.baidu.searchbox.novel.network.cookie.CookieManager;
import com.baidu.searchbox.novel.util.UrlProcessor;

public class AdRuntimeImpl implements IAdRuntime {
    /**
     * Starts true and changes only through setOnline.
     */
    private boolean online = true;

    /**
     * Evaluated once when the class is initialized, so getDefaultAdRuntime keeps returning that
     * first result even if AdServiceLocator would later return a different runtime.
     */
    private static IAdRuntime defaultAdRuntime = AdServiceLocator.getAdRuntime();

    public static IAdRuntime getDefaultAdRuntime() {
        return defaultAdRuntime;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Context context() {
        return AppRuntime.getAppContext();
    }

    /**
     * Integer codes that getNetworkType reports: NONE 0, WIFI 1, _2G 2, _3G 3, _4G 4.
     */
    private enum NetADType {
        NONE(0), WIFI(1), _2G(2), _3G(3), _4G(4);

        public final int value;

        NetADType(int value) {
            this.value = value;
        }
    }

    @Override
    public int getNetworkType() {
        String netClass = NetworkUtils.getNetworkClass();
        // String switch with exact, case-sensitive matches: "4g" gives 4, while "WIFI", "5g" or an
        // empty string fall to default and give 0. A null netClass makes the switch throw
        // NullPointerException.
        switch (netClass) {
            case "wifi":
                return NetADType.WIFI.value;
            case "2g":
                return NetADType._2G.value;
            case "3g":
                return NetADType._3G.value;
            case "4g":
                return NetADType._4G.value;
            default:
                return NetADType.NONE.value;
        }
    }

    @Override
    public String getChannel() {
        return SearchBoxInfo.getAppChannel();
    }

    @Override
    public String getUid() {
        // Takes its context from SearchBoxInfo, not from AppRuntime as context() does.
        return UrlProcessor.getAccount(SearchBoxInfo.getAppContext()).getUid();
    }
    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public CookieManager getCookieManager(boolean xbdussOnly, boolean syncCookie) {
        // Returns null for every flag combination, so callers must handle a missing cookie
        // manager.
        return null;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getString(String key, String defValue, boolean putWithApply) {
        // Every getter ignores key and defValue and returns a fixed value: getInt("k", 5, false)
        // returns 0, not 5.
        return "";
    }

    /**
     * Every putter discards its value, so a put followed by a get with the same key still yields
     * the fixed default.
     */
    @Override
    public void putString(String key, String value, boolean putWithApply) {

    }

    @Override
    public int getInt(String key, int defValue, boolean putWithApply) {
        return 0;
    }

    @Override
    public void putInt(String key, int value, boolean putWithApply) {

    }

    @Override
    public long getLong(String key, long defValue, boolean putWithApply) {
        return 0;
    }

    @Override
    public void putLong(String key, long value, boolean putWithApply) {

    }

    @Override
    public float getFloat(String key, float defValue, boolean putWithApply) {
        return 0;
    }

    @Override
    public void putFloat(String key, float value, boolean putWithApply) {

    }

    @Override
    public boolean getBoolean(String key, boolean defValue, boolean putWithApply) {
        return false;
    }

    @Override
    public void putBoolean(String key, boolean value, boolean putWithApply) {

    }

    @Override
    public void registerListener(Object listener) {

    }

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public void prefetch(Context context, String ad) {

    }

    @Override
    public View createView(Context context, String ad) {
        // Returns null for any ad string, so callers get no view to attach.
        return null;
    }
}
