/*
 * Stand-in for the speech SDK's log switch (the SDK can't be had).
 */
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean sPrintable;

    public static void printable(boolean printable) {
        sPrintable = printable;
    }
}
