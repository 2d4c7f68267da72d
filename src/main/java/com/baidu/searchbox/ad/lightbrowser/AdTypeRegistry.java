/*
 * Process-wide map from an ad's slog string to a numeric type code from 11 to 17. Each
 * registerTypeN stores N for a non-empty key and ignores null or empty keys. getType reads the map
 * back, with -1 meaning no type.
 */
package com.baidu.searchbox.ad.lightbrowser;

import android.text.TextUtils;

import java.util.HashMap;

public class AdTypeRegistry {
    private AdTypeRegistry() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdTypeRegistry INSTANCE = new AdTypeRegistry();
    }

    public static AdTypeRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Public plain HashMap, where re-registering a key overwrites it; for example,
     * registerType12(s) then registerType15(s) leaves getType(s) at 15.
     */
    public HashMap<String, Integer> typeMap = new HashMap<>();

    /**
     * Returns -1 both for a null or empty slog and for a slog never registered, so callers cannot
     * tell these cases apart.
     */
    public int getType(String slog) {
        if (TextUtils.isEmpty(slog)) {
            return -1;
        }

        Integer type = typeMap.get(slog);
        if (type != null) {
            return type;
        }

        return -1;
    }

    public void registerType11(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 11);
    }


    public void registerType12(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 12);
    }




    public void registerType13(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 13);
    }

    public void registerType14(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 14);
    }




    public void registerType15(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 15);
    }

    public void registerType16(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 16);
    }


    public void registerType17(String ad) {
        if (TextUtils.isEmpty(ad)) {
            return;
        }

        typeMap.put(ad, 17);
    }


}
