/*
 * Checked exception that always carries a message, since the no-argument constructor is private.
 */
package com.baidu.vast.compress.mediacodec;

public class InterruptCompressException extends Exception {

    private InterruptCompressException() {

    }

    public InterruptCompressException(String message) {
        super(message);
    }

    public InterruptCompressException(String message, Throwable cause) {
        super(message, cause);
    }
}
