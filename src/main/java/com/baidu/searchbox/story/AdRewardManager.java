/*
 * Tracks a free-reading reward granted after an ad and stores it in the app's default
 * SharedPreferences so it survives restarts, either as a time allowance in milliseconds or as a
 * number of chapters. startReward stores the reward with a 24-hour expiry, and startFlow arms a
 * check. canReadChapter then decides whether reading may continue, spending time or recording
 * chapters. Every write goes through saveRewardState, which skips any argument passed as -1 or
 * null. The start time, the chapter list and the armed flag live in the single shared instance,
 * and the chapter list is rebuilt from preferences when it is missing.
 */
package com.baidu.searchbox.story;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdRewardManager {

    public static final String TAG = "NoveAdRewardManager";

    /*
    *  广告奖励,按照章节进行奖励
    * */
    private static final String TYPE_CHAPTER = "chapter";
    /*
    *  广告奖励,按照时间进行奖励
    * */
    private static final String TYPE_TIME = "time";

    /*
    * 保存的奖励类型
    * */
    private static final String KEY_REWARD_TYPE = "SP_REWARD_TYPE";

    /*
    * 按照时间进行奖励,奖励的时间
    * 按照章节进行奖励,奖励的章节数
    * */
    private static final String KEY_FREE_VALUE = "SP_REWARD_FREE_VALUE";

    /*
    * 按照章节进行奖励后,当前的奖励章节集合
    * */
    private static final String KEY_CURRENT_FREE_CHAPTER = "SP_REWARD_CURRENT_FREE_CHAPTER";

    /*
    * 奖励失效的时间戳
    * */
    private static final String KEY_FREE_VALUE_EXPIRE_TIME = "SP_REWARD_FREE_VALUE_EXPIRE_TIME";

    /**
     * Sentinel telling saveRewardState to leave a long preference unchanged; it is used for both
     * the expiry and the value.
     */
    private static final int INVALID_VALUE = -1;
    private static final String LIST_SEPARATOR = ",";
    /**
     * Moment from which time-mode spending is measured; startReward and startFlow reset it, so
     * elapsed time is counted from the latest start.
     */
    private long freeStartTime = 0;
    private SharedPreferences preferences;

    private static AdRewardManager sInstance;
    /**
     * Chapters already granted in chapter mode; null means not loaded, and canReadChapter then
     * rebuilds it from the stored string.
     */
    private List<String> chapterList;
    /**
     * Set by startFlow and cleared at the end of each canReadChapter call that passes the expiry
     * check, so only the first check after startFlow spends reward; later calls return true while
     * the reward is unexpired.
     */
    private boolean flowStarted;

    private AdRewardManager() {
        init();
    }

    /**
     * Creates the single instance lazily with double-checked locking; the constructor loads
     * preferences.
     */
    public static AdRewardManager getInstance() {
        if (sInstance == null) {
            synchronized (AdRewardManager.class) {
                if (sInstance == null) {
                    sInstance = new AdRewardManager();
                }
            }
        }
        return sInstance;
    }

    public void release() {
        sInstance = null;
    }

    private void init() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        }
    }

    /*
    * 启动本次奖励
    * */
    public void startReward(String rewardType, long value) {
        // Expiry is 24 * 60 * 60 * 1000 = 86,400,000 ms after now. rewardType must not be null,
        // since equals is called on it. A null chapter string keeps any chapters already stored.
        long expireTimestamp = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        saveRewardState(expireTimestamp, value, rewardType, null);
        //记录初始状态
        if (rewardType.equals(TYPE_TIME)) {
            freeStartTime = System.currentTimeMillis();
        } else if (rewardType.equals(TYPE_CHAPTER)) {
            // A fresh empty list starts chapter mode with no chapters granted, without reading the
            // stored string.
            chapterList = new ArrayList<>();
        }
        // The new reward is not spent until startFlow arms the check.
        flowStarted = false;
    }

    public void startFlow() {
        String rewardType = getRewardType();
        // No stored type means no reward was started, or it was cleared on expiry or exhaustion,
        // so the flow stays unarmed.
        if (TextUtils.isEmpty(rewardType)) {
            return;
        }
        if (TYPE_TIME.equals(rewardType)) {
            freeStartTime = System.currentTimeMillis();
        }
        flowStarted = true;
    }

    /*
    * 判断是否可以继续读书
    * */
     public boolean canReadChapter(String chapterName) {
        //1. 首先判断是否有效期,过有效期了就直接返回
        if (isRewardExpired()) {
            return false;
        }
        //已经开始读书
        if (flowStarted) {
            //2. 获取奖励模式, 是否有的话直接可以读书
            String rewardType = getRewardType();
            if (TextUtils.isEmpty(rewardType)) {
                return false;
            }
            // In time mode this is the remaining milliseconds; in chapter mode it is the number of
            // chapters allowed.
            long leftValue = preferences.getLong(KEY_FREE_VALUE, 0);
            if (TYPE_TIME.equals(rewardType)) {
                if (leftValue <= 0) {
                    return false;
                } else {
                    //3. 看免费阅读的时间是否到
                    long spendTime = System.currentTimeMillis() - freeStartTime;
                    // Example: 60,000 ms left and 15,000 ms since freeStartTime leaves 45,000,
                    // which is written back; if 70,000 ms had passed, the result would be -10,000
                    // and the reward is cleared.
                    leftValue = leftValue - spendTime;
                    if (leftValue <= 0) {
                        // Expiry 0 and an empty type make later isRewardExpired and getRewardType
                        // calls report no reward.
                        saveRewardState(0, 0, "", null);
                        freeStartTime = 0;
                        return false;
                    } else {
                        saveRewardState(INVALID_VALUE, leftValue, null, null);
                    }
                }
            } else if (TYPE_CHAPTER.equals(rewardType)) {
                if (TextUtils.isEmpty(chapterName)) {
                    return false;
                }
                //读取本地数据
                String currentFreeChapters = preferences.getString(KEY_CURRENT_FREE_CHAPTER, "");
                if (chapterList == null) {
                    // Rebuilds the granted chapters from the comma-separated stored string when
                    // this instance has none in memory.
                    String[] chapters = currentFreeChapters.split(LIST_SEPARATOR);
                    if (chapters != null && chapters.length > 0) {
                        List<String> tempChapterList = Arrays.asList(chapters);
                        if (tempChapterList != null && tempChapterList.size() > 0) {
                            chapterList = new ArrayList<>(tempChapterList);
                        }
                    } else {
                        return false;
                    }
                }

                if (TextUtils.isEmpty(chapterName)) {
                    return true;
                }

                // A chapter already granted can be reopened without using up the allowance.
                if (chapterList != null && chapterList.contains(chapterName)) {
                    return true;
                }

                // Example: with leftValue 3 and three chapters granted, a fourth new chapter is
                // refused, while the first three still pass the check above.
                if (chapterList != null && chapterList.size() >= leftValue) {
                    return false;
                }

                if (chapterList != null) {
                    chapterList.add(chapterName);
                    // Persists the grown list; -1 and null keep the expiry, value and type as they
                    // are.
                    saveRewardState(-1, -1, null, chapterList.toString());
                }
            } else {
                return false;
            }
        }
        flowStarted = false;
        return true;
    }

    private boolean isRewardExpired() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        }
        // 0 is both the default and the value written on clearing, so it means no active reward.
        long expireTimestamp = preferences.getLong(KEY_FREE_VALUE_EXPIRE_TIME, 0);
        if (expireTimestamp == 0) {
            return true;
        } else {
            long now = System.currentTimeMillis();
            if (now >= expireTimestamp) {
                // Clears the stored expiry, value, type and chapters and resets the in-memory
                // state, so a later startFlow finds no type.
                saveRewardState(0, 0, "", "");
                freeStartTime = 0;
                if (chapterList != null) {
                    chapterList.clear();
                }
                chapterList = null;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns "" when nothing is stored, or when the key holds a non-string value, which getString
     * reports with ClassCastException.
     */
    public String getRewardType() {
        String rewardType = "";
        try {
            rewardType = preferences.getString(KEY_REWARD_TYPE, "");
        } catch (ClassCastException cce) {
            NovelLog.e(TAG, cce);
        }
        return rewardType;
    }

    /**
     * An argument of -1 (for the longs) or null (for the strings) leaves that preference
     * unchanged, so callers update only what they pass. Example: saveRewardState(INVALID_VALUE,
     * 45000, null, null) changes only the remaining value. apply writes asynchronously.
     */
    private void saveRewardState(long expireTime, long value, String type, String currentChapters) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(NovelAppContext.getAppContext());
        SharedPreferences.Editor editor = settings.edit();
        if (editor == null) {
            return;
        }

        //要保存,并且不是无效值,则需要保存
        if (expireTime != INVALID_VALUE) {
            editor.putLong(KEY_FREE_VALUE_EXPIRE_TIME, expireTime);
        }
        if (value != INVALID_VALUE) {
            editor.putLong(KEY_FREE_VALUE, value);
        }
        if (type != null) {
            editor.putString(KEY_REWARD_TYPE, type);
        }
        if (currentChapters != null) {
            editor.putString(KEY_CURRENT_FREE_CHAPTER, currentChapters);
        }
        editor.apply();
    }
}
