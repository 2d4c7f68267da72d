/*
 * Client callbacks BaseEditor relays for editor start, stop, success, failure, progress and stats.
 */
package com.baidu.vast.edit;

public interface IEditorListener {
    void onStart();

    void onStop();

    void onSuccess();

    void onFail(int errorCode);

    void onProgress(int progress);

    void onReportStats(String statsInfo);
}
