/*
 * Unchecked exception that carries either a fixed default message or the message the caller passes
 * in.
 */
package com.baidu.netdisk.component.core.communication.exception;

/**
 * You have error handle node
 */
public class HandlerException extends RuntimeException{

    public HandlerException() {
        super("You have error handle!");
    }

    public HandlerException(String message) {
        super(message);
    }


}
