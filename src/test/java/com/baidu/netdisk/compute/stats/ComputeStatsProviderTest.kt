package com.baidu.netdisk.compute.stats

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The compute scheduler's statistics provider, at the operator stats contract's address: an
 * operator's numbers, written as the operator service writes them, are kept unreported until the
 * stats report marks them.
 */
@RunWith(RobolectricTestRunner::class)
class ComputeStatsProviderTest {

    @Test
    fun anOperatorsStatsAreKeptUntilReported() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.bulkInsert(OperatorStatsContract.operatorsUri, arrayOf(ContentValues().apply {
            put("start_time", 1000L); put("id", "2"); put("n", 3); put("execute_cost_time", 200L)
            put("live_time", 5000L); put("start_count", 1); put("error_count", 0); put("version", 1)
        }))

        resolver.query(OperatorStatsContract.operatorsUri, arrayOf("id", "n", "execute_cost_time"), "is_reported=0", null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf("2", "3", "200"), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
