package com.baidu.netdisk.stats;

import com.baidu.netdisk.ubc.UBCStatistics;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects statistics records by type until they are uploaded: each upload hands every pending
 * record to the app's statistics (UBCStatistics) as an event {"type", "value"} under its key.
 * Callers reach a type's recorder and the upload under several names.
 */
public final class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();

    private final Map<StatisticsType, Recorder> recorders = new EnumMap<>(StatisticsType.class);

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sends what was recorded before the account changed.
     */
    public static void onAccountLogin() {
        INSTANCE.upload();
    }

    public synchronized Recorder forType(StatisticsType type) {
        Recorder recorder = recorders.get(type);
        if (recorder == null) {
            recorder = new Recorder(type);
            recorders.put(type, recorder);
        }
        return recorder;
    }

    public Recorder getBuilder(StatisticsType type) {
        return forType(type);
    }

    public Recorder getStatistics(StatisticsType type) {
        return forType(type);
    }

    public Recorder getStats(StatisticsType type) {
        return forType(type);
    }

    public Recorder setType(StatisticsType type) {
        return forType(type);
    }

    public Recorder withType(StatisticsType type) {
        return forType(type);
    }

    public void upload() {
        List<Recorder> all;
        synchronized (this) {
            all = new ArrayList<>(recorders.values());
        }
        for (Recorder recorder : all) {
            recorder.send();
        }
    }

    public void uploadStats() {
        upload();
    }

    public void flush() {
        upload();
    }

    /**
     * The pending records of one type.
     */
    public static final class Recorder {
        private final StatisticsType type;
        private final List<String[]> pending = new ArrayList<>();

        Recorder(StatisticsType type) {
            this.type = type;
        }

        public synchronized void record(String key, String value) {
            pending.add(new String[]{key, value});
        }

        public void putRecord(String key, String value) {
            record(key, value);
        }

        public void report(String key, String value) {
            record(key, value);
        }

        public void put(String key, String value) {
            record(key, value);
        }

        public void logEvent(String key, String value) {
            record(key, value);
        }

        public void addEvent(String key, String value) {
            record(key, value);
        }

        public void log(String key, String value) {
            record(key, value);
        }

        public void updateCount(String key, String value) {
            record(key, value);
        }

        void send() {
            List<String[]> records;
            synchronized (this) {
                records = new ArrayList<>(pending);
                pending.clear();
            }
            for (String[] record : records) {
                JSONObject content = new JSONObject();
                try {
                    content.put("type", type.name().toLowerCase());
                    content.put("value", record[1]);
                } catch (JSONException e) {
                    continue;
                }
                UBCStatistics.onEventStatistics(record[0], content);
            }
        }
    }
}
