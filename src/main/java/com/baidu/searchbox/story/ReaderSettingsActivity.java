/*
 * Hosts the reader's "more settings" screen. The activity sets up the browser layer, inflates its
 * layout and puts a MoreSettingsFragment, built from the "gid" intent extra, into the settings
 * container, and it rebuilds that fragment on each night-mode event. The fragment inflates
 * preferences from XML, hides the categories that do not apply, and on every resume reloads the
 * current values from the ReaderManager singleton. User edits come back through onPreferenceClick
 * and onPreferenceChange, which parse the chosen value, store it in ReaderManager or the novel
 * database and log a click. Window brightness follows the reader setting while the screen is shown
 * and goes back to the system value on stop.
 */
package com.baidu.searchbox.story;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.UbcLogger;
import com.baidu.searchbox.discovery.novel.command.CommandActivity;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.feedback.NovelFeedbackLauncher;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.widget.NovelCheckBoxPreference;
import com.baidu.searchbox.story.widget.NovelSingleChoiceHSPreference;
import com.baidu.searchbox.story.widget.NovelSingleChoicePreference;
import com.baidu.searchbox.story.widget.NovelTimePickerPreference;
import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceCategory;
import com.baidu.searchbox.story.widget.setting.PreferenceFragment;
import com.baidu.searchbox.story.widget.setting.PreferenceScreen;

import rx.functions.Action1;

/**
 * 阅读器中的更多设置界面
 */
public class ReaderSettingsActivity extends CommandActivity {

    /**
     * Used as the fragment tag in both replace transactions, so the night-mode rebuild swaps out
     * the same slot.
     */
    private static final String TAG = "ReaderSettingsActivity";

    /**
     * Registers for night-mode events before adding the first fragment, so a theme change that
     * arrives later still triggers a rebuild; the registration is released in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserInitializer.getInstance(getActivity()).initialize();
        setContentView(R.layout.reader_activity_settings);
        // The callback runs on the main thread, so the fragment transaction inside it can be
        // committed directly.
        EventBusWrapper.registerOnMainThread(this, NovelNightEvent.class,
                new Action1<NovelNightEvent>() {
                    @Override
                    public void call(NovelNightEvent novelNightEvent) {
                        // A null event is ignored so that neither onNightModeChanged nor the
                        // fragment rebuild runs without a night flag.
                        if (novelNightEvent == null) {
                            return;
                        }
                        // The fragment is replaced with a fresh instance because each preference's
                        // title colour is picked only once, in onActivityCreated, from
                        // SkinManager.isNightMode(); a new fragment reads the new mode.
                        onNightModeChanged(novelNightEvent.getNight());
                        ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                                .replace(R.id.settings_fragment,
                                        new MoreSettingsFragment(getIntent().getStringExtra("gid")),
                                        TAG)
                                .commit();
                    }
                });
        ((FragmentActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_fragment,
                        new MoreSettingsFragment(getIntent().getStringExtra("gid")),
                        TAG)
                .commit();

        try {
            pm = this.getPackageManager();
            Class.forName("com.xxx.xxx.bean.AppInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The transition override is applied after super.finish() so that it affects the closing
     * animation of this activity.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(ClickThrottle.getAnimRes(getActivity(), 5),
                ClickThrottle.getAnimRes(getActivity(), 6));
    }

    private PackageManager pm;

    /**
     * Setting screenBrightness to -1 gives up the brightness override that
     * MoreSettingsFragment.setBrightness may have applied, so the window follows the system
     * brightness again once it is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.screenBrightness = -1f;
        getWindow().setAttributes(attrs);
    }

    /**
     * Unregisters the night-mode subscriber added in onCreate so that the event bus no longer
     * calls into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusWrapper.unregister(this);
    }

    /**
     * Listens to its own preferences. Check-box items and the feedback entry report through
     * onPreferenceClick, and choice lists and time pickers report through onPreferenceChange. All
     * reader values are read from and written to ReaderManager, while the auto-buy flag is stored
     * per book through NovelSqlOperator.
     */
    public static class MoreSettingsFragment extends PreferenceFragment
            implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
        /**
         * Keys must match the android:key values in R.xml.bd_reader_more_settings; findPreference
         * looks items up by these strings, and the change/click handlers dispatch on them.
         */
        private static final String KEY_NEXT_PAGE = "pref_key_next_page";
        private static final String KEY_VOICE_FLIP = "pref_key_voice_flip";
        private static final String KEY_SCREEN_TIME = "pref_key_screen_timeout";
        private static final String KEY_REST_TIME = "pref_key_rest_timeout";
        private static final String KEY_PREFETCH = "pref_key_prefetch";
        private static final String KEY_SCREEN_DIRECTION = "pref_key_screen_direction";
        private static final String KEY_CATEGORY_SCREEN_DIRECTION = "pref_key_category_screen_direction";

