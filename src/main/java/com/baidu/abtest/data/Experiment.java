/*
 * Describes a single experiment: its id, optional name, assigned bucket, start time and an enabled
 * flag, all changeable through setters. The three constructors chain downward, each adding one
 * field to the one it calls.
 */
package com.baidu.abtest.data;

public class Experiment {

    /**
     * Bucket given to an experiment that is built without an explicit bucket.
     */
    public static final int DEFAULT_BUCKET = 0;

    // 实验id
    private int id;
    // 实验名字
    private String name;
    // 实验分桶
    private int bucket;
    // 实验开始时间
    private long startTime;
    // 使能
    private boolean enabled;

    public Experiment(int id, int bucket, String name, long startTime, boolean enabled) {
        // Chains through the bucket constructor, so name is the only field set here; without this
        // constructor or setName the name stays null.
        this(id, bucket, startTime, enabled);
        this.name = name;
    }

    public Experiment(int id, int bucket, long startTime, boolean enabled) {
        this(id, startTime, enabled);
        // Overwrites the DEFAULT_BUCKET the three-argument constructor just assigned, so passing
        // bucket 3 ends with bucket 3.
        this.bucket = bucket;
    }

    public Experiment(int id, long startTime, boolean enabled) {
        this.id = id;
        this.startTime = startTime;
        this.enabled = enabled;
        this.bucket = DEFAULT_BUCKET;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the bucket
     */
    public int getBucket() {
        return bucket;
    }

    /**
     * @param bucket the bucket to set
     */
    public void setBucket(int bucket) {
        this.bucket = bucket;
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
