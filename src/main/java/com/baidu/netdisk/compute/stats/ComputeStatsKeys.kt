/*
 * Holds the string keys that callers pass as the first argument of IComputeStats.count. The keys
 * are grouped by prefix into process scheduler, thread scheduler, system (CPU, GPU, battery),
 * operator and job metrics. The constants have no behaviour of their own. JobStats.report and
 * OperatorStats.report pair the job keys, the operator keys and COMPUTE_START_TIME with a values
 * array, so the key names the metric that the values belong to.
 */
package com.baidu.netdisk.compute.stats

/**
 * Every value is its constant's name in lower case, for example COMPUTE_JOB_N is compute_job_n.
 * Because const val values are inlined where they are used, changing a value changes the key that
 * every caller sends.
 */
object ComputeStatsKeys {

    // 调度暂停次数
    const val COMPUTE_PROCESS_SCHEDULER_SUSPEND_COUNT =
        "compute_process_scheduler_suspend_count"

    // 调度恢复次数
    const val COMPUTE_PROCESS_SCHEDULER_RESUME_COUNT =
        "compute_process_scheduler_resume_count"

    // 调度进程任务数量
    const val COMPUTE_PROCESS_SCHEDULER_JOB_COUNT =
        "compute_process_scheduler_job_count"

    // 完成任务数量
    const val COMPUTE_PROCESS_SCHEDULER_FINISH_JOB_COUNT =
        "compute_process_scheduler_finish_job_count"

    // 剩余任务数量
    const val COMPUTE_PROCESS_SCHEDULER_REMAIN_JOB_COUNT =
        "compute_process_scheduler_remain_job_count"

    // 选取任务耗时
    const val COMPUTE_PROCESS_SCHEDULER_FIND_JOB_TIME_COST =
        "compute_process_scheduler_find_job_time_cost"

    // 调度线程耗时
    const val COMPUTE_THREAD_SCHEDULER_COST_TIME =
        "compute_thread_scheduler_cost_time"

    // 调度线程可用内存
    const val COMPUTE_THREAD_SCHEDULER_AVAILABLE_MEMORY =
        "compute_thread_scheduler_available_memory"

    // CPU温度文件名称
    const val COMPUTE_SYSTEM_CPU_TEMPERATURE_FILE_NAME =
        "compute_system_cpu_temperature_file_name"

    // 进程开始CPU温度
    const val COMPUTE_SYSTEM_CPU_BEGIN_TEMPERATURE =
        "compute_system_cpu_begin_temperature"

    // GPU温度文件名称
    const val COMPUTE_SYSTEM_GPU_TEMPERATURE_FILE_NAME =
        "compute_system_gpu_temperature_file_name"

    // 进程开始GPU温度
    const val COMPUTE_SYSTEM_GPU_BEGIN_TEMPERATURE =
        "compute_system_gpu_begin_temperature"

    // 进程期间耗电量
    const val COMPUTE_SYSTEM_BATTERY_COST =
        "compute_system_battery_cost"

    // CPU温度过高次数
    const val COMPUTE_SYSTEM_CPU_TEMPERATURE_OVER_SCALE =
        "compute_system_cpu_temperature_over_scale"

    // 处理器数量
    const val COMPUTE_SYSTEM_CPU_PROCESSOR_COUNT =
        "compute_system_cpu_processor_count"

    // 统计的开始时间
    const val COMPUTE_START_TIME = "compute_start_time"

    // 算子 [id]
    const val COMPUTE_OPERATOR_ID = "compute_operator_id"

    // 算子 处理数量
    const val COMPUTE_OPERATOR_N = "compute_operator_n"

    // 算子 执行耗时
    const val COMPUTE_OPERATOR_EXECUTE_COST_TIME = "compute_operator_execute_cost_time"

    // 算子 存活时间
    const val COMPUTE_OPERATOR_LIVE_TIME = "compute_operator_live_time"

    // 算子 开始计算次数
    const val COMPUTE_OPERATOR_START_COUNT = "compute_operator_start_count"

    // 算子 执行报错次数
    const val COMPUTE_OPERATOR_ERROR_COUNT = "compute_operator_error_count"

    // 算子 版本
    const val COMPUTE_OPERATOR_VERSION = "compute_operator_version"

    // 任务数量
    const val COMPUTE_JOB_N = "compute_job_n"

    // 任务类型
    const val COMPUTE_JOB_TYPE = "compute_job_type"

    // 任务执行耗时
    const val COMPUTE_JOB_EXECUTE_COST_TIME = "compute_job_execute_cost_time"

    // 任务存活时间
    const val COMPUTE_JOB_LIVE_TIME = "compute_job_live_time"

    // 任务算子数量
    const val COMPUTE_JOB_OPERATOR_COUNT = "compute_job_operator_count"
}