        private static final String KEY_CATEGORY_LEFT_HAND = "pref_key_category_left_hand";
        private static final String KEY_LEFT_HAND_MODE = "pref_key_left_hand_mode";

        private static final String KEY_AUTO_SWITCH = "pref_key_auto_switch_mode";
        private static final String KEY_AUTO_SWITCH_NIGHT = "pref_key_auto_switch_night";
        private static final String KEY_AUTO_SWITCH_DAY = "pref_key_auto_switch_day";
        private static final String KEY_AUTO_BUY = "pref_key_autobuy";
        private static final String KEY_CATEGORY_AUTO_BUY = "pref_key_category_autobuy";

        private static final String KEY_FEEDBACK_MESSAGE = "pref_key_feedback";

        private NovelSingleChoicePreference mNextPage;
        private NovelCheckBoxPreference mVoiceFlip;
        private NovelSingleChoicePreference mScreenTime;
        private NovelSingleChoicePreference mRestTime = null;
        private NovelSingleChoicePreference mPrefetch = null;

        private NovelSingleChoiceHSPreference mScreenDirection;
        private PreferenceCategory mScreenDirectionCategory;

        /**
         * 日夜间模式自动切换开关
         */
        private NovelCheckBoxPreference mAutoSwitch = null;
        /**
         * 自动购买开关
         */
        private NovelCheckBoxPreference mAutoBuy = null;
        /**
         * 自动购买分类
         */
        private PreferenceCategory mAutoBuyCategory = null;
        private NovelTimePickerPreference mAutoSwitchNight = null;
        private NovelTimePickerPreference mAutoSwitchDay = null;

        private PreferenceCategory mLeftHandCategory = null;
        private NovelCheckBoxPreference mLeftHandMode = null;

        /**
         * Kept as a constant field; the brightness mapping in setBrightness uses the literal 100
         * instead.
         */
        private final int hundred = 100;

        /**
         * Book id parsed from the "gid" extra; -1 means no usable id, in which case
         * getAutoBuyStatus returns null and the auto-buy row is removed.
         */
        private long mGid = -1;

        private Preference mFeedbackMessageItem;
        /**
         * Page and source names passed to UbcLogger and PayFrom for show and click events on this
         * screen.
         */
        private static final String UBC_PAGE_READER_SETTING = "reader_setting";
        private static final String UBC_SOURCE_MORE_SETTING = "more_setting";
        private static final String UBC_SOURCE_AUTO_CHANGE_DAY_NIGHT = "autochange_day_night";
        private static final String UBC_SOURCE_VOLUME_FLIP = "set_volume_flip";
        private static final String UBC_SOURCE_FULL_SCREEN_FLIP = "full_screen_flip";
        private static final String UBC_SOURCE_AUTO_BUY = "auto_buy_switch";
        private static final String UBC_SOURCE_LOCK_SCREEN = "lock_screen";
        private static final String UBC_SOURCE_REST_HINT = "hint_rest";
        private static final String UBC_SOURCE_PRELOAD = "preload";
        private static final String UBC_SOURCE_FEEDBACK = "feedback";
        private static final String UBC_SOURCE_PORTRAIT = "reader_direction_portrait";
        private static final String UBC_SOURCE_LANDSCAPE = "reader_direction_land";

        /**
         * With this constructor mGid stays -1, so the auto-buy option is never shown for such an
         * instance.
         */
        public MoreSettingsFragment() {

        }

