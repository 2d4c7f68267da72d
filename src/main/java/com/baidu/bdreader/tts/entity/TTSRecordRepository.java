/*
 * In-memory, process-wide store of TTS records, kept as one list per userId. Each user's list
 * holds at most one record per docId, and the newest record is moved to the end. Nothing here
 * reads records back or persists them.
 */
package com.baidu.bdreader.tts.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTSRecordRepository {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TTSRecordRepository sInstance;
    private Map<String, List<TTSRecordEntity>> records = new HashMap<>();

    private TTSRecordRepository() {

    }

    public static TTSRecordRepository getInstance() {
        if (sInstance == null) {
            synchronized (TTSRecordRepository.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (sInstance == null) {
                    sInstance = new TTSRecordRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Ignores null records and records without a docId. A null userId still works as a key because
     * HashMap allows null keys. Adding doc "A" twice for user "u" leaves one entry, the later one,
     * at the end of the list.
     */
    public void addOrInsertRecord(TTSRecordEntity ttsRecordEntity) {
        if (ttsRecordEntity != null) {
            if (ttsRecordEntity.docId == null) return;
            if (records.containsKey(ttsRecordEntity.userId)) {
                List<TTSRecordEntity> ttsRecordEntities = records.get(ttsRecordEntity.userId);
                for (TTSRecordEntity entity : ttsRecordEntities) {
                    if (ttsRecordEntity.docId.equals(entity.docId)) {
                        // Breaking right after the remove means the for-each iterator is never
                        // advanced over the changed list, so no ConcurrentModificationException is
                        // thrown.
                        ttsRecordEntities.remove(entity);
                        break;
                    }
                }
                ttsRecordEntities.add(ttsRecordEntity);
            } else {
                List<TTSRecordEntity> list = new ArrayList<>();
                list.add(ttsRecordEntity);
                records.put(ttsRecordEntity.userId, list);
            }
        }
    }
}
