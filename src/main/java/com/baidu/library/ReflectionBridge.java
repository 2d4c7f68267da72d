package com.baidu.library;

import java.lang.reflect.Method;

/**
 * Hands the engine's log calls to a logger of the app, named by class and static method names.
 */
public class ReflectionBridge {

    private static final ReflectionBridge INSTANCE = new ReflectionBridge();

    private String className;
    private String initMethodName;
    private String logMethodName;

    public static ReflectionBridge getInstance() {
        return INSTANCE;
    }

    public synchronized void setClassName(String className) {
        this.className = className;
    }

    public synchronized void setInitMethodName(String initMethodName) {
        this.initMethodName = initMethodName;
    }

    public synchronized void setLogMethodName(String logMethodName) {
        this.logMethodName = logMethodName;
    }

    /**
     * The log id the app's init method returns, or null when it can't be called.
     */
    public synchronized String invokeInitMethod() {
        try {
            Method method = Class.forName(className).getMethod(initMethodName);
            return String.valueOf(method.invoke(null));
        } catch (Exception e) {
            P2pLogger.logError("invoke " + className + "." + initMethodName + ": ", e);
            return null;
        }
    }

    public synchronized void invokeLogMethod(int flag, String logId, String tag, String content) {
        try {
            Method method = Class.forName(className).getMethod(logMethodName, int.class, String.class, String.class, String.class);
            method.invoke(null, flag, logId, tag, content);
        } catch (Exception e) {
            P2pLogger.logError("invoke " + className + "." + logMethodName + ": ", e);
        }
    }
}
