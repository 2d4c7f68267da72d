/*
 * Task whose subclasses return their result code and data as one value, which performExecute
 * stores for run to report.
 */
package com.bralatec.library.threadscheduler.task;

abstract class ResultTask<T> extends BaseTask {

    public ResultTask(String name) {
        super(name);
    }

    @Override
    protected final void performExecute() throws Exception {
        // A null TaskResult throws on the next line, which run reports as a failure with code -1.
        TaskResult<T> taskResult = produceResult();
        setResult(taskResult.resultCode, taskResult.data);
    }

    abstract TaskResult<T> produceResult();

    public static class TaskResult<T> {
        final int resultCode;
        final T data;

        public TaskResult(int resultCode, T data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

}
