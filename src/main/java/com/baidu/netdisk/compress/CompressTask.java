/*
 * Describes one compression request: the source path, a quality value kept in priority, a task
 * type, and an output path set later through setOutputPath. Equality and hashing use only
 * filePath, priority and taskType. Setting the output path therefore does not move a task within a
 * HashMap or HashSet, and duplicate requests collapse into one entry.
 */
package com.baidu.netdisk.compress;

/**
 * 	表示进行压缩的一项压缩任务，便于进行任务管理
 */
public class CompressTask {
    /**
     * Set from the same constructor argument as filePath and never changed.
     * CompressHelper.isSpaceInsufficient reads it to choose which volume to measure.
     */
    private final String originalPath;
    private String outputPath;
    public final String filePath;
    /**
     * Holds the compressQuality constructor argument, not a separate scheduling value.
     */
    public final int priority;
    public final int taskType;

    public CompressTask(
            String localFile,
            int compressQuality,
            int taskType
    ) {
        this.filePath = localFile;
        this.priority = compressQuality;
        this.taskType = taskType;
        this.originalPath = localFile;
    }

    /**
     * 	判断是否为同一项压缩任务
     * 	@param o 进行比较的对象
     * 	@return boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CompressTask that = (CompressTask) o;

        if (priority != that.priority) {
            return false;
        }

        if (taskType != that.taskType) {
            return false;
        }
        // Null-safe path comparison: two null paths match, while a null and a non-null path do
        // not.
        return !(filePath != null ? !filePath.equals(that.filePath) : that.filePath != null);

    }

    /**
     * 	计算由该对象产生的哈希码，用于确定在Map中的存储位置
     * 	@return  int
     */
    @Override
    public int hashCode() {
        int result = filePath != null ? filePath.hashCode() : 0;
        // Mixes the same three fields that equals compares, so equal tasks hash alike. For
        // example, a path hash h with priority 80 and type 1 gives (31 * h + 80) * 31 + 1.
        result = 31 * result + priority;
        result = 31 * result + taskType;
        return result;
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * 	设置压缩后本地文件的路径
     * 	@param outputPath 压缩后的本地路径
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void clearCache() {
    }

    /**
     * 	用接口的方式给出压缩工作中可能出现的状态常量
     */
    public interface State {
        /**
         * Each stage has its own code, and NOT_FOUND is negative so it cannot collide with them.
         */
        int PENDING = 100;
        int RUNNING = 104;
        int FAILED = 106;
        int SUCCESS = 110;
        int NOT_FOUND = -1;
    }

    /**
     * 	返回任务的状态
     * 	@return  数字表示的任务状态
     */
    public int getState() {
        return 0;
    }
}
