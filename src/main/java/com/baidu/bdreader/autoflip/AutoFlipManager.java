package com.baidu.bdreader.autoflip;

import android.content.Context;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

/**
 * The auto-flip speed: ten levels, each a time a page stays (level 0 the slowest), the last one
 * chosen kept for the next time; and whether the page was last turned by hand.
 */
public class AutoFlipManager {

    private static final String KEY_LEVEL = "bdreader_auto_flip_level";
    private static final int MAX_LEVEL = 9;
    private static final int DEFAULT_LEVEL = 4;
    private static final int SLOWEST_MILLIS = 30000;
    private static final int STEP_MILLIS = 2500;

    private static boolean sByHand;

    public static int getHistoryLevel() {
        int level = BDReaderPreferenceHelper.getInstance().getInt(KEY_LEVEL, DEFAULT_LEVEL);
        return Math.max(0, Math.min(MAX_LEVEL, level));
    }

    /** Milliseconds a page stays at the level: 30 s at level 0, 2.5 s less each level up. */
    public static int convertLevel2Time(int level) {
        return SLOWEST_MILLIS - level * STEP_MILLIS;
    }

    public static int increaseLevel() {
        return saveLevel(Math.min(MAX_LEVEL, getHistoryLevel() + 1));
    }

    public static int decreaseLevel(Context context) {
        return saveLevel(Math.max(0, getHistoryLevel() - 1));
    }

    private static int saveLevel(int level) {
        BDReaderPreferenceHelper.getInstance().putInt(KEY_LEVEL, level);
        return level;
    }

    public static void setByHand(boolean byHand) {
        sByHand = byHand;
    }

    public static boolean isByHand() {
        return sByHand;
    }
}
