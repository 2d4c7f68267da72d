/*
 * Keeps the current experiments keyed by id, plus an event info list; setters replace each
 * collection wholesale under the object lock. An experiment counts as active when it is enabled
 * and the current time in seconds is at or before its getStartTime value. The id queries and the
 * active check apply that rule, formatting results as "id_bucket" strings or ExpIdPair objects.
 * Statistics go to an EventStatisticDispatcher built from the shared poster and config, and
 * flushStatistics asks it for a forced upload.
 */
package com.baidu.abtest;

import android.content.Context;

import com.baidu.abtest.data.Experiment;
import com.baidu.abtest.statistic.EventStatisticDispatcher;
import com.baidu.abtest.util.AuncelLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Experiment statistic processor
 */
public class ExperimentStatisticProcessor {

    private static final String TAG = "ExperimentStatisticProcessor";

    private static final int MILLIS_PER_SECOND = 1000;

    private ExperimentStatisticPoster experimentInfoStore;

    private ConcurrentHashMap<Integer, Experiment> experimentMap;

    private List<Experiment> eventInfoList;

    private EventStatisticDispatcher statisticManager;

    ExperimentStatisticProcessor(Context context, ExperimentConfig config,
            ExperimentStatisticPoster experimentInfoStore) {
        this.experimentInfoStore = experimentInfoStore;
        experimentMap = new ConcurrentHashMap<>();
        eventInfoList = new ArrayList<>();
        // The dispatcher gets the same poster and config instances that ExperimentManager passes
        // in.
        statisticManager = new EventStatisticDispatcher(context, this.experimentInfoStore, config);
    }

    /*package*/
    synchronized void setExperimentMap(HashMap<Integer, Experiment> experimentMap) {
        // Clear and putAll run under the lock, so synchronized readers never see a half-replaced
        // map. A null argument fails in putAll after the map has already been cleared.
        this.experimentMap.clear();
        this.experimentMap.putAll(experimentMap);
        AuncelLogger.d(TAG, "set experiment Map, experiment count = " + this.experimentMap.size());
    }

    /*package*/
    synchronized void setEventInfoList(List<Experiment> eventInfoList) {
        // Same replacement pattern as the map: a null list fails in addAll after the old entries
        // are gone.
        this.eventInfoList.clear();
        this.eventInfoList.addAll(eventInfoList);
        AuncelLogger.d(TAG, "set experiment event info list, experiment count = " + this.eventInfoList.size());
    }

    /*package*/
    synchronized Experiment getExperiment(int experimentId) {
        return experimentMap.get(experimentId);
    }

    /**
     * check whether experiment should statistic(upload)
     * @param experiment
     * @return
     */
    private boolean shouldUpload(Experiment experiment) {
        if (experiment != null) {
            // Whole seconds since the epoch, truncated, to compare against getStartTime.
            long currTime = (System.currentTimeMillis() / MILLIS_PER_SECOND);
            // For example, with getStartTime() = 1000, an enabled experiment is active at 999 or
            // 1000 and inactive at 1001; a disabled one is never active.
            if (experiment.isEnabled() && currTime <= experiment.getStartTime()) {
                return true;
            } else {
                AuncelLogger.d(TAG, " isNeedAddStatistic, curr time = " + currTime
                        + ", expire time = " + experiment.getStartTime() + ", is need upload = "
                        + experiment.isEnabled());
            }
        }
        return false;
    }

    /**
     * 强制上传统计日志
     */
    void flushStatistics() {
        statisticManager.requestForceUpload();
    }

    /**
     * Returns experiment IDs associated with this exist active experiment configuration data.
     * @return experiment IDs list
     */
    synchronized HashSet<String> getExperimentIds() {
        return collectExperimentIds(experimentMap.values());
    }

    /**
     * Returns experiment IDList associated with this exist active experiment configuration data.
     * @return experiment IDList
     */
    synchronized ArrayList<ExpIdPair> getExperimentIdList() {
        // Returns null rather than an empty list when the map is empty;
        // ExperimentManager.getExperimentInfoList handles that case.
        ArrayList<ExpIdPair> pairList = null;
        Collection<Experiment> expList = experimentMap.values();
        if (expList != null && expList.size() > 0) {
            pairList = new ArrayList<>(expList.size());
            for (Experiment experiment : expList) {
                if (shouldUpload(experiment)) {
                    pairList.add(new ExpIdPair(experiment.getId(), experiment.getBucket()));
                }
            }
        }

        return pairList;
    }

    /*package*/
    synchronized boolean isExperimentActive(int experimentId) {
        boolean isActive = false;
        Experiment experiment = null;
        // An unknown id gives null, which leaves the result false.
        experiment = experimentMap.get(experimentId);

        if (experiment != null) {
            isActive = shouldUpload(experiment);
        }
        return isActive;
    }

    private HashSet<String> collectExperimentIds(Collection<Experiment> experiments) {
        HashSet<String> experimentIds = new HashSet<>();
        if (experiments != null && experiments.size() > 0) {
            for (Experiment experiment : experiments) {
                if (shouldUpload(experiment)) {
                    // Experiment 123 in bucket 2 becomes "123_2", which ExperimentManager splits
                    // back on "_".
                    experimentIds.add(experiment.getId() + "_" + experiment.getBucket());
                }
            }
        }
        return experimentIds;
    }

}
