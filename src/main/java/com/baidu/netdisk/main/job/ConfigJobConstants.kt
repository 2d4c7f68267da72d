/*
 * Keys and numeric codes that mark a config job's success or failure.
 */
package com.baidu.netdisk.main.job

const val CONFIG_JOB_SUCCEED = "config_job_succeed"

const val CONFIG_JOB_FAILED = "config_job_failed"

const val TYPE_FAILED_CODE = 1

const val TYPE_SUCCEED_CODE = 2
