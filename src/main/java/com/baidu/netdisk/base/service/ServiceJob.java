package com.baidu.netdisk.base.service;

/**
 * A job that a service handler runs for one request (see BaseJob).
 */
public abstract class ServiceJob extends BaseJob {

    public ServiceJob(String name, BindStatusCallback callback) {
        super(name, callback);
    }
}
