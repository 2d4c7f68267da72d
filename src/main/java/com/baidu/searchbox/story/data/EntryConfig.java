/*
 * Reads an entry configuration from JSON into public fields: entry and toast visibility, display
 * texts, day and night image addresses, a remind time, and show frequency and count. fromJson
 * fills the fields with optInt and optString defaults. shouldShowToast interprets the toast state.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class EntryConfig {
    public static final String NO_ADAUTH_KEY = "noadauth";
    private static final String SHOW_ENTRY_KEY = "show_entry";
    private static final String ENTRY_DOC_KEY = "entry_doc";
    private static final String SHOW_TOAST_KEY = "show_toast";
    private static final String TOAST_DOC_KEY = "toast_doc";
    private static final String BUY_DOC_KEY = "buy_doc";
    private static final String RULE_DOC_KEY = "rule_doc";
    private static final String REMIND_TIME_KEY = "remind_time";
    private static final String NO_ADAUTH_PIC_KEY = "no_adauth_pic";
    private static final String NO_ADAUTH_PIC_NIGHT_KEY = "no_adauth_pic_night";
    private static final String SHOW_FREQ_KEY = "show_freq";
    private static final String SHOW_TIMES_KEY = "show_times";

    public static final int STATUS_SHOW = 1;
    public static final int STATUS_HIDE = 0;

    /**
     * States for showToast. shouldShowToast treats SHOWN and TIMED as visible, and HIDDEN and
     * CLOSED as hidden.
     */
    public static final int TOAST_HIDDEN = 0;
    public static final int TOAST_SHOWN = 1;
    public static final int TOAST_CLOSED = 2;
    public static final int TOAST_TIMED = 3;

    public int showEntry;
    public String entryDoc;
    public int showToast;
    public String toastDoc;
    public String buyDoc;
    public int remindTime;
    public String noAdAuthPic;
    public String noAdAuthPicNight;
    /**
     * fromJson does not set this field, so it stays false unless a caller assigns it.
     */
    public boolean adAuthEnabled;
    public String ruleDoc;
    public int showFreq;
    public int showTimes;

    /**
     * Missing keys default to 0 for ints and "" for strings. An empty object therefore gives
     * showEntry 0 and showToast 0, which is TOAST_HIDDEN.
     */
    public static EntryConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            EntryConfig config = new EntryConfig();
            config.showEntry = json.optInt(SHOW_ENTRY_KEY);
            config.showToast = json.optInt(SHOW_TOAST_KEY);
            config.entryDoc = json.optString(ENTRY_DOC_KEY);
            config.toastDoc = json.optString(TOAST_DOC_KEY);
            config.buyDoc = json.optString(BUY_DOC_KEY);
            config.ruleDoc = json.optString(RULE_DOC_KEY);
            config.remindTime = json.optInt(REMIND_TIME_KEY);
            config.noAdAuthPic = json.optString(NO_ADAUTH_PIC_KEY);
            config.noAdAuthPicNight = json.optString(NO_ADAUTH_PIC_NIGHT_KEY);
            config.showFreq = json.optInt(SHOW_FREQ_KEY);
            config.showTimes = json.optInt(SHOW_TIMES_KEY);
            return config;
        }
    }

    /**
     * For example, showToast 3 returns true and 2 returns false. Any value outside 0 to 3 also
     * returns false.
     */
    public boolean shouldShowToast() {
        return showToast == TOAST_SHOWN || showToast == TOAST_TIMED;
    }
}
