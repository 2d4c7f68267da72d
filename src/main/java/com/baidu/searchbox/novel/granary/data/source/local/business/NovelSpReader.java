/*
 * Gives the reader its own preference store, opened by name through PreferenceStore.getInstance,
 * and holds the two keys that store a top-notice last-show time and its show interval.
 */
package com.baidu.searchbox.novel.granary.data.source.local.business;

import com.baidu.searchbox.novel.granary.data.source.local.sp.PreferenceStore;

/**
 * Function:
 * sp of reader
 */
public class NovelSpReader {
    public interface Key {
        /**
         * 上次显示合规文案的time的key
         */
        String KEY_LEGAL_TOP_NOTICE_LAST_SHOW_TIME = "key_legal_top_notice_last_show_time";
        /**
         * 合规文案显示间隔的key
         */
        String KEY_LEGAL_TOP_NOTICE_SHOW_INTERVAL = "key_legal_top_notice_show_interval";

    }

    public interface Value {

    }

    private static final String SP_NAME = "NOVEL_SP_READER";

    /**
     * Keys from Key are meant for this store only; the same key in another named store is a
     * separate value.
     */
    public static PreferenceStore getPreferences() {
        return PreferenceStore.getInstance(SP_NAME);
    }
}
