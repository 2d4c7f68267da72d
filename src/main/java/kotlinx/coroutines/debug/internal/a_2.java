/*
 * Wraps one volatile long sequence number, set through the constructor.
 */
package kotlinx.coroutines.debug.internal;

public class a_2 {
    /**
     * Volatile, so a write by one thread is visible to later reads on others.
     */
    volatile long sequenceNumber;

    public a_2(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
