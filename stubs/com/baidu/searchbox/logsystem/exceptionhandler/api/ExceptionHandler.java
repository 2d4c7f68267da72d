/*
 * Stand-in for the log system's exception handler service (com.baidu.searchbox.logsystem
 * exceptionhandler, a crash-reporting SDK that no registry serves): the service interface the app
 * looks up through the pyramid service locator. The SDK is not rebuilt and registers no handler,
 * so a lookup finds none.
 */
package com.baidu.searchbox.logsystem.exceptionhandler.api;

import com.baidu.pyramid.runtime.service.ServiceReference;

public interface ExceptionHandler {

    ServiceReference SERVICE_REFERENCE = new ServiceReference("logsystem", "EXCEPTION_HANDLER");

    /** Reports a caught exception of the given type, thrown at {@code where}. */
    void handle(Exception exception, String type, String where, Object extra);
}
