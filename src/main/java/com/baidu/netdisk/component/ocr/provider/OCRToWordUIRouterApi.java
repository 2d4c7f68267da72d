/*
 * Routes OCR navigation. Recognition is forwarded unchanged to the recognition activity's static
 * starter, while cropping builds an intent through the crop activity's Kotlin companion and
 * launches it for a result.
 */
package com.baidu.netdisk.component.ocr.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ocr.OCRRecognitionActivity;
import com.baidu.netdisk.ocr.crop.OCRCropImageToWordActivity;

/**
 * OCR模块内部的界面或者逻辑的统一跳转入口。
 */
public class OCRToWordUIRouterApi {
    /**
     * OCR识别
     */
    public void startOCRRecognition(Context context, CloudFile cloudFile, String localPath, int value_type, int fromWhere) {
        OCRRecognitionActivity.startActivity(context, cloudFile, localPath, value_type, fromWhere);
    }

    public void startOCRCropImageToWordActivityForResult(Activity activity, String imagePath, int requestCode) {
        Intent intent = OCRCropImageToWordActivity.Companion.getStartIntent(activity, imagePath);
        // The outcome returns to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent,requestCode);
    }
}
