package com.baidu.searchbox.retrieve.inter.upload;

/**
 * Stands in for the log-retrieve SDK's upload callback (see IUploadTask).
 */
public interface IActiveUploadListener {
    void onSuccess();

    void onFailure(String result);
}
