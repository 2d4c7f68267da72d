package com.baidu.netdisk.cloudfile.service.job.quickdiff

/**
 * What a quick diff runs over: the file list, the cloud images or the cloud videos. Each one keeps
 * its own progress keys and statistics (QuickDiffTask, QuickDiffReporter).
 */
enum class Type {
    File,
    Image,
    Video
}
