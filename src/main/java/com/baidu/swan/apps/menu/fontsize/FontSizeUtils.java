/*
 * Reads, maps and broadcasts the text-size level. getFontSizeLevel asks the main process through
 * FontSizeLevelDelegate and falls back to 1 on failure. getTextSizePx turns a level 0–3 into a
 * size value, and getDisplayLevel shifts it up by one for display. notifyTextSize sends a chosen
 * level to other processes through SwanAppMessenger. isFontSizeNone and isSupportedVersion gate
 * the feature on the page config and the host version.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.swan.apps.ioc.AppContextProvider;
import com.baidu.swan.apps.lifecycle.SwanAppLifecycleManager;
import com.baidu.swan.apps.process.messaging.MessageBuilder;
import com.baidu.swan.apps.process.messaging.SwanAppMessenger;
import com.baidu.swan.apps.runtime.config.SwanAppConfigData;
import com.baidu.swan.apps.util.VersionUtils;
import com.baidu.swan.apps.util.BitmapUtils2;

public class FontSizeUtils {
    private static final int LEVEL_0 = 0;
    private static final int LEVEL_1 = 1;
    private static final int LEVEL_2 = 2;
    private static final int LEVEL_3 = 3;
    private static final int SIZE_LARGE = 112;
    private static final int SIZE_LARGEST = 118;
    private static final int SIZE_NORMAL = 100;
    private static final int SIZE_SMALL = 82;
    public static final String VALUE_NONE = "none";
    private static final String MIN_SUPPORTED_VERSION = "3.200.101";
    public static final String KEY_TEXT_SIZE = "key_text_size";

    /**
     * Wraps the level under KEY_TEXT_SIZE and sends it as message code 22. No range check is made,
     * so callers must pass a valid level.
     */
    public static void notifyTextSize(int fontSizeLevel) {
        Bundle params = new Bundle();
        params.putInt(KEY_TEXT_SIZE, fontSizeLevel);
        SwanAppMessenger.getInstance().send(new MessageBuilder(22, params));
    }

    /**
     * Converts the zero-based level to a one-based one, e.g. a stored level 2 displays as 3.
     */
    public static int getDisplayLevel() {
        return getFontSizeLevel() + 1;
    }

    /**
     * Reports false, not "none", when no config data is loaded yet.
     */
    public static boolean isFontSizeNone() {
        SwanAppConfigData config = SwanAppLifecycleManager.getInstance().getConfigData();
        if (config == null) {
            return false;
        }
        return TextUtils.equals("none", config.windowConfig.textSizeAdjust);
    }

    /**
     * A failed call yields 1, and so does a result Bundle that lacks the key. The delegate shown
     * always puts 1, so both paths return the same value.
     */
    public static int getFontSizeLevel() {
        com.baidu.searchbox.process.ipc.delegate.DelegateResult result =
                com.baidu.searchbox.process.ipc.delegate.DelegateUtils.callOnMainProcess(
                        AppContextProvider.getAppContext(), FontSizeLevelDelegate.class, null);
        boolean isNull = !result.isOk();
        if (isNull) {
            return 1;
        }
        return result.mResult.getInt(FontSizeLevelDelegate.RESULT, 1);
    }

    /**
     * Levels outside 0–3, negatives included, fall back to the normal size 100. For example, level
     * 2 maps to 112 and level 7 maps to 100.
     */
    public static int getTextSizePx(int fontLevel) {
        switch (fontLevel) {
            case 0:
                return 82;
            case 1:
                return 100;
            case 2:
                return 112;
            case 3:
                return SIZE_LARGEST;
            default:
                return 100;
        }
    }

    /**
     * Outside the host environment this returns true without checking the version.
     */
    public static boolean isSupportedVersion() {
        boolean isV3 = !BitmapUtils2.isHostEnvironment();
        if (isV3) {
            return true;
        }
        return VersionUtils.isVersionSupported(MIN_SUPPORTED_VERSION);
    }
}
