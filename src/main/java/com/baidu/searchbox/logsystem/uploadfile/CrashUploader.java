/*
 * Uploads a crash attachment through the shared BOS uploader under the "crash" type and turns the
 * uploader's response into an UploadResult carrying its success flag and message.
 */
package com.baidu.searchbox.logsystem.uploadfile;

import com.baidu.searchbox.aperf.bosuploader.BOSUploader;
import com.baidu.searchbox.aperf.bosuploader.UploadResponse;
import com.baidu.searchbox.aperf.bosuploader.UploadUrlListener;
import com.baidu.searchbox.logsystem.basic.upload.BaseUploader;
import com.baidu.searchbox.logsystem.basic.upload.UploadResult;
import com.baidu.searchbox.logsystem.basic.upload.identity.IdentityManager;

import java.io.File;

public class CrashUploader extends BaseUploader {
    private static final String CRASH_TYPE = "crash";

    @Override
    public UploadResult uploadAttachment(final String aspName, File file) {
        // The uploader asks this listener for the address instead of receiving it up front, so the
        // inherited url is passed through IdentityManager each time an address is requested.
        UploadUrlListener uploadUrlListener = new UploadUrlListener() {
            @Override
            public String getUploadUrl() {
                return IdentityManager.getInstance().processUrl(url);
            }
        };
        UploadResponse retn = BOSUploader.getInstance().uploadFile(CRASH_TYPE, aspName, file, uploadUrlListener);
        return new UploadResult(retn.isSuccess(), retn.getMessage());
    }
}