        /**
         * An empty or null id leaves mGid at -1, and so does a NumberFormatException, which is
         * caught and printed.
         */
        MoreSettingsFragment(String gidStr) {
            if (!TextUtils.isEmpty(gidStr)) {
                try {
                    mGid = NovelUtility.safeToLong(gidStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Builds the preference tree from XML here, so every findPreference call in
            // onActivityCreated can rely on the items existing.
            addPreferencesFromResource(R.xml.bd_reader_more_settings);
        }

        /**
         * Returns null unless the user is logged in and mGid is non-negative; otherwise returns
         * the stored auto-buy value for this book, which onActivityCreated treats as "0" for off
         * and "1" for on.
         */
        String getAutoBuyStatus() {
            if (!LoginUtils.isLogin(getActivity()) || mGid < 0) {
                return null;
            } else {
                return NovelSqlOperator.getInstance().queryAutoBuy(mGid);
            }
        }

        /**
         * Looks up each preference, attaches this fragment as listener, picks day or night title
         * colours, and removes categories that do not apply before handing over to the superclass.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            mNextPage = (NovelSingleChoicePreference) findPreference(KEY_NEXT_PAGE);
            //不支持滚动翻页时去掉最后一项
            if (!ReaderManager.sSupportPageScroll) {
                // Builds a copy of the entries one shorter than the original, which drops the
                // final entry so it cannot be chosen when page scrolling is unsupported.
                CharSequence[] org = mNextPage.getEntries();
                CharSequence[] entries = new CharSequence[org.length - 1];

                for (int i = 0; i < org.length - 1; i++) {
                    entries[i] = org[i];
                    entries[i] = org[i];
                }
                mNextPage.setEntries(entries);
            }

            mNextPage.setOnPreferenceChangeListener(this);
            mNextPage.setDefaultIndex(1);
            // When scrolling is unsupported, a stored selection at index 3 is moved to index 1 so
            // that the list does not show a choice that has been removed.
            if (!ReaderManager.sSupportPageScroll) {
                if (mNextPage.findIndexOfValue(mNextPage.getValue()) == 3) {
                    mNextPage.setValueIndex(1);
                }
            }
            mVoiceFlip = (NovelCheckBoxPreference) findPreference(KEY_VOICE_FLIP);
            mVoiceFlip.setOnPreferenceClickListener(this);

            if (SkinManager.isNightMode()) {
                mVoiceFlip.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mVoiceFlip.setTitleTextColorId(R.color.preference_button_title_text_color);
            }

            mScreenTime = (NovelSingleChoicePreference) findPreference(KEY_SCREEN_TIME);
            mScreenTime.setOnPreferenceChangeListener(this);

            mLeftHandMode = (NovelCheckBoxPreference) findPreference(KEY_LEFT_HAND_MODE);
            mLeftHandMode.setOnPreferenceClickListener(this);

            if (SkinManager.isNightMode()) {
                mLeftHandMode.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mLeftHandMode.setTitleTextColorId(R.color.preference_button_title_text_color);
            }

            PreferenceScreen prefScreen = getPreferenceScreen();

            mLeftHandCategory = (PreferenceCategory) findPreference(KEY_CATEGORY_LEFT_HAND);
            // The left-hand category is hidden while the page-scroll animation is active;
            // onPreferenceChange adds it back or removes it again when the flip type changes.
            if (NovelUtility.isPageScrollAnimation()) {
                prefScreen.removePreference(mLeftHandCategory);
            }

            mScreenDirection = (NovelSingleChoiceHSPreference) findPreference(KEY_SCREEN_DIRECTION);
            mScreenDirection.setOnPreferenceChangeListener(this);
            mScreenDirectionCategory = (PreferenceCategory) findPreference(KEY_CATEGORY_SCREEN_DIRECTION);

            // Screen direction is hidden in pay mode or under the page-scroll animation, and
            // onPreferenceChange follows the same pay-mode rule when it re-adds the category.
            if (ReaderManager.getInstance(getActivity()).isPayMode() || NovelUtility.isPageScrollAnimation()) {
                prefScreen.removePreference(mScreenDirectionCategory);
            }

            mRestTime = (NovelSingleChoicePreference) findPreference(KEY_REST_TIME);
            mRestTime.setOnPreferenceChangeListener(this);
            CharSequence[] entries = mRestTime.getEntries();
            // Defaults to the last rest-time entry, for example index 4 when there are five
            // entries, or to index 0 if the entry array is null.
            mRestTime.setDefaultIndex(null != entries ? (entries.length - 1) : 0);
            mPrefetch = (NovelSingleChoicePreference) findPreference(KEY_PREFETCH);
            mPrefetch.setOnPreferenceChangeListener(this);

            mAutoBuy = (NovelCheckBoxPreference) findPreference(KEY_AUTO_BUY);
            mAutoBuy.setOnPreferenceClickListener(this);

            if (SkinManager.isNightMode()) {
                mAutoBuy.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mAutoBuy.setTitleTextColorId(R.color.preference_button_title_text_color);
            }
            mAutoBuyCategory = (PreferenceCategory) findPreference(KEY_CATEGORY_AUTO_BUY);
            // Shows the stored auto-buy state on the check box for "0" and "1"; any other value,
            // including null when logged out or without a book id, removes the whole auto-buy
            // category.
            String autoBuyStr = getAutoBuyStatus();
            if (TextUtils.equals("0", autoBuyStr)) {
                mAutoBuy.setChecked(false);
            } else if (TextUtils.equals("1", autoBuyStr)) {
                mAutoBuy.setChecked(true);
            } else {
                prefScreen.removePreference(mAutoBuyCategory);
            }
            if (TextUtils.equals("0", autoBuyStr) || NovelPayManager.getInstance().checkLogin(getContext()) ||
                    !NovelPayManager.getInstance().checkPurchase(getContext())) {
                prefScreen.removePreference(mAutoBuyCategory);
            } else {
                UbcLogger.logPageShow(UBC_PAGE_READER_SETTING, UBC_SOURCE_AUTO_BUY);
            }
            mAutoSwitch = (NovelCheckBoxPreference) findPreference(KEY_AUTO_SWITCH);
            mAutoSwitch.setOnPreferenceClickListener(this);

            if (SkinManager.isNightMode()) {
                mAutoSwitch.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mAutoSwitch.setTitleTextColorId(R.color.preference_button_title_text_color);
            }
            mAutoSwitchNight = (NovelTimePickerPreference) findPreference(KEY_AUTO_SWITCH_NIGHT);
            mAutoSwitchNight.setOnPreferenceChangeListener(this);

            if (SkinManager.isNightMode()) {
                mAutoSwitchNight.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mAutoSwitchNight.setTitleTextColorId(R.color.preference_button_title_text_color);
            }

            mAutoSwitchDay = (NovelTimePickerPreference) findPreference(KEY_AUTO_SWITCH_DAY);
            mAutoSwitchDay.setOnPreferenceChangeListener(this);

            if (SkinManager.isNightMode()) {
                mAutoSwitchDay.setTitleTextColorId(R.color.preference_button_title_text_color_night);
            } else {
                mAutoSwitchDay.setTitleTextColorId(R.color.preference_button_title_text_color);
            }

            mFeedbackMessageItem = findPreference(KEY_FEEDBACK_MESSAGE);
            if (mFeedbackMessageItem != null) {
                mFeedbackMessageItem.setOnPreferenceClickListener(this);
                if (SkinManager.isNightMode()) {
                    mFeedbackMessageItem.setTitleTextColorId(R.color.preference_button_title_text_color_night);
                } else {
                    mFeedbackMessageItem.setTitleTextColorId(R.color.preference_button_title_text_color);
                }
            }

            // The superclass call comes last, after every preference has been set up and the
            // unused categories removed.
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {

            return super.onPreferenceTreeClick(screen, preference);
        }

        /**
         * -1 means no brightness override for this window, so the system brightness applies.
         */
        public void setScreenBrightnessAuto() {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.screenBrightness = -1f;
            getActivity().getWindow().setAttributes(attrs);
        }

        /**
         * Applies the reader's own brightness to this window unless the reader is set to follow
         * the system; a null ReaderManager leaves the window unchanged.
         */
        private void setBrightness() {
            ReaderManager rm = ReaderManager.getInstance(getActivity());
            if (rm == null) {
                return;
            }

            if (rm.isSysBrightness()) {
                setScreenBrightnessAuto();
            } else {
                int rate = rm.getScreenBrightnessValue();
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // Clamps the stored rate into 0..100 first, so for example 150 becomes 100 and -5
                // becomes 0.
                int value = rate > 100 ? 100 : rate;
                value = value < 0 ? 0 : value;
                // 0..100 映射到 0.1..1.0
                attrs.screenBrightness = value * 0.009f + 0.1f;
                getActivity().getWindow().setAttributes(attrs);
            }
        }

        /**
         * Every visible value is reloaded from ReaderManager on each resume, so changes made
         * elsewhere since the last visit are shown; mNextPage, mVoiceFlip and mScreenTime are used
         * without null checks and must exist in the XML.
         */
        @Override
        public void onResume() {
            super.onResume();
            getListView().setPadding(0, 0, 0, 0);

            setBrightness();
            ReaderManager rm = ReaderManager.getInstance(getActivity());
            mNextPage.setValue(getNextPageAniSelectedValue());

            mVoiceFlip.setChecked(rm.isFlipByVolumeKeyEnabled());
            mScreenTime.setValue(getScreenTimeSelectedValue());

            if (mScreenDirection != null) {
                // getReaderScreenMode returns only 1 or 2. Mode 2 selects index 1, and mode 1
                // selects index 0.
                if (getReaderScreenMode() == 2) {
                    mScreenDirection.setSelectedIndex(1);
                } else {
                    mScreenDirection.setSelectedIndex(0);
                }
            }

            if (mRestTime != null) {
                mRestTime.setValue(getRestTimeValue());
            }

            if (mPrefetch != null) {
                mPrefetch.setValue(getPrefetchValue());
            }
            if (mAutoSwitch != null && mAutoSwitchNight != null && mAutoSwitchDay != null) {
                mAutoSwitch.setChecked(rm.isAutoSwitchModeEnabled());
                // Time pickers take string values, so the stored times are converted with
                // String.valueOf; onPreferenceChange parses them back with getTimeInMillis.
                mAutoSwitchNight.setValue(String.valueOf(rm.getAutoSwitchNightTime()));
                mAutoSwitchDay.setValue(String.valueOf(rm.getAutoSwitchDayTime()));
            }

            if (mLeftHandMode != null) {
                mLeftHandMode.setChecked(rm.isLeftHandModeEnabled());
            }

            // Logs a show event on each resume, so returning to this screen counts again.
            PayFrom.log(UBC_PAGE_READER_SETTING, "flip_simulate", "show");
            UbcLogger.logPageShow(UBC_PAGE_READER_SETTING, UBC_SOURCE_MORE_SETTING);
        }

        /**
         * Check-box items read their own isChecked() and store it as the new setting. The method
         * returns true only for the feedback item and false for all other keys.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            if (KEY_VOICE_FLIP.equals(key)) {
                NovelCheckBoxPreference item = (NovelCheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setFlipByVolumeKeyEnabled(item.isChecked());
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_VOLUME_FLIP);
            } else if (KEY_LEFT_HAND_MODE.equals(key)) {
                NovelCheckBoxPreference item = (NovelCheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setLeftHandModeEnabled(item.isChecked());
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_FULL_SCREEN_FLIP);
            } else if (KEY_AUTO_SWITCH.equals(key)) {
                NovelCheckBoxPreference item = (NovelCheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setAutoSwitchModeEnabled(item.isChecked());
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_AUTO_CHANGE_DAY_NIGHT);
            } else if (KEY_FEEDBACK_MESSAGE.equals(key)) {
                // Opens the feedback screen with empty strings and nulls for the optional
                // arguments, then returns at once after logging.
                NovelFeedbackLauncher.getInstance().openFeedback(getActivity(), "", null,
                        "", null);
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_FEEDBACK);
                return true;
            } else if (KEY_AUTO_BUY.equals(key)) {
                // Stores the check state as "1" or "0" in the novel database under this book's
                // mGid, the same strings that getAutoBuyStatus reads back.
                String autoBuyStr = ((NovelCheckBoxPreference) preference).isChecked() ? "1" : "0";
                NovelSqlOperator.getInstance().updateAutoBuy(mGid, autoBuyStr);
                NovelUtility.addAccountEntry(getContext(), String.valueOf(mGid));
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_AUTO_BUY);

            }
            return false;
        }

        /**
         * Each list branch finds the entry value equal to newValue and parses it. If nothing
         * matches, or the value parses to 0, the branch falls back to a fixed entry index, then
         * saves the result in ReaderManager and logs a click.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String key = preference.getKey();
            if (KEY_NEXT_PAGE.equals(key)) {
                String selectedValue = (String) newValue;
                String[] aniValues = getResources().getStringArray(R.array.reader_flip_ani_entry_values);

                // Stays 0 when no entry value matches or parsing fails, and 0 is a valid flip type
                // here, so there is no fallback as in the other lists.
                int type = 0;
                int k = aniValues.length;
                for (int i = 0; i < k; ++i) {
                    String tmp = aniValues[i];
                    if (tmp.equals(selectedValue)) {
                        try {
                            type = Integer.parseInt(tmp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // Type 3 is remapped to 1 when page scrolling is unsupported, the same rule used
                // in onActivityCreated and getNextPageAniSelectedValue.
                if (!ReaderManager.sSupportPageScroll && type == 3) {
                    type = 1;
                }

                ReaderManager.getInstance(getActivity()).setFlipAnimationType(type);
                String logType = "flip_simulate";
                // Chooses the log name for the flip type; any type outside 0..3 is logged as
                // "flip_simulate". Type 3 also calls setReaderDirecton(true), which is the same
                // call the direction branch makes for portrait.
                switch (type) {
                    case 0:
                        logType = "flip_none";
                        break;
                    case 1:
                        logType = "flip_htransition";
                        break;
                    case 2:
                        logType = "flip_simulate";
                        break;
                    case 3:
                        logType = "flip_vscroll";
                        ReaderManager.getInstance(getActivity()).setReaderDirecton(true);
                        break;
                    default:
                        logType = "flip_simulate";
                        break;
                }

                PayFrom.log(UBC_PAGE_READER_SETTING, logType, "click");
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, logType);

                PreferenceScreen prefScreen = getPreferenceScreen();
                // Keeps the visible categories in step with the flip type: scrolling hides
                // left-hand mode and screen direction, and any other type shows them again, with
                // direction shown only outside pay mode.
                if (type == 3) {
                    prefScreen.removePreference(mLeftHandCategory);
                    prefScreen.removePreference(mScreenDirectionCategory);
                } else {
                    prefScreen.addPreference(mLeftHandCategory);
                    if (!ReaderManager.getInstance(getActivity()).isPayMode()) {
                        prefScreen.addPreference(mScreenDirectionCategory);
                    }
                }
                return true;
            } else if (KEY_SCREEN_DIRECTION.equals(key)) {
                String selectedValue = (String) newValue;
                String[] timeValues = getResources().getStringArray(R.array.reader_screen_direction_entry_values);

                int direction = 0;
                int k = timeValues.length;
                for (int i = 0; i < k; ++i) {
                    String tmp = timeValues[i];
                    if (tmp.equals(selectedValue)) {
                        try {
                            direction = Integer.parseInt(tmp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // A missing match or a parsed 0 falls back to the second entry value,
                // timeValues[1], so the array needs at least two entries.
                if (direction == 0) {
                    try {
                        direction = Integer.parseInt(timeValues[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Only direction 2 counts as portrait; for example, if timeValues[1] is "2", an
                // unmatched value becomes portrait.
                boolean portrait = direction == 2;

                ReaderManager.getInstance(getActivity()).setReaderDirecton(portrait);

                if (portrait) {
                    UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_PORTRAIT);
                } else {
                    UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_LANDSCAPE);
                }

                return true;
            } else if (KEY_SCREEN_TIME.equals(key)) {
                String selectedValue = (String) newValue;
                String[] timeValues = getResources().getStringArray(R.array.reader_screen_time_entry_values);

                int screenTime = 0;
                int k = timeValues.length;
                for (int i = 0; i < k; ++i) {
                    String tmp = timeValues[i];
                    if (tmp.equals(selectedValue)) {
                        try {
                            screenTime = Integer.parseInt(tmp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // A missing match or a parsed 0 falls back to the first entry, so 0 is never
                // stored as a screen-off time.
                if (screenTime == 0) {
                    try {
                        screenTime = Integer.parseInt(timeValues[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }

                ReaderManager.getInstance(getActivity()).setScreenOffTimeValue(screenTime);
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_LOCK_SCREEN);
                return true;
            } else if (KEY_REST_TIME.equals(key)) {
                String selectedValue = (String) newValue;
                String[] timeValues = getResources().getStringArray(R.array.reader_rest_time_entry_values);

                long restTime = 0;
                int k = timeValues.length;
                for (int i = 0; i < k; ++i) {
                    String tmp = timeValues[i];
                    if (tmp.equals(selectedValue)) {
                        try {
                            restTime = NovelUtility.safeToLong(tmp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // Falls back to the fourth entry, timeValues[3], so the rest-time array needs at
                // least four values, or an ArrayIndexOutOfBoundsException is thrown.
                if (restTime == 0) {
                    try {
                        restTime = NovelUtility.safeToLong(timeValues[3]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                ReaderManager.getInstance(getActivity()).setRestTimeValue(restTime);
                NovelLog.d("FbReader", "setRestTime:" + restTime);
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_REST_HINT);
                return true;
            } else if (KEY_PREFETCH.equals(key)) {
                String selectedValue = (String) newValue;
                String[] values = getResources().getStringArray(R.array.reader_prefetch_entry_values);

                int prefetchNum = 0;
                int k = values.length;
                for (int i = 0; i < k; ++i) {
                    String tmp = values[i];
                    if (tmp.equals(selectedValue)) {
                        try {
                            prefetchNum = Integer.parseInt(tmp);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // A missing match or a parsed 0 falls back to the first prefetch value, so 0 is
                // never stored as a prefetch count.
                if (prefetchNum == 0) {
                    try {
                        prefetchNum = Integer.parseInt(values[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                ReaderManager.getInstance(getActivity()).setPrefetchNumber(prefetchNum);
                UbcLogger.logClick(UBC_PAGE_READER_SETTING, UBC_SOURCE_PRELOAD);
                return true;
            } else if (KEY_AUTO_SWITCH_NIGHT.equals(key)) {
                // The picker's string is converted by getTimeInMillis and stored without further
                // checks; this branch and the day branch both end at the final return true.
                long second = getTimeInMillis((String) newValue);
                ReaderManager.getInstance(getActivity()).setAutoSwitchNightTime(second);
            } else if (KEY_AUTO_SWITCH_DAY.equals(key)) {
                long second = getTimeInMillis((String) newValue);
                ReaderManager.getInstance(getActivity()).setAutoSwitchDayTime(second);
            }
            return true;
        }

        /**
         * Parses the string as a long only when TextUtils.isDigitsOnly accepts it, so "-5" or
         * "12:30" gives 0; a NumberFormatException is caught and also leaves 0.
         */
        private long getTimeInMillis(String newValue) {
            long time = 0;
            if (TextUtils.isDigitsOnly(newValue)) {
                try {
                    time = NovelUtility.safeToLong(newValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return time;
        }

        /**
         * Besides returning the flip type as a string, this also saves type 1 back to
         * ReaderManager and moves the list selection to index 1 when a stored 3 is not supported.
         */
        private String getNextPageAniSelectedValue() {
            int type = ReaderManager.getInstance(getActivity()).getFlipAnimationType();
            if (!ReaderManager.sSupportPageScroll) {
                if (type == 3) {
                    type = 1;
                    ReaderManager.getInstance(getActivity()).setFlipAnimationType(type);
                    mNextPage.setSelectedIndex(type);
                }
            }

            return String.valueOf(type);
        }

        /**
         * The value is returned as a string so that setValue can match it against the list's entry
         * values; getRestTimeValue and getPrefetchValue do the same.
         */
        private String getScreenTimeSelectedValue() {
            long offTime = ReaderManager.getInstance(getActivity()).getScreenOffTimeValue();
            return String.valueOf(offTime);
        }

        private String getRestTimeValue() {
            long offTime = ReaderManager.getInstance(getActivity()).getRestTimeValue();
            return String.valueOf(offTime);
        }

        private String getPrefetchValue() {
            long offTime = ReaderManager.getInstance(getActivity()).getPrefetchNumber();
            return String.valueOf(offTime);
        }

        /**
         * Folds every stored mode other than 1 into 2, so onResume only has to handle two cases.
         */
        private int getReaderScreenMode() {
            int result = ReaderManager.getInstance(getActivity()).getReaderScreenMode();

            if (result == 1) {
                return 1;
            }
            return 2;
        }
    }
}
