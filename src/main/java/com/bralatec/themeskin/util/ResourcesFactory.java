/*
 * Builds a Resources object over a given asset manager, display metrics and configuration.
 */
package com.bralatec.themeskin.util;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ResourcesFactory {
    public static Resources createResources(AssetManager assetManager, DisplayMetrics metrics, Configuration config) {
        Resources res = null;
        // Any exception from the constructor is printed and null is returned, so callers must
        // check the result.
        try {
            res = new Resources(assetManager, metrics, config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }
}
