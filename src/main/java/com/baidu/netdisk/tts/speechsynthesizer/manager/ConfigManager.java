/*
 * Central store for text-to-speech settings: the voice choices, the speed gears, the timer options
 * and an on/off flag. The chosen voice and speed are saved through BDReaderPreferenceHelper under
 * "sp_key_model_id" and "sp_key_voice_speed", while the timer choice and the flag live only in the
 * instance. Stored raw values are mapped back to enum constants when read, with a fallback for
 * unmatched values. Speaker and TxtModle constants read and write static Config fields for
 * download URLs and model file names. Those values are therefore shared by every instance and by
 * any other code that reads Config.
 */
package com.baidu.netdisk.tts.speechsynthesizer.manager;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.tts.speechsynthesizer.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    /**
     * Defaults to true and is never persisted, so each new instance starts enabled.
     */
    private boolean enableNovelTTS = true;

    /**
     * The three lists are built in the constructor, and their getters return the lists themselves
     * rather than copies, so a caller that changes one changes what later callers see.
     */
    private List<Speaker> speakers;
    /**
     * -1 means the value has not yet been read from preferences; getCurrentSpeed loads it on its
     * first call.
     */
    private int currentSpeed = -1;
    /**
     * Starts at -5, which equals TimerItem.CLOSE, and is never persisted, so each instance begins
     * with the timer off.
     */
    private int currentTimer = -5;
    private List<TimerItem> timerItemList;
    private List<SpeedItem> speedList;

    /**
     * Each voice constant binds a display name, the id string saved in preferences, a speak id and
     * getter/setter pairs over its own static Config fields.
     */
    public static enum Speaker {
        MAGNETIC_MALE {
            public String getName() {
                return "磁性男声";
            }

            public String getId() {
                // This id is what setCurrentSpeak stores. Any id that changeID2Speaker does not
                // match also resolves to this constant.
                return "1";
            }

            public String getSpeakId() {
                return "4106";
            }

            @Override
            public void setOnlineUrl(String onlineUrl) {
                // Writes a static Config field, so the new URL is seen by every ConfigManager
                // instance and by any other reader of Config.
                Config.MAGNETIC_MAN_DOWNLOAD_URL = onlineUrl;
            }

            @Override
            public String getOnlineUrl() {
                return Config.MAGNETIC_MAN_DOWNLOAD_URL;
            }

            @Override
            public boolean hasLocal() {
                // Checks the file system on every call. The path comes from getSavePath, so a name
                // set through setModleRealName changes which file is checked.
                return new File(getSavePath()).exists();
            }

            @Override
            public void setModleRealName(String modleRealName) {
                Config.MAGNETIC_MAN_MODEL_NAME = modleRealName;
            }

            @Override
            public String getModleRealName() {
                return Config.MAGNETIC_MAN_MODEL_NAME;
            }

            @Override
            public String getSavePath() {
                // Built at call time: for example, folder "/m/" plus name "a.dat" gives
                // "/m/a.dat". A null name gives a path ending in "null" under Java string
                // concatenation.
                return Config.SAVE_MODEL_SD_FOLDER_PATH + Config.MAGNETIC_MAN_MODEL_NAME;
            }

            @Override
            public long getSize() {
                // Fixed per constant, not read from the file; MAGNETIC_MALE, KONGFU_BOY and
                // CITY_GIRL return the same value.
                return 3497178;
            }
        },
        KONGFU_BOY {
            @Override
            public String getName() {
                return "武侠男声";
            }

            @Override
            public String getId() {
                return "2";
            }

            @Override
            public String getSpeakId() {
                return "4003";
            }

            @Override
            public void setOnlineUrl(String onlineUrl) {
                Config.KONGFUBOY_DOWNLOAD_URL = onlineUrl;
            }

            @Override
            public String getOnlineUrl() {
                return Config.KONGFUBOY_DOWNLOAD_URL;
            }

            @Override
            public boolean hasLocal() {
                return new File(getSavePath()).exists();
            }

            @Override
            public void setModleRealName(String modleRealName) {
                Config.KONGFUBOY_MODEL_NAME = modleRealName;
            }

            @Override
            public String getModleRealName() {
                return Config.KONGFUBOY_MODEL_NAME;
            }

            @Override
            public String getSavePath() {
                return Config.SAVE_MODEL_SD_FOLDER_PATH + Config.KONGFUBOY_MODEL_NAME;
            }

            @Override
            public long getSize() {
                return 3497178;
            }
        },
        MAGNETIC_WOMAN {
            @Override
            public String getName() {
                return "磁性女声";
            }

            @Override
            public String getId() {
                return "3";
            }

            @Override
            public String getSpeakId() {
                return "4117";
            }

            @Override
            public void setOnlineUrl(String onlineUrl) {
                Config.MAGNETIC_WOMAN_DOWNLOAD_URL = onlineUrl;
            }

            @Override
            public String getOnlineUrl() {
                return Config.MAGNETIC_WOMAN_DOWNLOAD_URL;
            }

            @Override
            public boolean hasLocal() {
                return new File(getSavePath()).exists();
            }

            @Override
            public void setModleRealName(String modleRealName) {
                Config.MAGNETIC_WOMAN_MODEL_NAME = modleRealName;
            }

            @Override
            public String getModleRealName() {
                return Config.MAGNETIC_WOMAN_MODEL_NAME;
            }

            @Override
            public String getSavePath() {
                return Config.SAVE_MODEL_SD_FOLDER_PATH + Config.MAGNETIC_WOMAN_MODEL_NAME;
            }

            @Override
            public long getSize() {
                return 3567110;
            }
        },
        CITY_GIRL {
            @Override
            public String getName() {
                return "都市女声";
            }

            @Override
            public String getId() {
                return "4";
            }

            @Override
            public String getSpeakId() {
                return "4100";
            }

            @Override
            public void setOnlineUrl(String onlineUrl) {
                Config.CITY_GIRL_DOWNLOAD_URL = onlineUrl;
            }

            @Override
            public String getOnlineUrl() {
                return Config.CITY_GIRL_DOWNLOAD_URL;
            }

            @Override
            public boolean hasLocal() {
                return new File(getSavePath()).exists();
            }

            @Override
            public void setModleRealName(String modleRealName) {
                Config.CITY_GIRL_MODEL_NAME = modleRealName;
            }

            @Override
            public String getModleRealName() {
                return Config.CITY_GIRL_MODEL_NAME;
            }

            @Override
            public String getSavePath() {
                return Config.SAVE_MODEL_SD_FOLDER_PATH + Config.CITY_GIRL_MODEL_NAME;
            }

            @Override
            public long getSize() {
                return 3497178;
            }
        },
        CHILD {
            @Override
            public String getName() {
                return "萝莉萌音";
            }

            @Override
            public String getId() {
                return "5";
            }

            @Override
            public String getSpeakId() {
                return "4103";
            }

            @Override
            public void setOnlineUrl(String onlineUrl) {
                Config.CHILD_DOWNLOAD_URL = onlineUrl;
            }

            @Override
            public String getOnlineUrl() {
                return Config.CHILD_DOWNLOAD_URL;
            }

            @Override
            public boolean hasLocal() {
                return new File(getSavePath()).exists();
            }

            @Override
            public void setModleRealName(String modleRealName) {
                // Writes Config.CHILD_MALE_MODEL_NAME, the same field that getSavePath reads for
                // CHILD.
                Config.CHILD_MALE_MODEL_NAME = modleRealName;
            }

            @Override
            public String getModleRealName() {
                return Config.CHILD_MALE_MODEL_NAME;
            }

            @Override
            public String getSavePath() {
                return Config.SAVE_MODEL_SD_FOLDER_PATH + Config.CHILD_MALE_MODEL_NAME;
            }

            @Override
            public long getSize() {
                return 1233358;
            }
        };

        /**
         * Each constant supplies its own body for all ten abstract methods below. A new voice
         * needs all ten, plus a branch in changeID2Speaker to be selectable and an entry in the
         * constructor to be listed.
         */
        public abstract String getName();

        public abstract String getId();

        public abstract String getSpeakId();

        public abstract void setOnlineUrl(final String onlineUrl);

        public abstract String getOnlineUrl();

        public abstract boolean hasLocal();

        public abstract void setModleRealName(String modleName);

        public abstract String getModleRealName();

        public abstract String getSavePath();

        public abstract long getSize();
    }


    /**
     * Five speed gears. getValue is the integer that setCurrentSpeed stores and changeValue2Speed
     * maps back to a gear, and getMultipleValue is the multiplier named in the labels. Values must
     * stay ascending (3, 5, 6, 7, 10), because changeValue2Speed picks a gear by comparing the
     * input with the next gear's value.
     */
    public enum SpeedItem {
        FIRST_GEAR {
            public int getValue() {
                return 3;
            }

            public float getMultipleValue() {
                return 0.7f;
            }

            public String getDes() {
                return "0.7倍速";
            }

            public String getDesOther() {
                return "倍速 0.7X";
            }
        },
        SECOND_GEAR {
            public int getValue() {
                return 5;
            }

            public float getMultipleValue() {
                return 1f;
            }

            public String getDes() {
                return "正常倍速";
            }

            public String getDesOther() {
                return "倍速 1X";
            }
        },
        THIRD_GEAR {
            public int getValue() {
                return 6;
            }

            public float getMultipleValue() {
                return 1.25f;
            }

            public String getDes() {
                return "1.25倍速";
            }

            public String getDesOther() {
                return "倍速 1.25X";
            }
        },
        FOURTH_GEAR {
            public int getValue() {
                return 7;
            }

            public float getMultipleValue() {
                return 1.5f;
            }

            public String getDes() {
                return "1.5倍速";
            }

            public String getDesOther() {
                return "倍速 1.5X";
            }
        },
        FIFTH_GEAR {
            public int getValue() {
                return 10;
            }

            public float getMultipleValue() {
                return 2f;
            }

            public String getDes() {
                return "2倍速";
            }

            public String getDesOther() {
                return "倍速 2X";
            }
        };


        public abstract int getValue();

        public abstract float getMultipleValue();

        public abstract String getDes();

        public abstract String getDesOther();
    }


    /**
     * Timer choices. The four duration gears return the minute counts named in their labels, while
     * FIRST_GEAR and SIXTH_GEAR return the sentinels CLOSE and CURRENT_CHAPTER.
     */
    public enum TimerItem {
        FIRST_GEAR {
            public int getValue() {
                return CLOSE;
            }

            public String getDes() {
                return "定时";
            }
        },
        SECOND_GEAR {
            public int getValue() {
                return 15;
            }

            public String getDes() {
                return "15分钟后";
            }
        },
        THIRD_GEAR {
            public int getValue() {
                return 30;
            }

            public String getDes() {
                return "30分钟后";
            }
        },
        FOURTH_GEAR {
            public int getValue() {
                return 60;
            }

            public String getDes() {
                return "60分钟后";
            }
        },
        FIFTH_GEAR {
            public int getValue() {
                return 90;
            }

            public String getDes() {
                return "90分钟后";
            }
        },
        SIXTH_GEAR {
            public int getValue() {
                return CURRENT_CHAPTER;
            }

            public String getDes() {
                return "当前章节";
            }
        };

        /**
         * Both are negative, so neither can equal a duration gear's positive value.
         */
        public static final int CLOSE = -5;
        public static final int CURRENT_CHAPTER = -10;

        public abstract String getDes();

        public abstract int getValue();

    }

    /**
     * Single-constant accessor over the static Config text-model fields: a getter/setter pair for
     * the download URL and a setter for the model name.
     */
    public enum TxtModle {
        TXT_MODLE {

            @Override
            public String getTxtModleLine() {
                return Config.TXT_DOWNLOAD_URL;
            }

            @Override
            public void setTxtModleLine(String txtModleLine) {
                Config.TXT_DOWNLOAD_URL = txtModleLine;
            }

            @Override
            public void setTextModelName(String textModelName) {
                Config.TEXT_MODEL_NAME = textModelName;
            }
        };

        public abstract String getTxtModleLine();

        public abstract void setTxtModleLine(String txtModleLine);

        public abstract void setTextModelName(String textModelName);
    }


    private static volatile ConfigManager sInstance = null;

    /**
     * Double-checked lazy init. The volatile field keeps other threads from seeing a partly built
     * instance. The constructor is public, so separate instances can still be created.
     */
    public static ConfigManager getInstance() {
        if (null == sInstance) {
            synchronized (ConfigManager.class) {
                if (null == sInstance) {
                    sInstance = new ConfigManager();
                }
            }
        }

        return sInstance;
    }

    public void setEnableNovelTTS(boolean enableNovelTTS) {
        this.enableNovelTTS = enableNovelTTS;
    }

    public boolean isEnableNovelTTS() {
        return enableNovelTTS;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public List<SpeedItem> getSpeedList() {
        return speedList;
    }

    public List<TimerItem> getTimerItemList() {
        return timerItemList;
    }

    /**
     * Reads preferences on every call, unlike speed, which is cached. With nothing stored, the
     * default is MAGNETIC_MALE's id "1".
     */
    public Speaker getCurrentSpeak() {
        return changeID2Speaker(BDReaderPreferenceHelper.getInstance().getString("sp_key_model_id", Speaker.MAGNETIC_MALE.getId()));
    }

    /**
     * Stores the id unchecked: for example, storing "9" makes getCurrentSpeak return
     * MAGNETIC_MALE.
     */
    public void setCurrentSpeak(String speakerId) {
        BDReaderPreferenceHelper.getInstance().putString("sp_key_model_id", speakerId);
    }

    public SpeedItem getCurrentSpeed() {
        if (-1 == currentSpeed) {
            // On the first read with nothing stored, the default is SECOND_GEAR's value 5.
            currentSpeed = BDReaderPreferenceHelper.getInstance().getInt("sp_key_voice_speed", SpeedItem.SECOND_GEAR.getValue());
        }
        return changeValue2Speed(currentSpeed);
    }

    /**
     * Caches and persists the raw int without snapping it to a gear. For example,
     * setCurrentSpeed(8) stores 8, and getCurrentSpeed then returns FOURTH_GEAR.
     */
    public void setCurrentSpeed(int speedValue) {
        currentSpeed = speedValue;
        BDReaderPreferenceHelper.getInstance().putInt("sp_key_voice_speed", currentSpeed);
    }

    /**
     * Maps the in-memory value on each call: for example, 30 gives THIRD_GEAR.
     */
    public TimerItem getCurrentTimer() {
        return changeValue2Timer(currentTimer);
    }

    /**
     * Memory only, unlike speed and speaker, so the value is lost with the instance.
     */
    public void setCurrentTimer(int currentTime) {
        currentTimer = currentTime;
    }

    /**
     * Calls equals on speakerID, so it must be non-null. Any value other than "2" to "5" returns
     * MAGNETIC_MALE, including "1".
     */
    private Speaker changeID2Speaker(String speakerID) {
        if (speakerID.equals(Speaker.KONGFU_BOY.getId())) {
            return Speaker.KONGFU_BOY;
        } else if (speakerID.equals(Speaker.MAGNETIC_WOMAN.getId())) {
            return Speaker.MAGNETIC_WOMAN;
        } else if (speakerID.equals(Speaker.CITY_GIRL.getId())) {
            return Speaker.CITY_GIRL;
        } else if (speakerID.equals(Speaker.CHILD.getId())) {
            return Speaker.CHILD;
        } else {
            return Speaker.MAGNETIC_MALE;
        }
    }

    /**
     * Returns the last gear whose value does not exceed the input, and FIRST_GEAR for anything
     * below 5. For example, 2 and 4 give FIRST_GEAR, 6 gives THIRD_GEAR, 9 gives FOURTH_GEAR and
     * 42 gives FIFTH_GEAR.
     */
    private SpeedItem changeValue2Speed(int value) {
        if (value < SpeedItem.SECOND_GEAR.getValue()) {
            return SpeedItem.FIRST_GEAR;
        } else if (value < SpeedItem.THIRD_GEAR.getValue()) {
            return SpeedItem.SECOND_GEAR;
        } else if (value < SpeedItem.FOURTH_GEAR.getValue()) {
            return SpeedItem.THIRD_GEAR;
        } else if (value < SpeedItem.FIFTH_GEAR.getValue()) {
            return SpeedItem.FOURTH_GEAR;
        } else {
            return SpeedItem.FIFTH_GEAR;
        }
    }

    /**
     * Needs an exact match. Any other value, for example 45, falls through to SIXTH_GEAR, as does
     * -10 itself.
     */
    private TimerItem changeValue2Timer(int value) {
        if (value == TimerItem.FIRST_GEAR.getValue()) {
            return TimerItem.FIRST_GEAR;
        } else if (value == TimerItem.SECOND_GEAR.getValue()) {
            return TimerItem.SECOND_GEAR;
        } else if (value == TimerItem.THIRD_GEAR.getValue()) {
            return TimerItem.THIRD_GEAR;
        } else if (value == TimerItem.FOURTH_GEAR.getValue()) {
            return TimerItem.FOURTH_GEAR;
        } else if (value == TimerItem.FIFTH_GEAR.getValue()) {
            return TimerItem.FIFTH_GEAR;
        } else {
            return TimerItem.SIXTH_GEAR;
        }
    }

    /**
     * Fills the three lists in enum declaration order, and each instance gets its own lists. The
     * URL and model-name values behind Speaker and TxtModle stay static in Config and shared.
     */
    public ConfigManager() {
        speakers = new ArrayList<Speaker>();
        speakers.add(Speaker.MAGNETIC_MALE);
        speakers.add(Speaker.KONGFU_BOY);
        speakers.add(Speaker.MAGNETIC_WOMAN);
        speakers.add(Speaker.CITY_GIRL);
        speakers.add(Speaker.CHILD);

        timerItemList = new ArrayList<TimerItem>();
        timerItemList.add(TimerItem.FIRST_GEAR);
        timerItemList.add(TimerItem.SECOND_GEAR);
        timerItemList.add(TimerItem.THIRD_GEAR);
        timerItemList.add(TimerItem.FOURTH_GEAR);
        timerItemList.add(TimerItem.FIFTH_GEAR);
        timerItemList.add(TimerItem.SIXTH_GEAR);

        speedList = new ArrayList<SpeedItem>();
        speedList.add(SpeedItem.FIRST_GEAR);
        speedList.add(SpeedItem.SECOND_GEAR);
        speedList.add(SpeedItem.THIRD_GEAR);
        speedList.add(SpeedItem.FOURTH_GEAR);
        speedList.add(SpeedItem.FIFTH_GEAR);
    }
}
