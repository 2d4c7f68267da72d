/*
 * Builds transfer-task statistics in two steps: callers chain setters on the nested builder, each
 * returning that same builder, then call build(), which hands the builder to the private
 * constructor. That constructor copies every field into the outer object, which exposes getters
 * only, so a built instance does not change afterward even if the builder is reused.
 */
package com.baidu.netdisk.stats;

public final class TransferStats {
    private String mFileName;
    private String taskId;
    private int sourceType;
    private boolean retryEnabled;
    private int timeout;
    private int priority;
    private String mJobName;
    private boolean resumable;
    private int errorCode;
    private int batchSize;

    /**
     * Only reachable through build(); it reads the builder's fields at call time, so a value set
     * on the builder after build() does not reach instances already made.
     */
    private TransferStats(final TransferStatsBuilder builder) {
        this.mFileName = builder.fileName;
        this.taskId = builder.taskId;
        this.sourceType = builder.sourceType;
        this.retryEnabled = builder.retryEnabled;
        this.timeout = builder.timeout;
        this.priority = builder.priority;
        this.mJobName = builder.jobName;
        this.resumable = builder.resumable;
        this.errorCode = builder.errorCode;
        this.batchSize = builder.batchSize;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getPriority() {
        return priority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getJobName() {
        return mJobName;
    }

    public boolean isResumable() {
        return resumable;
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * TransferStats Builder
     */
    public static final class TransferStatsBuilder {
        /**
         * Fields left unset keep these starting values: null for the strings, zero for sourceType,
         * errorCode and priority, false for both flags, 30 for timeout and 100 for batchSize.
         */
        private String fileName; // 文件名
        private String taskId; // 任务id
        private int sourceType; // 文件源
        private boolean retryEnabled = false; // 是否允许重试
        private int timeout = 30; // 超时时间
        private int errorCode; // 错误码
        private boolean resumable = false; // 是否断点续传
        private int batchSize = 100; // 批量操作数量
        private int priority; // 优先级
        private String jobName; // 任务类型

        public TransferStatsBuilder setFileName(final String fileName) {
            this.fileName = fileName;
            return this;
        }

        public TransferStatsBuilder setTaskId(final String taskId) {
            this.taskId = taskId;
            return this;
        }

        public TransferStatsBuilder setSourceType(final int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public TransferStatsBuilder setRetryEnabled(final boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        /**
         * No range check is made, so zero or negative values are stored as given and replace the
         * default of 30.
         */
        public TransferStatsBuilder setTimeout(final int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Also unchecked: whatever is passed, including zero or a negative number, replaces the
         * default of 100.
         */
        public TransferStatsBuilder setBatchSize(final int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public TransferStatsBuilder setPriority(final int priority) {
            this.priority = priority;
            return this;
        }

        public TransferStatsBuilder setErrorCode(final int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public TransferStatsBuilder setJobName(final String jobName) {
            this.jobName = jobName;
            return this;
        }

        public TransferStatsBuilder setResumable(final boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        /**
         * May be called more than once; each call creates a new object from the builder's current
         * values, so one builder can yield several snapshots.
         */
        public TransferStats build() {
            return new TransferStats(this);
        }
    }
}
