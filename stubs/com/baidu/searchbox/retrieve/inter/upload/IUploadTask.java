// Stand-in for the log-retrieve SDK (no log server): each upload is reported as failed.
package com.baidu.searchbox.retrieve.inter.upload;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;

import java.util.List;

/**
 * Stands in for the log-retrieve SDK's active upload, which sends a time range of log spaces to
 * the log server. That server can't be had, so the registered upload reports every request as
 * failed, naming the spaces it could not send.
 */
public interface IUploadTask {

    ServiceReference SERVICE_REFERENCE = ServiceManager.registerService(
            new ServiceReference("retrieve", "upload"),
            (IUploadTask) (type, dataId, spaces, maxSize, startTime, endTime, listener) ->
                    listener.onFailure("no log server to send " + spaces + " to"));

    void activeUpload(String type, String dataId, List<String> spaces, long maxSize, long startTime,
            long endTime, IActiveUploadListener listener);
}
