/*
 * Declares two entry points bound by @Caller to a provider named by string. One takes an Activity,
 * the other a plain Context plus a CloudFile, and both carry a source string and a request code.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.ocr.provider.OCRToWordUIRouterApi")
public interface OCRToWordUIRouterApiGen {

    public abstract void startOCRCropImageToWordActivityForResult(Activity activity, String source, int requestCode);


    /**
     * Takes a Context rather than an Activity, and adds an int from alongside the String source.
     */
    public abstract void startOCRRecognition(Context context, CloudFile cloudFile, String source, int from, int requestCode);


}
