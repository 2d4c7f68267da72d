/*
 * Subclasses implement run; execute submits the task to DbManager, and runOperation passes one
 * operation to DbManager for its result.
 */
package com.baidu.browser.core.database;

/**
 * 数据库操作模型任务基类
 */
public abstract class DbTask {

    protected abstract void run();

    public void execute() {
        DbManager.getInstance().runTask(this);
    }

    protected long runOperation(DbOperation transaction) {
        return DbManager.getInstance().executeOperation(transaction);
    }

}
