/*
 * Runs upload block jobs on one lazily created thread pool and retunes its maximum size at
 * runtime. adjustPoolSize reads the pool's current maximum, proposes one step up or down, and caps
 * the result by the configured ceiling. It resizes the pool only when the value actually changes.
 * Heat is checked before memory, and the memory check tests the proposed larger size. memoryLimit
 * is fixed when the instance is built and later subtracted from live available memory in
 * isLowMemory. getInstance never calls start on this pool.
 */
package com.baidu.netdisk.executor.task

import android.content.Context
import com.baidu.netdisk.kernel.KernelLog
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.util.concurrent.Future

@Tag("BlockUploadScheduler")
class BlockUploadScheduler() :
    BaseTaskExecutor(BlockUploadConstants.defaultConcurrency) {

    // 调整分片上传的线程数所需的内存限值：最多150MB
    private val memoryLimit: Long = Math.min(
        com.baidu.netdisk.executor.monitor.MemoryMonitor.getAvailableMemory() / 2,
        150 * 1024 * 1024L
    )

    companion object {
        @Volatile
        private var instance: BlockUploadScheduler? = null

        fun getInstance(): BlockUploadScheduler {
            // The volatile read skips locking once an instance exists; the second check inside the
            // lock keeps racing callers from building two instances.
            return instance ?: synchronized(this) {
                instance ?: BlockUploadScheduler().apply {
                    // 分片线程默认不需要start
                    KernelLog.d("Upload-Module", "BlockUploadScheduler.hashCode is ${hashCode()}")
                    instance = this
                }
            }
        }
    }

    /**
     *  提交当前分片到线程池
     */
    fun submitJob(job: UploadJob?): Future<*>? {
        // A null job yields null and nothing is dispatched.
        return job?.let { dispatchJob(it) }
    }

    /**
     * 如果当前cpu温度太烫，那么必须减少并发数，否则再增加并发数
     */
    fun adjustPoolSize(context: Context, configuredMax: Int) {
        var calSize: Int? = null
        // If the executor is another type, currentSize and every derived size stay null, and the
        // null-equals-null check below returns early.
        val executor = getExecutorService() as? FifoPriorityThreadPoolExecutor
        val currentSize: Int? = executor?.maximumPoolSize
        // This is floored at defaultConcurrency. For example, a current 5 with step 1 gives 6,
        // while a current 2 gives 4.
        val incrementSize: Int? = currentSize?.let {
            Math.max(
                BlockUploadConstants.defaultConcurrency,
                currentSize + LibTaskSchedulerMgr.poolSizeStep
            )
        }
        // This is also floored at defaultConcurrency, so a current 4 stays 4 and the pool never
        // shrinks below 4 here.
        val decreaseToSize: Int? = currentSize?.let {
            Math.max(
                BlockUploadConstants.defaultConcurrency,
                currentSize - 1
            )
        }
        ("Upload-Module 【分片并发上传】并发任务数 >>>>>>>>> 当前 " + currentSize).d()
        // An overheated CPU forces a decrease regardless of memory.
        if (isCpuOverheated(context)) {
            calSize = decreaseToSize
            ("Upload-Module 【分片并发上传】温度太烫，调整后的最大并发任务数目 decreaseToSize=" + decreaseToSize).d()
        } else {
            // Memory is judged for the proposed increased size, not the current one.
            if (isLowMemory(incrementSize)) {
                calSize = decreaseToSize
                ("Upload-Module 【分片并发上传】低内存状态，调整后的最大并发任务数目 decreaseToSize=" + decreaseToSize).d()
            } else {
                calSize = incrementSize
                ("Upload-Module 【分片并发上传】内存充足状态，调整后的最大并发任务数目 increaseToSize=" + incrementSize).d()
            }
        }
        ("Upload-Module 【分片并发上传】mispan配置最大并发任务数 " + configuredMax).d()
        // A non-positive configured value falls back to the shared default cap, initially 10.
        val realConfigedSize = if (configuredMax > 0) {
            configuredMax
        } else {
            LibTaskSchedulerMgr.defaultMaxPoolSize
        }
        // Example: current 5, cool CPU and enough memory give 6, and with configuredMax 0 the
        // result is min(6, 10) = 6.
        val finalSize = calSize?.let {
            Math.min(it, realConfigedSize)
        }
        ("Upload-Module 【分片并发上传】并发任务数  maximumPoolSize is " + finalSize).d()
        if (finalSize == currentSize) {
            "Upload-Module 【分片并发上传】并发任务数 >>>>>>>>> 无需设定".d()
            return
        }
        "Upload-Module 【分片并发上传】并发任务数 >>>>>>>>> 设定 $finalSize".d()
        finalSize?.let {
            (getExecutorService() as? FifoPriorityThreadPoolExecutor)?.resizePool(it, false)
        }
    }

    /**
     * Returns -1 when the executor is not a FifoPriorityThreadPoolExecutor.
     */
    fun getPoolMaxSize(): Int {
        return (getExecutorService() as? FifoPriorityThreadPoolExecutor)?.maximumPoolSize ?: -1
    }

    fun getActiveCount(): Int {
        return (getExecutorService() as? FifoPriorityThreadPoolExecutor)?.getRunningTaskCount() ?: -1
    }

    /**
     *  当前cpu温度是否超过阈值
     */
    private fun isCpuOverheated(context: Context): Boolean {
        val handler01 = com.baidu.netdisk.executor.monitor.ThermalMonitor.getHandler(context)
        val currTemperature: Double? =
            com.baidu.netdisk.executor.monitor.ThermalMonitor.getCpuTemperature(handler01)
        // A missing reading counts as 0.0, so the CPU is reported overheated only against a
        // negative threshold.
        val currentTempt = currTemperature ?: 0.0
        val handle02 = com.baidu.netdisk.executor.monitor.ThermalMonitor.getHandler(context)
        val threshold =
            com.baidu.netdisk.executor.monitor.ThermalMonitor.getThresholdConfig(handle02)
                .getMaxTemperature()
        ("Upload-Module 【分片并发上传】当前cpu温度=" + currentTempt + " cpu温度阀值=" + threshold).d()
        // The comparison is strict, so a reading equal to the threshold is not overheated.
        return currentTempt > threshold
    }

    /**
     * 根据内存是否符合调整线程数要求
     * @return true：已经超出使用内存  false 没有超出使用内存
     */
    private fun isLowMemory(integer: Int?): Boolean {
        if (integer == null) {
            return false
        }
        // Example: a proposal of 6 needs 6 × 4 MB = 24 MB. With 400 MB available and a 150 MB
        // limit, the headroom is 250 MB, so this returns false.
        return integer * BlockUploadConstants.blockSize > com.baidu.netdisk.executor.monitor.MemoryMonitor.getAvailableMemory() - memoryLimit
    }

    /**
     * cancel(true) interrupts jobs that are already running; futures that have already completed
     * are unaffected.
     */
    fun cancelBlockJobs(blockJobList: ArrayList<Future<*>>) {
        if (blockJobList.isEmpty()) return

        for (future in blockJobList) {
            future.cancel(true)
        }
    }
}
