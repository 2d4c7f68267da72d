/*
 * Implements the reader's IExecutor by passing each delayed task, its id, delay and priority
 * unchanged to ElasticTaskExecutor's serial queue or elastic pool.
 */
package com.baidu.searchbox.story.reader;

import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.reader.interfaces.IExecutor;

public class ReaderExecutor implements IExecutor {

    @Override
    public void delayPostOnSerial(Runnable runnable, String id, long delay) {
        ElasticTaskExecutor.delayPostOnSerial(runnable, id, delay);
    }

    @Override
    public void delayPostOnElastic(Runnable runnable, String id, int priority, long delay) {
        ElasticTaskExecutor.delayPostOnElastic(runnable, id, priority, delay);
    }
}
