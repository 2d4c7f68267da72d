/*
 * Configures LibTaskSchedulerMgr. The uid comes from the enterprise id, and every rename check and
 * name filter passes. Each stats report is recorded and flushed at once, and pool sizing starts
 * from a default maximum of 10 that changes in steps of 1.
 */
package com.baidu.netdisk.lib.register

import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.executor.task.LibTaskSchedulerMgr
import com.baidu.netdisk.statistics.StatisticsEvent
import com.baidu.netdisk.statistics.StatisticsManager

/**
 * 自动化外部依赖 Provider 注册器
 */
internal class ExecutorTaskRegister {
    companion object {


        /**
         * 注入所有必须的依赖项。
         */
        fun init() {
            // A null enterprise id becomes an empty string, so the scheduler always receives a
            // non-null uid.
            LibTaskSchedulerMgr.setUidProvider { EnterpriseSpaceUtils.UserInfoHolder.getEnterpriseId() ?: "" }
            LibTaskSchedulerMgr.setUidRenameCheck { _, _ -> true }
            LibTaskSchedulerMgr.setNameFilter { _ -> true }
            LibTaskSchedulerMgr.setStatsReporter { name, errorCode, errorMsg, connInfo, pendingTimeOrRenamePath ->
                StatisticsManager.record(
                    StatisticsEvent(
                        name,
                        errorCode,
                        errorMsg,
                        connInfo,
                        pendingTimeOrRenamePath
                    )
                )
                // Flushes after every single record instead of letting several events collect
                // first.
                StatisticsManager.flush()
            }
            LibTaskSchedulerMgr.setDefaultMaxPoolSize(10)
            LibTaskSchedulerMgr.setPoolSizeStep(1)
        }
    }
}
