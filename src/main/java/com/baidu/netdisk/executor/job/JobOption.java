package com.baidu.netdisk.executor.job;

/**
 * Options a job is built with; BaseJob keeps them.
 */
public class JobOption {
}
