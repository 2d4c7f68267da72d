/*
 * Abstract Job that runs a subclass's performExecute inside call() and keeps cancelled, running
 * and complete flags that queues and callers read. call clears the cancel flag and marks the job
 * running. It then runs the body and hands any Exception to e instead of rethrowing. In finally it
 * clears running and sets complete, so a job whose body threw still reports complete.
 */
package com.torsavio.kotlin.job

import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 任务基类
 *
 * @property mJobName String?
 * @property mJobTag Any?
 * @property isCancelled AtomicBoolean
 * @property isRunning AtomicBoolean
 * @property isComplete AtomicBoolean
 * @constructor
 */
@Tag("BaseJob")
abstract class BaseJob(name: String?) : Job {

    private var mJobName: String? = name
    override val name: String?
        get() = mJobName
    private var mJobTag: Any? = null
    override val tag: Any?
        get() = mJobTag

    //任务标志
    @Volatile
    protected var isCancelled = AtomicBoolean(false)
    @Volatile
    protected var isRunning = AtomicBoolean(false)
    @Volatile
    protected var isComplete = AtomicBoolean(false)

    /**
     * 任务取消标志
     */
    override fun cancel() {
        // Only a flag is set, so a running body stops early only if it polls isCancelled; a cancel
        // issued before call is wiped when call resets the flag.
        isCancelled.set(true)
    }

    override fun isCancelled(): Boolean {
        return isCancelled.get()
    }

    /**
     * 任务是否完成
     */
    override fun isComplete(): Boolean {
        return isComplete.get()
    }

    /**
     * 任务是否正在运行中
     */
    override fun isRunning(): Boolean {
        return isRunning.get()
    }

    /**
     * 执行任务，并维护运行状态标志
     */
    override fun call(): Job {
        //设置标志
        isCancelled.set(false)
        isRunning.set(true)
        try {
            performExecute()
        } catch (e: Exception) {
            e(e)
        } finally {
            isRunning.set(false)
            // complete is never reset to false, so a second call leaves it true throughout.
            isComplete.set(true)
        }
        return this
    }

    fun setTag(tag: Any?) {
        mJobTag = tag
    }

    /**
     * 任务执行
     * 若任务执行时间过长，需要检查是否取消了任务，
     * 如果取消了，则不再往下执行该任务。
     * 因:当cancel时，只是将该任务标志设成true，并未真正执行。
     * 检查方法见：isCancelled()。
     */
    @Throws(Exception::class)
    abstract fun performExecute()


    override fun toString(): String {
        return if (mJobName == null) {
            super.toString()
        } else {
            mJobName!!
        }
    }
}
