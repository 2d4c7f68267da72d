/*
 * Measures startup by keeping a baseline time, a list of named milestone offsets and a discard
 * start time in DefaultPreference, then sending the list as one JSON statistics event. start must
 * run first, since it creates the list that addMilestone appends to. markDiscardStart and
 * endDiscard exclude a paused span by moving the baseline later. end clears all three keys.
 */
package com.baidu.netdisk.startup

import com.baidu.netdisk.config.DefaultPreference
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.expect
import org.json.JSONObject

class StartupTimer() {

    /**
     * State lives under these keys, so separate instances share it.
     */
    private val baselineTimeKey = "key_boot_baseline_time"
    private val milestoneListKey = "key_boot_milestone_timestamp"
    private val discardStartKey = "key_start_discard_time"

    fun start() {
        DefaultPreference.getInstance().put(baselineTimeKey, System.currentTimeMillis())
        DefaultPreference.getInstance().put(milestoneListKey, arrayListOf<Pair<String, Long>>())
        DefaultPreference.getInstance().put(discardStartKey, 0L)
    }

    fun addMilestone(page: String, timing: String, tag: String) {
        (DefaultPreference.getInstance().get(milestoneListKey) as ArrayList<Pair<String, Long>>?)?.apply {
            // Empty tag gives "app::start"; tag "x" gives "app::start::x".
            val name = if (tag.isEmpty()) {
                "$page::$timing"
            } else {
                "$page::$timing::$tag"
            }
            // A missing baseline counts as 0, giving raw wall-clock time.
            val baselineTime = DefaultPreference.getInstance().get(baselineTimeKey) as Long? ?: 0L
            add(Pair(name, System.currentTimeMillis() - baselineTime))
        }
    }

    fun markDiscardStart() {
        DefaultPreference.getInstance().put(discardStartKey, System.currentTimeMillis())
    }

    // Moves the baseline forward by the time spent since markDiscardStart
    fun endDiscard() {
        val disVal = (DefaultPreference.getInstance().get(discardStartKey)) as Long? ?: 0L
        // 0 means no pending discard, so repeated calls do nothing.
        if (disVal == 0L) return
        DefaultPreference.getInstance().put(discardStartKey, 0L)
        val baseT = DefaultPreference.getInstance().get(baselineTimeKey) as Long? ?: 0L
        // Baseline 1000, discard start 5000, now 8000 gives baseline 4000, excluding the 3000 ms
        // pause.
        DefaultPreference.getInstance().put(baselineTimeKey, System.currentTimeMillis() - disVal + baseT)
    }

    fun getDiscardDuration(): Long {
        val disVal = (DefaultPreference.getInstance().get(discardStartKey)) as Long? ?: 0L
        if (disVal == 0L) return 0
        return System.currentTimeMillis() - disVal
    }

    /**
     * Does nothing without a stored baseline.
     */
    fun addBaselineOffset(offset: Long) {
        (DefaultPreference.getInstance().get(baselineTimeKey) as Long?)?.apply {
            DefaultPreference.getInstance().put(baselineTimeKey, offset + this)
        }
    }

    fun reset() {
        DefaultPreference.getInstance().remove(baselineTimeKey)
        DefaultPreference.getInstance().remove(milestoneListKey)
        DefaultPreference.getInstance().remove(discardStartKey)
    }

    fun end() {
        // Read before the keys are removed so it can still be reported.
        val stamps =
            (DefaultPreference.getInstance().get(milestoneListKey).let { it as ArrayList<Pair<String, Long>>? })
        DefaultPreference.getInstance().remove(baselineTimeKey)
        DefaultPreference.getInstance().remove(milestoneListKey)
        DefaultPreference.getInstance().remove(discardStartKey)
        stamps?.let {
            val stampJsonObject = JSONObject()
            expect {
                stamps.forEach {
                    stampJsonObject.put(it.first, it.second)
                }
            }
            UBCStatistics.onEventStatistics(
                "4018",
                "yanfa",
                "a",
                "",
                "",
                "",
                stampJsonObject
            )
        }
    }
}
