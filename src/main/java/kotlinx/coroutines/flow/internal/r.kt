/*
 * Delegates resumption to the wrapped continuation but reports the given context, and stays in the
 * coroutine stack-frame chain.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Continuation that resumes the wrapped continuation but reports its own [context].
 */
internal class r<T>(
    uCont: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> by uCont, CoroutineStackFrame {

    private val wwK: Continuation<T> = uCont
    
    /**
     * Stack walks continue into the wrapped continuation only when it is itself a frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = wwK as? CoroutineStackFrame
    
    override val stackTraceElement: StackTraceElement?
        get() = null
}
